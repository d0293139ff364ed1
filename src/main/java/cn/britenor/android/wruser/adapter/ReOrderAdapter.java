/*
 * Binds each order to a row showing the name, mobile, creation time, a round avatar image, a state
 * label chosen from order_type and a role label chosen from operation_type. Rows are recycled
 * through a ViewHolder kept in the view tag, so every field is written on each call to keep values
 * from a previous row from showing. The constructor also keeps the item list in orders.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.entity.ReOrder;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReOrderAdapter extends SimpleListAdapter<ReOrder.dingdan> {

    /**
     * This is the same list reference that is passed to the superclass; getView reads items
     * through getItem instead.
     */
    private List<ReOrder.dingdan> orders;
    public ReOrderAdapter(Context context, int layoutId, List<ReOrder.dingdan> items) {
        super(context, layoutId, items);
        orders = items;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched before the view is prepared. A null item would throw
        // NullPointerException at the first getter below.
        ReOrder.dingdan order = getItem(position);
        ViewHolder vh;
        // A null convertView means no recycled row exists, so the row is inflated, its six child
        // views are found once and the holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = inflateItem();
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        TextViewUtil.setText(vh.nameView, order.getReal_name());
        TextViewUtil.setText(vh.mobileView,order.getMobile());
        TextViewUtil.setText(vh.timeView,order.getCreate_time());
        // Loads order.getImg() into the avatar as a round image, passing R.mipmap.mr_tx for all
        // three resource arguments.
        ImageLoader.displayRound(vh.avatarView, order.getImg(), R.mipmap.mr_tx, R.mipmap.mr_tx, R.mipmap.mr_tx, true);
        // Codes 3 to 12 set the state text; any other code clears it, so a recycled row shows no
        // earlier state. Code 12 here reads as "取消订单", unlike the status history titles.
        switch (order.getOrder_type()){
            case 3:
                TextViewUtil.setText(vh.orderStateView,"已接单");
                break;
            case 4:
                TextViewUtil.setText(vh.orderStateView,"待面谈");
                break;
            case 5:
                TextViewUtil.setText(vh.orderStateView,"待审核");
                break;
            case 6:
                TextViewUtil.setText(vh.orderStateView,"待提交资料");
                break;
            case 7:
                TextViewUtil.setText(vh.orderStateView,"审核中");
                break;
            case 8:
                TextViewUtil.setText(vh.orderStateView,"待签约");
                break;
            case 9:
                TextViewUtil.setText(vh.orderStateView,"待放款");
                break;
            case 10:
                TextViewUtil.setText(vh.orderStateView,"待评价");
                break;
            case 11:
                TextViewUtil.setText(vh.orderStateView,"交易完成");
                break;
            case 12:
                TextViewUtil.setText(vh.orderStateView,"取消订单");
                break;
            default:
                TextViewUtil.setText(vh.orderStateView,"");
                break;
        }
        // Only code 3 shows "协助"; code 2 and every other value, including 0 or unknown codes, show
        // "发起", so this view is always written.
        switch (order.getOperation_type()){
            case 2:
                TextViewUtil.setText(vh.sponsorView,"发起");
                break;
            case 3:
                TextViewUtil.setText(vh.sponsorView,"协助");
                break;
            default:
                TextViewUtil.setText(vh.sponsorView,"发起");
                break;
        }

        return convertView;
    }

    /**
     * Being static, it holds no reference to the adapter; it caches the six child views found once
     * per inflated row.
     */
    static class ViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView mobileView;
        TextView orderStateView;
        TextView sponsorView; //发起  协助
        TextView timeView;
        public ViewHolder(View convertView) {
            avatarView=(SimpleDraweeView)convertView.findViewById(R.id.sd_pic);
            nameView=(TextView)convertView.findViewById(R.id.tv_name);
            mobileView=(TextView)convertView.findViewById(R.id.tv_mobile);
            orderStateView=(TextView)convertView.findViewById(R.id.tv_order_state);
            sponsorView=(TextView)convertView.findViewById(R.id.tv_sponsor);
            timeView=(TextView)convertView.findViewById(R.id.tv_time);
        }
    }
}
