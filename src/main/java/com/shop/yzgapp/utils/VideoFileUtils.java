/*
 * Turns a Uri from a video picker into a file path. Document Uris are matched by authority:
 * external storage maps straight to a path, downloads carry a raw path or become a downloads
 * query, and media documents become a MediaStore query by id. File Uris return their path, and
 * other non-content schemes are rejected. Content Uris are looked up for their DATA column; when
 * that gives no readable file, the content is copied to a cache file and its path is returned.
 */
package com.shop.yzgapp.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * 由选择视频返回的Uri得到文件路径
 */
public class VideoFileUtils {

    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        Uri queryUri = uri;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like type:rest, e.g. primary:Movies/a.mp4, and split[1] is the
            // part after the colon.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // A raw: id holds the file path itself after its four-character prefix.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    // Other download ids must be numeric, or Long.valueOf throws
                    // NumberFormatException.
                    queryUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    break;
                case "com.android.providers.media.documents":
                    if ("image".equals(split[0])) {
                        queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    // The row is picked by _id from the table chosen above.
                    selection = "_id=?";
                    selectionArgs = new String[]{split[1]};
                    break;
            }
        }
        // Document Uris still have the content scheme, so they reach the query below with the
        // queryUri set in the switch.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "不支持的Uri");
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(queryUri, new String[]{MediaStore.Video.Media.DATA}, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // 拿不到可读路径时（分区存储等），复制到缓存目录
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) throws URISyntaxException {
        // The external cache is preferred, with the internal cache used when it is unavailable;
        // the millisecond name keeps copies apart.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // URISyntaxException rejects a null reason, hence String.valueOf on the message.
            throw new URISyntaxException(uri.toString(), String.valueOf(e.getMessage()));
        }
        return file.getPath();
    }
}
