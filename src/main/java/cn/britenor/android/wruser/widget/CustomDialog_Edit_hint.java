/*
 * Builds a themed dialog with an optional title, an input field and two buttons, passing taps to a
 * caller-supplied ButtonListener. The constructors store strings, resolving any resource id
 * through the context. onCreate inflates dialog_custom_edit, and initView finds the views,
 * attaches the click handlers and hides any view whose string is null or empty. The content string
 * is set as the field's hint and getContent returns the user's typed input. The setters and
 * getContent need initView to have run, since that is where the views are assigned.
 */
package cn.britenor.android.wruser.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.utils.TextViewUtil;

import org.apache.commons.lang3.StringUtils;

public class CustomDialog_Edit_hint extends Dialog {

    private Context context;
    private String title = "";
    private String content = "";
    private String okStr = "";
    private String cancelStr = "";

    /**
     * 标题
     */
    private TextView tv_title;
    /**
     * 内容
     */
    private EditText et_content;
    /**
     * 确认按钮
     */
    private Button btn_ok;
    /**
     * 取消按钮
     */
    private Button btn_cancel;

    private String text;

    /**
     * Both buttons call into this listener and nothing else happens on a tap; the dialog stays
     * open until the listener closes it.
     */
    private ButtonListener buttonListener;

    public interface ButtonListener{
        void ok();
        void cancel();
    }

    private CustomDialog_Edit_hint(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Content stays "", so the input field is hidden by initView and only the title and buttons
     * remain visible.
     */
    public CustomDialog_Edit_hint(Context context, int theme, int title, ButtonListener buttonListener) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
    }

    public CustomDialog_Edit_hint(Context context, int theme, int title, String content,
                                  ButtonListener buttonListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit_hint(Context context, int theme, String title, String content,
                                  ButtonListener buttonListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = title;
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit_hint(Context context, int theme, int content, ButtonListener buttonListener,
                                  String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.content = context.getString(content);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit_hint(Context context, int theme, int title, int content,
                                  ButtonListener buttonListener, String okStr,
                                  String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = context.getString(content);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_custom_edit);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        // The handler only forwards the tap; the same holds for the cancel button below.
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

        // Null and "" both count as empty here, and an empty string makes its view GONE so the
        // layout closes the gap.
        if(StringUtils.isNotEmpty(title)){
            TextViewUtil.setText(tv_title, title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(content)){
            // Shown as a hint, which is cleared from view as soon as text is entered and is not
            // what getContent reports.
            et_content.setHint(content);
            et_content.setVisibility(View.VISIBLE);
        }else{
            et_content.setVisibility(View.GONE);
        }
        // Without a non-empty okStr or cancelStr, the button keeps the label defined in the
        // layout.
        if(StringUtils.isNotEmpty(okStr)){
            btn_ok.setText(okStr);
        }
        if(StringUtils.isNotEmpty(cancelStr)){
            btn_cancel.setText(cancelStr);
        }
    }

    /**
     * Changes the text only; if the title was empty at creation its view remains GONE after this
     * call.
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

    /**
     * Depends on et_content, which exists only after onCreate has called initView.
     */
    public void setContent(String content){
        this.content = content;
        et_content.setHint(content);
    }

    public void setContent(int content){
        this.content = context.getString(content);
        et_content.setHint(this.content);
    }

    /**
     * Reads the field's current text: an untouched field with a hint gives "", not the hint. The
     * result is also stored in text.
     */
    public String getContent(){
        text=et_content.getText().toString();
        return text;
    }
}
