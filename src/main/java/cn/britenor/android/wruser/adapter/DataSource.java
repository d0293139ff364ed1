/*
 * Wraps a list and a default index so callers can read its size and a string label for each
 * position.
 */
package cn.britenor.android.wruser.adapter;

import java.util.List;

/**
 * 数据封装
 */
public class DataSource<T> implements AdapterDataSource {
    private List items;
    private int defaultIndex;

    /**
     * defaultIndex is returned unchanged by getDefaultIndex; the list-only constructor passes -1.
     */
    public DataSource(List list, int defaultIndex) {
        items = list;
        this.defaultIndex = defaultIndex;
    }

    public DataSource(List list) {
        this(list, -1);
    }

    @Override
    public String getLabel(int position) {
        // Out-of-range positions give null instead of throwing; in range, the label is the item's
        // toString, so a null item throws.
        return (position >= 0 && position < items.size()) ? items.get(position).toString() : null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public int getDefaultIndex() {
        return defaultIndex;
    }
}
