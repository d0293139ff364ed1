/*
 * Base for list adapters that hold a caller-supplied list and inflate one fixed item layout.
 * Subclasses write getView using inflateItem and getContext, and may override init for setup; item
 * ids are positions.
 */
package cn.britenor.android.wruser.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简单的列表Adapter
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    private List<T> items;
    private Context context;
    private int itemLayout;
    private LayoutInflater inflater;

    public SimpleListAdapter(Context context, int itemLayout, List<T> items) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.items = items;
        inflater = LayoutInflater.from(context);

        // init runs inside this constructor, so a subclass override executes before that
        // subclass's own fields are initialised.
        init();
    }

    protected void init() {

    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the adapter can be built before data arrives.
        return items==null?0:items.size();
    }

    @Override
    public T getItem(int position) {

        // With a list present, position must be within 0 to size-1 or List.get throws.
        return items==null?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected Context getContext(){
        return context;
    }

    protected View inflateItem(){
        // Inflating with a null parent means layout params declared on the item's root in XML are
        // not applied.
        return inflater.inflate(itemLayout,null);
    }


    /**
     * Returns the held list itself; after changing it, call notifyDataSetChanged for the view to
     * refresh.
     */
    public List<T> getItems(){
        return items;
    }
}
