// Stand-in for the Weibo SDK 4.x (not served): only what the app and its share code use; no Weibo app is reached.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
