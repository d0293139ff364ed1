/*
 * Collects one relative and one friend contact for an instalment order and sends them in a single
 * request. init runs once the views are bound: it reads the user id from the saveusermessage
 * preferences and creates the API client. The commit button then leads to submitRelatives, which
 * checks all six fields locally before any network call. The reply does one of three things: it
 * closes the open instalment screens and this one, sends the user to login on token timeout, or
 * shows the server's message.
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
import cn.britenor.android.wruser.response.RelativesResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 手机分期：亲属和朋友联系人
 */
@EActivity(R.layout.activity_perfect_data_staging_commit)
public class PerfectDataStagingCommitActivity extends BaseActivity {
    /**
     * Filled from the msid intent extra and sent as the last argument of submitRelatives; if the
     * extra is absent it stays 0.
     */
    @Extra("msid")
    int stageId;
    /**
     * Filled from the mpid extra and sent as the third argument of submitRelatives; if the extra
     * is absent it stays 0.
     */
    @Extra("mpid")
    int mpid;

    @ViewById(R.id.et_relatives_relationship)
    EditText relativesRelationshipEdit;
    @ViewById(R.id.et_relatives_name)
    EditText relativesNameEdit;
    @ViewById(R.id.et_relatives_mobile)
    EditText relativesMobileEdit;
    @ViewById(R.id.et_friends_relationship)
    EditText friendsRelationshipEdit;
    @ViewById(R.id.et_friends_name)
    EditText friendsNameEdit;
    @ViewById(R.id.et_friends_mobile)
    EditText friendsMobileEdit;

    /**
     * Created in init, which runs after the views are bound, so it is in place before any click
     * can reach submitRelatives.
     */
    private OrderApi stageApi;
    private int uid;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        stageApi = new HttpUserApi();
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        // Falls back to 0 when no uid has been saved, and that 0 is then sent with the request
        // unchanged.
        uid = sp.getInt("uid", 0);
    }

    @Click({R.id.ib_back, R.id.btn_commit})
    void onViewClick(View view) {
        // Both buttons share this handler and are told apart by view id; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_commit:
                submitRelatives();
                break;
        }
    }

    private void submitRelatives() {
        String relativesRelationship = relativesRelationshipEdit.getText().toString().trim();
        String relativesName = relativesNameEdit.getText().toString().trim();
        String relativesMobile = relativesMobileEdit.getText().toString().trim();
        String friendsRelationship = friendsRelationshipEdit.getText().toString().trim();
        String friendsName = friendsNameEdit.getText().toString().trim();
        String friendsMobile = friendsMobileEdit.getText().toString().trim();
        // Values are trimmed first, so a field holding only spaces, such as "   ", becomes empty
        // and blocks the submit just like an untouched field.
        if (StringUtils.isAnyEmpty(relativesRelationship, relativesName, relativesMobile, friendsRelationship, friendsName, friendsMobile)) {
            ToastUtil.showTextToast("请填写完整的联系人信息");
            return;
        }
        // Both numbers must pass the mobile check; one bad number, whether the relative's or the
        // friend's, stops the submit with the same error text.
        if (!PhoneValidator.isMobile(relativesMobile) || !PhoneValidator.isMobile(friendsMobile)) {
            ToastUtil.showResToast(R.string.error_mobile);
            return;
        }
        // Shown only after validation passes, so a rejected form never leaves this message up;
        // onFinish dismisses it when the request ends.
        showMessage("正在提交");
        // Each contact is passed as name, relationship, mobile, an order that differs from the
        // relationship, name, mobile order of the form fields; the 1 is sent as a fixed value.
        stageApi.submitRelatives(this, uid, mpid, 1, relativesName, relativesRelationship, relativesMobile,
                friendsName, friendsRelationship, friendsMobile, stageId, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        // The body is parsed into RelativesResponse, and its success and
                        // token-timeout flags choose among the three branches below.
                        RelativesResponse response = JsonUtil.parseJson(responseBody, RelativesResponse.class);
                        if (response.isSuccess()) {
                            ToastUtil.showTextToast("提交成功");
                            // This is the last step of the instalment application, so the screens
                            // of that flow close with it.
                            if (PhoneStageActivity.instance != null) {
                                PhoneStageActivity.instance.finish();
                            }
                            if (ConfirmStageActivity.instance != null) {
                                ConfirmStageActivity.instance.finish();
                            }
                            if (PerfectDataActivity.instance != null) {
                                PerfectDataActivity.instance.finish();
                            }
                            // This screen closes last, after the earlier screens of the flow have
                            // been asked to finish.
                            finish();
                        } else if (response.isTokenTimeout()) {
                            // Starts the login screen first, then closes every activity registered
                            // through addActivity, which includes this one.
                            LoginActivity_.intent(PerfectDataStagingCommitActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        // Any connection or server failure gets one fixed message; the form keeps
                        // its text so the user can press commit again.
                        ToastUtil.showTextToast("服务器连接失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the message shown in submitRelatives once the request has
                        // ended, whether it succeeded or failed.
                        dismissDialog();
                    }
                });
    }
}
