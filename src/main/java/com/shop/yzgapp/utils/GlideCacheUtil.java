/*
 * Singleton for Glide's disk cache. It clears the cache off the main thread and then runs a
 * callback on the main thread. It also measures the cache folder under getCacheDir to produce a
 * size text.
 */
package com.shop.yzgapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片缓存
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 清除图片磁盘缓存（主线程时放到子线程执行），清除后在主线程执行 done
     */
    public void clearImageDiskCache(final Context context, final Runnable done) {
        // Glide's clearDiskCache must not run on the main thread, so a new thread is used when
        // called from there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                    // In both branches done is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(done);
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
            new Handler(Looper.getMainLooper()).post(done);
        }
    }

    /**
     * 获取Glide磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)));
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // A plain file, or a path that cannot be listed, counts by its length; a missing path
            // counts as 0.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // E.g. 1310720 bytes becomes 1280 KB, then 1.25 MB, giving 1.25MB; GB is the last unit, so
        // larger sizes stay in GB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
