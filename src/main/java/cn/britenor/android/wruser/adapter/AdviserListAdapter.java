/*
 * Binds rows of adviser order entries: each row shows the entry's picture, name, company, mobile,
 * creation time and an order-state label, on a background chosen by row position. Entries come
 * from the list taken out of the ReadviserData in the constructor and are indexed by the position
 * getView receives. Each row's child views are cached in a ViewHolder stored as the view's tag.
 * Only the row at position 0 gets action buttons, picked by its order type, while every other row
 * hides them all. Each button click passes the row position to the OptionListener given at
 * construction.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.entity.ReadviserData;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * getView reads entries straight from adviserList by position rather than through the superclass,
 * so every position the list view asks for must be a valid index into adviserList.
 */
public class AdviserListAdapter extends SimpleListAdapter<ReadviserData.alist> {


    /**
     * Kept for the null check at the top of getView's binding; row content comes from adviserList,
     * not from this object.
     */
    private ReadviserData adviserData;
    /**
     * Read once in the constructor and indexed by row position in getView, so it must hold at
     * least as many entries as there are rows.
     */
    private List<ReadviserData.alist> adviserList;

    private Context context;
    /**
     * Called from every click handler set in getView; it is stored as given.
     */
    private OptionListener listener;
    private int userId;
    private OrderApi api = new HttpUserApi();
    /**
     * adviserData must be non-null, since it is read here before any check. userId and listener are
     * only stored.
     */
    public AdviserListAdapter(Context context, int itemLayout,ReadviserData adviserData, List<ReadviserData.alist> users, int userId,
                              final OptionListener listener) {
        // The users list goes to the superclass, while getView takes its entries from
        // adviserData's list instead.
        super(context, itemLayout, users);

        this.context = context;
        this.listener=listener;
        this.adviserData=adviserData;
        // Taken once here, so getView works from this reference rather than asking adviserData
        // again on each bind.
        adviserList= this.adviserData.getAdviserList();
        this.userId = userId;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Local copy used only for the null check below.
        ReadviserData readviserData=adviserData;
        ViewHolder holder;
        // Inflate and look up the child views only for a brand-new row; a recycled view already
        // carries its ViewHolder as its tag.
        if (convertView == null) {
            convertView = inflateItem();
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When there is no data or the list is empty, all binding is skipped, a recycled view
        // keeps its previous content, and only the click listeners below are refreshed.
        if(readviserData!=null &&adviserList!=null&& adviserList.size()!=0) {
            // Position indexes adviserList directly, so a position at or past its size throws
            // IndexOutOfBoundsException.
            ReadviserData.alist alist = adviserList.get(position);

            // The enterprise image URL is shown rounded in the drawee view, with the same head
            // mipmap passed for each of the three resource arguments.
            ImageLoader.displayRound(holder.picture, alist.getEnterprise_img(), R.mipmap.head_007, R.mipmap.head_007,
                    R.mipmap.head_007, true);

            TextViewUtil.setText(holder.name, alist.getReal_name());
            TextViewUtil.setText(holder.company, alist.getEnterprise_name());
            TextViewUtil.setText(holder.mobile, alist.getMobile());
            // The raw order type as text is a fallback: the switches below replace it for types 1
            // to 12, so an order type of 13 would show as "13".
            TextViewUtil.setText(holder.state, String.valueOf(alist.getOrder_type()));
            TextViewUtil.setText(holder.time, alist.getCreate_time());

            // Only positions 0 to 4 pick a background image. Later positions clear the one a
            // recycled view had.
            switch (position){
                case 0:
                    holder.counselorBg.setBackgroundResource(R.mipmap.counselor_bg01);
                    break;
                case 1:
                    holder.counselorBg.setBackgroundResource(R.mipmap.counselor_bg02);
                    break;
                case 2:
                    holder.counselorBg.setBackgroundResource(R.mipmap.counselor_bg03);
                    break;
                case 3:
                    holder.counselorBg.setBackgroundResource(R.mipmap.counselor_bg04);
                    break;

                case 4:
                    holder.counselorBg.setBackgroundResource(R.mipmap.counselor_bg05);

                    break;
                default:
                    // Resource id 0 removes any background, so a view first used for position 0
                    // and then recycled for position 6 doesn't keep the first background image.
                    holder.counselorBg.setBackgroundResource(0);
                    break;

            }
            // Reset on every bind because a cancelled order (type 12) dims the row to 0.5; without
            // this, a recycled view would stay half transparent for the next row.
            holder.counselorBg.setAlpha(1.00f);
            // Only the first entry shows the action buttons for its order state
            if(position > 0) {
                // For rows after the first this switch sets only the label; the buttons are hidden
                // together after it.
                switch (alist.getOrder_type()) {
                    case 1:
                        TextViewUtil.setText(holder.state, "订单提交");

                        break;
                    case 2:
                        TextViewUtil.setText(holder.state, "无人接单");

                        break;
                    case 3:
                        TextViewUtil.setText(holder.state, "已接单");


                        break;
                    case 4:
                        TextViewUtil.setText(holder.state, "待面谈");

                        break;
                    case 5:
                        TextViewUtil.setText(holder.state, "待审核");

                        break;
                    case 6:
                        TextViewUtil.setText(holder.state, "待提交资料");

                        break;
                    case 7:
                        TextViewUtil.setText(holder.state, "审核中");

                        break;
                    case 8:
                        TextViewUtil.setText(holder.state, "待签约");

                        break;
                    case 9:
                        TextViewUtil.setText(holder.state, "待放款");

                        break;
                    case 10:
                        TextViewUtil.setText(holder.state, "待评价");

                        break;
                    case 11:
                        TextViewUtil.setText(holder.state, "交易完成");

                        break;
                    case 12:
                        TextViewUtil.setText(holder.state, "订单取消");
                        // A cancelled order greys the row: half alpha plus a flat colour that
                        // replaces the position background set above, so cancellation wins over
                        // the position image.
                        holder.counselorBg.setAlpha(0.50f);
                        holder.counselorBg.setBackgroundColor(Color.parseColor("#A7A6AB"));

                        break;
                }



                // All fifteen action views are hidden whatever the type, which clears any buttons
                // a recycled view still shows from binding position 0.
                holder.hasMoney.setVisibility(View.GONE);
                holder.refuseMoney.setVisibility(View.GONE);
                holder.refuseSign.setVisibility(View.GONE);
                holder.successSign.setVisibility(View.GONE);
                holder.pass.setVisibility(View.GONE);
                holder.noPass.setVisibility(View.GONE);
                holder.quit.setVisibility(View.GONE);
                holder.setLimit.setVisibility(View.GONE);
                holder.arriveNow.setVisibility(View.GONE);
                holder.arriveLater.setVisibility(View.GONE);
                holder.refuseTransaction.setVisibility(View.GONE);
                holder.agreeTransaction.setVisibility(View.GONE);
                holder.evaluate.setVisibility(View.GONE);
                holder.hasInput.setVisibility(View.GONE);
                holder.finishIcon.setVisibility(View.GONE);
            }else {
                // Every case here sets all fifteen action views, so the result does not depend on
                // what a recycled view showed before. Visible per type: 4 the refuse and agree
                // transaction buttons, 5 setLimit, 6 quit and hasInput, 7 pass and noPass, 8
                // refuseSign and successSign, 9 hasMoney and refuseMoney, 10 evaluate, 11 the
                // finish icon, and none for 1 to 3 or 12. For example, type 9 leaves only the two
                // money buttons visible. A type outside 1 to 12 changes no visibility.
                switch (alist.getOrder_type()) {
                    case 1:
                        TextViewUtil.setText(holder.state, "订单提交");
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.setLimit.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 2:
                        TextViewUtil.setText(holder.state, "无人接单");
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.setLimit.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 3:
                        TextViewUtil.setText(holder.state, "已接单");
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.setLimit.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 4:
                        TextViewUtil.setText(holder.state, "待面谈");
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.setLimit.setVisibility(View.GONE);
                        // arriveNow and arriveLater are set GONE in every branch of both switches.
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.VISIBLE);
                        holder.agreeTransaction.setVisibility(View.VISIBLE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 5:
                        TextViewUtil.setText(holder.state, "待审核");
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.setLimit.setVisibility(View.VISIBLE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 6:
                        TextViewUtil.setText(holder.state, "待提交资料");
                        holder.setLimit.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.VISIBLE);
                        holder.hasInput.setVisibility(View.VISIBLE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 7:
                        TextViewUtil.setText(holder.state, "审核中");
                        holder.setLimit.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.VISIBLE);
                        holder.noPass.setVisibility(View.VISIBLE);
                        holder.quit.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 8:
                        // This type-8 label for the first row has a parenthesised suffix that the
                        // type-8 label for later rows lacks.
                        TextViewUtil.setText(holder.state, "待签约(已批款)");
                        holder.setLimit.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.VISIBLE);
                        holder.successSign.setVisibility(View.VISIBLE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 9:
                        TextViewUtil.setText(holder.state, "待放款");
                        holder.setLimit.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.VISIBLE);
                        holder.refuseMoney.setVisibility(View.VISIBLE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 10:
                        TextViewUtil.setText(holder.state, "待评价");
                        holder.setLimit.setVisibility(View.GONE);
                        // Type 10 is the only case that shows the evaluate button.
                        holder.evaluate.setVisibility(View.VISIBLE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                    case 11:
                        TextViewUtil.setText(holder.state, "交易完成");
                        holder.setLimit.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        // Type 11 shows only the finish icon image and no buttons.
                        holder.finishIcon.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        TextViewUtil.setText(holder.state, "订单取消");
                        // A cancelled first row is dimmed the same way as later rows, and the grey
                        // colour replaces the position-0 background image.
                        holder.counselorBg.setAlpha(0.50f);
                        holder.counselorBg.setBackgroundColor(Color.parseColor("#A7A6AB"));
                        holder.setLimit.setVisibility(View.GONE);
                        holder.evaluate.setVisibility(View.GONE);
                        holder.hasMoney.setVisibility(View.GONE);
                        holder.refuseMoney.setVisibility(View.GONE);
                        holder.refuseSign.setVisibility(View.GONE);
                        holder.successSign.setVisibility(View.GONE);
                        holder.pass.setVisibility(View.GONE);
                        holder.noPass.setVisibility(View.GONE);
                        holder.quit.setVisibility(View.GONE);
                        holder.hasInput.setVisibility(View.GONE);
                        holder.arriveNow.setVisibility(View.GONE);
                        holder.arriveLater.setVisibility(View.GONE);
                        holder.refuseTransaction.setVisibility(View.GONE);
                        holder.agreeTransaction.setVisibility(View.GONE);
                        holder.finishIcon.setVisibility(View.GONE);
                        break;
                }
            }
        }


        // Listeners are set on every bind, replacing those from the row the view showed before, so
        // a recycled view reports its current position; they are attached even to hidden buttons
        // and when binding was skipped.
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured is the one this bind used; for example, tapping evaluate
                // on row 0 calls onEvaluateClick(0).
                listener.onEvaluateClick(position);
            }

        });

