/*
 * Lets the user type an appeal for the record identified by the "smid" extra and send it through
 * OrderApi.allege, closing the screen once the server accepts it. init creates the requester after
 * the views are bound. The submit click first calls hasContent, which caches the typed text, and
 * sends that cached text. The reply is parsed as an EmptyResponse: a success flag closes the
 * screen, a failure flag shows the server's message, and a connection failure shows a fixed
 * message.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;
import android.widget.EditText;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.response.EmptyResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_appeal)
public class AppealActivity extends BaseActivity {

    /**
     * Stays 0 when the launching intent carries no "smid" extra, because the extra is copied only
     * if the key is present.
     */
    @Extra("smid")
    int smId;

    @ViewById
    EditText appealEditText;

    /**
     * Written by hasContent on each submit attempt, so allege always sends exactly the text that
     * passed the emptiness check.
     */
    private String appealContent;
    private OrderApi requester = null;


    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        // Must run before any click reaches onViewClick, which dereferences requester without a
        // null check.
        requester = new HttpUserApi();
    }

    @Click({R.id.ib_back, R.id.btn_regist})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_regist:
                if (hasContent()) {
                    requester.allege(this, smId, appealContent, new ResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            LogUtil.debug("-----------------***" + s);
                            EmptyResponse response = JsonUtil.parseJson(s, EmptyResponse.class);
                            // A false success flag keeps the screen open so the user can edit the
                            // text and submit again.
                            if (response.isSuccess()) {
                                ToastUtil.showTextToast("提交申诉成功");
                                AppealActivity.this.finish();
                            } else {
                                ToastUtil.showTextToast(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            ToastUtil.showTextToast("服务器连接失败");
                        }
                    });
                } else {
                    ToastUtil.showTextToast("申诉内容不能为空");
                }
                break;
        }
    }

    /**
     * Only the empty string is rejected, so whitespace-only input such as "  " counts as content
     * and is sent.
     */
    private boolean hasContent() {
        appealContent = appealEditText.getText().toString();
        return !(appealContent == null || "".equals(appealContent));
    }
}
