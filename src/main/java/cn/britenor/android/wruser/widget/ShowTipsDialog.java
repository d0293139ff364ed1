/*
 * A prompt dialog with an optional message and one or two buttons, whose clicks go to a
 * caller-supplied ButtonListener. The constructor only stores the texts and the listener. The
 * views are looked up and filled in initView when onCreate runs, which decides the message
 * visibility, the button labels and whether one or two buttons appear. Neither button closes the
 * dialog itself, so the listener has to do that if needed.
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

public class ShowTipsDialog extends Dialog {

    private Context context;
    private TextView tv_content;
    private Button btn_ok;
    private Button btn_cancel;
    private String content = "";
    private String okStr = "";
    private String cancelStr = "";
    private ButtonListener buttonListener;

    /**
     * @param context           上下文
     * @param theme             indicate the style of dialog
     * @param content           dialog message
     * @param buttonListener    callback listener
     */
    public ShowTipsDialog(Context context, int theme, String content, ButtonListener buttonListener, String okStr,String cancelStr) {
        super(context, theme);
        // set content
        this.context = context;
        this.buttonListener = buttonListener;
        this.content = content;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds these views
        // after setContentView.
        this.setContentView(R.layout.dialog_show_tips);
        initView();
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // buttonListener is called without a null check, so the constructor must be given a
        // non-null listener.
        btn_ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确定
                buttonListener.ok();
            }
        });

        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取消
                buttonListener.cancel();
            }
        });

        // isNotEmpty treats null and "" alike, and both hide the message view entirely rather than
        // showing a blank line.
        if(StringUtils.isNotEmpty(content)){
            TextViewUtil.setText(tv_content,content);
            tv_content.setVisibility(View.VISIBLE);
        }else{
            tv_content.setVisibility(View.GONE);
        }

        // When okStr is empty, the button keeps the text from dialog_show_tips.
        if(StringUtils.isNotEmpty(okStr)){
            btn_ok.setText(okStr);
        }

        // This check tests only for "". With "", a single OK button keeps its default background;
        // any other value shows both buttons with the left and right background images.
        if(!"".equals(cancelStr)){
            btn_cancel.setText(cancelStr);
            btn_ok.setBackgroundResource(R.mipmap.dialog_button_left);
            btn_cancel.setBackgroundResource(R.mipmap.dialog_button_right);
        }else{
            btn_cancel.setVisibility(View.GONE);
        }

    }

    /**
     * tv_content is assigned only in initView, so call this after the dialog has been created.
     * Visibility is not changed here, so a dialog created with empty content keeps the message
     * hidden.
     */
    public void setContent(String content){
        this.content = content;
        TextViewUtil.setText(tv_content, content);
    }

    /**
     * 设置提示内容
     * @param contentRes
     */
    public void setContent(int contentRes){
        // The string is resolved as well so that the content field matches the resource shown.
        this.content = context.getString(contentRes);
        TextViewUtil.setTextRes(tv_content, contentRes);
    }

    /**
     * Each callback fires on every tap, including repeated taps, because the dialog stays open
     * after a click.
     */
    public interface ButtonListener {
        void ok();

        void cancel();
    }

}
