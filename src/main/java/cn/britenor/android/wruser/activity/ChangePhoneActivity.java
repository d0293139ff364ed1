/*
 * First step of changing the account's phone number. init masks the stored login number for
 * display and registers an SMSSDK event handler. The code button asks the server, through
 * HttpUserApi, to send a code to that number and keeps the returned code in validateCode. The
 * next-step button compares the typed code with it before opening ChangePhoneAfterActivity_, and
 * an SMSSDK submit success also opens that page and closes this one. The handler registered in
 * init is released in onDestroy.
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
import cn.britenor.android.wruser.response.GetValidateCodeResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.VerifyCodeTimer;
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

@EActivity(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {
    /**
     * Stays empty until a code request succeeds; checkCode treats an empty stored code as no
     * match, so the next step cannot pass before a code has been fetched.
     */
    private String validateCode = "";// 验证码
    private Handler handler = null;
    private EventHandler eh;
    /**
     * 倒计时
     */
    private long countdownSeconds = 60;

    @ViewById
    EditText etCode;// 验证码

    @ViewById
    TextView tvCode;// 获取验证码

    @ViewById
    TextView tvPhone;
    // 用户注册的手机号（登录使用的手机号）
    private String userPhone;

    private OrderApi apiClient = null;

    private String maskedPhone = "";
    private String phonePrefix = "";
    private String mask = "****";
    private String phoneSuffix = "";

    private int retryCount = 3;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        apiClient = new HttpUserApi();
        // 初始化手机号
        userPhone = UserSession.getMobile(this);

        // Needs a stored mobile of at least 11 characters: for example 12345678901 gives prefix
        // 123, suffix 8901 and the display 123****8901.
        phonePrefix = UserSession.getMobile(this).substring(0, 3);
        phoneSuffix = UserSession.getMobile(this).substring(7, 11);
        maskedPhone = phonePrefix + mask + phoneSuffix;
        TextViewUtil.setText(tvPhone, maskedPhone);

        // 注册短信发送和验证结果事件处理器
        registerSmsHandler();
    }

    /*
        * 注册短信发送和验证结果事件处理器
       */
    private void registerSmsHandler() {
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                // Only a completed submit opens the next page and finishes this screen. A
                // completed get-code event only logs, and any other completed event shows a
                // wrong-code toast. Results that are not complete are expected to carry a
                // Throwable in data.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        LogUtil.info(data.toString() + "提交验证码成功");
                        // 打开新页面
                        ChangePhoneAfterActivity_.intent(ChangePhoneActivity.this).start();
                        finish();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        LogUtil.info(result + "获取验证码成功");
                    } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                        // 返回支持发送验证码的国家列表
                    } else {
                        ToastUtil.showTextToast("验证码错误，请重新输入");
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                }
            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the same handler instance stored by registerSmsHandler, so SMSSDK stops
        // delivering events to this finished activity.
        SMSSDK.unregisterEventHandler(eh);
    }

    @Click({R.id.ib_back, R.id.tv_code, R.id.btn_next_step})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_code:
                // 发送验证码
                sendValidateCode();
                break;
            case R.id.btn_next_step:
                // On a match the next page opens while this activity stays on the back stack,
                // unlike the SMS path, which calls finish().
                if (checkCode()) {
                    // 打开新页面
                    ChangePhoneAfterActivity_.intent(ChangePhoneActivity.this).start();
                }
                break;
            default:
                break;
        }
    }

    // 发送验证码
    private void sendValidateCode() {
        // The code is requested for the stored login number; nothing the user types is used here.
        apiClient.getValidateCode(ChangePhoneActivity.this, userPhone, 4, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                GetValidateCodeResponse getValidateCodeResponse = JsonUtil.parseJson(responseBody,
                        GetValidateCodeResponse.class);
                RegetValidateCode regetValidateCode = getValidateCodeResponse.getData();

                if (getValidateCodeResponse.isSuccess()) {
                    // 初始化服务器端返回的验证码
                    validateCode = regetValidateCode.getValidateCode();
                    // 倒计时
                    startCountdown();
                    ToastUtil.showTextToast("验证码发送至您的手机，请注意查收");
                } else {
                    // An expired token first starts LoginActivity_ and then closes every activity
                    // tracked by MyApplication, which is why init registers this one with
                    // addActivity.
                    if (getValidateCodeResponse.isTokenTimeout()) {
                        LoginActivity_.intent(ChangePhoneActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        ToastUtil.showTextToast(getValidateCodeResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("获取验证码失败");
            }
        });
    }

    /*
        * 检验输入的验证码是否正确
        */
    private boolean checkCode() {
        boolean isValidate = false;

        String inputCode = etCode.getText().toString().trim();
        if (StringUtils.isEmpty(inputCode)) {
            ToastUtil.showResToast(R.string.empty_code);
        } else {
            // Comparison is exact against the trimmed input; an empty stored code always fails,
            // even though empty input was already rejected above.
            if (!"".equals(validateCode) && validateCode.equals(inputCode)) {// 验证码匹配
                isValidate = true;
            } else {// 验证码为空或不匹配，提示重新输入
                ToastUtil.showTextToast("验证码输入错误");
            }
        }
        return isValidate;
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Each successful request creates a new VerifyCodeTimer on tvCode, replacing the reference
        // to any earlier timer.
        countDown = new VerifyCodeTimer(tvCode, 0xfff30008, 0xff969696);
        countDown.start();
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each run lowers countdownSeconds and reposts itself a second later. From 60 the
            // label reads 重新获取(59), then 58, down to 0, and the run that finds 0 re-enables tvCode
            // and restores the get_code text.
            if (countdownSeconds <= 0) {
                tvCode.setEnabled(true);
                TextViewUtil.setTextRes(tvCode, R.string.get_code);
            } else {
                countdownSeconds--;
                handler.postDelayed(countdownTask, 1000);

                tvCode.setEnabled(false);
                TextViewUtil.setText(tvCode, "重新获取(" + countdownSeconds + ")");
            }

        }
    };

    // 倒计时类
    private VerifyCodeTimer countDown;
}
