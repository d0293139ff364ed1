/*
 * Shows loan applications as rows with a counselor name, requested amount, creation date and a
 * state badge. The badge's background and text are both looked up by the item's order_type, in two
 * arrays built in init. getView therefore needs init to have run first.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.entity.RemyLoan;

import java.util.List;

public class RemyLoanAdapter extends SimpleListAdapter<RemyLoan.loanlist> {
    /**
     * There are four backgrounds, and the last two are the same image, so states 2 and 3 look
     * alike.
     */
    private int[] stateBackgrounds;// 订单状态背景
    /**
     * Loaded from R.array.my_loan_stateInfo; its length also limits which order_type values can be
     * shown.
     */
    private String[] stateLabels;
    public RemyLoanAdapter(Context context, int layoutId, List<RemyLoan.loanlist> items) {
        super(context, layoutId, items);
    }
    @Override
    protected void init() {
        stateBackgrounds = new int[] { R.mipmap.loan_bg01, R.mipmap.loan_bg02, R.mipmap.loan_bg03, R.mipmap.loan_bg03};
        stateLabels = getContext().getResources().getStringArray(R.array.my_loan_stateInfo);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The holder's views are looked up inline here, once per inflated row, instead of in a
            // holder constructor.
            vh = new ViewHolder();
            convertView = inflateItem();
            vh.applyDateView = (TextView) convertView.findViewById(R.id.tv_apply_for_date_info);
            vh.loanAmountView = (TextView) convertView.findViewById(R.id.tv_loan_amount_info);
            vh.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            vh.counselorView = (TextView) convertView.findViewById(R.id.tv_counselor_info);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        List<RemyLoan.loanlist> loan = getItems();
        RemyLoan.loanlist remyLoan = loan.get(position);

        vh.counselorView.setText(remyLoan.getName());//顾问
        vh.loanAmountView.setText(remyLoan.getWant_loan());//金额
        vh.applyDateView.setText(remyLoan.getCreate_time());//借款时间
        int state = remyLoan.getOrder_type();
        // order_type is used as a raw index. For example, 1 gives loan_bg02 and stateLabels[1]. A
        // value below 0 or above 3 throws ArrayIndexOutOfBoundsException.
        vh.stateView.setBackgroundResource(stateBackgrounds[state]);
        vh.stateView.setText((stateLabels[state]));

        return convertView;
    }
    class ViewHolder {
        TextView counselorView;
        TextView loanAmountView;
        TextView stateView;
        TextView applyDateView;
    }
}
