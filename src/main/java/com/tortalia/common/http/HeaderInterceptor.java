/*
 * OkHttp interceptor that copies each entry of RequestHeader.getHeaders(context) onto every
 * outgoing request before passing it down the chain.
 */
package com.tortalia.common.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共请求头（会话Cookie）
 */
public class HeaderInterceptor implements Interceptor {
    private Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : RequestHeader.getHeaders(context).entrySet()) {
            // header() replaces any existing header of that name rather than adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
