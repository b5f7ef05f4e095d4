/*
 * Holds the three withdrawal status strings as constants with getters, plus a WithdrawalType
 * annotation that lets lint flag other String values.
 */
package com.shop.yzgapp.enums;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WithdrawalTypeEnum {
    final public static String APLLYING = "APLLYING";//提现申请中
    final public static String APPLY_SUCCESS = "APPLY_SUCCESS";//提现成功
    final public static String APLLY_FAILED = "APLLY_FAILED";//提现失败


    public static String getApllying() {
        return APLLYING;
    }

    public static String getApplySuccess() {
        return APPLY_SUCCESS;
    }

    public static String getApllyFailed() {
        return APLLY_FAILED;
    }

    /**
     * Values compare by exact text, such as "APLLYING" as written, so use the constants instead of
     * retyping the strings.
     */
    @StringDef({APLLYING, APPLY_SUCCESS, APLLY_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WithdrawalType {}
}
