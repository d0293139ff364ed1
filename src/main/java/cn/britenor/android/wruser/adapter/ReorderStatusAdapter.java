/*
 * Renders an order's status history. Each row shows the entry's creation time and note, a title
 * chosen from its status code 1 to 12, and a state icon. The icon depends on both the code and the
 * row position: position 0 gets one image and every later row gets another for the same step. Rows
 * are recycled through a ViewHolder in the view tag. A null item, or a code outside 1 to 12,
 * leaves the affected views as they were, which on a recycled row means the previous item's
 * values.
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

public class ReorderStatusAdapter extends SimpleListAdapter<ReorderStatus.status> {
    public ReorderStatusAdapter(Context context, int layoutId, List<ReorderStatus.status> items) {
        super(context, layoutId, items);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This may be null, in which case the check below skips all binding.
        ReorderStatus.status status = getItem(position);
        ViewHolder vh;
        // A null convertView means there is no recycled row, so the row is inflated, its four
        // child views are found once and the holder is stored in the tag.
        if (convertView == null) {
            convertView = inflateItem();
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Time and note are written before the switch, so they update even for codes that have no
        // case.
        if (status != null) {
            TextViewUtil.setText(vh.timeView, status.getCreate_time());
            TextViewUtil.setText(vh.contentView, status.getNote());
            // Example: status 5 at position 0 gives the title "待审核" and apply_state_pic07; the
            // same status at position 3 gives apply_state_pic077.
            switch (status.getStatus()){
                // Codes 1 and 2 share the same two images and differ only in their title.
                case 1:
                    TextViewUtil.setText(vh.titleView,"订单提交");
                    // Only the first row (position 0) takes the first image, and all later rows
                    // take the second.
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
                // Codes 3 to 10 each have their own pair of images, with the top image number
                // falling by one per step, from pic09 at 3 to pic02 at 10.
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
                // Codes 10, 11 and 12 all use apply_state_pic022 below the top row, and 11 and 12
                // also share apply_state_pic01 at the top.
                case 11:
                    TextViewUtil.setText(vh.titleView,"交易完成");
                    if (position == 0) {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic01);
                    }else {
                        vh.stateImage.setImageResource(R.mipmap.apply_state_pic022);
                    }
                    break;
                // Code 12 uses the same images as code 11; only the title differs.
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
        // The view is returned whether or not anything was bound, so a null item still yields a
        // row.
        return convertView;
    }
    /**
     * A static holder that caches the time, title, note and state icon views, so getView does no
     * id lookups when a row is reused.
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
