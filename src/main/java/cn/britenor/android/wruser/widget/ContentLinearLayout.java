/*
 * LinearLayout whose onInterceptTouchEvent can be forced to claim every touch, so its children
 * receive none while touch is false.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 主内容区：setTouch(false) 时拦截触摸，子控件收不到（侧滑菜单打开时）
 */
public class ContentLinearLayout extends LinearLayout {
    private boolean touch = true;

    public ContentLinearLayout(Context context) {
        super(context);
    }

    public ContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is false, the short-circuit returns true without asking LinearLayout;
        // otherwise the default decision applies.
        return !touch || super.onInterceptTouchEvent(ev);
    }
}
