/*
 * Binds each adviser entry from a ReadviserData response into a reusable list row. Each row shows
 * an avatar, name, company, mobile and time, a background picked by row position, and a state
 * label with action buttons picked by the entry's order_type. Rows are inflated once, and their
 * child views are cached in a CounselorHolder stored as the view tag, so every bind must reset
 * anything it may have changed on a recycled row. Button taps do no work here: each is forwarded
 * with the row position to the CounselorListener given at construction.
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
 * 推荐顾问列表适配器
 */
public class CounselorAdapter extends SimpleListAdapter<ReadviserData.alist> {
    private Context context;
    /**
     * After construction this is used only for the null check in getView; row contents come from
     * adviserList.
     */
    private ReadviserData adviserData;
    /**
     * Rows are read from this list, taken from the ReadviserData in the constructor, not from the
     * objects list handed to the parent adapter; position in getView indexes it directly.
     */
    private List<ReadviserData.alist> adviserList;
    /**
     * Receives every button tap; the click handlers in getView call it with no null check, so it
     * must be set before any row is tapped.
     */
    private CounselorListener listener;
    private OrderApi orderApi = null;

    /**
     * data must be non-null because getAdviserList is called on it here; the objects list goes
     * only to SimpleListAdapter.
     */
    public CounselorAdapter(Context context, int resource, ReadviserData data, List<ReadviserData.alist> objects, CounselorListener listener) {
        super(context, resource, objects);
        orderApi = new HttpUserApi();
        this.context = context;
        this.listener = listener;
        this.adviserData = data;
        this.adviserList = data.getAdviserList();
    }

    /**
     * Reuses convertView when given and reads its cached holder from the tag; otherwise it
     * inflates a new row and tags it. Binding runs only when the adviser list is non-empty, but
     * the click handlers below are attached in both cases.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup group) {
        ReadviserData data = adviserData;
        CounselorHolder holder;
        View v = convertView;
        if (v == null) {
            v = inflateItem();
            holder = new CounselorHolder(v);
            v.setTag(holder);
        } else {
            // The tag must hold a CounselorHolder, which only views inflated by this method carry.
            holder = (CounselorHolder) v.getTag();
        }

        // With a null ReadviserData or an empty list, the row is returned unbound and keeps
        // whatever text and buttons a recycled view last showed.
        if (data != null && adviserList != null && adviserList.size() != 0) {
            // position must be below adviserList.size(), or List.get throws.
            final ReadviserData.alist alist = adviserList.get(position);
            // head_007 is passed for all three resource arguments of displayRound, so the row
            // shows that one image in every case where ImageLoader falls back to a resource.
            ImageLoader.displayRound(holder.picView, alist.getEnterprise_img(), R.mipmap.head_007, R.mipmap.head_007, R.mipmap.head_007, true);
            TextViewUtil.setText(holder.nameView, alist.getReal_name());
            TextViewUtil.setText(holder.companyView, alist.getEnterprise_name());
            TextViewUtil.setText(holder.mobileView, alist.getMobile());
            TextViewUtil.setText(holder.timeView, alist.getCreate_time());
            // Only positions 0 to 4 pick a background image, one per position; later positions clear
            // the one a recycled row had.
            switch (position) {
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
                    holder.counselorBg.setBackgroundResource(0);
                    break;
            }
            // Resets the half opacity that state 12 sets, because a recycled row may have been a
            // cancelled one; without this, later rows would stay dimmed.
            holder.counselorBg.setAlpha(1.0f);
            // Each listed case sets the state text and the visibility of all ten action views, so
            // nothing from a recycled row's state survives. Report shows for states 1 to 11 and
            // quit for 1 to 8. The extra views are agree and refuse transaction for 4, refuse and
            // success sign for 8, has money and refuse money for 9, evaluate for 10, and the
            // finish icon for 11.
            switch (alist.getOrder_type()) {
                case 1:
                    TextViewUtil.setText(holder.stateView, "订单提交");
                    holder.reportView.setVisibility(View.VISIBLE);
                    holder.quitView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 2:
                    TextViewUtil.setText(holder.stateView, "无人接单");
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 3:
                    TextViewUtil.setText(holder.stateView, "已提交");
                    holder.evaluateView.setVisibility(View.GONE);
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 4:
                    TextViewUtil.setText(holder.stateView, "待面谈");
                    holder.evaluateView.setVisibility(View.GONE);
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);
                    holder.agreeView.setVisibility(View.VISIBLE);
                    holder.refuseTransactionView.setVisibility(View.VISIBLE);

                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 5:
                    TextViewUtil.setText(holder.stateView, "待审核");
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 6:
                    TextViewUtil.setText(holder.stateView, "待提交资料");
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 7:
                    TextViewUtil.setText(holder.stateView, "审核中");
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 8:
                    TextViewUtil.setText(holder.stateView, "待签约(已批款)");
                    holder.quitView.setVisibility(View.VISIBLE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.VISIBLE);
                    holder.successSignView.setVisibility(View.VISIBLE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 9:
                    TextViewUtil.setText(holder.stateView, "待放款");
                    holder.quitView.setVisibility(View.GONE);
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.VISIBLE);
                    holder.refuseMoneyView.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    TextViewUtil.setText(holder.stateView, "待评价");
                    holder.reportView.setVisibility(View.VISIBLE);
                    holder.evaluateView.setVisibility(View.VISIBLE);

                    holder.quitView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 11:
                    TextViewUtil.setText(holder.stateView, "交易完成");
                    holder.reportView.setVisibility(View.VISIBLE);

                    holder.quitView.setVisibility(View.GONE);
                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.VISIBLE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                case 12:
                    TextViewUtil.setText(holder.stateView, "订单取消");
                    // Only the cancelled state dims the row, and setBackgroundColor replaces any
                    // position-based image set above; for example, a cancelled order at row 0
                    // shows the parsed colour instead of counselor_bg01.
                    holder.counselorBg.setAlpha(0.5f);
                    holder.counselorBg.setBackgroundColor(Color.parseColor("#A7A6AB"));

                    // A cancelled order hides every action view, including report, which every
                    // other listed state keeps visible.
                    holder.reportView.setVisibility(View.GONE);
                    holder.quitView.setVisibility(View.GONE);
                    holder.evaluateView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseTransactionView.setVisibility(View.GONE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.refuseSignView.setVisibility(View.GONE);
                    holder.successSignView.setVisibility(View.GONE);
                    holder.hasMoneyView.setVisibility(View.GONE);
                    holder.refuseMoneyView.setVisibility(View.GONE);
                    break;
                // An order_type outside 1 to 12 changes nothing here, so the state text and button
                // visibility stay as the recycled row left them.
                default:
                    break;
            }
        }

        // Handlers are reattached on every bind so that each one captures the current position;
        // otherwise a recycled view would keep reporting the position it was first bound to. Views
        // set to GONE above cannot be tapped, so only the buttons shown for the entry's state
        // reach the listener.
        holder.evaluateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEvaluate(position);
            }
        });
        holder.agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAgreeTransaction(position);
            }
        });
        holder.refuseTransactionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefuseTransaction(position);
            }
        });
        holder.reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReport(position);
            }
        });
        // Quit is shown only for states 1 to 8, so from state 9 onward onQuit cannot fire for that
        // row.
        holder.quitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuit(position);
            }
        });
        // The two sign callbacks can fire only for state 8, the one state that shows their views.
        holder.successSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSuccessSign(position);
            }
        });
        holder.refuseSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefuseSign(position);
            }
        });
        holder.refuseMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefuseMoney(position);
            }
        });
        holder.hasMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasMoney and refuseMoney are both shown only for state 9, so these two callbacks
                // are offered together for the same row.
                listener.onHasMoney(position);
            }
        });

        // The same view instance is returned whether or not it was bound, with its holder still in
        // the tag for the next recycle.
        return v;
    }

    /**
     * Caches a row's child views so that binding avoids repeated findViewById lookups; it stays in
     * the row's tag for as long as the view is recycled.
     */
    static class CounselorHolder {
        RelativeLayout counselorBg;
        SimpleDraweeView picView;
        TextView nameView;
        TextView timeView;
        TextView mobileView;
        TextView companyView;
        TextView stateView;

