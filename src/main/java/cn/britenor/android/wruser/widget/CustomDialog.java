/*
 * Two-button confirmation dialog with a title, a message, and OK and Cancel buttons whose clicks
 * go to ButtonListener.ok and cancel. Each public constructor fills a different mix of title,
 * content and button labels, taken from resource ids or strings. Any field left at its "" default
 * makes initView hide the title or content view, or keep the layout's own button label. onCreate
 * inflates dialog_custom and initView then applies the stored values, so the constructor's values
 * are what first appears. setTitle and setContent afterwards update both the field and the visible
 * text.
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

public class CustomDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;
    private Button btn_ok;
    private Button btn_cancel;

    private String title = "";
    private String content = "";
    private String okStr = "";
    private String cancelStr = "";

    private Context context;
    private ButtonListener buttonListener;
    /**
     * Set only by the constructors that take redColor; when set, the OK label is tinted with that
     * colour.
     */
    private boolean isRed;
    /**
     * A colour value passed directly to setTextColor.
     */
    private int redColor;

    private CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int theme, int titleRes, int contentRes, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        // getString resolves the id at construction time, so an unknown id throws
        // Resources.NotFoundException here rather than when the dialog is shown.
        this.title = context.getString(titleRes);
        this.content = context.getString(contentRes);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog(Context context, int theme, int titleRes, int contentRes, ButtonListener backListener, String okStr, String cancelStr, int redColor) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = context.getString(titleRes);
        this.content = context.getString(contentRes);
        this.okStr = okStr;
        this.isRed = true;
        this.redColor = redColor;
        this.cancelStr = cancelStr;
    }

    public CustomDialog(Context context, int theme, int contentRes, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.content = context.getString(contentRes);
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    public CustomDialog(Context context, int theme, int titleRes, String content, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = context.getString(titleRes);
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    /**
     * Only the title is set here, so the content view is hidden and both buttons keep their labels
     * from the layout.
     */
    public CustomDialog(Context context, int theme, String title, ButtonListener backListener) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.title = title;
    }

    public CustomDialog(Context context, int theme, String content, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    /**
     * String content together with a tinted OK label; it mirrors the resource-id variant above.
     */
    public CustomDialog(Context context, int theme, String content, ButtonListener backListener, String okStr, String cancelStr, int redColor) {
        super(context, theme);
        this.context = context;
        this.buttonListener = backListener;
        this.content = content;
        this.okStr = okStr;
        this.isRed = true;
        this.redColor = redColor;
        this.cancelStr = cancelStr;
    }

    public CustomDialog(Context context, int theme, String title, String content, ButtonListener backListener, String okStr, String cancelStr) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.buttonListener = backListener;
        this.title = title;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog; the listener has to close it if that is
                // wanted.
                buttonListener.ok();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.cancel();
            }
        });

        // Tinting changes only the OK button; Cancel keeps its colour from the layout.
        if (isRed) {
            btn_ok.setTextColor(redColor);
        }

        // isNotEmpty treats null the same as "", so a null title also hides the title row.
        if (StringUtils.isNotEmpty(title)) {
            TextViewUtil.setText(tv_title, title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // The same empty-or-null rule hides the message view, as with the three-argument
        // title-only constructor.
        if (StringUtils.isNotEmpty(content)) {
            TextViewUtil.setText(tv_content, content);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        // A null or empty label leaves the text defined in dialog_custom unchanged.
        if (StringUtils.isNotEmpty(okStr)) {
            btn_ok.setText(okStr);
        }

        if (StringUtils.isNotEmpty(cancelStr)) {
            btn_cancel.setText(cancelStr);
        }
    }

    /**
     * An overload, not an override, of Dialog.setTitle(CharSequence); a CharSequence that is not a
     * String still goes to the framework method.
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
        TextViewUtil.setText(tv_content, content);
    }

    /**
     * The field gets the resolved string, while the view is set from the id through
     * TextViewUtil.setTextRes.
     */
    public void setContent(int contentRes) {
        this.content = context.getString(contentRes);
        TextViewUtil.setTextRes(tv_content, contentRes);
    }

    public interface ButtonListener {
        public void ok();

        public void cancel();
    }
}
