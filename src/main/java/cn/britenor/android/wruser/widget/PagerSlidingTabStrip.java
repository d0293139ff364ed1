/*
 * Builds one equal-width TextView tab per page of the pager's adapter. A page-change listener
 * keeps checked in step with the pager. Clicking a tab moves the pager, and the resulting page
 * change recolors the tabs and redraws the optional underline in dispatchDraw. The color and size
 * setters restyle existing tabs at once, so they work before or after setViewPager.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（取 getPageTitle），点击标签切换页面，当前页的标签用选中色
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;
    private int textColor = 0xFF454545;
    private int textCheckedColor = 0xFF0FD4E4;
    private int indicatorColor;
    private boolean showIndicator;
    private int textSize;
    /**
     * Position of the highlighted tab, compared with child indices in updateTabs and dispatchDraw.
     */
    private int checked;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Kept in pixels: 16 sp is converted once here, matching setTextSize, which takes pixels.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    /**
     * @param color          选中标签的文字颜色
     * @param indicatorColor 选中标签下划线的颜色，0 表示与文字同色
     * @param showIndicator  是否画下划线
     */
    public void setTextCheckedColor(int color, int indicatorColor, boolean showIndicator) {
        this.textCheckedColor = color;
        this.indicatorColor = indicatorColor;
        this.showIndicator = showIndicator;
        updateTabs();
    }

    /**
     * @param size 像素
     */
    public void setTextSize(int size) {
        textSize = size;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        // The pager must already have its adapter; tabs reflect its page count and titles only as
        // they are at this call.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps checked following the pager whether the page changes by a tab click or by a swipe.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checked = position;
                updateTabs();
            }
        });
        // Starts from the pager's current page, because no page-selected event fires for it.
        checked = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Pixel unit, so textSize is not scaled a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == checked ? textCheckedColor : textColor);
        }
        // Redraws so dispatchDraw moves the underline to the newly checked tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bound check covers a checked index with no matching tab, such as the default 0
        // before any tabs exist.
        if (showIndicator && checked < getChildCount()) {
            View tab = getChildAt(checked);
            indicatorPaint.setColor(indicatorColor != 0 ? indicatorColor : textCheckedColor);
            // A bar the tab's full width and indicatorHeight (2 dp) tall, drawn along the strip's
            // bottom edge.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
