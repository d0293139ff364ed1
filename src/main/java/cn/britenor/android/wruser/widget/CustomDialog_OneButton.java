/*
 * Shows a single-button dialog with an optional title and message and reports the tap through
 * ButtonListener.ok. The constructors store strings, resolving resource ids through the context,
 * and one of them also stores a text colour for the button. onCreate inflates
 * dialog_custom_one_button, and initView finds the views, wires the button, applies the colour and
 * hides each text view whose string is empty. Afterwards the setters update both the stored string
 * and the view.
 */
package cn.britenor.android.wruser.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.utils.TextViewUtil;

import org.apache.commons.lang3.StringUtils;

public class CustomDialog_OneButton extends Dialog {

    private Context context;
    private String title = "";
    private String content = "";
    private String okStr = "";

    /** 标题 */
    private TextView tv_title;
    /** 内容 */
    private TextView tv_content;
    /** 确认按钮 */
    private Button btn_ok;

    private ButtonListener buttonListener;
    /**
     * Set to true only by the constructor that takes a color; it tells initView to apply redColor
     * to the button text.
     */
    private boolean isRed;
    /**
     * Passed to setTextColor, so it must be an ARGB colour value, not a colour resource id.
     */
    private int redColor;

    public interface ButtonListener{
        void ok();
    }

    private CustomDialog_OneButton(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Takes the title as a plain string and leaves content empty, so only the title and the button
     * appear.
     */
    public CustomDialog_OneButton(Context context, int theme, String title, ButtonListener buttonListener) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = title;
    }

    public CustomDialog_OneButton(Context context, int theme, int title, String content,
                                  ButtonListener buttonListener, String okStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = content;
        this.okStr = okStr;
    }

    public CustomDialog_OneButton(Context context, int theme, String title, String content,
                                  ButtonListener buttonListener, String okStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = title;
        this.content = content;
        this.okStr = okStr;
    }

    /**
     * Leaves title empty, so initView hides the title and the dialog shows only the message and
     * the button.
     */
    public CustomDialog_OneButton(Context context, int theme, int content,
                                  ButtonListener buttonListener, String okStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.content = context.getString(content);
        this.okStr = okStr;
    }

    public CustomDialog_OneButton(Context context, int theme, int title, int content,
                                  ButtonListener buttonListener, String okStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = context.getString(content);
        this.okStr = okStr;
    }
    public CustomDialog_OneButton(Context context, int theme, int title, int content,
                                  ButtonListener buttonListener, String okStr,int color) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = context.getString(content);
        this.okStr = okStr;
        this.isRed=true;
        this.redColor=color;
    }

    public CustomDialog_OneButton(Context context, int theme, int title, int content,
                                  ButtonListener buttonListener, String okStr,
                                  String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = context.getString(content);
        this.okStr = okStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_custom_one_button);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        // The tap is only forwarded to the listener; the dialog stays open unless the listener
        // dismisses it.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.ok();
            }
        });
        // Applied only after the color constructor; otherwise the button keeps the colour from the
        // layout.
        if (isRed){
            btn_ok.setTextColor(redColor);
        }

        if(StringUtils.isNotEmpty(title)){
            TextViewUtil.setText(tv_title, title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        // The message is plain text in a TextView, hidden with GONE when it is null or "".
        if(StringUtils.isNotEmpty(content)){
            TextViewUtil.setText(tv_content, content);
            tv_content.setVisibility(View.VISIBLE);
        }else{
            tv_content.setVisibility(View.GONE);
        }
        // An empty okStr keeps the label the layout gives the button.
        if(StringUtils.isNotEmpty(okStr)){
            btn_ok.setText(okStr);
        }
    }

    /**
     * Updates the text but not the visibility, so a title that was empty at creation stays hidden;
     * tv_title exists only after onCreate.
     */
    public void setTitle(String title){
        this.title = title;
        TextViewUtil.setText(tv_title, title);
    }

    @Override
    public void setTitle(int titleRes) {
        this.title = context.getString(titleRes) ;
        TextViewUtil.setText(tv_title, title);
    }

    public void setContent(String content){
        this.content = content;
        TextViewUtil.setText(tv_content, content);
    }

    /**
     * Stores the resolved string but fills the view through TextViewUtil.setTextRes with the id
     * itself, so both refer to the same resource.
     */
    public void setContent(int content){
        this.content = context.getString(content);
        TextViewUtil.setTextRes(tv_content, content);
    }

}
