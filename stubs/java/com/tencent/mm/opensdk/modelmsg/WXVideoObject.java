// Stand-in for the WeChat open SDK (not served): only what the app and its share code use; no WeChat app is reached.
package com.tencent.mm.opensdk.modelmsg;

/** A video share, by the video's URL. */
public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;
}
