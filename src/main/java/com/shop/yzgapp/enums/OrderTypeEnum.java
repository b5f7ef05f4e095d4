/*
 * Holds the three order status strings as constants with getters, plus an OrderType annotation
 * that lets lint flag any other String value.
 */
package com.shop.yzgapp.enums;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderTypeEnum {

    final public static String UN_PAY = "UN_PAY";//待付款
    final public static String PAYED = "PAYED";//已付款
    final public static String COMPLETE = "COMPLETE";//已完成


    public static String getUnPay() {
        return UN_PAY;
    }

    public static String getPAYED() {
        return PAYED;
    }

    public static String getCOMPLETE() {
        return COMPLETE;
    }

    /**
     * Source retention means the check happens only at build time and leaves nothing at runtime.
     */
    @StringDef({UN_PAY, PAYED, COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {}
}
