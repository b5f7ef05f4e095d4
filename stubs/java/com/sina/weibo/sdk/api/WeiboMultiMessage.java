// Stand-in for the Weibo SDK 4.x (not served): only what the app and its share code use; no Weibo app is reached.
package com.sina.weibo.sdk.api;

/** One Weibo post: text, an image and a link, each optional. */
public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
