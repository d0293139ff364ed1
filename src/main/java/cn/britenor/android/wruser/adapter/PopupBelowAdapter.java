/*
 * Fills each popup row's text view with an item's toString and reuses a ViewHolder cached in the
 * row view's tag. It extends the raw SimpleListAdapter, and its only constructor passes a null
 * context, layout id 0 and null items.
 */
package cn.britenor.android.wruser.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.utils.TextViewUtil;

public class PopupBelowAdapter extends SimpleListAdapter {

    /**
     * Being protected, only subclasses and code in the same package can create it.
     */
    protected PopupBelowAdapter() {
        super(null,0,null);
    }

    /**
     * Row n shows item n of getItems().
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // No recycled row is available, so a new one is inflated and its text view is looked up
        // just once.
        if (convertView == null) {
            // 创建item
            convertView = inflateItem();
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 设置要显示的数据
        TextViewUtil.setText(vh.contentView, getItems().get(position).toString());
        return convertView;
    }
    static class ViewHolder {
        TextView contentView;

        public ViewHolder(View convertView) {
            contentView = (TextView) convertView.findViewById(R.id.tv_listview_content);
        }
    }
}