        TextView evaluateView; // 评价！
        TextView agreeView;// 同意交易！
        TextView refuseTransactionView; // 拒绝交易！
        TextView refuseSignView;// 拒绝签约
        TextView successSignView;// 成功签约
        TextView hasMoneyView; // 放款！
        TextView refuseMoneyView; // 拒绝放款！
        TextView reportView; // 举报！
        TextView quitView;// 退单/拒单！
        ImageView finishIcon; // 完成图标！

        /**
         * The inflated layout must contain each id with a matching view type, or these casts throw
         * ClassCastException. A missing id leaves the field null, and the first call on it in
         * getView throws.
         */
        public CounselorHolder(View v) {
            counselorBg = (RelativeLayout) v.findViewById(R.id.rl_counselor_bg);
            picView = (SimpleDraweeView) v.findViewById(R.id.sd_pic);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            mobileView = (TextView) v.findViewById(R.id.tv_mobile);
            companyView = (TextView) v.findViewById(R.id.tv_company);
            stateView = (TextView) v.findViewById(R.id.tv_state);

            evaluateView = (TextView) v.findViewById(R.id.tv_evaluate);
            agreeView = (TextView) v.findViewById(R.id.tv_agree_transaction);
            refuseTransactionView = (TextView) v.findViewById(R.id.tv_refuse_transaction);
            refuseSignView = (TextView) v.findViewById(R.id.tv_refuse_sign);
            successSignView = (TextView) v.findViewById(R.id.tv_success_sign);
            hasMoneyView = (TextView) v.findViewById(R.id.tv_has_money);
            refuseMoneyView = (TextView) v.findViewById(R.id.tv_refuse_money);
            reportView = (TextView) v.findViewById(R.id.tv_report);
            quitView = (TextView) v.findViewById(R.id.tv_quit);
            finishIcon = (ImageView) v.findViewById(R.id.iv_finish);
        }
    }

    /**
     * Callbacks carry only the row position, and the implementer must look up the entry itself.
     * Each method is tied to one holder button and fires only while that button is visible.
     */
    public interface CounselorListener {
        void onEvaluate(int position);

        void onAgreeTransaction(int position);

        void onRefuseTransaction(int position);

        void onReport(int position);

        void onQuit(int position);

        void onRefuseMoney(int position);

        void onHasMoney(int position);

        void onRefuseSign(int position);

        void onSuccessSign(int position);
    }
}
