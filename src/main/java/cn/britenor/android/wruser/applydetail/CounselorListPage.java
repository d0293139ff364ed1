/*
 * Shows the advisers on one loan order in a pull-to-refresh list and sends the borrower's choice
 * for each row back to the server. loadData fetches the adviser data and rebuilds the adapter,
 * which calls back into this page for each row action. Those actions go through submitOperation,
 * or first through askReason when a refusal needs text. After every operation the list reloads,
 * and the canSubmit flag keeps only one operation in flight at a time.
 */
package cn.britenor.android.wruser.applydetail;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.EvaluateActivity_;
import cn.britenor.android.wruser.activity.LoginActivity_;
import cn.britenor.android.wruser.activity.ReportActivity_;
import cn.britenor.android.wruser.adapter.CounselorAdapter;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.applystate.base.BaseView;
import cn.britenor.android.wruser.entity.ReadviserData;
import cn.britenor.android.wruser.response.AdviserDataResponse;
import cn.britenor.android.wruser.response.OperationResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.CustomDialog_Edit_Content;
import cn.britenor.android.wruser.widget.MySwipeRefreshLayout;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 借款详情的顾问列表页：列出接单的顾问（orders/adviserData），每行的操作经 orders/operation 提交。
 * Like ApplyStatusView, the call to loadData made from BaseView's constructor is ignored (ready is
 * still false); the first load runs at the end of this constructor.
 */
public class CounselorListPage extends BaseView implements CounselorAdapter.CounselorListener {

    /**
     * The loan-limit text of the page built last. ApplyDetailView sets it statically once the
     * application detail has loaded.
     */
    private static TextView loanLimitText;

    private ListView listView;
    private MySwipeRefreshLayout refreshLayout;
    private OrderApi orderApi;
    /**
     * Data from the last successful load. It is null until the first load succeeds, and the row
     * positions from the adapter index its adviser list.
     */
    private ReadviserData readviserData;

    /**
     * orderId, urid and token come from the constructor and go with every request this page makes.
     */
    private int orderId;
    private int urid;
    private String token;
    /**
     * False while super(context) runs. orderApi is assigned only after that, so a load started
     * from the base constructor would have no api to call.
     */
    private boolean ready;
    /**
     * Cleared when an operation is sent and set again in its onFinish, whatever the outcome, so
     * taps made during a request are dropped.
     */
    private boolean canSubmit;

    public CounselorListPage(Context context, int orderId, int urid, String token) {
        super(context);
        this.orderId = orderId;
        this.urid = urid;
        this.token = token;
        orderApi = new HttpUserApi();
        canSubmit = true;
        ready = true;
        loadData();
    }

