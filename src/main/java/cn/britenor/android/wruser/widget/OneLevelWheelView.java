/*
 * Vertical picker built from one TextView row per item inside a LinearLayout, with every row
 * itemHeight tall. setItems pads offset blank rows at each end so the first and last real items
 * can reach the middle. onMeasure shows exactly 2 * offset + 1 rows. While scrolling, the row
 * nearest the middle is recolored; only a click or the end of a drag snaps the scroll and calls
 * the listener. Call setOffset before setItems.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择：上下各留 offset 个空行，停在中间的一项为选中项。
 * 回调的 selectedIndex 含 offset，即第一项为 offset。
 */
public class OneLevelWheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");
    private static final int COLOR_SELECTED = Color.parseColor("#333333");

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows above and below the items; it also shifts every index reported to the
     * listener.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * Index into the padded items list, so with offset 1 the first real item is 1.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Scroll position at the previous poll; scrollCheck compares against it to tell when
     * scrolling, including a fling, has stopped.
     */
    private int lastScrollY;

    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Snaps to the nearest row: with itemHeight 40 and y 95, 95 / 40 = 2.375 rounds to 2,
            // so it scrolls to 80 and selects 2 + offset.
            int position = Math.round((float) y / itemHeight);
            smoothScrollTo(0, position * itemHeight);
            select(position + offset);
        }
    };

    public OneLevelWheelView(Context context) {
        super(context);
        init(context);
    }

    public OneLevelWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // 40 dp converted to pixels; every scroll-to-row conversion and the fixed measured height
        // use it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Builds a new list and new rows on each call; the old rows are discarded.
        items = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            views.addView(createItemView(i));
        }
        requestLayout();
        refreshItemColors();
    }

    /**
     * 选中第 position 项（不含 offset），不回调
     */
    public void setSeletion(int position) {
        // Stores the padded index and highlights it without calling the listener; the scroll is
        // posted, so it happens on a later pass of the UI thread, not at once.
        selectedIndex = position + offset;
        final int y = position * itemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
        refreshItemColors();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createItemView(final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setSingleLine(true);
        tv.setText(items.get(index));
        if (index >= offset && index < items.size() - offset) {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row's index minus offset is the scroll position that puts the row in
                    // the middle.
                    smoothScrollTo(0, (index - offset) * itemHeight);
                    select(index);
                }
            });
        }
        return tv;
    }

    private void select(int index) {
        selectedIndex = index;
        refreshItemColors();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to whole rows: offset 1 gives 3 rows, which is 120 px when itemHeight
        // is 40.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Highlights the row nearest the middle as the scroll moves, without calling the listener;
        // the upper bound keeps the trailing blank rows from being highlighted.
        int index = Math.round((float) t / itemHeight) + offset;
        if (index != selectedIndex && index < items.size() - offset) {
            selectedIndex = index;
            refreshItemColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On finger lift, records the position and restarts polling; a fling keeps scrolling after
        // ACTION_UP, so the snap waits until it stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollCheck);
            postDelayed(scrollCheck, 50);
        }
        return super.onTouchEvent(ev);
    }
}
