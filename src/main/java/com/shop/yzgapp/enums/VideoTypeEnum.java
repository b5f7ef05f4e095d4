/*
 * Holds the five video status strings as constants with getters, plus a VideoType annotation that
 * lets lint flag any other String value. Each constant's value is the same text as its name.
 */
package com.shop.yzgapp.enums;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoTypeEnum {
    final public static String ON_SHELF = "ON_SHELF";//已上架
    final public static String OFF_SHELF = "OFF_SHELF";//下架
    final public static String WAIT_AUTH = "WAIT_AUTH";//审核中
    final public static String NOT_PASS = "NOT_PASS";//审核不通过
    final public static String INIT = "INIT";//初始化

    public static String getOnShelf() {
        return ON_SHELF;
    }

    public static String getOffShelf() {
        return OFF_SHELF;
    }

    public static String getWaitAuth() {
        return WAIT_AUTH;
    }

    public static String getNotPass() {
        return NOT_PASS;
    }

    public static String getInit() {
        return INIT;
    }

    /**
     * Adding a status means adding it both as a constant and to this list, or lint rejects the new
     * value.
     */
    @StringDef({ON_SHELF, OFF_SHELF, WAIT_AUTH,NOT_PASS, INIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {}
}
