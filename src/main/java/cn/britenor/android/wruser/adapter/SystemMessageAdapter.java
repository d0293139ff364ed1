/*
 * Binds system message entries into reusable list rows that show each message's note and creation
 * time, caching the two text views in a holder kept in the row's tag.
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
 * 系统消息适配器
 */
public class SystemMessageAdapter extends SimpleListAdapter<SystemMessage.message> {
    private Context context;
    private SystemMessage message;
    private List<SystemMessage.message> messages;

    /**
     * message is only checked for null in getView; rows are read from messages, the same list handed
     * to the parent adapter.
     */
    public SystemMessageAdapter(Context context, int resource, SystemMessage message, List<SystemMessage.message> messages) {
        super(context, resource, messages);
        this.context = context;
        this.message = message;
        this.messages = messages;
    }

    /**
     * Recycles convertView through its tag. With a null SystemMessage or an empty list, the row is
     * returned unbound; otherwise position must be within messages. Both text views are
     * overwritten on every bind, so a recycled row keeps nothing from its previous message.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageHolder holder;
        View v = convertView;
        if (v == null) {
            v = inflateItem();
            holder = new SystemMessageHolder(v);
            v.setTag(holder);
        } else {
            holder = (SystemMessageHolder) v.getTag();
        }

        if (message == null || messages == null || messages.size() == 0) {
            return v;
        }
        SystemMessage.message msg = messages.get(position);
        TextViewUtil.setText(holder.messageView, msg.getNote());
        TextViewUtil.setText(holder.timeView, msg.getCreateTime());

        return v;
    }

    static class SystemMessageHolder {
        TextView timeView;
        TextView messageView;

        /**
         * Each id must exist in the inflated layout as a TextView; a missing one leaves the field
         * null, and getView's setText calls then receive null.
         */
        public SystemMessageHolder(View v) {
            timeView = (TextView) v.findViewById(R.id.tv_system_time);
            messageView = (TextView) v.findViewById(R.id.tv_system_msg);
        }
    }
}
