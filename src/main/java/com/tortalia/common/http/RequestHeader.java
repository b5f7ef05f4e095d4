/*
 * Builds the HTTP headers for each request. When the cached user has a session id, it adds a
 * Cookie YZG_SSID=<id>; otherwise it returns an empty map.
 */
package com.tortalia.common.http;

import android.content.Context;

import com.tortalia.common.XhxBaseApp;
import com.tortalia.common.rxvo.RxUserInfoVo;

import java.util.HashMap;
import java.util.Map;

public class RequestHeader {
    public static Map<String,String> getHeaders(Context context){
        Map<String,String> headers =new HashMap<>(5);
        RxUserInfoVo userInfoVo= XhxBaseApp.getUserInfo();
        if(userInfoVo!=null&&userInfoVo.getSessionId()!=null) {
            headers.put("Cookie","YZG_SSID="+userInfoVo.getSessionId());

        }
        return headers;
    }
}
