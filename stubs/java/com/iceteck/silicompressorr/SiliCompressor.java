// Stand-in for SiliCompressor (not served): only the members this app calls; it copies instead of re-encoding.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Writes the video at videoPath into destinationDir as VIDEO_yyyyMMdd_HHmmss.mp4, unchanged (the
     * size and bit rate are not applied), and returns the new file's path; null when the copy
     * fails.
     */
    public String compressVideo(String videoPath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        File dest = new File(destinationDir, "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        try (InputStream in = new FileInputStream(videoPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return dest.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
