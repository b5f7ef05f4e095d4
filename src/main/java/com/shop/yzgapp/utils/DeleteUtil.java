/*
 * Deletes the regular files directly inside one directory whose names end with the suffix, without
 * descending into subdirectories, and can then remove the directory.
 */
package com.shop.yzgapp.utils;

import java.io.File;

/**
 * 删除文件
 */
public class DeleteUtil {

    /**
     * 删除目录下以suffix结尾的文件
     *
     * @param deleteDir 是否连目录一起删除
     */
    public static void delete(String dirPath, boolean deleteDir, String suffix) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(suffix)) {
                    file.delete();
                }
            }
        }
        if (deleteDir) {
            // File.delete removes a directory only when it is empty, so a remaining file or
            // subdirectory keeps it.
            dir.delete();
        }
    }
}
