// Stand-in for jltools' request body FeedbackRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

import java.util.List;

public class FeedbackRequest {
    private List<String> imagesUrlList;
    private String context;
    private String contactWay;

    public List<String> getImagesUrlList() { return imagesUrlList; }
    public void setImagesUrlList(List<String> imagesUrlList) { this.imagesUrlList = imagesUrlList; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getContactWay() { return contactWay; }
    public void setContactWay(String contactWay) { this.contactWay = contactWay; }
}
