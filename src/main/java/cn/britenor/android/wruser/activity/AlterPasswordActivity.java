/*
 * Lets the signed-in user set a new password after proving they own the session's phone number
 * with an SMS code. Tapping the code button calls getValidateCode, and on success a 60-second
 * countdown starts on the button. On submit, the form is validated and the code is checked through
 * SMSSDK. Only when SMSSDK reports that submission complete does resetPassword send phone,
 * password and code to fixedPassword. A token timeout from either request opens login and finishes
 * every activity registered with MyApplication.
 */
package cn.britenor.android.wruser.activity;

import android.os.Handler;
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
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.session.UserSession;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 更改密码
 */
@EActivity(R.layout.activity_alter_password)
public class AlterPasswordActivity extends BaseActivity {
    @ViewById(R.id.tv_phone)
    TextView phoneText;
    @ViewById(R.id.et_new_password)
    EditText newPasswordEdit;
    @ViewById(R.id.et_code)
    EditText codeEdit;
    @ViewById(R.id.tv_code)
    TextView codeButton;

    /**
     * Assigned in init(). The clicks that use it are only wired up after that in
     * onViewChanged, so the field is never null when they run.
     */
    private OrderApi accountApi = null;
    /**
     * Rewritten from phoneText by validatePhone and validateResetForm, so each request uses what
     * the label shows at click time.
     */
    private String phone = "";
    /**
     * password and code are written only by validateResetForm and read later by resetPassword from
     * the SMS callback.
     */
    private String password = "";
    private String code = "";

