/*
 * Shows each system message's note in a row, and shows or hides a second text view depending on
 * the message type. Rows are reused through a ViewHolder stored in the view tag.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.entity.SystemMessage;
import cn.britenor.android.wruser.utils.TextViewUtil;

import java.util.List;

/**
 * 消息页面的显示的消息列表的适配
 */
public class SystemMessageAdapter2 extends SimpleListAdapter<SystemMessage.message> {

    public SystemMessageAdapter2(Context context, int layoutId, List<SystemMessage.message> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // 创建item
            convertView = inflateItem();
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 设置要显示的数据
        SystemMessage.message messageList  = getItem(position);
        // A null item would throw NullPointerException at getNote.
        TextViewUtil.setText(vh.contentView, messageList.getNote());
        // type 为 1 时隐藏提示
        if (messageList.getType()==1) {
            // Each branch sets the visibility, so a recycled row never keeps its earlier message's
            // state; GONE, unlike INVISIBLE, also frees the view's space in the layout.
            vh.infoView.setVisibility(View.GONE);
        } else {
            vh.infoView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the note and info views, which are found once per inflated row.
     */
    static class ViewHolder {
        TextView contentView;
        TextView infoView;
        public ViewHolder(View convertView) {
            contentView=(TextView)convertView.findViewById(R.id.tv_content);
            infoView=(TextView)convertView.findViewById(R.id.tv_info);
        }
    }
}
