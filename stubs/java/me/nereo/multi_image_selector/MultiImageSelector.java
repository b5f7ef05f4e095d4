// Stand-in for the MultiImageSelector fork (not served): only the members this app calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens {@link MultiImageSelectorActivity}, which posts an {@link RxSelImageResultBean} carrying
 * the caller's uuid on the jltools RxBus. It picks one image, as every caller asks.
 */
public class MultiImageSelector {

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** Kept for the callers; the stand-in's list offers no camera tile. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode, String uuid) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_UUID, uuid);
        activity.startActivityForResult(intent, requestCode);
    }
}
