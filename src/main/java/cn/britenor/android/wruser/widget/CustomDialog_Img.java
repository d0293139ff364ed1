/*
 * Shows a dialog with a round avatar image, four optional lines of text and two buttons whose taps
 * go to a ButtonListener. The constructors store the strings, resolving resource ids through the
 * context when they are given as ints. onCreate inflates dialog_custom_img, and initView finds the
 * views, loads the avatar and shows or hides each line depending on whether its string is empty.
 * The setters later change a line's text without changing its visibility. Only the three longest
 * constructors store a context and a listener, and the int setters and button handlers use those.
 */
package cn.britenor.android.wruser.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.utils.TextViewUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.commons.lang3.StringUtils;

/**
 * 包含图片的dialog
 */
public class CustomDialog_Img extends Dialog {

    /**
     * Every string starts as "", so a constructor that does not set one leaves its line hidden
     * rather than holding null.
     */
    private String name="";
    private String identity="";
    private String income="";
    private String company="";
    private String okStr="";
    private String cancelStr="";
    private String img="";

    private TextView tv_consulant_name;
    private TextView tv_consulant_identity;
    private TextView tv_consulant_income;
    private TextView tv_consulant_company;
    private SimpleDraweeView sd_consulatant_avator;

    private Button btn_ok;
    private Button btn_cancel;
    /**
     * Both buttons call this listener; neither handler dismisses the dialog itself.
     */
    private ButtonListener buttonListener;
    private Context context;

    public interface ButtonListener{
        void ok();
        void cancel();
    }

    /**
     * These three constructors store no context or listener and leave every text field "", so
     * initView hides all four lines.
     */
    public CustomDialog_Img(Context context) {
        super(context);
    }

    public CustomDialog_Img(Context context, int theme) {
        super(context, theme);
    }

    protected CustomDialog_Img(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialog_Img(Context context, int theme, int name, int identity, int income, int company, ButtonListener buttonListener,String okStr,String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.name = context.getString(name);
        this.identity = context.getString(identity);
        this.income = context.getString(income);
        this.company = context.getString(company);
        this.okStr=okStr;
        this.cancelStr=cancelStr;
    }

    /**
     * img keeps its default "", which initView still passes to ImageLoader.
     */
    public CustomDialog_Img(Context context, int theme, String name, String identity, String income, String company, ButtonListener buttonListener,String okStr,String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.name = name;
        this.identity = identity;
        this.income = income;
        this.company = company;
        this.okStr=okStr;
        this.cancelStr=cancelStr;
    }
    public CustomDialog_Img(Context context, int theme, String img,String name, String identity, String income, String company, ButtonListener buttonListener,String okStr,String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.name = name;
        this.identity = identity;
        this.income = income;
        this.company = company;
        this.okStr=okStr;
        this.cancelStr=cancelStr;
        this.img=img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_img);
        initView();
    }

    private void initView() {
        tv_consulant_name = (TextView) findViewById(R.id.tv_consulant_name);
        tv_consulant_identity = (TextView) findViewById(R.id.tv_consulant_identity);
        tv_consulant_income = (TextView) findViewById(R.id.tv_consulant_income);
        tv_consulant_company = (TextView) findViewById(R.id.tv_consulant_company);
        sd_consulatant_avator = (SimpleDraweeView) findViewById(R.id.sd_consulatant_avator);

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.ok();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.cancel();
            }
        });
        // Runs before the text checks. Whatever img holds, including "", goes to ImageLoader, with
        // R.mipmap.mr_tx as each of its three drawable arguments.
        ImageLoader.displayRound(sd_consulatant_avator,img,R.mipmap.mr_tx,R.mipmap.mr_tx,R.mipmap.mr_tx,true);
        // isNotEmpty treats null and "" alike; either one hides the line with GONE so it takes no
        // space.
        if (StringUtils.isNotEmpty(name)){
            TextViewUtil.setText(tv_consulant_name, name);
            tv_consulant_name.setVisibility(View.VISIBLE);
        }else{
            tv_consulant_name.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(identity)){
            TextViewUtil.setText(tv_consulant_identity,identity);
            tv_consulant_identity.setVisibility(View.VISIBLE);
        }else{
            tv_consulant_identity.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(income)){
            TextViewUtil.setText(tv_consulant_income,income);
            tv_consulant_income.setVisibility(View.VISIBLE);
        }else{
            tv_consulant_income.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(company)){
            TextViewUtil.setText(tv_consulant_company, company);
            tv_consulant_company.setVisibility(View.VISIBLE);
        }else{
            tv_consulant_company.setVisibility(View.GONE);
        }
        // An empty okStr or cancelStr leaves the button with the label from the layout.
        if (StringUtils.isNotEmpty(okStr)){
            btn_ok.setText(okStr);
        }
        if (StringUtils.isNotEmpty(cancelStr)){
            btn_cancel.setText(cancelStr);
        }
    }

    /**
     * Sets text only: a line that was GONE at creation stays hidden. Like the other setters, it
     * needs onCreate to have run so the views are assigned.
     */
    public void setName(String name){
        this.name = name;
        TextViewUtil.setText(tv_consulant_name, name);
    }
    public void setIdentity(String identity){
        this.identity = identity;
        TextViewUtil.setText(tv_consulant_identity, identity);
    }
    public void setIncome(String income){
        this.income = income;
        TextViewUtil.setText(tv_consulant_income, income);
    }
    public void setCompany(String company){
        this.company = company;
        TextViewUtil.setText(tv_consulant_company, company);
    }
    /**
     * Resolves the id through the stored context, which only the three longest constructors set.
     */
    public void setName(int name){
        this.name = context.getString(name);
        TextViewUtil.setText(tv_consulant_name, this.name);
    }
    public void setIdentity(int identity){
        this.identity =context.getString(identity);
        TextViewUtil.setText(tv_consulant_identity, this.identity);
    }
    public void setIncome(int income){
        this.income = context.getString(income);
        TextViewUtil.setText(tv_consulant_income, this.income);
    }
    public void setCompany(int company){
        this.company = context.getString(company);
        TextViewUtil.setText(tv_consulant_company, this.company);
    }
}
