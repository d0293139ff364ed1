/*
 * Lets a SwipeRefreshLayout begin a pull-to-refresh only when an attached ListView or ScrollView
 * is at its top, and stops it from intercepting gestures that move mostly sideways. The caller
 * registers the scrolling child with setListView or setSv. onInterceptTouchEvent then hands the
 * event to the parent's own interception only when that child is at its top, or always when no
 * child is registered.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.ScrollView;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private ListView listView;
    private ScrollView sv;
    private float mPrevX;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Set only by the attribute constructor; the one-argument constructor leaves it at 0, which
     * makes the sideways threshold 60 px.
     */
    private int mTouchSlop;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
    public void setSv(ScrollView sv){
        this.sv=sv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean layout_ret;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = ev.getX();
                layout_ret = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = ev.getX();
                // Measured from the ACTION_DOWN position, so it is the gesture's total sideways
                // travel. With a slop of 16 px, anything past 76 px returns false at once.
                float xDiff = Math.abs(eventX - mPrevX);

                // 横向滑动超过阈值时不拦截
                if (xDiff > mTouchSlop + 60) {
                    return false;
                }
            // An ACTION_MOVE under the threshold falls through to here, since there is no break.
            default:
                layout_ret = false;
        }

        // Also runs for ACTION_DOWN, so the parent's interception receives the down event whenever
        // the child is at its top. If both children are set, the ListView is the one checked.
        if (listView!=null){
            // 判断ListView第一个条目是否完全显示
            int position = listView.getFirstVisiblePosition();
            if (position == 0 && listView.getChildCount() > 0
                    && listView.getChildAt(0).getTop() == 0) {
                // 同意拦截触摸，否则不拦截
                layout_ret = super.onInterceptTouchEvent(ev);
            }
        }else if (sv!=null) {
            // The ScrollView counts as being at its top while it is scrolled less than 50 px.
            if (sv.getScrollY()<50){
                layout_ret = super.onInterceptTouchEvent(ev);
            }
        }else{
            layout_ret = super.onInterceptTouchEvent(ev);
        }


        return layout_ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


}
