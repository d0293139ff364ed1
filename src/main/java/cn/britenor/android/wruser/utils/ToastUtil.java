/*
 * Shows short or long toasts through the application context while keeping a single current toast.
 * Each new toast cancels the one before it, so rapid calls replace each other instead of queueing
 * up.
 */
package cn.britenor.android.wruser.utils;

import android.content.Context;
import android.widget.Toast;

import cn.britenor.android.wruser.app.MyApplication;

/**
 * toast工具类
 */
public class ToastUtil {

    /**
     * Shared by both show helpers, so a text toast also cancels a pending resource toast and the
     * reverse.
     */
    private static Toast currentToast = null;


    /**
     * 以默认短时长显示资源文本
     */
    public static void showResToast(int resId) {
        showResToastWith(MyApplication.context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * 以默认短时长显示文本
     */
    public static void showTextToast(String message) {
        showTextToastWith(MyApplication.context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 以长时长显示文本
     */
    public static void showLongTextToast(String message) {
        showTextToastWith(MyApplication.context, message, Toast.LENGTH_LONG);
    }


    private static void showResToastWith(Context context, int resId, int duration) {
        if (currentToast != null) {
            // Cancelling first makes the newest message appear at once rather than after the
            // earlier toast's duration.
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, resId, duration);
        currentToast.show();
    }

    private static void showTextToastWith(Context context, String message, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, message, duration);
        currentToast.show();

    }

}
