/*
 * Second step of changing the phone number: the user types a new number, requests a verification
 * code for it, and submits the number with the code. Submission validates the form, asks the
 * server whether the new number already has an account, and only for an unregistered number calls
 * resetMobile with the stored uid. A successful change marks the session logged out, opens
 * LoginActivity_ and closes all tracked activities. A number that is already registered shows a
 * toast and closes this screen. Every request sends the user to login when the token has expired.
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
import cn.britenor.android.wruser.entity.RegetValidateCode;
import cn.britenor.android.wruser.response.CheckUsersResponse;
import cn.britenor.android.wruser.response.GetValidateCodeResponse;
import cn.britenor.android.wruser.response.ResetMobileResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.VerifyCodeTimer;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.session.UserSession;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_change_phone_after)
public class ChangePhoneAfterActivity extends BaseActivity {

    @ViewById
    EditText phoneEdit;

    @ViewById
    EditText codeEdit;

    @ViewById
    TextView codeButton;

    // 用户填写的新手机号
    private String newPhone = "";
    // 用户填写的验证码
    private String validateCode = "";
    // 网络请求接口对象
    private OrderApi apiClient = null;
    // 验证码类型
    private int codeType = 4;
    // 服务器端返回的验证码
    private String serverCode = "";
    // 倒计时用的Handler
    private Handler handler = null;
    /**
     * Countdown in seconds, lowered by countdownTask once per run.
     */
    private long countdownSeconds = 60;
    /**
     * From 60, each run lowers the count and reposts itself after 1000 ms, showing 重新获取(59) down
     * to 重新获取(0). The next run sees 0, re-enables codeButton and restores the get_code label.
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

    // 倒计时类
    private VerifyCodeTimer countDown;

    @AfterViews
    void init() {
        // Registering here lets finishAllActivities close this screen after a token timeout or a
        // successful change.
        MyApplication.getInstance().addActivity(this);
        // 初始化API对象
        apiClient = new HttpUserApi();
    }

    @Click({R.id.ib_back, R.id.tv_code, R.id.btn_setting_new_phone})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_code:
                // 获取验证码,需要手机号的验证
                if (validatePhone()) {
                    sendValidateCode();
                }
                break;
            case R.id.btn_setting_new_phone:
                // validateForm re-reads newPhone and validateCode from the inputs, so the
                // registration check and resetMobile use what is on screen at the moment of
                // submission.
                if (validateForm()) {
                    checkUserRegistered();// 检查新手机号是否已注册
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检验输入的手机号是否注册过
     */
    private void checkUserRegistered() {
        apiClient.checkUsers(ChangePhoneAfterActivity.this, newPhone, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                CheckUsersResponse checkUsersResponse = JsonUtil.parseJson(responseBody,
                        CheckUsersResponse.class);

                if (checkUsersResponse.isSuccess()) {
                    // Any is_user value other than 0 counts as taken: the user sees a toast and
                    // this screen closes without any change request.
                    if (checkUsersResponse.getData().getIs_user() == 0) {// 未被注册
                        changePhone();
                    } else {
                        ToastUtil.showLongTextToast("该手机号已经注册过了");
                        finish();
                    }
                } else {
                    if (checkUsersResponse.isTokenTimeout()) {
                        LoginActivity_.intent(ChangePhoneAfterActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        ToastUtil.showTextToast(checkUsersResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // A connection failure only shows a toast, and the user can submit again.
                ToastUtil.showTextToast("服务器连接失败");
            }
        });
    }

    /**
     * 请求获取一个新的验证码
     */
    private void sendValidateCode() {
        // The code is requested for the newly typed number, unlike ChangePhoneActivity, which uses
        // the stored login number.
        apiClient.getValidateCode(ChangePhoneAfterActivity.this, newPhone, 4, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                GetValidateCodeResponse getValidateCodeResponse = JsonUtil.parseJson(responseBody,
                        GetValidateCodeResponse.class);
                RegetValidateCode regetValidateCode = getValidateCodeResponse.getData();
                // On success serverCode is kept and the countdown starts; the failure branches
                // mirror checkUserRegistered, with a token timeout sending the user to login.
                if (getValidateCodeResponse.isSuccess()) {
                    // 初始化服务器端返回的验证码
                    serverCode = regetValidateCode.getValidateCode();
                    // 倒计时
                    startCountdown();
                    ToastUtil.showTextToast("验证码发送至您的手机，请注意查收");
                } else {
                    if (getValidateCodeResponse.isTokenTimeout()) {
                        LoginActivity_.intent(ChangePhoneAfterActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        ToastUtil.showTextToast(getValidateCodeResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }
        });
    }

    /**
     * 完成更改手机号的操作
     */
    private void changePhone() {
        // uid is read from the saveusermessage preferences and falls back to 0 when none is
        // stored; the typed code from validateForm is sent with it.
        int uid = getSharedPreferences("saveusermessage", MODE_PRIVATE).getInt("uid", 0);
        apiClient.resetMobile(ChangePhoneAfterActivity.this, uid, newPhone, validateCode,
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                        ResetMobileResponse resetMobileResponse = JsonUtil.parseJson(responseBody,
                                ResetMobileResponse.class);

                        if (resetMobileResponse.isSuccess()) {
                            // The session is marked logged out before login opens, so the user has
                            // to sign in again after the change.
                            ToastUtil.showTextToast("手机号更改成功");

                            // 重置登录状态
                            UserSession.setLoggedIn(ChangePhoneAfterActivity.this, false);
                            // 登入新页面
                            LoginActivity_.intent(ChangePhoneAfterActivity.this).start();
                            // 关闭Actvity
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            // A failure that is not a token timeout shows the server's message and
                            // leaves this screen open for another try.
                            if (resetMobileResponse.isTokenTimeout()) {
                                LoginActivity_.intent(ChangePhoneAfterActivity.this).start();
                                MyApplication.getInstance().finishAllActivities();
                            } else {
                                ToastUtil.showTextToast(resetMobileResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("手机号更改失败");
                    }
                });
    }

    /**
     * 检验参数
     */
    private boolean validateForm() {
        boolean isValidate = false;

        newPhone = phoneEdit.getText().toString().trim();// 新手机号
        validateCode = codeEdit.getText().toString().trim();// 验证码
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // number, malformed number, then empty code. The method returns true only when all three
        // pass.
        if (StringUtils.isEmpty(newPhone)) {
            ToastUtil.showResToast(R.string.empty_mobile);
        } else if (!PhoneValidator.isMobile(newPhone)) {
            ToastUtil.showResToast(R.string.error_mobile);
        } else if (StringUtils.isEmpty(validateCode)) {
            ToastUtil.showResToast(R.string.empty_code);
        } else {
            isValidate = true;
        }

        return isValidate;
    }

    /**
     * 检验输入的手机号，主要用于获取验证码
     */
    private boolean validatePhone() {
        boolean isValidate = false;
        newPhone = phoneEdit.getText().toString().trim();// 新手机号
        if (StringUtils.isEmpty(newPhone)) {
            ToastUtil.showResToast(R.string.empty_mobile);
        } else if (!PhoneValidator.isMobile(newPhone)) {
            ToastUtil.showResToast(R.string.error_mobile);
        } else {
            isValidate = true;
        }
        return isValidate;
    }

	/**
	 * 倒计时
	 */
    private void startCountdown() {
        // Each successful code request creates a new timer on codeButton, replacing the reference
        // to any earlier one.
        countDown = new VerifyCodeTimer(codeButton, 0xfff30008, 0xff969696);
        countDown.start();
	}
}
