/*
 * Binds status history entries to rows with the same code-to-title and code-to-icon mapping as
 * ReorderStatusAdapter. Each row shows the entry's time and note, a title for codes 1 to 12, and
 * an icon that differs between the first row and every later row. Row views are reused through a
 * ViewHolder kept in the tag. When the item is null, or its code falls outside 1 to 12, the
 * matching views are not written, so a recycled row keeps what it last showed. Changing the
 * mapping here does not change ReorderStatusAdapter, and the reverse also holds.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.entity.ReorderStatus;
import cn.britenor.android.wruser.utils.TextViewUtil;

import java.util.List;

public class ReorderStatusDetailAdapter extends SimpleListAdapter<ReorderStatus.status> {
    public ReorderStatusDetailAdapter(Context context, int layoutId, List<ReorderStatus.status> items) {
        super(context, layoutId, items);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched before the view is set up; null is allowed and is handled by the
        // check below.
        ReorderStatus.status status = getItem(position);
        ViewHolder vh;
        // Views are inflated and looked up only when nothing was recycled; otherwise the tag holds
        // the holder created earlier.
        if (convertView == null) {
            convertView = inflateItem();
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both text fields are set before the switch, so they refresh for any code, even one with
        // no case.
        if (status != null) {
            TextViewUtil.setText(vh.timeView, status.getCreate_time());
            TextViewUtil.setText(vh.contentView, status.getNote());
            // Example: status 9 on row 0 shows "待放款" with apply_state_pic03, and on row 1 it shows
            // apply_state_pic033.
            switch (status.getStatus()){
                // Codes 1 and 2 use identical images, so only the title tells them apart.
                case 1:
                    TextViewUtil.setText(vh.titleView,"订单提交");
                    // Position 0 is the first row of the list, and it is the only row that takes
                    // the first image.
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic10);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic01010);
                    }
                    break;
                case 2:
                    TextViewUtil.setText(vh.titleView,"无人接单");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic10);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic01010);
                    }
                    break;
                // Codes 3 to 10 each get a distinct image pair, numbered from pic09 at 3 down to
                // pic02 at 10.
                case 3:
                    TextViewUtil.setText(vh.titleView,"顾问接单");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic09);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic099);
                    }
                    break;
                case 4:
                    TextViewUtil.setText(vh.titleView,"待面谈");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic08);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic088);
                    }
                    break;
                case 5:
                    TextViewUtil.setText(vh.titleView,"待审核");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic07);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic077);
                    }
                    break;
                case 6:
                    TextViewUtil.setText(vh.titleView,"待提交资料");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic06);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic066);
                    }
                    break;
                case 7:
                    TextViewUtil.setText(vh.titleView,"审核中");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic05);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic055);
                    }
                    break;
                case 8:
                    TextViewUtil.setText(vh.titleView,"待签约");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic04);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic044);
                    }
                    break;
                case 9:
                    TextViewUtil.setText(vh.titleView,"待放款");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic03);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic033);
                    }
                    break;
                case 10:
                    TextViewUtil.setText(vh.titleView,"待评价");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic02);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic022);
                    }
                    break;
                // Codes 11 and 12 show the same images, and below the top row they share
                // apply_state_pic022 with code 10.
                case 11:
                    TextViewUtil.setText(vh.titleView,"交易完成");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic01);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic022);
                    }
                    break;
                case 12:
                    TextViewUtil.setText(vh.titleView,"订单取消");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic01);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic022);
                    }
                    break;
            }
        }
        // The view is returned even when nothing was bound.
        return convertView;
    }
    /**
     * Being static, holders keep no link to the adapter; each caches four views found once per
     * inflated row.
     */
    static class ViewHolder {
        TextView timeView;
        TextView titleView;
        TextView contentView;
        ImageView stateImage;
        public ViewHolder(View convertView) {
            timeView = (TextView) convertView.findViewById(R.id.tv_time);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            contentView = (TextView) convertView.findViewById(R.id.tv_content);
            stateImage = (ImageView) convertView.findViewById(R.id.iv_state);
        }
    }
}
