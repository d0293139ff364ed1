/*
 * Drives a reset-password screen. The user enters a phone number, asks the server for a
 * verification code, then submits that code with a new password. Clicks arrive in onViewClick,
 * which validates the input and only then calls requestCode or resetPassword. Validation copies
 * the trimmed input into the mobile, password and code fields, and the two request methods read
 * those fields rather than the views, so they must never run before a successful validation. Both
 * requests report their outcome only through toasts, and a successful reset closes the screen.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.response.GetValidateCodeResponse;
import cn.britenor.android.wruser.response.base.BaseResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.VerifyCodeTimer;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 忘记密码
 */
@EActivity(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {
    @ViewById(R.id.et_phone)
    EditText phoneEdit;
    @ViewById(R.id.et_code)
    EditText codeEdit;
    @ViewById(R.id.tv_code)
    TextView codeButton;
    @ViewById(R.id.et_new_password)
    EditText passwordEdit;

    /**
     * Stays null until init runs after the views are bound; every request path goes through it.
     */
    private OrderApi accountApi = null;
    /**
     * These hold the last validated, trimmed input. They stay empty strings until validation
     * stores them and are overwritten on each attempt.
     */
    private String mobile = "";
    private String password = "";
    private String code = "";

    /**
     * Runs once the layout's views are bound. It registers the screen with MyApplication and
     * creates the API client that both request methods share.
     */
    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        accountApi = new HttpUserApi();
    }

    /**
     * One handler serves three view ids. Each action button validates first, so invalid input
     * shows a toast and no request goes out.
     */
    @Click({R.id.ib_back, R.id.tv_code, R.id.btn_forget_password})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_code:
                if (validatePhone()) {
                    requestCode();
                }
                break;
            case R.id.btn_forget_password:
                if (validateResetForm()) {
                    resetPassword();
                }
                break;
        }
    }

    private void requestCode() {
        // Type 2 is the password code, as on the change-password screen.
        accountApi.getValidateCode(this, mobile, 2, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A response that parses but reports failure shows the server's own message. Only
                // a confirmed send starts VerifyCodeTimer on codeButton, so a failed send leaves
                // the button untouched.
                GetValidateCodeResponse getValidateCodeResponse = JsonUtil.parseJson(responseString, GetValidateCodeResponse.class);
                if (getValidateCodeResponse.isSuccess()) {
                    new VerifyCodeTimer(codeButton, 0xFFF30008, 0xFF969696).start();
                    ToastUtil.showTextToast("验证码发送至您的手机，请注意查收");
                } else {
                    ToastUtil.showTextToast(getValidateCodeResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport or HTTP failures get a fixed message; the status code and body are not
                // inspected.
                ToastUtil.showTextToast("验证码获取失败");
            }
        });
    }

    private void resetPassword() {
        // There is no loading message for requestCode, only for this request; it stays up until
        // onFinish below dismisses it.
        showMessage("正在加载");
        accountApi.fixedPassword(this, mobile, password, code, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                BaseResponse res = JsonUtil.parseJson(responseString, BaseResponse.class);
                if (res.isSuccess()) {
                    ToastUtil.showTextToast("重置密码成功");
                    // The login screen that opened this one is still below it.
                    finish();
                } else {
                    ToastUtil.showTextToast(res.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.showTextToast("重置密码失败");
            }

            // Dismissal sits here rather than in onSuccess and onFailure, so the loading message
            // is closed in one place whichever way the request ends.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first problem, showing exactly one toast: phone,
     * then empty password, then password length, then empty code. It returns true only when all of
     * them pass, and it refreshes mobile, password and code as a side effect.
     */
    private boolean validateResetForm() {
        if (!validatePhone()) {
            return false;
        }
        password = passwordEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showResToast(R.string.empty_password);
        } else if (password.length() < 2 || password.length() > 12) {
            ToastUtil.showResToast(R.string.not_password_range);
        } else if (StringUtils.isEmpty(code)) {
            ToastUtil.showResToast(R.string.empty_code);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stores the trimmed phone text in mobile even when it is rejected. Emptiness is checked
     * before format, so a blank field shows empty_mobile rather than error_mobile.
     */
    private boolean validatePhone() {
        mobile = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showResToast(R.string.empty_mobile);
        } else if (!PhoneValidator.isMobile(mobile)) {
            ToastUtil.showResToast(R.string.error_mobile);
        } else {
            return true;
        }
        return false;
    }
}
