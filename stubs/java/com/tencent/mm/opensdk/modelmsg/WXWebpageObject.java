// Stand-in for the WeChat open SDK (not served): only what the app and its share code use; no WeChat app is reached.
package com.tencent.mm.opensdk.modelmsg;

/** A link share. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
