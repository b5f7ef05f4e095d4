// Stand-in for Banner 1.x (not served): the app's loader shows one page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows path (whatever was given to Banner.update) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
