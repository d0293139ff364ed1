/*
 * Shows the user's loans with pull-to-refresh and opens a loan's details on tap. init reads the
 * user id, token and role from the "saveusermessage" preferences, creates the list and API client,
 * then starts the first load. Every outcome of loadLoans sends message 0 to loadHandler, which
 * dismisses the progress dialog, creates or refreshes the adapter, toggles the empty layout and
 * stops the refresh spinner. A pull, or a LogoutEvent from the EventBus, goes through reloadLoans,
 * which empties loanList before loading again.
 */
package cn.britenor.android.wruser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter.RemyLoanAdapter;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.entity.RemyLoan;
import cn.britenor.android.wruser.response.MyLoanResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.ViewVisibilityUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.MySwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 我的贷款
 */
@EActivity(R.layout.activity_check_my_loan)
public class CheckMyLoanActivity extends BaseActivity{
    private OrderApi loanApi;
    /**
     * Read once in init from the preferences; 0 when the key is missing.
     */
    private int userId;
    private String token;
    private int roleType;

    /**
     * Backing list handed to the adapter; loadLoans appends to it and only reloadLoans clears it.
     */
    private List<RemyLoan.loanlist> loanList;
    private RemyLoanAdapter loanAdapter;

    @ViewById(R.id.lv_loan_info)
    ListView loanListView;
    @ViewById(R.id.ll_no)
    LinearLayout emptyLayout;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.user_refresh_srl_first)
    MySwipeRefreshLayout refreshLayout;

    @AfterViews
    void init(){
        MyApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        SharedPreferences sp = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
        userId = sp.getInt("urid", 0);
        // The default is the field's current value, which is null on first use, so a missing key
        // leaves token null.
        token = sp.getString("token",token);
        LogUtil.debug("********************************");
        roleType=sp.getInt("roletype", 0);

        ViewVisibilityUtil.show(loanListView);
        loanApi = new HttpUserApi();
        // Must exist before loadLoans, since both the success path and loadHandler use it.
        loanList = new ArrayList<>();
        refreshLayout.setListView(loanListView);
        loadLoans();
        bindScrollListener();
        setupRefresh();
    }

    private void bindScrollListener() {
        loanListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only when the first row sits flush at the top. Example: first
                // visible position 0 with top 0 enables it; after scrolling a few pixels the top
                // is negative and it is disabled; with no child views it stays disabled.
                boolean enable = false;
                boolean isFirstRow;
                if(loanListView != null && loanListView.getChildCount() > 0){
                    // check if the first item of the list is visible
                    isFirstRow = loanListView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean isFirstRowTop = loanListView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = isFirstRow && isFirstRowTop;
                }
                refreshLayout.setEnabled(enable);
            }
        });
    }

    private void setupRefresh() {
        // Sets colors for refresh animation
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_line), getResources().getColor(R.color.color_blue));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is made inside onRefresh on the main thread, so reloadLoans runs
                // there 2000 ms after the pull while the spinner keeps showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadLoans();
                    }
                }, 2000); // 2秒后加载
            }
        });
    }

    private void reloadLoans() {
        // The list is cleared first because onSuccess appends with addAll. Without this, each
        // refresh would duplicate every row. The adapter is told at once, so the list view never
        // holds rows that the list no longer has.
        loanList.clear();
        if (loanAdapter != null) {
            loanAdapter.notifyDataSetChanged();
        }
        loadLoans();
    }

    @Click(R.id.ib_back)
    void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }


    @ItemClick(R.id.lv_loan_info)
    void openLoanDetail(int position){
        // position indexes loanList, the same list given to the adapter, and that loan's oid is
        // passed as the extra "oid".
        LoanDetailsActivity_.intent(this).extra("oid", loanList.get(position).getOid()).start();
    }

    private void loadLoans(){
        // This dialog is closed only in loadHandler, which both callbacks reach.
        showMessage("正在加载");
        loanApi.getMyLoan(this, token, userId, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                MyLoanResponse loanResponse=JsonUtil.parseJson(responseString,MyLoanResponse.class);
                RemyLoan remyLoan=loanResponse.getData();
                // getData is read before the success check. On token timeout nothing is appended,
                // the login screen starts and all tracked activities finish, yet message 0 is
                // still sent.
                if (loanResponse.isSuccess()){
                    //更新数据状态
                    loanList.addAll(remyLoan.getList());
                }else if (loanResponse.isTokenTimeout()){
                    LoginActivity_.intent(CheckMyLoanActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                loadHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                ToastUtil.showTextToast("我的贷款获取失败");
                loadHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built as a field on the thread that creates the activity, so handleMessage runs on the main
     * thread and may touch views.
     */
    private Handler loadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissDialog();
            // The adapter is made once, on the first result; later results only notify it, because
            // it was built over loanList.
            if (loanAdapter == null){
                loanAdapter = new RemyLoanAdapter(CheckMyLoanActivity.this,R.layout.check_my_loan_lv_item,loanList);
                loanListView.setAdapter(loanAdapter);
            } else {
                loanAdapter.notifyDataSetChanged();
            }
            // Example: a success with zero loans, or a failed first load, leaves loanList empty
            // and shows the empty layout.
            emptyLayout.setVisibility(loanList.isEmpty() ? View.VISIBLE : View.GONE);
            switch (msg.what){
                case 0:
                    if(refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;

            }
        }
    };

    /**
     * EventBus calls this on the main thread for each posted LogoutEvent while the activity is
     * registered, between init and onDestroy.
     */
    public void onEventMainThread(Events.LogoutEvent refreshOrder) {
        //重新加载数据
        reloadLoans();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in init; without it the bus keeps a reference and goes on
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
