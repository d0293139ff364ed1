/*
 * Lists the user's system messages and opens an appeal screen for a tapped one. init reads uid,
 * urid and roletype from the saveusermessage preferences, creates the API client and the message
 * list, and then loads at once. loadMessages refills that list and sets a new adapter on each
 * successful reply. The same list backs both the adapter and onMessageClick, so a ListView
 * position indexes it directly.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.SystemMessageAdapter;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 系统消息
 */
@EActivity(R.layout.activity_system_message)
public class SystemMessageActivity extends BaseActivity {
    @ViewById(R.id.lv_system_message)
    ListView messageList;

    private OrderApi messageApi;
    /**
     * Shared by the adapter and onMessageClick; it is refilled in place and never replaced after
     * init.
     */
    private List<SystemMessage.message> messages;
    private int uid;
    private int urid;
    /**
     * Values missing from preferences fall back to 0 and are sent as they are.
     */
    private int roleType;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        messageApi = new HttpUserApi();
        // Created before the first load so the success handler always has a list to clear and
        // fill.
        messages = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        uid = sp.getInt("uid", 0);
        urid = sp.getInt("urid", 0);
        roleType = sp.getInt("roletype", 0);
        // Loads immediately, so the list fills without any user action.
        loadMessages();
    }

    private void loadMessages() {
        showMessage("正在加载");
        // The message type is the role: 1 for the borrower, 2 for the counselor. Instalment
        // messages (type 4) have their own screen, opened from tv_stage_message.
        messageApi.getMessages(this, uid, urid, roleType, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                SystemMessageResponse response = JsonUtil.parseJson(responseBody, SystemMessageResponse.class);
                // Read before the success check; on the other branches it is not used.
                SystemMessage data = response.getData();
                if (response.isSuccess()) {
                    // Cleared first so a reload replaces the old entries instead of adding
                    // duplicates.
                    messages.clear();
                    // A null data object or a null list leaves the list empty, so the adapter then
                    // shows no rows.
                    if (data != null && data.getList() != null) {
                        messages.addAll(data.getList());
                    }
                    // The adapter binds no text without the message object, so it is made per reply.
                    messageList.setAdapter(new SystemMessageAdapter(SystemMessageActivity.this, R.layout.lv_system_message_item, data, messages));
                } else if (response.isTokenTimeout()) {
                    LoginActivity_.intent(SystemMessageActivity.this).start();
                    // Starts the login screen, then closes every activity registered through
                    // addActivity, this one included.
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    ToastUtil.showTextToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // One fixed message for any connection or server failure; the old list stays on
                // screen.
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the loading message however the request ended.
                dismissDialog();
            }
        });
    }

    @Click(R.id.ib_back)
    void onBackClick(View view) {
        finish();
    }

    @Click(R.id.tv_stage_message)
    void onStageMessageClick(View view) {
        // Passes urid on as an extra so the instalment message screen can load for the same user.
        PhoneStageInsuranceActivity_.intent(this).extra("urid", urid).start();
    }

    @ItemClick(R.id.lv_system_message)
    void onMessageClick(int position) {
        // The position is used directly as an index into messages, the same list the adapter
        // shows, so the tapped row's smid goes to the appeal screen.
        AppealActivity_.intent(this).extra("smid", messages.get(position).getSmid()).start();
    }
}
