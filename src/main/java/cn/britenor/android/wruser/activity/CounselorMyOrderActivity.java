/*
 * Lists the counselor's orders and opens the detail screen for a tapped one. init reads urid and
 * token from preferences, binds an adapter over the orders list and calls loadOrders. The success
 * callback of loadOrders refills that same list and notifies the adapter. openOrderDetail indexes
 * the same list by the tapped position and passes the order id, want_loan and operation type on as
 * extras.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.ReOrderAdapter;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.ReOrder;
import cn.britenor.android.wruser.response.Order2Response;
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
 * 顾问：我的订单
 */
@EActivity(R.layout.activity_counselor_my_order)
public class CounselorMyOrderActivity extends BaseActivity {
    @ViewById(R.id.lv_my_order)
    ListView orderListView;

    private OrderApi orderApi;
    /**
     * Shared with orderAdapter by reference, so it is only cleared and refilled in place;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private List<ReOrder.dingdan> orders;
    private ReOrderAdapter orderAdapter;
    private String token;
    private int urid;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        orderApi = new HttpUserApi();
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        urid = sp.getInt("urid", 0);
        // The fallback is the field's current value, which is still null, so a missing token stays
        // null.
        token = sp.getString("token", token);
        orders = new ArrayList<>();
        orderAdapter = new ReOrderAdapter(this, R.layout.lv_counselor_my_order_item, orders);
        orderListView.setAdapter(orderAdapter);
        // Called only after the adapter is attached, so the refill in the callback has a list view
        // to update.
        loadOrders();
    }

    private void loadOrders() {
        // The dialog opened here is closed by onFinish after success or failure alike.
        showMessage("正在加载");
        // Type 2 is the counselor role, as in the other counselor order requests.
        orderApi.getCounselorOrders(this, token, urid, 2, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                Order2Response response = JsonUtil.parseJson(responseBody, Order2Response.class);
                // Read before the success check. On success, a null data or a null list just
                // leaves the list empty.
                ReOrder data = response.getData();
                if (response.isSuccess()) {
                    // Clearing first makes a reload replace the rows instead of appending to them.
                    orders.clear();
                    if (data != null && data.getList() != null) {
                        orders.addAll(data.getList());
                    }
                    orderAdapter.notifyDataSetChanged();
                } else if (response.isTokenTimeout()) {
                    // An expired token opens login and asks MyApplication to finish all
                    // activities, which init registered this one with.
                    LoginActivity_.intent(CounselorMyOrderActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    ToastUtil.showTextToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("我的订单获取失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    @Click(R.id.ib_back)
    void onBackClick(View view) {
        finish();
    }

    @ItemClick(R.id.lv_my_order)
    void openOrderDetail(int position) {
        // position indexes orders directly, the same list the adapter draws its rows from.
        ReOrder.dingdan order = orders.get(position);
        // c_type is the counselor's part in the order: 3 assists, any other value initiated it.
        CounselorOrderDetailActivity_.intent(this).extra("oid", order.getOid())
                .extra("want_loan", order.getWant_loan()).extra("c_type", order.getOperation_type()).start();
    }
}
