/*
 * Lets a signed-in person continue as a borrower or as a counselor, using user and counselor ids
 * passed as intent extras. The borrower path stores role 1 and the user id in "saveusermessage"
 * and opens the main screen at once. The counselor path is a chain: checkFirst asks the server and
 * sends message 2; the handler stores role 2 and the counselor id, then opens certification for a
 * first-time counselor or calls checkAdviser, whose reply sends message 1 and routes by approval
 * status. Both calls send their message on success and on failure, so the chain always goes on.
 */
package cn.britenor.android.wruser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.UserApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.api.impl.UserApiImpl;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.ReisFirst;
import cn.britenor.android.wruser.entity.Reis_adviser;
import cn.britenor.android.wruser.response.IsFirstResponse;
import cn.britenor.android.wruser.response.Is_AdviserResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.session.UserSession;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.apache.http.Header;

@EActivity(R.layout.activity_choose_role)
public class ChooseRoleActivity extends BaseActivity {
    /**
     * Id written as urid when the borrower role is picked.
     */
    @Extra("user_urid")
    int userUrid;
    /**
     * Id sent to both server calls and written as urid when the counselor role is picked.
     */
    @Extra("counselor_urid")
    int counselorUrid;

    private int roleType;
    private OrderApi firstApi = null;
    /**
     * Set from the checkFirst reply; keeps its old value, 0 at first, when the call fails or the
     * reply is not a success.
     */
    private int isFirst;
    /**
     * Approval status from checkAdviser; the handler acts on 0 to 3, and like isFirst it is left
     * unchanged by a failed call.
     */
    private int adviserAllow;
    private int adviserFlag;
    private UserApi adviserApi;

    private String token;


    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);

        //获取sp对象
        getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
        firstApi = new HttpUserApi();
        adviserApi = new UserApiImpl();
    }

    @Click({R.id.ll_loan,R.id.ll_counselor,R.id.ib_back})
    void onRoleClick(View view){
        switch (view.getId()){
            // Back closes this screen and starts login only when no login instance is still held.
            case R.id.ib_back:
                finish();
                if (LoginActivity.instance==null){
                    LoginActivity_.intent(this).start();
                }
                break;
            case R.id.ll_loan:
                SharedPreferences sp1 = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sp1.edit();
                roleType=1;
                editor1.putInt("roletype", roleType);
                editor1.putInt("urid", userUrid);
                // commit writes synchronously, so the role and id are stored before the main
                // screen is started.
                editor1.commit();
                UserSession.setLoggedIn(this, true);
                UserSession.setLoginType(this, roleType);
                MainActivity_.intent(this).start();
                finish();
                // The login screen is finished as well, so it is not left under the main screen.
                if (LoginActivity.instance!=null){
                    LoginActivity.instance.finish();
                }
                break;
            case R.id.ll_counselor:
                checkFirst();
                break;
        }

    }

    private void checkAdviser() {
        // Reset to 0 on each call; the server's is_allow in the reply is what decides the route.
        adviserFlag = 0;
        SharedPreferences sp = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
        token = sp.getString("token", "");

        adviserApi.updateUserInfo(this, counselorUrid, adviserFlag, "1111", "1111", "1111", "1111", "1111", token, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Is_AdviserResponse is_adviserResponse = JsonUtil.parseJson(responseString, Is_AdviserResponse.class);
                Reis_adviser reis_adviser = is_adviserResponse.getData();
                if (is_adviserResponse.isSuccess()) {
                    adviserAllow = reis_adviser.getIs_allow();

                } else if (is_adviserResponse.isTokenTimeout()) {
                    LoginActivity_.intent(ChooseRoleActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                //验证是否通过
                handler.sendEmptyMessage(1);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                ToastUtil.showTextToast("提交认证失败");
                handler.sendEmptyMessage(1);
            }
        });

    }


    private void checkFirst() {
        showMessage("正在加载");
        firstApi.checkFirst(this, counselorUrid, 2, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                IsFirstResponse isFirstResponse = JsonUtil.parseJson(responseString, IsFirstResponse.class);
                ReisFirst reisFirst = isFirstResponse.getData();
                if (isFirstResponse.isSuccess()) {
                    isFirst = reisFirst.getIsFirst();

                } else if (isFirstResponse.isTokenTimeout()) {
                    LoginActivity_.intent(ChooseRoleActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                // A failure also sends message 2, so the dialog is dismissed and routing continues
                // with isFirst unchanged.
                handler.sendEmptyMessage(2);
            }
        });
    }



    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //判断是否通过审核，去顾问首页或者去申请认证
                    if (adviserAllow ==1) {
                        SharedPreferences sp2 = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = sp2.edit();
                        roleType = 2;
                        editor2.putInt("roletype", roleType);
                        editor2.putInt("urid", counselorUrid);
                        editor2.commit();
                        CounselorActivity_.intent(ChooseRoleActivity.this).start();
                        finish();
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }
                    } else if (adviserAllow == 2 || adviserAllow == 0) {
                        CounselorCertificationActivity_.intent(ChooseRoleActivity.this).extra("from_counselor", "").extra("c_activity",true).start();
                        UserSession.setCounselorLoggedIn(ChooseRoleActivity.this, true);
                        SharedPreferences sp2 = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = sp2.edit();
                        roleType = 2;
                        editor2.putInt("roletype", roleType);
                        editor2.putInt("urid", counselorUrid);
                        editor2.commit();
                        finish();
                    } else if (adviserAllow == 3) {
                        ToastUtil.showTextToast("审核中，不能进行操作");
                        finish();
                    }
                    break;
                case 2:
                    dismissDialog();
                    // Role 2 and the counselor id are saved before the branch, so both routes
                    // start with them stored. Example: a failed checkFirst leaves isFirst at 0, so
                    // checkAdviser runs; if that fails too, adviserAllow is still 0 and
                    // certification opens.
                    SharedPreferences sp2 = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sp2.edit();
                    roleType = 2;
                    editor2.putInt("roletype", roleType);
                    editor2.putInt("urid", counselorUrid);
                    editor2.commit();
                    //记录当前登陆类型
                    UserSession.setLoggedIn(ChooseRoleActivity.this, true);
                    UserSession.setLoginType(ChooseRoleActivity.this, roleType);
                    //跳转到相应页面
                    if (isFirst ==1){
                        CounselorCertificationActivity_.intent(ChooseRoleActivity.this).extra("from_counselor", "").start();
                        finish();
                    }else {
                        checkAdviser();
                    }
                    break;

            }
        }
    };
}
