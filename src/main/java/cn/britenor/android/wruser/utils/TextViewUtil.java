/*
 * Null-tolerant helpers for filling ImageView and TextView content. A null view is ignored, and
 * null or empty text is replaced by a default, which is "" unless the caller gives one.
 */
package cn.britenor.android.wruser.utils;

import android.widget.ImageView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

/**
 * 文本框相关工具类 <br/>
 * 动态的设置文本框中的文本信息等
 */
public class TextViewUtil {

    /**
     * 设置imageview显示一个图片
     *
     * @param iv
     * @param resId
     */
    public static void setImageRes(ImageView iv, int resId) {
        if (iv != null) iv.setImageResource(resId);
    }

    /**
     * 设置text显示一个文本 如果content为空，则显示空字符串
     *
     * @param textView
     * @param content
     */
    public static void setText(TextView textView, String content) {
        setTextOrDefault(textView, content, "");
    }

    public static void setFormattedText(TextView textView, String content, Object... values) {
        // The text is formatted before the empty check, so a null format string or bad arguments
        // make String.format throw here, uncaught.
        setTextOrDefault(textView, formatText(content, values), "");
    }

    public static void setTextOrDefault(TextView textView, String content, String defaultContent) {
        if (textView != null) {
            if (StringUtils.isNotEmpty(content))
                textView.setText(content);
            else
                textView.setText(defaultContent);
        }
    }

    public static void setTextRes(TextView textView, int res) {
        if (textView != null) {
            try {
                // If the resource lookup throws, for example for an unknown id, the view is
                // cleared to "" instead of failing.
                textView.setText(res);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        }
    }

    public static String formatText(String content, Object... values) {
        return String.format(content, values);
    }

}
