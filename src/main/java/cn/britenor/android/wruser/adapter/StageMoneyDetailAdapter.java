/*
 * Shows each StageMoneyDetail as a row with its index and two money strings, reusing row views
 * through a ViewHolder kept in the view tag.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.entity.StageMoneyDetail;

import java.util.List;

public class StageMoneyDetailAdapter extends SimpleListAdapter<StageMoneyDetail> {

    public StageMoneyDetailAdapter(Context context, int layoutId, List<StageMoneyDetail> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The three text views are inflated and looked up only when there is no recycled row; a
        // reused row gets its holder from the tag.
        if (convertView == null) {
            convertView = inflateItem();
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<StageMoneyDetail> items = getItems();
        StageMoneyDetail detail = items.get(position);

        // Prefixing "" turns the index into a String, so setText shows it as text; passing an int
        // directly would make TextView treat it as a string resource id.
        viewHolder.numView.setText(""+detail.getIndex());//次数
        viewHolder.money1View.setText(detail.getPrincipalMoney());//本金部分
        viewHolder.money2View.setText(detail.getMultipleMoney());//金额

        return convertView;
    }

    /**
     * This is a non-static inner class, so each holder also references its adapter.
     */
    class ViewHolder {
        TextView numView;
        TextView money1View;
        TextView money2View;

        public ViewHolder(View convertView) {
            numView = (TextView) convertView.findViewById(R.id.tv_num);
            money1View = (TextView) convertView.findViewById(R.id.tv_money1);
            money2View = (TextView) convertView.findViewById(R.id.tv_money2);
        }
    }
}
