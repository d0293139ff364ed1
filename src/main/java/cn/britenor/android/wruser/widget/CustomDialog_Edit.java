/*
 * Input dialog with a title, an EditText, and OK and Cancel buttons that report to ButtonListener.
 * The content string is shown as the field's hint, never as its text, and what the user types is
 * read back through getContent. onCreate inflates dialog_custom_edit, and initView applies the
 * stored title, hint and labels. initView hides the title or the input field when its string is
 * null or empty. setContent and getContent use et_content directly, so they depend on onCreate
 * having run.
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

public class CustomDialog_Edit extends Dialog {
    private TextView tv_title;
    private EditText et_content;
    private Button btn_ok;
    private Button btn_cancel;

    /**
     * Holds the typed text captured by the most recent getContent call.
     */
    private String text;
    private String title = "";
    private String content = "";
    private String okStr = "";
    private String cancelStr = "";

    private Context context;
    private ButtonListener buttonListener;

    private CustomDialog_Edit(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog_Edit(Context context, int theme, int titleRes, int contentRes, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = context.getString(titleRes);
        this.content = context.getString(contentRes);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit(Context context, int theme, int contentRes, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.content = context.getString(contentRes);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog_Edit(Context context, int theme, int titleRes, String content, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = context.getString(titleRes);
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    /**
     * Only the title is set, so the hint string stays "" and initView hides the input field.
     */
    public CustomDialog_Edit(Context context, int theme, int titleRes, ButtonListener backListener) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = context.getString(titleRes);
    }

    public CustomDialog_Edit(Context context, int theme, String titleStr, String content, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = titleStr;
        this.content = content;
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
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is not passed to ok(); the listener reads it through getContent, and
                // the dialog stays open unless the listener closes it.
                buttonListener.ok();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.cancel();
            }
        });

        if (StringUtils.isNotEmpty(title)) {
            TextViewUtil.setText(tv_title, title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(content)) {
            // The content becomes a hint, which vanishes once the user types and is never returned
            // by getContent.
            et_content.setHint(content);
            et_content.setVisibility(View.VISIBLE);
        } else {
            et_content.setVisibility(View.GONE);
        }

        // A null or empty label keeps the button text from dialog_custom_edit.
        if (StringUtils.isNotEmpty(okStr)) {
            btn_ok.setText(okStr);
        }

        if (StringUtils.isNotEmpty(cancelStr)) {
            btn_cancel.setText(cancelStr);
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments; other CharSequence values go
     * to the framework method.
     */
    public void setTitle(String title) {
        this.title = title;
        TextViewUtil.setText(tv_title, title);
    }

    @Override
    public void setTitle(int titleRes) {
        this.title = context.getString(titleRes);
        TextViewUtil.setText(tv_title, title);
    }

    public void setContent(String content) {
        this.content = content;
        // et_content is null until onCreate has run, so calling this earlier throws
        // NullPointerException.
        et_content.setHint(content);
    }

    /**
     * Resolves the id first and then uses the same hint path as setContent(String).
     */
    public void setContent(int contentRes) {
        this.content = context.getString(contentRes);
        et_content.setHint(content);
    }

    public String getContent() {
        // Returns the typed text, not the hint. If nothing has been typed, the result is "" even
        // when a hint is shown.
        this.text = et_content.getText().toString();
        return this.text;
    }

    public interface ButtonListener {
        public void ok();

        public void cancel();
    }
}
