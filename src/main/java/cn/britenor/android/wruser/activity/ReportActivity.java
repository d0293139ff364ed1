/*
 * Report screen: on open it reads the user id, order id, token and role type from the saved
 * preferences. A submit click trims the text box, refuses empty content and sends the report with
 * those session values. A successful reply shows a toast, and a token-timeout reply opens login
 * and closes every registered activity.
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
import cn.britenor.android.wruser.response.ReportResponse;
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
 * 举报
 *
 */
@EActivity(R.layout.activity_report)
public class ReportActivity extends BaseActivity {

    @ViewById
    EditText contentEdit;
    /**
     * Loaded in init and sent unchanged with each report.
     */
    private int orderId, roleType;
    private String token;
    /**
     * Set by validateContent just before submitReport reads it.
     */
    private String content;
    private int userId;
    private OrderApi reportApi = null;

    @AfterViews
    void init() {
        // Registering lets finishAllActivities close this screen on token timeout.
        MyApplication.getInstance().addActivity(this);

        SharedPreferences sp = getSharedPreferences("saveusermessage",
                MODE_PRIVATE);

        // Missing integer keys read as 0.
        userId = sp.getInt("urid", 0);
        orderId = sp.getInt("oid", 0);
        // The default is the field itself, which is still null here, so a missing token key leaves
        // token null.
        token = sp.getString("token", token);
        roleType = sp.getInt("roletype", 0);

        // Built in init, so it exists before any submit click can call submitReport.
        reportApi = new HttpUserApi();

        setupViews();
    }

    private void setupViews() {

    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Click({R.id.ib_back, R.id.btn_submit})
    void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ib_back:
                finish();
                break;

            case R.id.btn_submit:
                // Content is validated and stored first; submitReport relies on it.
                if (validateContent()) {
                    submitReport();
                }
                break;

        }

    }

    /**
     * 提交举报内容
     */
    private void submitReport() {

        // Sends the session values read in init together with the content set by
        // validateContent.
        reportApi.report(this, token, content, userId, orderId, roleType, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                ReportResponse reportResponse = JsonUtil.parseJson(responseBody, ReportResponse.class);
                // 成功
                if (reportResponse.isSuccess()) {
                    // Shown only when the reply reports success.
                    ToastUtil.showResToast(R.string.submit_success);
                }else if (reportResponse.isTokenTimeout()) {
                    LoginActivity_.intent(ReportActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } 
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }

        });

    }

    /**
     * 验证是否输入内容
     */
    private boolean validateContent() {
        // Trimming means whitespace-only input counts as empty and is refused.
        content = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showResToast(R.string.please_input_content);
            return false;
        }
        return true;
    }

}
