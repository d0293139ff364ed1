/*
 * Nests a subclass of the image package's ImageLoader that adds no members of its own.
 */
package cn.britenor.android.wruser.utils;

/**
 * 图片工具：ImageUtils.ImageLoader 即 utils.image.ImageLoader
 */
public class ImageUtils {

    public static class ImageLoader extends cn.britenor.android.wruser.utils.image.ImageLoader {
    }
}
