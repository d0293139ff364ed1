/*
 * Custom-drawn wheel that shows currentItem in the middle row with its neighbours above and below,
 * taking labels from an AdapterDataSource. A drag builds up a pixel offset that shifts the drawn
 * text. Whenever that offset passes half a row, currentItem steps by one through setCurrentItem,
 * which notifies the changing listeners only on a real change. Scrolling listeners hear when a
 * drag starts and ends. Cyclic mode wraps indices; otherwise movement stops at the ends.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.britenor.android.wruser.adapter.AdapterDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示 visibleItems 行，中间一行为当前项；上下拖动切换当前项。
 * 两个滚轮配合使用（左轮 onChanged 时更换右轮的数据）组成二级选择。
 */
public class TwoLevelWheelView extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#333333");

    private AdapterDataSource adapter;
    /**
     * Rows the measured height asks for; onDraw paints one extra row beyond them on each side.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    /**
     * Half a row of space on each side of the widest label in onMeasure.
     */
    private final int padding;
    private float lastY;
    /** 拖动中尚未换项的位移（像素） */
    private float dragOffset;

    public TwoLevelWheelView(Context context) {
        this(context, null);
    }

    public TwoLevelWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        padding = itemHeight / 2;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 更换数据，当前项取数据的默认项（没有则为0），不回调
     */
    public void setAdapter(AdapterDataSource adapter) {
        this.adapter = adapter;
        int def = adapter.getDefaultIndex();
        // Falls back to 0 when the default is out of range, for example a default of 7 with 5
        // items.
        currentItem = def >= 0 && def < adapter.size() ? def : 0;
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.size() == 0) {
            return;
        }
        if (index < 0 || index >= adapter.size()) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways: with 5 items, -1 becomes (-1 % 5 + 5) % 5 = 4, and 7 becomes 2.
            index = (index % adapter.size() + adapter.size()) % adapter.size();
        }
        // Listeners get the old and new indices only when the index really changes; setAdapter
        // changes currentItem without notifying them.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    private int size() {
        return adapter == null ? 0 : adapter.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < size(); i++) {
            String label = adapter.getLabel(i);
            if (label != null) {
                maxWidth = Math.max(maxWidth, textPaint.measureText(label));
            }
        }
        // Widest label plus padding on both sides: a 120 px label with 40 px rows gives 160 px
        // before resolveSize applies the parent's limits.
        int width = resolveSize((int) maxWidth + padding * 2, widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        float top = centerY - itemHeight / 2f;
        // The divider lines frame the middle row and are drawn even when there is no data.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        int n = size();
        if (n == 0) {
            return;
        }
        // With 5 visible rows half is 3, so 7 labels are drawn; the extra ones slide into view
        // while dragging.
        int half = visibleItems / 2 + 1;
        // Baseline that centres the text vertically on the middle row.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= n) {
                if (!cyclic) {
                    continue;
                }
                index = (index % n + n) % n;
            }
            String label = adapter.getLabel(index);
            if (label == null) {
                continue;
            }
            textPaint.setColor(i == 0 ? COLOR_SELECTED : COLOR_NORMAL);
            // Each label sits i rows from the middle, and all of them are shifted by the current
            // drag offset.
            canvas.drawText(label, getWidth() / 2f, baseline + i * itemHeight + dragOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (size() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds up the movement since the last event; positive values mean a downward drag.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // 向下拖动一行 -> 前一项；向上拖动一行 -> 后一项
                while (dragOffset >= itemHeight / 2f && canMove(-1)) {
                    // Each pass uses up one full row of offset, so a fast drag can move several
                    // items in one event: with 40 px rows, +50 steps back once and leaves +10.
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset <= -itemHeight / 2f && canMove(1)) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At a non-cyclic end the leftover offset is dropped, so the text cannot be pulled
                // past the first or last item.
                if ((dragOffset > 0 && !canMove(-1)) || (dragOffset < 0 && !canMove(1))) {
                    dragOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the remaining offset is dropped, so the wheel jumps back to the
                // current row without animation.
                dragOffset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean canMove(int step) {
        int index = currentItem + step;
        // A cyclic wheel can move whenever it has at least two items; otherwise the neighbouring
        // index must exist.
        return cyclic ? size() > 1 : index >= 0 && index < size();
    }
}
