// Stand-in for the uCrop fork (not served): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the request for {@link UCropActivity}, which writes the crop to the destination file and
 * posts an {@link RxCropResultBean} on the jltools RxBus.
 */
public class UCrop {

    static final String EXTRA_SOURCE = "ucrop.source";
    static final String EXTRA_DEST = "ucrop.dest";
    static final String EXTRA_RATIO_X = "ucrop.ratio_x";
    static final String EXTRA_RATIO_Y = "ucrop.ratio_y";
    static final String EXTRA_MAX_W = "ucrop.max_w";
    static final String EXTRA_MAX_H = "ucrop.max_h";
    static final String EXTRA_QUALITY = "ucrop.quality";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_SOURCE, source);
        extras.putParcelable(EXTRA_DEST, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_RATIO_X, x);
        extras.putFloat(EXTRA_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_W, width);
        extras.putInt(EXTRA_MAX_H, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, UCropActivity.class).putExtras(extras));
    }

    /**
     * Crop settings. UCropActivity crops with no screen of its own, so only the compression
     * quality acts; the others describe the interactive screen and are only carried along.
     */
    public static class Options {

        final Bundle bundle = new Bundle();

        public void setAllowedGestures(int scale, int rotate, int all) {
            bundle.putIntArray("ucrop.gestures", new int[]{scale, rotate, all});
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("ucrop.hide_bottom_controls", hide);
        }

        public void setToolbarColor(int color) {
            bundle.putInt("ucrop.toolbar_color", color);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt("ucrop.status_bar_color", color);
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_QUALITY, quality);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean("ucrop.show_crop_frame", show);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("ucrop.free_style", enabled);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean("ucrop.show_crop_grid", show);
        }
    }
}
