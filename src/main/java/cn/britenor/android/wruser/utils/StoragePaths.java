/*
 * Defines a directory tree under the external storage root for photos, images and caches, and
 * createDirectories builds it. The paths are fixed when the class loads. Joining ROOT_DIR's
 * trailing slash with a leading one gives a doubled slash, which java.io.File collapses.
 */
package cn.britenor.android.wruser.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件本地存放路径工具类
 */
public class StoragePaths {

    //根路径
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/wruser/";
    //照片路径
    public static final String PHOTO_DIR = ROOT_DIR + "/photo/";
    public static final String CACHE_DIR = ROOT_DIR + "/.cache/";
    //图片缓存路径定义
    public static final String IMAGE_CACHE_DIR = CACHE_DIR + "/image/";
    //照片缓存路径
    public static final String PHOTO_CACHE_DIR = CACHE_DIR + "/photo/";
    //图片文件存放路径
    public static final String IMAGE_DIR = ROOT_DIR + "/image/";
    //压缩文件路径
    public static final String COMPRESS_DIR = CACHE_DIR + "/compress/";

    public static void createDirectories() {
        // mkdir makes a single level only, so each parent comes before its children: ROOT_DIR
        // first, and CACHE_DIR before the three folders inside it.
        ensureDirectory(ROOT_DIR);
        ensureDirectory(PHOTO_DIR);
        ensureDirectory(CACHE_DIR);
        ensureDirectory(IMAGE_CACHE_DIR);
        ensureDirectory(PHOTO_CACHE_DIR);
        ensureDirectory(IMAGE_DIR);
        ensureDirectory(COMPRESS_DIR);
    }

    private static void ensureDirectory(String path) {
        File fileDir = new File(path);
        if (fileDir.exists() == false) {
            // The boolean result of mkdir is not checked, so a directory that can't be made is
            // skipped silently.
            fileDir.mkdir();
        }
    }
}
