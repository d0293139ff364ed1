/*
 * Shows each String item in a popup list row. The row is inflated only when no recycled view is
 * given; otherwise the ViewHolder stored in its tag is reused.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;

import java.util.List;

public class PopupListAdapter extends SimpleListAdapter<String> {

    public PopupListAdapter(Context context, int layoutId, List<String> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The lookup by id happens once per inflated row, and recycled rows get the holder back
        // from their tag.
        if (convertView == null) {
            convertView = inflateItem();
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The text is always overwritten, so a recycled row never shows its previous item. A null
        // entry throws NullPointerException here.
        viewHolder.textView.setText(getItems().get(position).toString());
        return convertView;
    }

    /**
     * This is a non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        TextView textView;

        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.tv_popu_below_list);
        }
    }
}
