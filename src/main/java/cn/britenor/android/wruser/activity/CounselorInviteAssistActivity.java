/*
 * Shows the invitation code and estimate passed in by intent, and lets the user share the code
 * through a SharePopuwindow anchored at the bottom of the screen.
 */
package cn.britenor.android.wruser.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.widget.SharePopuwindow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 顾问：邀请协助（邀请码和分享）
 */
@EActivity(R.layout.activity_counselor_invite_assist)
public class CounselorInviteAssistActivity extends BaseActivity {
    @Extra("invitationCode")
    String invitationCode;
    /**
     * The estimate entered on the order screen; null when none was entered there.
     */
    @Extra("money2")
    String estimate;

    @ViewById(R.id.tv_invitation_code)
    TextView invitationCodeText;
    @ViewById(R.id.tv_money)
    TextView moneyText;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        TextViewUtil.setText(invitationCodeText, invitationCode);
        // For example, an estimate of 3000 shows as 3000元, while null or empty shows 未设置.
        TextViewUtil.setText(moneyText, StringUtils.isEmpty(estimate) ? "未设置" : estimate + "元");
    }

    @Click({R.id.ib_back, R.id.btn_share})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_share:
                // isNumeric accepts digits only. A value of 5000 becomes 5000, while null, empty,
                // 50.5 or -1 all give 0.
                int limitMoney = StringUtils.isNumeric(estimate) ? Integer.parseInt(estimate) : 0;
                new SharePopuwindow(this, invitationCode, limitMoney).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