        holder.refuseMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefuseMoneyClick(position);
            }
        });

        holder.hasMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHasMoneyClick(position);
            }
        });

        holder.refuseSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefuseSignClick(position);
            }
        });

        holder.successSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccessSignClick(position);
            }
        });
        holder.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPassClick(position);
            }
        });
        holder.noPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoPassClick(position);
            }
        });


        holder.quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuitClick(position);
            }
        });

        holder.hasInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHasInputClick(position);
            }

        });

        holder.setLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetLimitClick(position);
            }
        });
        holder.agreeTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgreeTransactionClick(position);
            }
        });
        holder.refuseTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefuseTransactionClick(position);
            }
        });
        holder.arriveLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArriveLaterClick(position);
            }
        });
        holder.arriveNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArriveNowClick(position);
            }
        });

        // The same view object is returned whether it was inflated here or recycled.
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it is built once per inflated row and kept
     * as that view's tag.
     */
    static class ViewHolder {
        RelativeLayout counselorBg;
        SimpleDraweeView picture;
        TextView name;
        TextView time;
        TextView mobile;
        TextView company;
        TextView state;
        TextView evaluate;
        TextView refuseMoney;
        TextView hasMoney;
        TextView refuseSign;
        TextView successSign;
        TextView pass;
        TextView noPass;
        TextView quit;
        TextView hasInput;
        TextView setLimit;
        TextView agreeTransaction;
        TextView refuseTransaction;
        TextView arriveLater;
        TextView arriveNow;
        ImageView finishIcon;
        /**
         * Each ID must exist in the item layout; findViewById returns null for a missing one, and
         * the first use in getView would then throw a NullPointerException.
         */
        public ViewHolder(View view){
            counselorBg = view.findViewById(R.id.ll_counselor_bg);
            picture=view.findViewById(R.id.sd_pic);
            name =view.findViewById(R.id.tv_name);
            time =view.findViewById(R.id.tv_time);
            mobile =view.findViewById(R.id.tv_mobile);
            company =view.findViewById(R.id.tv_company);
            state =view.findViewById(R.id.tv_state);
            evaluate =view.findViewById(R.id.tv_evaluate);
            refuseMoney =view.findViewById(R.id.tv_refuse_money);
            hasMoney =view.findViewById(R.id.tv_has_money);
            refuseSign =view.findViewById(R.id.tv_refuse_sign);
            successSign =view.findViewById(R.id.tv_success_sign);
            pass =view.findViewById(R.id.tv_pass);
            noPass =view.findViewById(R.id.tv_no_pass);
            quit =view.findViewById(R.id.tv_quit);
            hasInput =view.findViewById(R.id.tv_has_input);
            setLimit =view.findViewById(R.id.tv_set_limit);
            agreeTransaction =view.findViewById(R.id.tv_agree_transaction);
            refuseTransaction =view.findViewById(R.id.tv_refuse_transaction);
            arriveLater =view.findViewById(R.id.tv_arrive_later);
            arriveNow =view.findViewById(R.id.tv_arrive_now);
            finishIcon =view.findViewById(R.id.iv_finish);
        }
    }

    /**
     * Callbacks receive the row position, not the entry, so implementations look the entry up
     * themselves; since getView makes buttons visible only at position 0, a button tap normally
     * arrives with position 0.
     */
    public interface OptionListener {

        void onEvaluateClick(int position);

        void onRefuseMoneyClick(int position);

        void onHasMoneyClick(int position);

        void onRefuseSignClick(int position);

        void onSuccessSignClick(int position);

        void onPassClick(int position);

        void onNoPassClick(int position);

        void onQuitClick(int position);

        void onHasInputClick(int position);

        void onSetLimitClick(int position);

        void onAgreeTransactionClick(int position);

        void onArriveLaterClick(int position);

        void onArriveNowClick(int position);

        void onRefuseTransactionClick(int position);
    }
}
