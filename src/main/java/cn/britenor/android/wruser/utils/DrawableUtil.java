/*
 * Loads a drawable through ContextCompat and bounds it at 0,0 to its intrinsic width and height,
 * so it comes back ready-sized in one step.
 */
package cn.britenor.android.wruser.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Drawable工具
 */
public class DrawableUtil {

    /**
     * 取资源图片并按原始大小设置边界，可直接用于setCompoundDrawables
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
