/*
 * Static helpers that build and send share messages for WeChat, QQ, Qzone and Weibo. The WeChat
 * and Weibo paths first load a 150x150 thumbnail with Glide and send from the load callback. The
 * send therefore happens later, and it still goes out without an image when loading fails. The QQ
 * and Qzone paths pass the image URL to the Tencent SDK, send at once and report results to the
 * given listener.
 */
package com.shop.yzgapp.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tortalia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 分享到微信、QQ、QQ空间、微博
 */
public class ShareManage {

    /**
     * 微信分享
     *
     * @param isSession true 好友，false 朋友圈
     * @param isVideo   true 以视频分享url，false 以网页分享
     */
    public static void share2Wx(BaseActivity activity, final IWXAPI api, final boolean isSession, boolean isVideo,
                                String url, String title, String desc, String imgUrl) {
        WXMediaMessage.IMediaObject mediaObject;
        // isVideo only changes the media object: a WXVideoObject with videoUrl set, or a
        // WXWebpageObject for the same url.
        if (isVideo) {
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = url;
            mediaObject = videoObject;
        } else {
            mediaObject = new WXWebpageObject(url);
        }
        // Title and description are filled now; the thumbnail and the request are added in the
        // callback below.
        final WXMediaMessage message = new WXMediaMessage(mediaObject);
        message.title = title;
        message.description = desc;
        loadThumb(activity, imgUrl, new OnThumbListener() {
            @Override
            public void onThumb(Bitmap bitmap) {
                // A failed load gives null, and the message is then sent without a thumbnail.
                if (bitmap != null) {
                    message.setThumbImage(bitmap);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds makes each transaction string different.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = message;
                // isSession true sends to a chat, false to the Moments timeline.
                req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        });
    }

    /**
     * QQ好友分享
     */
    public static void shareToQQ(Tencent tencent, BaseActivity activity, String title, String summary,
                                 String targetUrl, String imgUrl, IUiListener listener) {
        Bundle params = new Bundle();
        // The default type is a link share with title, summary, target URL and image URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * QQ空间分享
     */
    public static void shareToQZone(Tencent tencent, BaseActivity activity, String title, String summary,
                                    String targetUrl, String imgUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // Qzone takes a list of image URLs; here it always holds just the one imgUrl.
        ArrayList<String> images = new ArrayList<>();
        images.add(imgUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        tencent.shareToQzone(activity, params, listener);
    }

    /**
     * 微博分享
     *
     * @param clientOnly 是否只用微博客户端分享
     */
    public static void shareToWeiBo(BaseActivity activity, final boolean clientOnly, String imgUrl, String title,
                                    String text, String url, final WbShareHandler shareHandler) {
        final WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        message.textObject.text = text;
        WebpageObject webpageObject = new WebpageObject();
        // A time-based value serves as the identify of the web page object.
        webpageObject.identify = String.valueOf(System.currentTimeMillis());
        webpageObject.title = title;
        webpageObject.description = text;
        webpageObject.actionUrl = url;
        // The title doubles as defaultText, and the text serves as both the message text and the
        // page description.
        webpageObject.defaultText = title;
        message.mediaObject = webpageObject;
        loadThumb(activity, imgUrl, new OnThumbListener() {
            @Override
            public void onThumb(Bitmap bitmap) {
                if (bitmap != null) {
                    // An image object is attached only when the thumbnail loaded.
                    message.imageObject = new ImageObject();
                    message.imageObject.setImageObject(bitmap);
                }
                // clientOnly is passed to shareMessage to choose whether only the Weibo client may
                // be used.
                shareHandler.shareMessage(message, clientOnly);
            }
        });
    }

    /**
     * 加载分享缩略图，失败时回调null
     */
    private static void loadThumb(BaseActivity activity, String imgUrl, final OnThumbListener listener) {
        // Glide.with(activity) ties the load to the activity's lifecycle; if the load is cleared
        // before it finishes, neither callback below runs and nothing is shared.
        Glide.with(activity).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onThumb(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onThumb(null);
            }

            // The bitmap goes straight to the listener and is not kept, so there is nothing to
            // release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Receives the loaded bitmap, or null when loading failed.
     */
    private interface OnThumbListener {
        void onThumb(Bitmap bitmap);
    }
}
