/*
 * One static method: the UTF-8 bytes of the input are encrypted with the fixed key below, and the
 * result comes back as single-line Base64 text.
 */
package com.shop.yzgapp.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（AES/ECB/PKCS5Padding，结果Base64）
 */
public class AESUtils {
    /**
     * 16位密钥，与服务端一致
     */
    private static final String KEY = "YzyUgecDvrGvm362";

    public static String Encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null content, is rethrown unchecked, so callers never
            // handle checked crypto exceptions.
            throw new IllegalStateException(e);
        }
    }
}