    /**
     * Acts on whichever page ran initViews last, and does nothing if no page has been built. A
     * null text shows the label with nothing after it.
     */
    public static void setLoanLimitText(String text) {
        if (loanLimitText != null) {
            loanLimitText.setText("申请额度：" + (text == null ? "" : text));
        }
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.page_counselor_list, null);
    }

    @Override
    protected void initViews() {
        // Overwrites the static reference, so the newest page is the one setLoanLimitText updates.
        loanLimitText = (TextView) contentView.findViewById(R.id.tv_loan_limit);
        listView = (ListView) contentView.findViewById(R.id.lv_counselor_list);
        refreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.srl_counselor_list);
        refreshLayout.setListView(listView);
    }

    @Override
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        if (!ready) {
            return;
        }
        // The spinner is cleared in onFinish, which runs after success and after failure.
        refreshLayout.setRefreshing(true);
        orderApi.getAdviserData(context, token, urid, orderId, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                AdviserDataResponse response = JsonUtil.parseJson(responseBody, AdviserDataResponse.class);
                if (response.isSuccess()) {
                    // A success with null data leaves the old list on screen. Otherwise a new
                    // adapter is built over the fresh data, with this page as its row listener.
                    if (response.getData() != null) {
                        readviserData = response.getData();
                        listView.setAdapter(new CounselorAdapter(context, R.layout.lv_counselor_list_item,
                                readviserData, readviserData.getAdviserList(), CounselorListPage.this));
                    }
                } else if (response.isTokenTimeout()) {
                    // An expired token opens the login screen and finishes every activity the
                    // application tracks.
                    toLogin();
                } else {
                    ToastUtil.showTextToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("顾问列表获取失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void toLogin() {
        LoginActivity_.intent(context).start();
        MyApplication.getInstance().finishAllActivities();
    }

    /**
     * Sends one row operation. As on the counsellor side, status is the row's operation type;
     * handle carries agree (1) / refuse (0) for the transaction, sign carries success (1) /
     * refuse (0) for signing and for the loan payout. Unused fields go as -1 or "".
     */
    private void submitOperation(int position, int orderType, int handle, int sign, String reason) {
        if (!canSubmit) {
            return;
        }
        canSubmit = false;
        // The request carries the row's own urid and operation type, not the page's urid. The
        // position must still be valid in the currently loaded list.
        ReadviserData.alist adviser = readviserData.getAdviserList().get(position);
        refreshLayout.setRefreshing(true);
        // Example: onAgreeTransaction(2) reads row 2's order type and sends handle 1, sign -1 and
        // an empty reason, with every other optional field at -1 or empty.
        orderApi.operateOrder(context, token, adviser.getUrid(), orderId, adviser.getOperation_type(), orderType,
                -1, handle, "", -1, "", -1, reason, sign, "", -1, -1, -1, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OperationResponse response = JsonUtil.parseJson(responseBody, OperationResponse.class);
                        if (response.isSuccess()) {
                            ToastUtil.showTextToast("订单操作成功");
                        } else if (response.isTokenTimeout()) {
                            toLogin();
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
                        // Re-enables operations and reloads, so the list shows the server's new
                        // state. The reload's own onFinish turns off the spinner set above.
                        canSubmit = true;
                        loadData();
                    }
                });
    }

    /**
     * Read when the action is sent, so it comes from the last load rather than from the state when
     * the row was drawn.
     */
    private int currentOrderType(int position) {
        return readviserData.getAdviserList().get(position).getOrder_type();
    }

    /**
     * Asks for a reason, then sends the refusal.
     */
    private void askReason(final int position, final int handle, final int sign) {
        // The listener is built before the dialog exists, so a one-element array lets it reach the
        // dialog once it is assigned.
        final CustomDialog_Edit_Content[] dialog = new CustomDialog_Edit_Content[1];
        dialog[0] = new CustomDialog_Edit_Content(context, R.style.Customdialog, "设置拒绝原因", "请输入拒绝原因",
                new CustomDialog_Edit_Content.ButtonListener() {
                    @Override
                    public void ok() {
                        EditText et = (EditText) dialog[0].findViewById(R.id.et_content);
                        String reason = et.getText().toString().trim();
                        // An empty or all-blank reason keeps the dialog open and sends nothing.
                        if (StringUtils.isEmpty(reason)) {
                            ToastUtil.showTextToast("原因不能为空");
                        } else {
                            submitOperation(position, currentOrderType(position), handle, sign, reason);
                            dialog[0].dismiss();
                        }
                    }

                    @Override
                    public void cancel() {
                        dialog[0].dismiss();
                    }
                }, "确定", "取消");
        dialog[0].show();
    }

    @Override
    public void onEvaluate(int position) {
        // Passes the whole loaded data along with the row position and order id; the evaluate
        // screen picks out the adviser itself.
        EvaluateActivity_.intent(context).extra("readviserData", readviserData).extra("position", position).extra("oid", orderId).start();
    }

    @Override
    public void onAgreeTransaction(int position) {
        submitOperation(position, currentOrderType(position), 1, -1, "");
    }

    @Override
    public void onRefuseTransaction(int position) {
        // handle 0 with sign -1 marks this as a refusal of the transaction.
        askReason(position, 0, -1);
    }

    @Override
    public void onReport(int position) {
        // The row position is not passed on.
        ReportActivity_.intent(context).start();
    }

    /**
     * 退单：sent with the row's current state and no other flag; the server cancels this adviser's row (12).
     */
    @Override
    public void onQuit(int position) {
        submitOperation(position, currentOrderType(position), -1, -1, "");
    }

    @Override
    public void onRefuseMoney(int position) {
        // Sends the same flags as onRefuseSign. Only the row's current order type tells the two
        // apart in the request.
        askReason(position, -1, 0);
    }

    @Override
    public void onHasMoney(int position) {
        // sign 1 marks success. The request matches onSuccessSign's and differs only by the row's
        // order type.
        submitOperation(position, currentOrderType(position), -1, 1, "");
    }

    @Override
    public void onRefuseSign(int position) {
        askReason(position, -1, 0);
    }

    @Override
    public void onSuccessSign(int position) {
        submitOperation(position, currentOrderType(position), -1, 1, "");
    }
}
