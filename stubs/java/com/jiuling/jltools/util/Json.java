// Stand-in for the base library com.jiuling.jltools: Json, fastjson parsing of server data.
package com.jiuling.jltools.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class Json {

    /** Null or blank text gives null. */
    public static <T> T str2Obj(String text, Class<T> clazz) {
        return isBlank(text) ? null : JSON.parseObject(text, clazz);
    }

    /** Null or blank text gives null. */
    public static <T> List<T> str2List(String text, Class<T> clazz) {
        return isBlank(text) ? null : JSON.parseArray(text, clazz);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
