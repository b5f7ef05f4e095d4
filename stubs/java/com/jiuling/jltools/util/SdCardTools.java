// Stand-in for the base library com.jiuling.jltools: SdCardTools, the app's own working directories.
package com.jiuling.jltools.util;

import android.content.Context;

import java.io.File;

public class SdCardTools {

    public static File getDbDir(Context context) {
        return dir(context, "db");
    }

    public static File getUploadImageTempDir(Context context) {
        return dir(context, "upload_image_temp");
    }

    /** Under the app's external files dir (its internal files dir when there is none), created. */
    private static File dir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
