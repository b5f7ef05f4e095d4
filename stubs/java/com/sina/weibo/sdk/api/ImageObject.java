// Stand-in for the Weibo SDK 4.x (not served): only what the app and its share code use; no Weibo app is reached.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** An image, as a local file path or as bytes. */
public class ImageObject {

    public String imagePath;
    public byte[] imageData;

    /** Stores the bitmap as JPEG bytes in imageData. */
    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
