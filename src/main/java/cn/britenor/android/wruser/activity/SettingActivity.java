/*
 * Shows the settings screen: rows that open other screens, a push-notification switch shown only
 * for role 2, a version dialog and a logout confirmation. init runs once the views are bound,
 * reads uid and urid from the "saveusermessage" preferences and creates the user API that logout
 * needs; handleClick dispatches every click by view id. Role 1 logs out through a server request
 * and clears its session only on success or token timeout, while role 2 clears its login flags
 * locally. Both paths remove the push alias for urid, reset the "is_set_receive_push" flag, close
 * any open MainActivity and CounselorActivity instances, start the login screen and finish.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.UserApi;
import cn.britenor.android.wruser.api.impl.UserApiImpl;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.response.LoginOutResponse;
import cn.britenor.android.wruser.response.base.BaseResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.utils.session.UserSession;
import cn.britenor.android.wruser.widget.CustomDialog;

import com.umeng.message.PushAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * SettingActivity_ sets this layout, binds the annotated views and the roleType extra, wires the
 * click ids and then calls init, so the activity must be started as SettingActivity_ for any of
 * those fields to be filled.
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    //退出登录的对话框
    private CustomDialog logoutDialog = null;
    //更新版本对话框
    private CustomDialog updateDialog = null;

    /**
     * Only written by the update dialog's ok button, which replaces its text with the formatted
     * version label.
     */
    @ViewById(R.id.tv_verison)
    TextView versionText;
    /**
     * Made visible for role 2 and hidden for role 1; for any other roleType it keeps whatever
     * visibility the layout gives it.
     */
    @ViewById(R.id.ll_counselor_show)
    LinearLayout counselorShowLayout;
    /**
     * Wired to the push setting only when roleType is 2; for other roles it gets no listener and
     * its checked state is not set here.
     */
    @ViewById(R.id.cb_is_receive_push)
    CheckBox receivePushCheckBox;

    /**
     * 角色类型
     */
    @Extra
    int roleType;

    /**
     * 推送接口
     */
    private PushAgent pushAgent;
    /**
     * 退出登录
     */
    private UserApi logoutApi;
    /**
     * Read once in init from the saved login preferences and sent as the user id of the logout
     * request.
     */
    private int uid;
    /**
     * Also read in init; turned into the push alias string with urid + "" whenever an alias is
     * removed, so an unsaved value of 0 gives the alias "0".
     */
    private int urid;

    @AfterViews
    void init() {
        // 注册activity到app中
        MyApplication.getInstance().addActivity(this);
        // 根据角色判断是否显示推送设置
        updateCounselorView(roleType);
        // 获取保存的Uid
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        uid = sp.getInt("uid", 0);
        urid = sp.getInt("urid", 0);
        // Created only here, so logout relies on init having run first; init runs as soon as the
        // views are bound, before any click can reach handleClick.
        logoutApi = new UserApiImpl();
    }

    /**
     * Each id listed here gets a click listener that forwards to this method; the switch opens the
     * matching screen or dialog.
     */
    @Click({R.id.ib_back, R.id.rl_change_phone, R.id.rl_alter_password, R.id.rl_feedback,
            R.id.rl_check_update, R.id.rl_about, R.id.btn_logout})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_change_phone:
                // Screens are opened through the underscored classes' intent builders, which start
                // the subclasses that inject views and extras; this activity is not finished, so
                // back returns here.
                ChangePhoneActivity_.intent(SettingActivity.this).start();
                break;
            case R.id.rl_alter_password:
                AlterPasswordActivity_.intent(SettingActivity.this).start();
                break;
            case R.id.rl_feedback:
                FeedbackActivity_.intent(this).start();
                break;
            case R.id.rl_check_update:
                showUpdateDialog();
                break;
            case R.id.rl_about:
                AboutActivity_.intent(SettingActivity.this).start();
                break;
            case R.id.btn_logout:
                // Nothing is cleared yet; the session changes only after the user confirms in the
                // dialog.
                showLogoutDialog();
                break;
        }
    }

    /**
     * 根据角色status判断是否显示
     * @param role 角色类型
     */
    private void updateCounselorView(int role) {
        // roleType is 0 when the intent carried no roleType extra, and 0 matches neither case, so
        // the row and checkbox stay as inflated.
        switch (role) {
            case 2:
                counselorShowLayout.setVisibility(View.VISIBLE);
                // 初始化按钮是否选中，和推送的状态保持一致
                boolean isReceivePush = UserSession.isReceivePush(SettingActivity.this);
                // 判断是否设置过，如果没有设置过的话，默认推送是打开的
                boolean isSet = SharedPrefsUtil.getBoolean(this, "is_set_receive_push");
                // The flag, not the stored push state, decides the first tick: with the flag false
                // and isReceivePush false the box still shows checked, while after any toggle the
                // flag is true and the stored state is shown.
                if(!isSet){
                    // 没有设置后，默认是勾选上
                    receivePushCheckBox.setChecked(true);
                }else{
                    // 设置过的话，显示设置后的状态
                    receivePushCheckBox.setChecked(isReceivePush);
                }
                // 注册监听
                receivePushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // The listener is attached after the initial setChecked, so restoring the box
                    // does not fire it; each later toggle saves the choice, marks it as set, and
                    // switches the push agent on or off to match.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 设置状态
                        UserSession.setReceivePush(SettingActivity.this, isChecked);
                        // 设置已经设置过推送的标记
                        SharedPrefsUtil.putBoolean(SettingActivity.this, "is_set_receive_push", true);
                        // 开启接收消息服务
                        if (isChecked) {
                            PushAgent.getInstance(SettingActivity.this).enable();
                        // 关闭接收消息服务
                        } else {
                            PushAgent.getInstance(SettingActivity.this).disable();
                        }
                    }
                });
                break;
            case 1:
                counselorShowLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 展示退出登录提示框
     */
    private void showLogoutDialog() {
        // A new dialog is built on every call and kept in logoutDialog so both button callbacks
        // can dismiss it; the confirm button is labelled quit and shown in red.
        logoutDialog = new CustomDialog(this, R.style.Customdialog, R.string.prompt,
                R.string.dialog_logout_prompt, new CustomDialog.ButtonListener() {
                    @Override
                    public void ok() {
                        // Role 1 asks the server first through logout, role 2 clears both login
                        // flags locally with no request, and any other roleType only closes the
                        // dialog.
                        switch (roleType) {
                            // 用户
                            case 1:
                                logout();
                                break;
                            // 辅导员
                            case 2:
                                // 设置辅导员版登录的状态为false
                                UserSession.setCounselorLoggedIn(SettingActivity.this, false);
                                // 设置用户版登录的状态为false
                                UserSession.setLoggedIn(SettingActivity.this, false);
                                // 跳转到登录页面
                                LoginActivity_.intent(SettingActivity.this).start();
                                //退出主界面
                                if (MainActivity.instance != null) {
                                    // Both screens are reached through static instance fields,
                                    // checked for null because either one may not be open.
                                    MainActivity.instance.finish();
                                }
                                //退出辅导员界面
                                if (CounselorActivity.instance != null) {
                                    CounselorActivity.instance.finish();
                                }
                                // This branch runs only for roleType 2, so the inner switch always
                                // picks the case-2 alias type.
                                pushAgent = PushAgent.getInstance(SettingActivity.this);
                                // deleteAlias failures are caught and printed so that resetting
                                // the push flag and finishing still happen.
                                try {
                                    switch (roleType) {
                                        case 1:
                                            pushAgent.deleteAlias(urid + "", "Ywenrong");
                                            break;
                                        case 2:
                                            pushAgent.deleteAlias(urid + "", "Gwenrong");
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 清除已经设置过推送的标记
                                SharedPrefsUtil.putBoolean(SettingActivity.this, "is_set_receive_push", false);
                                finish();
                                break;
                        }
                        // For role 1 this runs right after the request is sent, so the dialog
                        // closes before the response arrives; for role 2 it runs after finish has
                        // been called.
                        logoutDialog.dismiss();
                    }
                    @Override
                    public void cancel() {
                        logoutDialog.dismiss();
                    }
                }, getString(R.string.quit), getString(R.string.cancel), getResources().getColor(R.color.red));
        logoutDialog.show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // uid comes from preferences and is 0 when nothing was saved. The session is cleared only
        // on success or when the token has expired. Any other error code leaves the user logged in
        // with no message.
        logoutApi.logout(this, uid, new ResponseHandler() {
            // An HTTP success still needs the parsed body to report success; the outcome is
            // decided by LoginOutResponse, not by statusCode.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                LoginOutResponse loginOutResponse = JsonUtil.parseJson(responseBody, LoginOutResponse.class);
                if (loginOutResponse.isSuccess()) {
                    ToastUtil.showTextToast("退出登录成功");
                    // logout is only reached from the role-1 case of the dialog, so roleType is 1
                    // here and case 1 of the alias switch applies.
                    pushAgent = PushAgent.getInstance(SettingActivity.this);
                    try {
                        switch (roleType) {
                            case 1:
                                pushAgent.deleteAlias(urid + "", "Ywenrong");
                                break;
                            case 2:
                                pushAgent.deleteAlias(urid + "", "Gwenrong");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the user login flag is cleared on this path; the counselor flag that
                    // the role-2 branch sets false is not touched.
                    UserSession.setLoggedIn(SettingActivity.this, false);// 设置为未登陆
                    LoginActivity_.intent(SettingActivity.this).start();
                    if (MainActivity.instance != null) {//退出主界面
                        MainActivity.instance.finish();
                    }
                    //退出辅导员界面
                    if (CounselorActivity.instance != null) {
                        CounselorActivity.instance.finish();
                    }
                    // Resetting the flag means the next role-2 visit to this screen shows the push
                    // box checked by default, since updateCounselorView treats an unset flag that
                    // way.
                    SharedPrefsUtil.putBoolean(SettingActivity.this, "is_set_receive_push", false);

                    pushAgent = PushAgent.getInstance(SettingActivity.this);
                    try {
                        switch (roleType) {
                            case 1:
                                pushAgent.deleteAlias(urid + "", "Ywenrong");
                                break;
                            case 2:
                                pushAgent.deleteAlias(urid + "", "Gwenrong");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    // 检测token的值
                    int code = loginOutResponse.getCode();
                    // An expired token is cleared the same way as a successful logout, but without
                    // the success toast.
                    if (code == BaseResponse.TOKEN_TIMEOUT) {// token过期
                        pushAgent = PushAgent.getInstance(SettingActivity.this);
                        try {
                            switch (roleType) {
                                case 1:
                                    pushAgent.deleteAlias(urid + "", "Ywenrong");
                                    break;
                                case 2:
                                    pushAgent.deleteAlias(urid + "", "Gwenrong");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserSession.setLoggedIn(SettingActivity.this, false);// 设置为未登陆
                        LoginActivity_.intent(SettingActivity.this).start();
                        if (MainActivity.instance != null) {//退出主界面
                            MainActivity.instance.finish();
                        }
                        //退出辅导员界面
                        if (CounselorActivity.instance != null) {
                            CounselorActivity.instance.finish();
                        }
                        SharedPrefsUtil.putBoolean(SettingActivity.this, "is_set_receive_push", false);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // A network or HTTP failure only shows a toast; the dialog is already gone and the
                // session is kept, so the user can press logout again.
                ToastUtil.showTextToast("退出登录失败");
            }
        });
    }

    //展示更新版本提示框
    private void showUpdateDialog() {
        // The ok button formats the version label with the fixed text "1.0.2" into versionText and
        // closes the dialog; cancel only closes it. Each call replaces updateDialog with a new
        // dialog.
        updateDialog = new CustomDialog(this, R.style.Customdialog, R.string.version_update,
                R.string.dialog_update_prompt, new CustomDialog.ButtonListener() {
                    @Override
                    public void ok() {
                        TextViewUtil.setFormattedText(versionText, getString(R.string.version), "1.0.2");
                        updateDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        updateDialog.dismiss();
                    }
                }, getString(R.string.update), getString(R.string.cancel));
        updateDialog.show();
    }
}
