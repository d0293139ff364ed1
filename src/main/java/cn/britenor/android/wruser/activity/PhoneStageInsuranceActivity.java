/*
 * Loads the current user's messages for the record id passed as urid, shows them in a list, and
 * opens a detail screen for a tapped item. init reads the stored user id and starts the request.
 * The response handler fills the list and toggles the empty-state text. Item clicks read the saved
 * response to pick the next screen by message type.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.SystemMessageAdapter2;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.SystemMessage;
import cn.britenor.android.wruser.response.SystemMessageResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 功能：分期保险界面
 */
@EActivity(R.layout.activity_phone_stage_insurance)
public class PhoneStageInsuranceActivity extends BaseActivity {
    @ViewById
    ListView listView;
    @ViewById(R.id.ll_no)
    LinearLayout noDataLayout;
    @ViewById
    TextView noMessageText;
    /**
     * Filled from the urid extra before init runs, then sent with uid in the request.
     */
    @Extra("urid")
    int userRecordId;
    private int uid;
    private SystemMessageAdapter2 adapter;
    private List<SystemMessage.message> messages;
    /**
     * Latest parsed reply; item clicks index into its list. Rows appear only after it is set,
     * because the adapter is created in the same success branch.
     */
    private SystemMessageResponse response;
    /**
     * These hold the values of the most recently tapped item.
     */
    private int orderId;
    private int stageId;
    private int mpId;
    private int smId;
    private int messageType;
    private int successFlag;
    private OrderApi messageService;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        messageService = new HttpUserApi();
        SharedPreferences sharedPreferences = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        // Falls back to 0 when no uid has been saved in the saveusermessage preferences.
        uid = sharedPreferences.getInt("uid", 0);
        loadMessages();
        messages = new ArrayList<>();
    }

    private void loadMessages() {
        // The dialog opened here is closed in onFinish.
        showMessage("正在加载");
        messageService.getMessages(this, uid, userRecordId, 4, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                response = JsonUtil.parseJson(responseBody, SystemMessageResponse.class);
                SystemMessage data = response.getData();
                if (response.isSuccess()) {
                    // A null data object, a null list and an empty list all count as no messages.
                    if (data == null || data.getList() == null || data.getList().size() == 0) {
                        noMessageText.setVisibility(View.VISIBLE);
                    } else {
                        noMessageText.setVisibility(View.GONE);
                    }
                    // The list is cleared and refilled, then wrapped in a new adapter, so a repeat
                    // load replaces the rows rather than adding to them.
                    messages.clear();
                    if (data != null && data.getList() != null) {
                        messages.addAll(response.getData().getList());
                    }
                    adapter = new SystemMessageAdapter2(PhoneStageInsuranceActivity.this, R.layout.activity_phone_stage_insurance_lv_item, messages);
                    listView.setAdapter(adapter);
                } else {
                    if (response.isTokenTimeout()) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // On failure only a toast is shown; the list keeps whatever it held.
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                dismissDialog();
            }
        });
    }

    @Click(R.id.ib_back)
    void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
        }
    }

    @ItemClick(R.id.lv_phone_stage_insurance)
    void onItemSelected(int position) {
        // Reads the tapped row from response rather than messages; both hold the same items after
        // a load, since messages copies that list.
        orderId = response.getData().getList().get(position).getOid();
        stageId = response.getData().getList().get(position).getMsid();
        mpId = response.getData().getList().get(position).getMpid();
        smId = response.getData().getList().get(position).getSmid();
        messageType = response.getData().getList().get(position).getType();
        successFlag = response.getData().getList().get(position).getIs_success();
        // Type 1 opens the insurance detail with oid; type 2 opens the phone stage detail with
        // msid and mpid. For example, msid 7, mpid 3, is_success 1 become those three extras. Both
        // types also send isSuccess, and other types open nothing.
        if (messageType == 1) {
            InsuranceDetailActivity_.intent(this).extra("oid", orderId).extra("isSuccess", successFlag).start();
        } else if (messageType == 2) {
            PhoneStageDetailActivity_.intent(this).extra("msid", stageId).extra("mpid", mpId).extra("isSuccess", successFlag).start();
        } else if (messageType == 10) {

        }

    }
}
