/*
 * Dialog with an optional title and a single acknowledge button whose click is passed to
 * ButtonListener.ok. The constructor stores the title and payment list in fields. onCreate then
 * inflates dialog_stage, and initView binds the views and shows the title only when it is
 * non-empty.
 */
package cn.britenor.android.wruser.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.entity.MonthlyPayment;
import cn.britenor.android.wruser.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConfirmStageDialog extends Dialog {
    private TextView tv_title;
    private LinearLayout ll_confirm_stage;

    private String title = "";
    private TextView tv_i_know;
    private Context context;
    private ButtonListener buttonListener;
    /**
     * Holds the reference passed to the four-argument constructor; the one-argument constructor
     * starts with a new empty list instead.
     */
    private List<MonthlyPayment> monthlyPaymentList;

    private ConfirmStageDialog(Context context) {
        super(context);
        this.context = context;
        monthlyPaymentList = new ArrayList<MonthlyPayment>();
    }

    private ConfirmStageDialog(Context context, String title, List<MonthlyPayment> monthlyPaymentList, ButtonListener buttonListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.monthlyPaymentList = monthlyPaymentList;
        this.buttonListener = buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initView, because findViewById searches the content view set here.
        setContentView(R.layout.dialog_stage);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_confirm_stage = (LinearLayout) findViewById(R.id.ll_confirm_stage);
        tv_i_know = (TextView) findViewById(R.id.tv_i_know);
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog; closing it is left to the listener.
                buttonListener.ok();
            }
        });

        // isNotEmpty is false for both null and "", so either value hides the title row.
        if (StringUtils.isNotEmpty(title)) {
            TextViewUtil.setText(tv_title, title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }

    private void setLinearLayoutView(List<MonthlyPayment> monthlyPaymentList) {
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only arguments whose
     * static type is String reach this method.
     */
    public void setTitle(String title) {
        this.title = title;
        TextViewUtil.setText(tv_title, title);
    }

    @Override
    public void setTitle(int titleRes) {
        // Overrides the framework method; getString throws Resources.NotFoundException for an
        // unknown id.
        this.title = context.getString(titleRes);
        TextViewUtil.setText(tv_title, title);
    }

    public interface ButtonListener {
        public void ok();
    }
}
