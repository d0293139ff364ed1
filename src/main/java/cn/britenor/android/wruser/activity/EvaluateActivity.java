/*
 * Lets the user rate a counselor on three star bars and sends the rating as an order operation.
 * Extras give the adviser list, the tapped row and the order id, and init reads the saved token.
 * The submit button builds one operateOrder request from the tapped row and the three ratings. A
 * successful reply closes the screen; an expired token opens login and calls finishAllActivities;
 * any other reply shows the server message.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.ReadviserData;
import cn.britenor.android.wruser.response.OperationResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 评价
 */
@EActivity(R.layout.activity_evaluate)
public class EvaluateActivity extends BaseActivity {
    /**
     * The counselor list whose entry at position is rated. submitEvaluation indexes into it
     * without checks, so both extras must be supplied.
     */
    @Extra("readviserData")
    ReadviserData readviserData;
    /**
     * Row of the counselor list whose evaluate button was tapped.
     */
    @Extra("position")
    int position;
    /**
     * The order the evaluation belongs to; it stays 0 when the extra is absent.
     */
    @Extra("oid")
    int orderId;

    @ViewById(R.id.rb_star)
    RatingBar starBar;
    @ViewById(R.id.rb_star2)
    RatingBar star2Bar;
    @ViewById(R.id.rb_star3)
    RatingBar star3Bar;

    private OrderApi orderApi;
    private String token;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        orderApi = new HttpUserApi();
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        // The fallback is the field itself, which is still null on the first init, so a missing
        // token is sent as null.
        token = sp.getString("token", token);
    }

    @Click({R.id.ib_back, R.id.btn_submit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_submit:
                submitEvaluation();
                break;
        }
    }

    private void submitEvaluation() {
        // position must be a valid index into the adviser list, e.g. 0 for the first row.
        // Otherwise get throws before any request is sent.
        ReadviserData.alist adviser = readviserData.getAdviserList().get(position);
        // The progress dialog opened here is closed in onFinish for both outcomes. In the request
        // below, star values are truncated to whole numbers, so a 3.5-star rating is sent as 3.
        showMessage("正在提交");
        // Like the other row operations, the request carries the row's operation type as status
        // and its current order type (10, 待评价); the server moves the order on from there.
        // Fields an evaluation does not use are sent as -1 or "".
        orderApi.operateOrder(this, token, adviser.getUrid(), orderId, adviser.getOperation_type(), adviser.getOrder_type(),
                -1, -1, "", -1, "", -1, "", -1, "",
                (int) starBar.getRating(), (int) star2Bar.getRating(), (int) star3Bar.getRating(), new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OperationResponse response = JsonUtil.parseJson(responseBody, OperationResponse.class);
                        if (response.isSuccess()) {
                            ToastUtil.showTextToast("评价成功");
                            finish();
                        } else if (response.isTokenTimeout()) {
                            LoginActivity_.intent(EvaluateActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("评价失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialog();
                    }
                });
    }
}
