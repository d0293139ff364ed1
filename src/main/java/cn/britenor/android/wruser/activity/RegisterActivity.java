/*
 * Registration screen: the user enters a phone number, password and SMS code, can request the code
 * and can open the terms page. A register click runs validateRegisterInput, which fills the
 * mobile, password and code fields, and then checkPhoneRegistered. That method asks the server
 * whether the number is taken, and if not it posts message 0 to handler, which calls registerUser
 * with those same fields. The validation step must come first, because the network calls read the
 * fields it sets. A token-timeout reply from any of the three requests opens login and closes
 * every registered activity.
 */
package cn.britenor.android.wruser.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.RecheckUsers;
import cn.britenor.android.wruser.response.CheckUsersResponse;
import cn.britenor.android.wruser.response.GetValidateCodeResponse;
import cn.britenor.android.wruser.response.RegisterResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.TextViewUtil;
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
 * 注册
 *
 */
@EActivity(R.layout.activity_regist)
public class RegisterActivity extends BaseActivity {

    @ViewById
    EditText phoneEdit, passwordEdit, codeEdit;
    
    /**
     * Verification code as typed, untrimmed; set by validateRegisterInput and sent by
     * registerUser.
     */
    private String code;

    @ViewById
    TextView codeButton, consentText;

    private VerifyCodeTimer countdownTimer;

    private int retryCount = 3;

    private boolean isChecking = false;
    private int codeType = 1;

    private int sendStatus = 0;
    private String mobile = "";
    private String password = "";
    private OrderApi userApi = null;
    private String pendingText = "";
    // 验证码重新获取时间(秒)
    private long countdownSeconds = 60;

