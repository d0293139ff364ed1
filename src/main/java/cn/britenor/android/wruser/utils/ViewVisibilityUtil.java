/*
 * Toggles view visibility: show sets VISIBLE and hide sets GONE, which also frees the view's
 * layout space; a null view throws.
 */
package cn.britenor.android.wruser.utils;

import android.view.View;

/**
 * view隐藏和显示的工具类
 */
public class ViewVisibilityUtil {

    /**
     * 显示某个view
     *
     * @param view
     */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏某个view
     *
     * @param view
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }


}
