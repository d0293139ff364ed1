/*
 * Shows a pull-to-refresh list of status entries for one order, fetched with the user id, order id
 * and token. BaseView's constructor runs initViews, bindListeners and an early loadData before
 * this class's fields are set. That early loadData does nothing because ready is still false. The
 * constructor then stores the ids, sets ready and calls loadData again to build the adapter and
 * start the first fetch. Each fetch refills statusList in place, posts a ToolbarHideEvent chosen
 * by the first entry's status and stops the refresh spinner.
 */
package cn.britenor.android.wruser.applydetail;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter.ReorderStatusAdapter;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.applystate.base.BaseView;
import cn.britenor.android.wruser.entity.ReorderStatus;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.OrderStatusResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.MySwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ApplyStatusView extends BaseView {

    /**
     * Set by initViews inside the super constructor; it and refreshLayout have no initializer,
     * which is why their values survive when this class's field initializers run after super()
     * returns.
     */
    private ListView listView;
    /**
     * This is still null while initViews and the ignored first loadData run. It is cleared and
     * refilled in place, never reassigned, because this instance is the one handed to statusAdapter.
     */
    private List<ReorderStatus.status> statusList = new ArrayList<>();
    /**
     * Created only in loadData once ready is true, so loadStatus needs loadData to have run first.
     */
    private OrderApi orderApi;
    /**
     * This initializer runs after super() returns; it discards nothing only because the early
     * loadData never assigns the adapter.
     */
    private ReorderStatusAdapter statusAdapter = null;
    private MySwipeRefreshLayout refreshLayout;

    private int oid;
    private int userId;
    private String token;
    /**
     * False by default during the super constructor, so the loadData called there skips the
     * still-null statusList; only this constructor sets it true.
     */
    private boolean ready;

    public ApplyStatusView(Context context, int userId, int oid, String token) {
        super(context);
        this.oid = oid;
        this.userId = userId;
        this.token = token;
        ready = true;
        loadData();
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.view_apply_for_state, null);
    }

    @Override
    protected void initViews() {
        listView = (ListView) contentView.findViewById(R.id.lv_apply_state);
        refreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.srl_content);
        refreshLayout.setListView(listView);
        // 处理ListView和SwipeRefreshLayout的滑动冲突
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleItem, int total) {
                // Refresh is enabled only when the list sits exactly at its top, and stays
                // disabled for an empty list with no children; e.g. with the second row first on
                // screen, getFirstVisiblePosition is 1 and the swipe goes to the list.
                boolean enable = false;
                if (listView != null && listView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                refreshLayout.setEnabled(enable);
            }
        });

    }

    @Override
    public void loadData() {
        if (ready) {
            orderApi = new HttpUserApi();
            // The adapter gets the same statusList instance that loadStatus clears and refills, so
            // notifyDataSetChanged is enough to redraw.
            statusAdapter = new ReorderStatusAdapter(context, R.layout.lv_apply_state_item, statusList);
            listView.setAdapter(statusAdapter);
            loadStatus();
        }
    }

    private void loadStatus() {
        LogUtil.debug(userId + "************************************");
        orderApi.getOrderStatus(context, token, userId, oid, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                OrderStatusResponse orderstatusresponse = JsonUtil.parseJson(responseBody, OrderStatusResponse.class);
                ReorderStatus reorderstatus = orderstatusresponse.getData();

                // On success the old entries are cleared first, so a successful reply with no
                // entries leaves the list empty and posts no toolbar event.
                if (orderstatusresponse.isSuccess()) {
                    if (statusList != null) {
                        statusList.clear();
                    }

                    if (reorderstatus != null && reorderstatus.getList() != null && reorderstatus.getList().size() > 0) {
                        // Only the first entry decides: a status of 10 or more posts true, lower
                        // posts false; e.g. a first status of 9 posts false even if later entries
                        // reach 10.
                        if (reorderstatus.getList().get(0).getStatus() >= 10) {
                            EventBus.getDefault().post(new Events.ToolbarHideEvent(true));
                        } else {
                            EventBus.getDefault().post(new Events.ToolbarHideEvent(false));
                        }
                        statusList.addAll(reorderstatus.getList());
                    }

                } else {
                    if (!orderstatusresponse.isTokenTimeout()) {
                        if (orderstatusresponse.getMsg() != null && orderstatusresponse.getMsg().equals("")) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("申请状态获取失败");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The entries changed in onSuccess are only redrawn here.
                statusAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull repeats the request with the ids and token stored by the constructor.
                loadStatus();
            }
        });
    }
}
