/*
 * Lets the user log in with a mobile number and password, then sends them to the role chooser.
 * Both fields are first checked on the device, then sent through the login API. On success the
 * uid, token and mobile are saved in the "saveusermessage" preferences, and ChooseRoleActivity_ is
 * opened with two urids taken from the response. init fills the inputs from those same preferences
 * and registers with EventBus, and onDestroy unregisters, so those two calls must stay paired. A
 * NotifyEvent also opens the role chooser and closes this screen.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.entity.Relogin;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.LoginResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.utils.session.UserSession;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById
    EditText mobileInput;

    @ViewById
    EditText passwordInput;
    /**
     * Assigned to the running activity in init, so other code can reach it statically.
     */
    public static LoginActivity instance = null;
    /**
     * Set only by validateInput, which trims the field text; both values stay empty until the
     * first login tap.
     */
    private String mobile = "";
    private String password = "";
    private OrderApi loginService = null;
    private boolean loginInProgress = false;

    @AfterViews
    void init() {
        instance = this;
        loginService = new HttpUserApi();
        // getString returns "" when a key is absent, so the inputs start blank on a first run.
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        mobileInput.setText(sp.getString("mobile", ""));
        passwordInput.setText(sp.getString("password", ""));
        // Required for onEventMainThread to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Click({R.id.ib_back,R.id.tv_regist,R.id.tv_forgot_password, R.id.btn_login})
    void onClick(View view) {

        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_regist:
                RegisterActivity_.intent(this).start();
                break;
          case R.id.tv_forgot_password:
              ForgetPasswordActivity_.intent(this).start();
                break;
            case R.id.btn_login :
                // validateInput both checks the input and copies the trimmed text into mobile and
                // password, so it must run before doLogin.
                if (validateInput()) {
                    doLogin();
                }
                break;
            default:
                break;
        }
    }

    private void doLogin() {

        // The dialog is always closed in onFinish, whether the request succeeds or fails.
        showMessage("正在加载");
        loginService.login(this, mobile, password, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                LoginResponse loginResponse = JsonUtil.parseJson(responseBody, LoginResponse.class);
                Relogin relogin = loginResponse.getData();
                if (loginResponse.isSuccess()) {
                    SharedPrefsUtil.putString(LoginActivity.this, "user_user_real_name",mobile+"_用户");
                    UserSession.setMobile(LoginActivity.this, mobile);
                    // Entry 0 of the list supplies the uid and the user urid, and entry 1 supplies
                    // the counselor urid, so the success path reads at least two entries.
                    int uid=relogin.getList().get(0).getUid();//uid
                    String token=relogin.getToken();//token
                    SharedPreferences sp =getSharedPreferences("saveusermessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("uid",uid);
                    editor.putString("token",token);
                    editor.putString("mobile",mobile);
                    // The mobile is kept and the password key is dropped, so the next init
                    // pre-fills only the mobile.
                    editor.remove("password");
                    // commit writes to disk before the next screen starts, so that screen can read
                    // uid and token at once.
                    editor.commit();
                    ChooseRoleActivity_.intent(LoginActivity.this)
                            .extra("user_urid", relogin.getList().get(0).getUrid())
                            .extra("counselor_urid", relogin.getList().get(1).getUrid())
                            .start();
                } else {
                    // A token timeout gets a fixed message; any other failure shows the server's
                    // own msg.
                    if(loginResponse.isTokenTimeout()){
                        ToastUtil.showTextToast("Token已过期,请重新登录");
                    }else{
                        ToastUtil.showTextToast(loginResponse.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                // Runs after either onSuccess or onFailure and closes the dialog opened by
                // showMessage.
                super.onFinish();
                dismissDialog();
            }
        });
    }
    private boolean validateInput() {
        mobile = mobileInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        // The checks run in order, and only the first failing one shows its toast. Examples: ""
        // gives empty_mobile, a bad format gives error_mobile, and a password of "a" (length 1)
        // gives not_password_range. Lengths from 2 to 12 inclusive pass.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showResToast(R.string.empty_mobile);
        } else if (!PhoneValidator.isMobile(mobile)) {
            ToastUtil.showResToast(R.string.error_mobile);
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.showResToast(R.string.empty_password);
        } else if (password.length() < 2 || password.length() > 12) {
            ToastUtil.showResToast(R.string.not_password_range);
        } else {
            return true;
        }
        return false;
    }
    /**
     * EventBus calls this on the UI thread for any NotifyEvent posted while this activity is
     * registered.
     */
    public void onEventMainThread(Events.NotifyEvent registSuccess) {
        ChooseRoleActivity_.intent(this).start();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