    @AfterViews
    void init() {
        // Registering here lets finishAllActivities close this screen on token timeout.
        MyApplication.getInstance().addActivity(this);

        // Kept in a field and used for all three requests; built here because init runs only after
        // the views are bound.
        userApi = new HttpUserApi();

    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Click({R.id.ib_back,R.id.tv_code, R.id.btn_regist, R.id.tv_consent})
    void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_code:
                // validatePhone stores the trimmed number in mobile, which requestValidateCode
                // then sends.
                if (validatePhone()) {// 验证获取验证码
                    requestValidateCode();

                }
                break;

            case R.id.btn_regist:
                // Registration starts only when every input check passes; checkPhoneRegistered
                // continues the chain.
                if (validateRegisterInput()) {
                    checkPhoneRegistered();
                }
                break;

            case R.id.tv_consent:
                RegistrationRightProvisionActivity_.intent(this).start();
                break;

        }

    }

    private void registerUser() {

        // The loading dialog shown here is closed in onFinish below.
        showMessage("正在加载");
        userApi.register(this, mobile, password, code, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                RegisterResponse registerResponse = JsonUtil.parseJson(responseBody, RegisterResponse.class);
                // On success the existing login screen, if any, is finished and a fresh one
                // started, so the user logs in with the new account.
                if (registerResponse.isSuccess()) {

                    if (LoginActivity.instance != null) {

                        LoginActivity.instance.finish();
                    }
                    ToastUtil.showTextToast("注册成功");
                    finish();

                    LoginActivity_.intent(RegisterActivity.this).start();
                } else if (registerResponse.isTokenTimeout()) {
                    LoginActivity_.intent(RegisterActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    ToastUtil.showTextToast(registerResponse.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                ToastUtil.showTextToast("注册失败");

            }

            @Override
            public void onFinish() {
                super.onFinish();

                dismissDialog();
            }
        });

    }

    /**
     * Created on the thread that builds the activity, so registerUser and the countdown posts run
     * on that thread's looper; only what 0 is acted on.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    registerUser();
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 检查手机号是否已注册，之后发起注册
     */
    private void checkPhoneRegistered() {

        // Sends mobile as set by validateRegisterInput.
        userApi.checkUsers(this, mobile, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                CheckUsersResponse checkUsersResponse = JsonUtil.parseJson(
                        responseBody, CheckUsersResponse.class);
                RecheckUsers data = checkUsersResponse.getData();
                // When is_user is 0, the server message in the final else branch is not shown and
                // registration goes on; a shown message ends the attempt.
                boolean isPrompts = true;
                if (data != null && data.getIs_user() == 0) {
                    isPrompts = false;
                }
                if (checkUsersResponse.isSuccess()) {

                    // Success with is_user 0 skips this block and falls through to registration;
                    // any other is_user value ends the attempt and closes the screen.
                    if (checkUsersResponse.getData().getIs_user() != 0) {
                        ToastUtil.showLongTextToast("该手机号已经注册过了");
                        finish();
                        return;
                    }
                } else if (checkUsersResponse.isTokenTimeout()) {
                    LoginActivity_.intent(RegisterActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                    return;
                } else {
                    if (isPrompts) {
                        ToastUtil.showTextToast(checkUsersResponse.getMsg());
                        return;
                    }
                }
                // Reached on success with is_user 0, or on a non-success reply whose data has
                // is_user 0, e.g. success false and is_user 0 gives isPrompts false, so no toast
                // and registration goes on.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                ToastUtil.showTextToast("手机号验证失败");
            }
        });

    }

    /**
     * 获取验证码
     */
    private void requestValidateCode() {

        // A success reply starts the button countdown; other replies only show a message.
        userApi.getValidateCode(this, mobile, 1, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                GetValidateCodeResponse getValidateCodeResponse = JsonUtil.parseJson(responseBody, GetValidateCodeResponse.class);
                if (getValidateCodeResponse.isSuccess()) {

                    startCountdown();
                    ToastUtil.showTextToast("验证码发送至您的手机，请注意查收");
                } else if (getValidateCodeResponse.isTokenTimeout()) {
                    LoginActivity_.intent(RegisterActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    ToastUtil.showTextToast(getValidateCodeResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                ToastUtil.showTextToast("验证码获取失败");
            }
        });
    }

    /**
     * 验证输入内容
     */
    private boolean validateRegisterInput() {

        // Phone and password are trimmed, but the code is taken as typed.
        mobile = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        code = codeEdit.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showResToast(R.string.empty_mobile);
            return false;
        } else if (!PhoneValidator.isMobile(mobile)) {
            ToastUtil.showResToast(R.string.error_mobile);
            return false;
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.showResToast(R.string.empty_password);
            return false;
        } else if (password.length() < 2 || password.length() > 12) {
            ToastUtil.showResToast(R.string.not_password_range);
            return false;
        } else if (StringUtils.isEmpty(code + "")) {
            ToastUtil.showResToast(R.string.empty_code);
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码
     */
    private boolean validatePhone() {
        // Same phone checks as the first two in validateRegisterInput.
        mobile = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showResToast(R.string.empty_mobile);
            return false;
        } else if (!PhoneValidator.isMobile(mobile)) {
            ToastUtil.showResToast(R.string.error_mobile);
            return false;
        }
        return true;
    }

    /**
     * Each run lowers countdownSeconds by one, shows it and reposts itself after 1000 ms; starting
     * from 60 the first run shows 59, and once the value reaches 0 the button is re-enabled with
     * its normal text.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds <= 0) {
                codeButton.setEnabled(true);
                TextViewUtil.setTextRes(codeButton, R.string.get_code);
            } else {
                countdownSeconds--;
                handler.postDelayed(countdownTask, 1000);
                codeButton.setEnabled(false);
                TextViewUtil.setText(codeButton, "重新获取(" + countdownSeconds + ")");
            }
        }
    };

    /**
     * 启动验证码倒计时
     */
    private void startCountdown() {
        // A new timer is built on each successful code request and drives codeButton.
        countdownTimer = new VerifyCodeTimer(codeButton, 0xFFF30008, 0xFF969696);
        countdownTimer.start();
    }

}
