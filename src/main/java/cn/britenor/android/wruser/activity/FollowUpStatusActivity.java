/*
 * Shows the status steps of one counselor within one order, fetched once the views are bound. init
 * sets up an empty list and its adapter, then loadOrderStatus requests the steps for adviserUrid
 * and orderId with the saved token. On success the returned steps are appended and the adapter is
 * refreshed. An expired token opens login, and other errors show a toast with the server message.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.ReorderStatusDetailAdapter;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.ReorderStatus;
import cn.britenor.android.wruser.response.OrderStatusResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 跟进状态：一位顾问在订单中的状态记录
 */
@EActivity(R.layout.activity_follow_up_status)
public class FollowUpStatusActivity extends BaseActivity {
    /**
     * The order whose steps are fetched; it stays 0 when the extra is absent and is sent as is.
     */
    @Extra("oid")
    int orderId;
    /**
     * The counselor whose steps are shown, taken from the row tapped in the counselor list.
     */
    @Extra("urid")
    int adviserUrid;

    @ViewById(R.id.lv_follow_up_status)
    ListView statusListView;

    private List<ReorderStatus.status> statusList;
    private ReorderStatusDetailAdapter statusAdapter;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        // The list must exist before the adapter is built on it and before the response callback
        // appends to it.
        statusList = new ArrayList<>();
        statusAdapter = new ReorderStatusDetailAdapter(this, R.layout.lv_counselor_apply_state_item, statusList);
        statusListView.setAdapter(statusAdapter);
        loadOrderStatus();
    }

    private void loadOrderStatus() {
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        OrderApi orderApi = new HttpUserApi();
        showMessage("正在加载");
        // A missing token is sent as null. Both ids come straight from the extras.
        orderApi.getOrderStatus(this, sp.getString("token", null), adviserUrid, orderId, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                OrderStatusResponse response = JsonUtil.parseJson(responseBody, OrderStatusResponse.class);
                // data is read before the success check but used only on success. A null data or
                // null list leaves the list empty without any message.
                ReorderStatus data = response.getData();
                if (response.isSuccess()) {
                    if (data != null && data.getList() != null) {
                        // Steps are appended, not replaced, so loading twice into the same list
                        // would show each step twice.
                        statusList.addAll(data.getList());
                        statusAdapter.notifyDataSetChanged();
                    }
                } else if (response.isTokenTimeout()) {
                    LoginActivity_.intent(FollowUpStatusActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    ToastUtil.showTextToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The progress dialog from showMessage is closed here whether the request
                // succeeded or failed.
                dismissDialog();
            }
        });
    }

    @Click(R.id.ib_back)
    void onBackClick(View view) {
        finish();
    }
}
