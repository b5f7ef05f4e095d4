/*
 * Checks a string against one compiled 11-digit pattern; a null string throws NullPointerException
 * from the matcher.
 */
package com.shop.yzgapp.utils;

import java.util.regex.Pattern;

/**
 * 手机号
 */
public class PhoneUtils {
    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
