/*
 * Re-formats a time string from one SimpleDateFormat pattern to another in the China locale.
 */
package com.shop.yzgapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeUtils {

    /**
     * 把inPattern格式的时间转成outPattern格式，解析不了时原样返回
     */
    public static String getNewTime(String time, String outPattern, String inPattern) {
        try {
            // Only ParseException is caught; a null time or an invalid pattern still throws.
            return new SimpleDateFormat(outPattern, Locale.CHINA).format(new SimpleDateFormat(inPattern, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
