/*
 * Shows a themed dialog with an optional title, a text field and two buttons, and passes each
 * button tap to a caller-supplied ButtonListener. The constructors only store strings, turning
 * resource ids into text through the context. onCreate inflates dialog_custom_edit_text, and
 * initView then finds the views, wires the buttons and shows or hides each view depending on
 * whether its string is empty. The content string becomes the field's hint, not its text, and
 * getContent reads back what the user typed. The setters and getContent work on views that
 * initView assigns, so they need the dialog to have been created first.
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

public class CustomDialog_Edit_Content extends Dialog {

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
     * Receives both button taps; neither click handler dismisses the dialog, so the listener
     * decides whether and when it closes.
     */
    private ButtonListener buttonListener;

    public interface ButtonListener{
        void ok();
        void cancel();
    }

    private CustomDialog_Edit_Content(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Leaves content at its empty default, so initView hides the text field and the dialog shows
     * only the title and the two buttons.
     */
    public CustomDialog_Edit_Content(Context context, int theme, int title, ButtonListener buttonListener) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
    }

    public CustomDialog_Edit_Content(Context context, int theme, int title, String content,
                                     ButtonListener buttonListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = context.getString(title);
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit_Content(Context context, int theme, String title, String content,
                                     ButtonListener buttonListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.title = title;
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit_Content(Context context, int theme, int content, ButtonListener buttonListener,
                                     String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = buttonListener;
        this.content = context.getString(content);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit_Content(Context context, int theme, int title, int content,
                                     ButtonListener buttonListener,String okStr,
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

        setContentView(R.layout.dialog_custom_edit_text);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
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

        // StringUtils.isNotEmpty treats null and "" alike; either one hides the view with GONE, so
        // it also takes no space in the layout.
        if(StringUtils.isNotEmpty(title)){
            TextViewUtil.setText(tv_title, title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(content)){
            // The content text is used only as a hint: it disappears once the user types and is
            // never returned by getContent.
            et_content.setHint(content);
            et_content.setVisibility(View.VISIBLE);
        }else{
            et_content.setVisibility(View.GONE);
        }
        // An empty okStr or cancelStr keeps whatever label the layout already gives that button.
        if(StringUtils.isNotEmpty(okStr)){
            btn_ok.setText(okStr);
        }
        if(StringUtils.isNotEmpty(cancelStr)){
            btn_cancel.setText(cancelStr);
        }
    }

    /**
     * Updates the stored title and the view's text but not its visibility, so a title that was
     * empty when the dialog was created stays hidden.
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
     * Must run after onCreate, because et_content is assigned only in initView and is used here
     * directly.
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
     * Returns the typed text, not the hint: with the hint "Name" and nothing typed, the result is
     * "". The value is also kept in text.
     */
    public String getContent(){
        text=et_content.getText().toString();
        return text;
    }
}
