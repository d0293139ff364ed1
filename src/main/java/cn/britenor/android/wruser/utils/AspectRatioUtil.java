/*
 * Sizes view LayoutParams to the full screen width, with the height set by a fixed width-to-height
 * ratio. getScreenSize reads the display size through the activity's WindowManager. For example,
 * on a 1080-pixel-wide screen 16:9 gives 1080 x 607 and 3:2 gives 1080 x 720.
 */
package cn.britenor.android.wruser.utils;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * 宽高比工具类
 */
public class AspectRatioUtil {

    /**
     * 宽16. 高9
     */
    public static ViewGroup.LayoutParams setRatio16x9(Activity activity, ViewGroup.LayoutParams lp) {

        int width = 16;
        int height = 9;

        Point point = getScreenSize(activity);
        double mWidth = point.x;
        // The height is computed in double and truncated by the int cast, e.g. 9 * 1080 / 16 =
        // 607.5 becomes 607.
        double mHeight = height * mWidth * 1.0 / width;


        // The caller's lp object is changed in place and also returned.
        lp.height = (int) mHeight;
        lp.width = (int) mWidth;

        return lp;
    }

    public static ViewGroup.LayoutParams setRatio3x2(Activity activity, ViewGroup.LayoutParams lp) {

        int width = 3;
        int height = 2;

        Point point = getScreenSize(activity);
        double mWidth = point.x;
        double mHeight = height * mWidth * 1.0 / width;

        lp.height = (int) mHeight;
        lp.width = (int) mWidth;

        return lp;
    }


    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Activity activity) {
        Point point = new Point();
        try {

            // Below API 10 the size comes from DisplayMetrics; otherwise Display.getSize fills the
            // point directly.
            if (Build.VERSION.SDK_INT < 10) {

                DisplayMetrics metric = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                point.x = metric.widthPixels;
                point.y = metric.heightPixels;
            } else {
                activity.getWindowManager().getDefaultDisplay().getSize(point);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If reading the display throws, the point stays at 0,0, and the setRatio methods then
        // produce a 0 x 0 layout.
        return point;
    }
}
