/*
 * Collects free-text feedback and sends it with the saved user id. init reads uid from the saved
 * preferences. The submit button trims the text, refuses empty input with a toast and otherwise
 * posts it through submitOpinion. A successful reply thanks the user and closes the screen, any
 * other reply shows the server message, and a connection failure shows a generic toast.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.response.EmptyResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 意见反馈
 */
@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {
    @ViewById(R.id.et_feedback)
    EditText feedbackEdit;

    private OrderApi settingApi = null;
    private int uid;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        settingApi = new HttpUserApi();
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        // A missing uid is read as 0 and still sent with the feedback.
        uid = sp.getInt("uid", 0);
    }

    @Click({R.id.ib_back, R.id.btn_submit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_submit:
                // Trimming comes first, so input of only spaces such as "   " counts as empty and
                // shows the prompt instead of being sent.
                String content = feedbackEdit.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showResToast(R.string.please_input_content);
                } else {
                    submitFeedback(content);
                }
                break;
        }
    }

    private void submitFeedback(String content) {
        showMessage("正在提交");
        settingApi.submitOpinion(this, uid, content, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                EmptyResponse response = JsonUtil.parseJson(responseBody, EmptyResponse.class);
                if (response.isSuccess()) {
                    ToastUtil.showTextToast("提交成功，感谢您的反馈");
                    finish();
                } else {
                    ToastUtil.showTextToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                // The progress dialog opened by showMessage is closed here for success and failure
                // alike.
                super.onFinish();
                dismissDialog();
            }
        });
    }
}
