// Stand-in for the uCrop fork (not served): crops at once, with no screen, and posts the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.jiuling.jltools.util.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cuts the centre of the source image to the asked aspect ratio, scales it down to fit the max
 * result size, writes it to the destination file (PNG for a .png name, else JPEG), posts
 * {@code RxCropResultBean(success, path)} on the jltools RxBus and finishes.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        File dest = new File(((Uri) extras.getParcelable(UCrop.EXTRA_DEST)).getPath());
        RxCropResultBean result;
        try {
            crop(extras.getParcelable(UCrop.EXTRA_SOURCE), dest,
                    extras.getFloat(UCrop.EXTRA_RATIO_X), extras.getFloat(UCrop.EXTRA_RATIO_Y),
                    extras.getInt(UCrop.EXTRA_MAX_W), extras.getInt(UCrop.EXTRA_MAX_H),
                    extras.getInt(UCrop.EXTRA_QUALITY, 90));
            result = new RxCropResultBean(true, dest.getPath());
        } catch (IOException e) {
            result = new RxCropResultBean(false, null);
        }
        RxBus.get().post(result);
        finish();
    }

    private void crop(Uri source, File dest, float ratioX, float ratioY, int maxW, int maxH, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            throw new IOException("Not an image: " + source);
        }
        // The centred area of the asked ratio, in source pixels.
        int cropW = w;
        int cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                cropW = Math.round(h * ratioX / ratioY);
            } else {
                cropH = Math.round(w * ratioY / ratioX);
            }
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0) {
            scale = Math.min(1f, Math.min((float) maxW / cropW, (float) maxH / cropH));
        }
        int outW = Math.max(1, Math.round(cropW * scale));
        int outH = Math.max(1, Math.round(cropH * scale));

        // Decode no larger than needed.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (cropW / (options.inSampleSize * 2) >= outW && cropH / (options.inSampleSize * 2) >= outH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        float sampled = (float) bitmap.getWidth() / w;
        int sw = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropW * sampled)));
        int sh = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropH * sampled)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - sw) / 2, (bitmap.getHeight() - sh) / 2, sw, sh);
        Bitmap out = Bitmap.createScaledBitmap(cropped, outW, outH, true);

        dest.getParentFile().mkdirs();
        boolean png = dest.getName().toLowerCase().endsWith(".png");
        try (OutputStream os = new FileOutputStream(dest)) {
            if (!out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("Cannot write " + dest);
            }
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
