/*
 * Holds the three shop authentication status strings as constants with getters, plus a ShopType
 * annotation that lets lint flag other values.
 */
package com.shop.yzgapp.enums;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShopTypeEnum {
    final public static String AUTHING = "AUTHING";//认证中
    final public static String AUTHED = "AUTHED";//认证通过
    final public static String AUTH_FAILED = "AUTH_FAILED";//认证不通过

    public static String getAuthing() {
        return AUTHING;
    }

    public static String getAuthed() {
        return AUTHED;
    }

    public static String getAuthFailed() {
        return AUTH_FAILED;
    }

    /**
     * Checked only at build time; at runtime any String can still reach an annotated parameter.
     */
    @StringDef({AUTHING, AUTHED, AUTH_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShopType {}
}