    /**
     * Created lazily by the first startCountdown; the posted ticks run on the looper of the thread
     * that created it.
     */
    private Handler handler = null;
    private EventHandler eh;
    /**
     * Created once and reused; each run either ends the countdown or reposts itself one second
     * later.
     */
    private Runnable countdownTask;
    /**
     * Seconds remaining; set back to 60 every time a countdown starts.
     */
    private long countdownSeconds = 60L;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);

        // The SMS handler is registered once views are bound and released in onDestroy, so events
        // are heard only during that span.
        registerSmsHandler();
        accountApi = new HttpUserApi();
        // The number shown, and later validated, comes from the session rather than from user
        // input.
        phone = UserSession.getMobile(this);
        TextViewUtil.setText(phoneText, phone);
    }

    @Click({R.id.ib_back, R.id.tv_code, R.id.btn_alter_password})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_code:
                // A code is requested only for a non-empty number that PhoneValidator accepts;
                // otherwise a toast says why.
                if (validatePhone()) {
                    requestCode();
                }
                break;
            case R.id.btn_alter_password:
                if (validateResetForm()) {
                    // The code goes to SMSSDK first. The password reset only happens later, in the
                    // SMS callback.
                    submitVerificationCode(phone, codeEdit.getText().toString().trim());
                }
                break;
        }
    }

    private void registerSmsHandler() {
        // 初始化
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // On any result other than RESULT_COMPLETE, data is cast to Throwable, so it must be
                // one there.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 提交验证码或者获取验证码成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        LogUtil.info(data.toString() + "提交验证码成功");
                        // The reset uses the phone, password and code fields captured by
                        // validateResetForm() before the code was submitted. SMSSDK calls back on
                        // its own thread, so the request is made from the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetPassword();
                            }
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // Only logged; the countdown is started from the server response in
                        // requestCode, not here.
                        LogUtil.info(result + "获取验证码成功");
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    // Any result that is not complete, for either event, shows the same wrong-code
                    // toast, so the user cannot tell a failed request from a wrong code.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showTextToast("验证码错误，请重新输入");
                        }
                    });
                }
            }
        };

        // 注册监听器
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling into this activity after it is destroyed.
        SMSSDK.unregisterEventHandler(eh);
    }

    private void submitVerificationCode(String phone, String code) {
        SMSSDK.submitVerificationCode("86", phone, code);    // country表示国家代码，如“86”，phone表示手机号码
    }

    private void requestCode() {
        // The number 2 is passed through unchanged to getValidateCode.
        accountApi.getValidateCode(this, phone, 2, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GetValidateCodeResponse getValidateCodeResponse = JsonUtil.parseJson(responseString, GetValidateCodeResponse.class);
                // On success the countdown starts and a toast confirms the send. On failure, a
                // token timeout opens login and finishes all registered activities; any other
                // failure shows the server's message.
                if (getValidateCodeResponse.isSuccess()) {
                    // 开启倒计时
                    startCountdown();

                    ToastUtil.showTextToast("验证码发送至您的手机，请注意查收");

                } else {
                    if (getValidateCodeResponse.isTokenTimeout()) {
                        LoginActivity_.intent(AlterPasswordActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        ToastUtil.showTextToast(getValidateCodeResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A connection failure only shows a toast; the countdown is not started, so the
                // button can be tapped again.
                ToastUtil.showTextToast("服务器连接失败");
            }
        });
    }

    /**
     * Called only from the SMS success callback, using the phone, password and code stored by the
     * last validateResetForm.
     */
    private void resetPassword() {
        accountApi.fixedPassword(this, phone, password, code, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                BaseResponse res = JsonUtil.parseJson(responseString, BaseResponse.class);
                // On success it shows a toast, opens login and finishes this page; a token timeout
                // is handled the same way as in requestCode.
                if (res.isSuccess()) {
                    ToastUtil.showTextToast("重置密码成功");
                    LoginActivity_.intent(AlterPasswordActivity.this).start();
                    finish();
                } else {
                    if (res.isTokenTimeout()) {
                        LoginActivity_.intent(AlterPasswordActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        ToastUtil.showTextToast(res.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.showTextToast("重置密码失败");
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which shows its toast: empty phone,
     * invalid phone, empty password, password length outside 2 to 12, empty code. For example,
     * password "a" (length 1) fails the range check, while "abc123" (length 6) passes.
     */
    private boolean validateResetForm() {
        boolean flag = false;
        phone = phoneText.getText().toString().trim();
        password = newPasswordEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();

        if (StringUtils.isEmpty(phone))
            ToastUtil.showResToast(R.string.empty_mobile);
        else if (!PhoneValidator.isMobile(phone))
            ToastUtil.showResToast(R.string.error_mobile);
        else if (StringUtils.isEmpty(password)) {
            ToastUtil.showResToast(R.string.empty_password);
        } else if (password.length() < 2 || password.length() > 12) {
            ToastUtil.showResToast(R.string.not_password_range);
        } else if (StringUtils.isEmpty(code)) {
            ToastUtil.showResToast(R.string.empty_code);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Runs the same two phone checks as validateResetForm without reading the password or code
     * fields.
     */
    private boolean validatePhone() {
        boolean flag = false;
        phone = phoneText.getText().toString().trim();

        if (StringUtils.isEmpty(phone))
            ToastUtil.showResToast(R.string.empty_mobile);
        else if (!PhoneValidator.isMobile(phone))
            ToastUtil.showResToast(R.string.error_mobile);
        else {
            flag = true;
        }
        return flag;
    }

    private void startCountdown() {
        if(handler == null) {
            handler = new Handler();
        }

        if(countdownTask == null){
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    // Trace: start sets 60 and posts. The first tick, after one second, makes it
                    // 59, reposts, disables the button and shows 重新获取(59). The tick that finds 0
                    // re-enables the button and restores the get-code text, about 61 seconds after
                    // start. The button stays enabled during the first second.
                    if (countdownSeconds <= 0) {
                        codeButton.setEnabled(true);
                        TextViewUtil.setTextRes(codeButton, R.string.get_code);
                    } else {
                        countdownSeconds--;
                        handler.postDelayed(countdownTask, 1000);

                        codeButton.setEnabled(false);
                        TextViewUtil.setText(codeButton, "重新获取(" + countdownSeconds +")");
                    }
                }
            };
        }
        // Reset just before posting, so every start counts down from 60 even if the task was used
        // before.
        countdownSeconds = 60;
        handler.postDelayed(countdownTask, 1000);
    }
}
