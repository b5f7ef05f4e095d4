// Stand-in for the MultiImageSelector fork (not served): the picker's result, posted on the jltools RxBus.
package me.nereo.multi_image_selector;

import java.util.List;

public class RxSelImageResultBean {

    private final String rxRequestUUID;
    private final List<String> resultList;

    public RxSelImageResultBean(String rxRequestUUID, List<String> resultList) {
        this.rxRequestUUID = rxRequestUUID;
        this.resultList = resultList;
    }

    /** The id the caller gave to start(). */
    public String getRxRequestUUID() {
        return rxRequestUUID;
    }

    /** Paths of the picked image files. */
    public List<String> getResultList() {
        return resultList;
    }
}
