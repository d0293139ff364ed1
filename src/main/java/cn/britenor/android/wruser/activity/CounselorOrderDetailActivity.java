/*
 * Shows one loan order to a counselor on three swipeable pages: the order's status history, the
 * counselors on the order with two stacked bar charts of their estimated and actual amounts, and
 * the applicant's submitted details. init reads the stored user id and token, builds the pages,
 * and loads the status and detail pages; adviser data loads when its page is selected or pulled,
 * and after most submissions. Actions arrive from AdviserListAdapter through the OptionListener
 * callbacks, which copy the clicked adviser's types, flags and dialog text into shared fields
 * before one of three submit methods sends them through OrderApi.operateOrder. The canSubmit field
 * keeps those submits to one at a time. Asking for an invite code goes through a Handler message
 * that confirms the code and opens the invite screen, and most callbacks react to an expired token
 * by opening login.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter.AdviserListAdapter;
import cn.britenor.android.wruser.adapter.ReorderStatusDetailAdapter;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.entity.ReadviserData;
import cn.britenor.android.wruser.entity.RecreateCode;
import cn.britenor.android.wruser.entity.RemyOrders;
import cn.britenor.android.wruser.entity.ReorderStatus;
import cn.britenor.android.wruser.response.AdviserDataResponse;
import cn.britenor.android.wruser.response.ConfirmCodeResponse;
import cn.britenor.android.wruser.response.CreateCodeResponse;
import cn.britenor.android.wruser.response.MyOrdersResponse;
import cn.britenor.android.wruser.response.OperationResponse;
import cn.britenor.android.wruser.response.OrderStatusResponse;
import cn.britenor.android.wruser.response.ReportResponse;
import cn.britenor.android.wruser.response.UsersOrderResponse;
import cn.britenor.android.wruser.response.base.BaseResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.CustomDialog;
import cn.britenor.android.wruser.widget.CustomDialog_Edit_Content;
import cn.britenor.android.wruser.widget.CustomDialog_Edit_hint;
import cn.britenor.android.wruser.widget.MyListView;
import cn.britenor.android.wruser.widget.MySwipeRefreshLayout;
import cn.britenor.android.wruser.widget.ShowTipsDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 顾问订单详情
 */
@EActivity(R.layout.activity_counselor_order_detail)
public class CounselorOrderDetailActivity extends BaseActivity implements AdviserListAdapter.OptionListener {
    /**
     * Set to the activity in init, so each newly initialised instance replaces the one stored
     * before; static code elsewhere can reach the screen through it.
     */
    public static CounselorOrderDetailActivity instance;
    /**
     * Order id from the launching intent; it goes into every request made here and is passed on to
     * the invite, evaluate and follow-up screens.
     */
    @Extra("oid")
    int orderId;
    /**
     * Requested amount as text. init parses it into wantLoanAmount only when it is non-null and
     * non-empty, and also puts it straight into the two limit labels.
     */
    @Extra("want_loan")
    String wantLoan;
    /**
     * A value of 3 keeps a successful estimate submit from going on to requestInviteCode.
     */
    @Extra("c_type")
    int counselorType;
    @ViewById
    ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;
    @ViewById(R.id.ib_invite_assist)
    ImageButton inviteAssistButton;
    @ViewById(R.id.ib_report)
    ImageButton reportButton;
    @ViewById(R.id.tv_cancel_order)
    TextView cancelOrderButton;
    /**
     * Page titles and page views are parallel lists: the same index names and holds the same page.
     * initTabPages adds them in the order status, counselor list, detail, and onPageSelected
     * relies on positions 0, 1 and 2 matching that order.
     */
    private List<String> tabTitles;
    private List<View> tabViews;
    private ListView applyStateList;
    private MySwipeRefreshLayout applyStateRefresh;
    /**
     * Shared by reference with applyStateAdapter, so loadOrderStatus clears and refills this same
     * list; giving the field a new list would leave the adapter showing the old one.
     */
    private List<ReorderStatus.status> statusList = null;
    private ReorderStatusDetailAdapter applyStateAdapter = null;
    /**
     * Latest adviser payload, set only when loadAdviserData succeeds with data. The option
     * callbacks, the item click listener and both bar drawers read its adviser list by position,
     * so it is null until that first load.
     */
    private ReadviserData readviserData;
    private MyListView counselorList;
    private MySwipeRefreshLayout counselorRefresh;
    private AdviserListAdapter counselorAdapter = null;
    private View applyDetailView;
    private ScrollView scrollView;
    private MySwipeRefreshLayout applyDetailRefresh;
    /**
     * Read from the "saveusermessage" preferences in init; 0 when no "urid" is stored.
     */
    private int userId;
    /**
     * Read in init from the same preferences; the default passed is this field's own value, which
     * is still null at that point.
     */
    private String token;
    private OrderApi orderApi = null;
    private String invitationCode;
    /**
     * Order type of the last adviser acted on, copied from the adviser list by each option
     * callback and sent by submitOrderOperation.
     */
    private int orderType;
    /**
     * 1 after onPassClick, 0 after onNoPassClick; sent by both submitOrderOperation and
     * submitEstimateLimit, so it keeps whichever value the last such click set.
     */
    private int factFlag;
    /**
     * 1 for the has-money and success-sign actions, 0 for the two refuse dialogs; every
     * operateOrder call here sends it.
     */
    private int approveFlag;
    /**
     * Order type of the first adviser in the last adviser payload. fillApplyDetail hides every
     * detail row when it is 12, and it stays 0 until adviser data has loaded.
     */
    private int adviserOrderType;
    /**
     * Urid of the first adviser in the last payload; every operateOrder call here sends it,
     * whichever row was clicked.
     */
    private int adviserUrid;
    /**
     * Denominator for the estimate bar widths: the larger of wantLoanAmount and the summed
     * estimates, reset to 0 at the start of each adviser load.
     */
    private double estimateTotal;
    /**
     * Same role as estimateTotal for the actual-amount bar.
     */
    private double factTotal;
    /**
     * Empty until an estimate submit succeeds, then the estimate text; submitOrderOperation and
     * submitFactOperation both send it.
     */
    private String limitAmount = "";
    /**
     * Amount typed into the actual-limit dialog; stays empty until that dialog has been confirmed
     * once.
     */
    private String factAmount = "";
    /**
     * Reason typed into the last refuse or reject dialog. Nothing clears it after a submit, so any
     * later operation sends the most recent reason.
     */
    private String reasonText = "";
    /**
     * Assigned only here, so every operateOrder call sends an empty remark.
     */
    private String remark = "";
    private int initialState = 0;
    /**
     * Set by the approve-style actions so submitOrderOperation answers with the tips dialog; reset
     * in that request's onFinish.
     */
    private boolean isApproveFlow;
    /**
     * Set only by onQuitClick so a failed submit shows the server's own message; reset in
     * onFinish.
     */
    private boolean isRejectFlow;

    /**
     * Guard for the three submit methods: each checks it, clears it before calling operateOrder,
     * and a request's onFinish sets it back to true. A second tap while a request runs is dropped
     * without feedback.
     */
    private boolean canSubmit = true;
    /**
     * Built with no Looper argument, so it is tied to the thread constructing the activity and
     * handleMessage runs there. Only what == 1 is acted on; other messages fall through the
     * switch.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from requestInviteCode once a code has come. The invite screen gets
            // the code and the estimate entered on this screen; estimateInput is null if no
            // estimate was set here.
            switch (msg.what) {
                case 1:
                    // Closes the loading dialog opened by requestInviteCode, whose success branch
                    // leaves it open for this step.
                    dismissDialog();
                    // The confirm request and the invite screen start together; the screen does
                    // not wait for the confirm result.
                    requestConfirmCode();
                    CounselorInviteAssistActivity_.intent(CounselorOrderDetailActivity.this)
                            .extra("readviserData", readviserData)
                            .extra("invitationCode", invitationCode)
                            .extra("money2", estimateInput)
                            .extra("oid", orderId)
                            .start();
                    break;
            }
        }
    };

    /**
     * Confirms the current invitationCode with an empty second argument. A success changes nothing
     * here, a failed connection is ignored, and only an expired token has an effect.
     */
    private void requestConfirmCode() {
        orderApi.confirmCode(CounselorOrderDetailActivity.this, invitationCode, "", new ResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                canSubmit = true;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                ConfirmCodeResponse confirmcoderesponse = JsonUtil.parseJson(responseBody, ConfirmCodeResponse.class);
                if (confirmcoderesponse.isSuccess()) {

                } else if (confirmcoderesponse.isTokenTimeout()) {
                    // Expired token: open login, then have the application finish its activities;
                    // the same two steps recur in the other callbacks of this class.
                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }
        });
    }

    /**
     * Only used to build the array below; their default 0.0 values are copied in, and later writes
     * to the array do not change these fields.
     */
    private double estimateSlot0, estimateSlot1, estimateSlot2, estimateSlot3, estimateSlot4;
    /**
     * One amount per adviser row, indexed by the adviser's position in the list, so the estimate
     * chart has room for five advisers.
     */
    private double estimateAmounts[] = new double[]{estimateSlot0, estimateSlot1, estimateSlot2, estimateSlot3, estimateSlot4};
    /**
     * Pixel width the estimate segments share, read again on every draw.
     */
    double estimateBarWidth = 0;
    /**
     * Holds one TextView segment per adviser; filled by drawEstimateBar.
     */
    LinearLayout estimateBar;

    private double factSlot0, factSlot1, factSlot2, factSlot3, factSlot4;
    /**
     * Boxed copy of the zero slots, so every entry starts as 0.0 rather than null; drawFactBar
     * fills it by adviser position like the estimate array.
     */
    private Double factAmounts[] = new Double[]{factSlot0, factSlot1, factSlot2, factSlot3, factSlot4};
    /**
     * Pixel width the actual-amount segments share, read again on every draw.
     */
    double factBarWidth = 0;
    LinearLayout factBar;

    /**
     * Trimmed text from the refuse-sign dialog; copied into reasonText only when non-empty.
     */
    private String refuseReason = "";
    /**
     * True when the first adviser has operation type 3 and order type below 12; it hides the
     * report button on later stages.
     */
    private boolean isSpecialOrder;
    /**
     * True when the first adviser's order type is below 4, the case in which the cancel button is
     * shown.
     */
    private boolean isEarlyStage;
    /**
     * Runs once the annotated views are bound. Order matters: the token, user id and orderApi must
     * exist before initTabPages, because that call starts network loads, and the limit labels it
     * creates must exist before the text is set below.
     */
    @AfterViews
    void init()
    {
        MyApplication.getInstance().addActivity(this);
        instance=this;
        statusList = new ArrayList<ReorderStatus.status>();
        tabTitles = new ArrayList<String>();
        tabViews = new ArrayList<View>();
        // Private preferences file shared with the rest of the app for the signed-in user.
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        userId = sp.getInt("urid", 0);
        token = sp.getString("token", token);
        orderApi = new HttpUserApi();
        initTabPages();
        // Integer.parseInt throws NumberFormatException on text such as "5万" or "5000.5"; "50000"
        // gives 50000, which later becomes the floor for both chart totals.
        if(wantLoan!=null&&!"".equals(wantLoan)){
            wantLoanAmount=Integer.parseInt(wantLoan);
        }
        // 初始化显示数据
        TextViewUtil.setText(estimateLimitText,"(用户贷款金额"+wantLoan+"元)");
        TextViewUtil.setText(actualLimitText,"(用户贷款金额"+wantLoan+"元)");
        if(counselorType==3){

        }

    }
    /**
     * One handler for the four toolbar buttons; the API 16 target covers setDropDownVerticalOffset
     * in the report dialog.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Click({R.id.ib_back, R.id.ib_report, R.id.ib_invite_assist, R.id.tv_cancel_order})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_report:
                // The report dialog shows a spinner of reasons; Cancel does nothing and OK sends
                // the chosen reason.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewDialog = View.inflate(this, R.layout.dialog_activity_report, null);
                final Spinner sp_content = (Spinner) viewDialog.findViewById(R.id.sp_content);
                // measure(0, 0) passes UNSPECIFIED specs, so the spinner reports its natural
                // height, and the drop-down then opens that far down, below the spinner rather
                // than over it.
                sp_content.measure(0, 0);
                sp_content.setDropDownVerticalOffset(sp_content.getMeasuredHeight());
                builder.setView(viewDialog);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sp_content.getSelectedItemPosition();
                        // The selected item is cast to String, so the spinner's adapter must hold
                        // strings or this throws ClassCastException.
                        final String reason = (String) sp_content.getSelectedItem();
                        // Reports with the chosen reason, the user, this order and a fixed type
                        // argument of 2; a success only shows a toast.
                        orderApi.report(CounselorOrderDetailActivity.this, token, reason, userId, orderId, 2, new ResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                                ToastUtil.showTextToast("服务器连接失败");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                                ReportResponse reportResponse = JsonUtil.parseJson(responseBody, ReportResponse.class);
                                if (reportResponse.isSuccess()) {
                                    ToastUtil.showTextToast("举报成功");
                                } else if (reportResponse.isTokenTimeout()) {
                                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                                    MyApplication.getInstance().finishAllActivities();
                                }

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                canSubmit = true;
                            }
                        });

                    }
                });
                builder.show();
                break;
            case R.id.ib_invite_assist:
                // The invite flow opens the invite screen only after a new code arrives.
                requestInviteCode();
                break;
            case R.id.tv_cancel_order:
                // Asks for confirmation before cancelling; the position argument is not read by
                // the dialog.
                showSubmitDialog(0);
                break;
        }
    }


    /**
     * Inflates the three pages in a fixed order, status, counselor list and detail, because the
     * page-selected listener and tab titles depend on positions 0, 1 and 2. It then binds the
     * pager and tabs and starts the first loads.
     */
    private void initTabPages() {
        // 申请状态
        View stateView = LayoutInflater.from(this).inflate(R.layout.vp_apply_state, null);
        // The status page's list and its own pull-to-refresh layout; each page has a separate
        // refresh layout with the same id inside its own inflated view.
        applyStateList = (ListView) stateView.findViewById(R.id.lv_apply_state);
        applyStateRefresh = (MySwipeRefreshLayout) stateView.findViewById(R.id.srl_content);
        // Pull-to-refresh is allowed only when the list is at its very top. Example: scrolled 10
        // px down, the first child's top is -10, so refresh turns off; an empty list also leaves
        // it off.
        applyStateList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = false;
                if (applyStateList != null && applyStateList.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = applyStateList.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = applyStateList.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                applyStateRefresh.setEnabled(enable);
            }
        });
        applyStateRefresh.setListView(counselorList);
        tabViews.add(stateView);
        tabTitles.add(getString(R.string.apply_state));
        // The adapter keeps statusList itself, which is why loads refill that list in place.
        applyStateAdapter = new ReorderStatusDetailAdapter(this, R.layout.lv_counselor_apply_state_item, statusList);
        applyStateList.setAdapter(applyStateAdapter);
        View counselorView = LayoutInflater.from(this).inflate(R.layout.vp_counselor_list, null);
        // The limit labels live on the counselor page, so they only exist after this inflate; init
        // writes to them after initTabPages returns.
        estimateLimitText = (TextView) counselorView.findViewById(R.id.tv_estimate_limit);
        actualLimitText = (TextView) counselorView.findViewById(R.id.tv_actual_limit);
        scrollView = (ScrollView) counselorView.findViewById(R.id.sc_refesh);
        counselorRefresh = (MySwipeRefreshLayout) counselorView.findViewById(R.id.srl_content);
        // The two chart containers: the first for estimates, the second for actual amounts.
        estimateBar = (LinearLayout) counselorView.findViewById(R.id.ll_one);
        factBar = (LinearLayout) counselorView.findViewById(R.id.ll_two);
        counselorRefresh.setListView(counselorList);
        // Lets the refresh layout consult this scroll view, so pulling is tied to the page's
        // scroll position.
        counselorRefresh.setSv(scrollView);
        counselorList = (MyListView) counselorView.findViewById(R.id.lv_counselor_list);
        tabViews.add(counselorView);
        tabTitles.add(getString(R.string.counselor_list));
        // A row tap opens the follow-up screen for the adviser at that row, taking oid and urid
        // from readviserData; the row order must match the adviser list the adapter was built
        // from.
        counselorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FollowUpStatusActivity_.intent(CounselorOrderDetailActivity.this)
                        .extra("oid", readviserData.getAdviserList().get(position).getOid()).extra("urid", readviserData.getAdviserList().get(position).getUrid()).start();

            }
        });

        // 订单详情
        applyDetailView = LayoutInflater.from(this).inflate(R.layout.vp_apply_detail, null);
        // The detail page has a refresh layout tied to its scroll view, like the counselor page.
        applyDetailRefresh = (MySwipeRefreshLayout) applyDetailView.findViewById(R.id.srl_content);
        ScrollView sv_content = (ScrollView) applyDetailView.findViewById(R.id.sv_content);
        applyDetailRefresh.setSv(sv_content);
        tabViews.add(applyDetailView);
        tabTitles.add(getString(R.string.apply_detail));

        // The adapter must be set before setupTabs, since setupWithViewPager reads titles from it.
        // After that the status and detail pages load; adviser data waits until its page is shown
        // or pulled.
        setupViewPager();
        setupTabs();
        //获取订单状态
        loadOrderStatus();
        //填入用户申请信息
        loadApplyDetail();
        //下拉刷新
        setRefreshListeners();
    }

    /**
     * Replaced by the response's list on each adviser load rather than refilled, so only the
     * latest payload is kept here.
     */
    private List<ReadviserData.elist> estimateList = new ArrayList<ReadviserData.elist>();
    private List<ReadviserData.flist> factList = new ArrayList<ReadviserData.flist>();

    /**
     * 绘制预估额度条形图
     *
     * @param elist 各个顾问预估额度条形图的集合
     */
    private void drawEstimateBar(List<ReadviserData.elist> elist) {
        // Redraws the estimate bar: it finds each adviser's estimate, then adds one coloured
        // segment per adviser whose width is its share of estimateTotal. Widths come from
        // getWidth(), the size from the last layout pass; the measure call does not change that
        // value.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        estimateBar.measure(widthSpec, heightSpec);
        estimateBarWidth = estimateBar.getWidth();
        // Old segments are removed first so a reload replaces the chart instead of appending to
        // it.
        estimateBar.removeAllViews();
        // For each adviser, scans elist for the entry with the same urid and stores its put_loan;
        // when no entry matches, the slot ends at 0. Example: advisers with urid 7 and 9, elist
        // holds only urid 9 with 30000, giving slots 0 and 30000.
        for (int index = 0; index < readviserData.getAdviserList().size(); index++) {
            for (int position = 0; position < elist.size(); position++) {
                if (readviserData.getAdviserList().get(index).getUrid() == elist.get(position).getUrid()) {
                    estimateAmounts[index] = Double.valueOf(elist.get(position).getPut_loan());
                    break;
                } else {
                    estimateAmounts[index] = 0;
                }
            }
        }
        for (int i = 0; i < readviserData.getAdviserList().size(); i++) {
            TextView tv = new TextView(this);
            // Shown as a truncated whole number: 12345.6 is labelled "12345".
            tv.setText((int) estimateAmounts[i] + "");
            tv.setTextSize(12);
            tv.setGravity(Gravity.RIGHT);
            tv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tv.setPadding(0, 0, 0, 0);
            // Width is amount / total × bar width. Example: amounts 30000 and 40000, total 70000,
            // bar 700 px, giving segments of 300 and 400 px. A zero total makes 0/0 NaN, which the
            // int cast turns into 0 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (estimateAmounts[i] / estimateTotal * estimateBarWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            // Colours go by row: blue, red, green, yellow, dark. Every segment uses the drawable
            // with "_t_" in its name, except the last when the running sum reaches the total.
            // Example: 20000 and 30000 with total 50000 give red for the second; with a total of
            // 60000 it gets red_t.
            int bg = 0;
            if (i == 0) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    // Only one adviser: full-width when its amount alone reaches the total, else
                    // the "_t_" variant, as the two debug lines record.
                    if (estimateAmounts[0] >= estimateTotal) {
                        bg = R.drawable.tv_blue_bg;
                        LogUtil.debug("两头圆");
                    } else {
                        bg = R.drawable.tv_blue_t_bg;
                        LogUtil.debug("左圆");
                    }

                } else {
                    bg = R.drawable.tv_blue_t_bg;
                    LogUtil.debug("左圆");
                }
            } else if (i == 1) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (estimateAmounts[0] + estimateAmounts[1] >= estimateTotal) {
                        bg = R.drawable.tv_red_bg;
                    } else {
                        bg = R.drawable.tv_red_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_red_t_bg;
                }
            } else if (i == 2) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (estimateAmounts[0] + estimateAmounts[1] + estimateAmounts[2] >= estimateTotal) {
                        bg = R.drawable.tv_green_bg;
                    } else {
                        bg = R.drawable.tv_green_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_green_t_bg;
                }
            } else if (i == 3) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (estimateAmounts[0] + estimateAmounts[1] + estimateAmounts[2] + estimateAmounts[3] >= estimateTotal) {
                        bg = R.drawable.tv_yellow_bg;
                    } else {
                        bg = R.drawable.tv_yellow_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_yellow_t_bg;
                }
            } else if (i == 4) {
                // The fifth slot is always the last, so it only compares the full sum with the
                // total.
                if (estimateAmounts[0] + estimateAmounts[1] + estimateAmounts[2] + estimateAmounts[3] + estimateAmounts[4] < estimateTotal) {
                    bg = R.drawable.tv_dark_t_bg;
                } else {
                    bg = R.drawable.tv_dark_bg;
                }
            }
            // A background of 0 clears it; that happens only for a row index past the five handled
            // here.
            tv.setBackgroundResource(bg);
            tv.setLayoutParams(params);
            estimateBar.addView(tv);
        }
    }

    /**
     * 绘制实际额度条形图
     *
     * @param flist 实际额度图集合
     */
    private void drawFactBar(List<ReadviserData.flist> flist) {
        // Same procedure as drawEstimateBar for actual amounts, drawn into factBar against
        // factTotal, except for a 5 px right padding and the default text size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        factBar.measure(widthSpec, heightSpec);
        factBarWidth = factBar.getWidth();
        // Clears the previous segments so a reload does not stack a second chart.
        factBar.removeAllViews();
        for (int index = 0; index < readviserData.getAdviserList().size(); index++) {
            for (int position = 0; position < flist.size(); position++) {
                if (readviserData.getAdviserList().get(index).getUrid() == flist.get(position).getUrid()) {
                    // Double.valueOf boxes into the Double array; the no-match branch stores 0.0
                    // so no slot is left null.
                    factAmounts[index] = Double.valueOf(flist.get(position).getPut_loan());
                    break;
                } else {
                    factAmounts[index] = 0.0;
                }
            }
        }
        for (int i = 0; i < readviserData.getAdviserList().size(); i++) {


            TextView tv = new TextView(this);
            // Unboxed before the int cast, so 2500.9 shows as "2500".
            double amount=factAmounts[i];
            tv.setText((int) amount + "");
            tv.setGravity(Gravity.RIGHT);
            tv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tv.setPadding(0, 0, 5, 0);

            // Example: 10000 of a 50000 total on a 500 px bar gives a 100 px segment.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (factAmounts[i] / factTotal * factBarWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            // Colour rules match the estimate bar: colour per row, and the last segment drops
            // "_t_" only when the running sum reaches factTotal.
            int bg = 0;
            if (i == 0) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (factAmounts[0] >= factTotal) {
                        bg = R.drawable.tv_blue_bg;
                    } else {
                        bg = R.drawable.tv_blue_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_blue_t_bg;
                }
            } else if (i == 1) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (factAmounts[0] + factAmounts[1] >= factTotal) {
                        bg = R.drawable.tv_red_bg;
                    } else {
                        bg = R.drawable.tv_red_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_red_t_bg;
                }
            } else if (i == 2) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (factAmounts[0] + factAmounts[1] + factAmounts[2] >= factTotal) {
                        bg = R.drawable.tv_green_bg;
                    } else {
                        bg = R.drawable.tv_green_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_green_t_bg;
                }
            } else if (i == 3) {
                if (i == readviserData.getAdviserList().size() - 1) {
                    if (factAmounts[0] + factAmounts[1] + factAmounts[2] + factAmounts[3] >= factTotal) {
                        bg = R.drawable.tv_yellow_bg;
                    } else {
                        bg = R.drawable.tv_yellow_t_bg;
                    }

                } else {
                    bg = R.drawable.tv_yellow_t_bg;
                }
            } else if (i == 4) {
                if (factAmounts[0] + factAmounts[1] + factAmounts[2] + factAmounts[3] + factAmounts[4] < factTotal) {
                    bg = R.drawable.tv_dark_t_bg;
                } else {
                    bg = R.drawable.tv_dark_bg;
                }
            }
            tv.setBackgroundResource(bg);
            tv.setLayoutParams(params);
            factBar.addView(tv);
        }
    }

    /**
     * 刷新监听器
     */
    private void setRefreshListeners() {
        // Each page's pull reloads only its own data: status, adviser data, or the order detail.
        applyStateRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderStatus();
            }
        });
        counselorRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAdviserData();
            }
        });
        applyDetailRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadApplyDetail();

            }
        });
    }

    private TextView estimateLimitText;
    private TextView actualLimitText;
    private int wantLoanAmount;
    private RemyOrders orderDetail;

    /**
     * Serves the prebuilt views in tabViews instead of creating pages. The view itself is the page
     * key, which isViewFromObject compares by identity.
     */
    class OrderPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return tabViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; tabViews keeps it, so the page comes back with its state
            // when it is shown again.
            container.removeView(tabViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view must be added to the container before returning it; otherwise the page
            // stays blank.
            container.addView(tabViews.get(position));
            return tabViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep the
            // current ones.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Created on the first setupViewPager call and kept afterwards.
     */
    private OrderPagerAdapter pagerAdapter;

    /**
     * tab与内容绑定
     */
    private void setupViewPager() {
        // Creates the adapter once, and on later calls only refreshes it. Each call also adds
        // another page listener, and initTabPages is its only caller here.
        if (pagerAdapter == null) {
            pagerAdapter = new OrderPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page shows its own button set and reloads its data when selected;
                // loadAdviserData then sets the button visibility again from the order type.
                if (position == 0) {
                    inviteAssistButton.setVisibility(View.VISIBLE);
                    cancelOrderButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.GONE);
                    loadOrderStatus();
                } else if (position == 1) {
                    inviteAssistButton.setVisibility(View.GONE);
                    cancelOrderButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.GONE);
                    loadAdviserData();
                } else {
                    inviteAssistButton.setVisibility(View.VISIBLE);
                    cancelOrderButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.GONE);
                    loadApplyDetail();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Opens the evaluation screen with the whole adviser payload and the row index, which that
     * screen uses to pick the adviser.
     */
    @Override
    public void onEvaluateClick(int position) {
        EvaluateActivity_.intent(this).extra("readviserData", readviserData).extra("position", position).extra("oid", orderId).start();
    }

    /**
     * Built on first use and reused afterwards; later calls only show it again.
     */
    private CustomDialog_Edit_Content refuseMoneyDialog;
    /**
     * Refuse-money flow: approveFlag becomes 0 at once, the dialog needs a non-empty reason, and
     * OK submits with operateMode 2. The adviser's types are copied after show(), so they are set
     * before OK can be pressed.
     */
    @Override
    public void onRefuseMoneyClick(final int position) {
        approveFlag=0;
        if (refuseMoneyDialog != null && refuseMoneyDialog.isShowing()) {
            refuseMoneyDialog.dismiss();
        }
        if (refuseMoneyDialog == null) {
            refuseMoneyDialog = new CustomDialog_Edit_Content(this, R.style.Customdialog, R.string.input_refuse_money, new CustomDialog_Edit_Content.ButtonListener() {
                @Override
                public void ok() {
                    EditText et = (EditText) refuseMoneyDialog.findViewById(R.id.et_content);
                    reasonText = et.getText().toString();
                    // An empty reason only shows a toast and leaves the dialog open for another
                    // try.
                    if (StringUtils.isEmpty(reasonText)) {
                        ToastUtil.showTextToast("原因不能为空");
                    } else {
                        // operateMode stays 2 until an arrive-later click sets it to 1.
                        operateMode=2;
                        submitOrderOperation(position);
                        refuseMoneyDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    refuseMoneyDialog.dismiss();

                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        refuseMoneyDialog.show();
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();

    }

    /**
     * Approve-style submit: no dialog, and the isApproveFlow flag makes the result show the tips
     * dialog rather than a toast.
     */
    @Override
    public void onHasMoneyClick(final int position) {
        approveFlag=1;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        isApproveFlow=true;
        submitOrderOperation(position);
    }

    /**
     * Built on first use and reused; its OK listener reads the adviser types from the position
     * given on that first call.
     */
    private CustomDialog_Edit_Content refuseSignDialog;

    /**
     * Refuse-sign flow: approveFlag 0, a required reason, then a submit with operateMode 2; the
     * order and operation types are copied only when OK is pressed.
     */
    @Override
    public void onRefuseSignClick(final int position) {
        approveFlag=0;
        if (refuseSignDialog != null && refuseSignDialog.isShowing()) {
            refuseSignDialog.dismiss();
        }
        if (refuseSignDialog == null) {
            refuseSignDialog = new CustomDialog_Edit_Content(this, R.style.Customdialog, R.string.input_refuse_sign, new CustomDialog_Edit_Content.ButtonListener() {
                @Override
                public void ok() {
                    EditText et = (EditText) refuseSignDialog.findViewById(R.id.et_content);
                    reasonText = et.getText().toString();
                    if (StringUtils.isEmpty(reasonText)) {
                        ToastUtil.showTextToast("原因不能为空");

                    } else {
                        operateMode=2;
                        orderType=readviserData.getAdviserList().get(position).getOrder_type();
                        operationType=readviserData.getAdviserList().get(position).getOperation_type();
                        submitOrderOperation(position);
                        refuseSignDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    refuseSignDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        refuseSignDialog.show();
    }

    /**
     * Confirmation for the actual amount, built once and given new text on each use by
     * submitFactLimit.
     */
    private CustomDialog factConfirmDialog;

    /**
     * Same path as onHasMoneyClick: approveFlag 1 and the tips dialog on completion.
     */
    @Override
    public void onSuccessSignClick(int position) {
        approveFlag=1;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        isApproveFlow=true;
        submitOrderOperation(position);
    }

    /**
     * Pass flow: factFlag 1 and the adviser's types go into the fact-only fields, then the amount
     * dialog leads to a confirmation and finally submitFactOperation.
     */
    @Override
    public void onPassClick(final int position) {
        factOrderType=readviserData.getAdviserList().get(position).getOrder_type();
        factOperationType=readviserData.getAdviserList().get(position).getOperation_type();

        factFlag=1;
        if (factLimitDialog != null && factLimitDialog.isShowing()) {
            factLimitDialog.dismiss();
        }
        if (factLimitDialog == null) {
            factLimitDialog = new CustomDialog_Edit_hint(this, R.style.Customdialog, R.string.fact_limit, R.string.fact, new CustomDialog_Edit_hint.ButtonListener() {
                @Override
                public void ok() {
                    // The text is stored before the empty check; an empty entry shows a toast and
                    // leaves this dialog open.
                    EditText et = (EditText) factLimitDialog.findViewById(R.id.et_content);
                    factLimitInput = et.getText().toString();
                    if (StringUtils.isEmpty(factLimitInput)) {
                        ToastUtil.showTextToast("金额不能为空");
                    } else {
                        // 弹窗提交实际额度
                        factAmount=factLimitInput;
                        // Both factAmount and factLimitInput hold the typed amount: the first is
                        // sent by the shared submits, the second by submitFactOperation and the
                        // confirmation text.
                        operateMode=2;
                        submitFactLimit();
                        factLimitDialog.dismiss();
                    }

                }

                @Override
                public void cancel() {
                    factLimitDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        factLimitDialog.show();
    }

    /**
     * Raw amount from the actual-limit dialog, shown in the confirmation and sent by
     * submitFactOperation.
     */
    private String factLimitInput;
    private CustomDialog_Edit_hint factLimitDialog;
    /**
     * Copied in onPassClick; submitFactOperation sends factOperationType but a fixed order type
     * instead of this one.
     */
    private int factOrderType;
    private int factOperationType;

    /**
     * Shows the confirmation for the typed actual amount. The constructor text is used only when
     * the dialog is first built, so setContent refreshes the message each time; "5000" reads as
     * "5000.00元".
     */
    private void submitFactLimit() {
        if (factConfirmDialog != null && factConfirmDialog.isShowing()) {
            factConfirmDialog.dismiss();
        }
        if (factConfirmDialog == null) {
            factConfirmDialog = new CustomDialog(this, R.style.Customdialog, "您确认将实际额度设置为" + factLimitInput + ".00元？", new CustomDialog.ButtonListener() {
                @Override
                public void ok() {
                    // OK does not close the dialog; it is dismissed only when the submit succeeds.
                    submitFactOperation();

                }

                @Override
                public void cancel() {
                    factConfirmDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        factConfirmDialog.setContent("您确认将实际额度设置为" + factLimitInput + ".00元？");
        factConfirmDialog.show();
    }

    /**
     * 提交实际额度
     */
    private void submitFactOperation() {
        // Sends the actual amount. Compared with the argument order of submitOrderOperation, the
        // order type, operateMode, signFlag, limitType and factFlag slots are fixed at 7, 2, 1, 1
        // and 1, and factLimitInput fills the fact amount slot.
        if (canSubmit) {
            canSubmit = false;
            counselorRefresh.setRefreshing(true);
            orderApi.operateOrder(this, token, adviserUrid, orderId, factOperationType, 7, 2, 1, limitAmount, 1, factLimitInput, 1, reasonText, approveFlag, remark, 0, 1, 1, new ResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Success or failure, the adviser data reloads when the request ends, so the
                    // charts show the server's amounts.
                    canSubmit = true;
                    loadAdviserData();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    OperationResponse operationResponse = JsonUtil.parseJson(responseBody, OperationResponse.class);
                    if (operationResponse.isSuccess()) {
                        ToastUtil.showTextToast("订单操作成功");
                        // The confirmation stays open on any outcome other than success.
                        factConfirmDialog.dismiss();
                    } else if (operationResponse.isTokenTimeout()) {
                        LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else if (operationResponse.getCode() == BaseResponse.TOKEN_TIMEOUT) {
                        ToastUtil.showTextToast(operationResponse.getMsg());
                    }
                    // Stops the spinner on every parsed reply, whatever the result code.
                    counselorRefresh.setRefreshing(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    ToastUtil.showTextToast("订单操作失败");
                    counselorRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Reject flow: factFlag 0 and a reason that may be left empty. operateMode is not set here, so
     * the request carries whatever an earlier click left, or 0.
     */
    @Override
    public void onNoPassClick(final  int position) {
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        factFlag=0;
        if (rejectReasonDialog != null && rejectReasonDialog.isShowing()) {
            rejectReasonDialog.dismiss();
        }
        if (rejectReasonDialog == null) {
            rejectReasonDialog = new CustomDialog_Edit_Content(this, R.style.Customdialog, "", "请输入审核失败的原因", new CustomDialog_Edit_Content.ButtonListener() {
                @Override
                public void ok() {
                    EditText et = (EditText) rejectReasonDialog.findViewById(R.id.et_content);
                    et.setHint("请输入审核失败的原因");
                    // Trimmed and sent as is; unlike the refuse dialogs, an empty reason is
                    // allowed.
                    reasonText = et.getText().toString().trim();
                    submitOrderOperation(position);
                    rejectReasonDialog.dismiss();
                }

                @Override
                public void cancel() {
                    rejectReasonDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancle));
        }
        rejectReasonDialog.show();

    }

    /**
     * Built on first use; its OK listener submits with the reason typed at that time.
     */
    private CustomDialog_Edit_Content rejectReasonDialog;

    /**
     * Quit flow: limitType 0 and isRejectFlow, so a failed reply shows the server's message
     * instead of the generic hint.
     */
    @Override
    public void onQuitClick(int position) {
        limitType=0;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        isRejectFlow=true;
        submitOrderOperation(position);
    }

    /**
     * 撤销弹框
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showSubmitDialog(int position) {
        // Confirms cancelling the whole order; Submit calls cancelOrder, and Cancel only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewDialog = View.inflate(this, R.layout.dialog_activity_successfully, null);
        final Spinner sp_content = (Spinner) viewDialog.findViewById(R.id.sp_content);
        sp_content.measure(0, 0);
        sp_content.setDropDownVerticalOffset(sp_content.getMeasuredHeight());
        builder.setView(viewDialog);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sp_content.getSelectedItemPosition();
                // The selected reason is read but cancelOrder takes no reason argument.
                String reason = (String) sp_content.getSelectedItem();
                cancelOrder();
            }
        });
        builder.show();
    }

    /**
     * 撤销订单
     */
    private void cancelOrder() {
        // Cancels this order for the signed-in user with two fixed string arguments of "2"; the
        // loading dialog opened here is closed in onFinish on every outcome.
        showMessage("正在加载");
        orderApi.cancelOrder(this, token, orderId, userId, "2", "2", new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UsersOrderResponse usersorderresponse=JsonUtil.parseJson(responseBody,UsersOrderResponse.class);
                if(usersorderresponse.isSuccess()){
                    ToastUtil.showTextToast("取消订单成功");
                }else if(usersorderresponse.isTokenTimeout()){
                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });

    }

    /**
     * Estimate input dialog, built on first use and reused.
     */
    private CustomDialog_Edit_hint estimateDialog;


    /**
     * Trimmed estimate from the dialog; also sent to the invite screen as "money2", where it is
     * null if no estimate was entered in this session.
     */
    private String estimateInput;
    private int estimateMode;
    private int estimateOrderType;
    private int estimateOperationType;

    /**
     * Sends the shared fields with limitType 1 and the current limitAmount, which is empty until
     * an estimate has succeeded.
     */
    @Override
    public void onHasInputClick(int position) {
        limitType=1;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();

        submitOrderOperation(position);
    }

    /**
     * Estimate flow in three steps: this input dialog, showEstimateConfirmDialog, then
     * submitEstimateLimit. An empty entry keeps the input dialog open.
     */
    @Override
    public void onSetLimitClick(final int position) {
        if (estimateDialog != null && estimateDialog.isShowing()) {
            estimateDialog.dismiss();
        }
        if (estimateDialog == null) {
            estimateDialog = new CustomDialog_Edit_hint(this, R.style.Customdialog, "设置预估额度", "请输入预估额度", new CustomDialog_Edit_hint.ButtonListener() {
                @Override
                public void ok() {
                    EditText et = (EditText) estimateDialog.findViewById(R.id.et_content);
                    estimateInput = et.getText().toString().trim();
                    if (StringUtils.isEmpty(estimateInput)) {
                        ToastUtil.showTextToast("金额不能为空");
                    } else {
                        estimateMode = 2;
                        estimateOrderType = readviserData.getAdviserList().get(position).getOrder_type();
                        estimateOperationType = readviserData.getAdviserList().get(position).getOperation_type();
                        estimateDialog.dismiss();
                        showEstimateConfirmDialog();
                    }
                }

                @Override
                public void cancel() {
                    estimateDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        estimateDialog.show();

    }

    /**
     * Confirms the typed estimate; like the actual-amount confirmation it is built once, and
     * setContent keeps the message current, so "8000" reads "8000.00元".
     */
    private void showEstimateConfirmDialog() {
        if (estimateConfirmDialog != null && estimateConfirmDialog.isShowing()) {
            estimateConfirmDialog.dismiss();
        }
        if (estimateConfirmDialog == null) {
            estimateConfirmDialog = new CustomDialog(this, R.style.Customdialog, "您确认将预估额度设置为" + estimateInput + ".00元？", new CustomDialog.ButtonListener() {
                @Override
                public void ok() {
                    estimateConfirmDialog.dismiss();
                    // The spinner is started before the submit so it shows even if canSubmit makes
                    // the submit do nothing.
                    counselorRefresh.setRefreshing(true);
                    submitEstimateLimit();
                }

                @Override
                public void cancel() {
                    estimateConfirmDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        estimateConfirmDialog.setContent("您确认将预估额度设置为" + estimateInput + ".00元？");
        estimateConfirmDialog.show();
    }

    /**
     * Built on first use; its OK closes it before submitting.
     */
    private CustomDialog estimateConfirmDialog;

    /**
     * 1 after onHasInputClick, 0 after onQuitClick; sent by submitOrderOperation and
     * submitEstimateLimit.
     */
    private int limitType;

    /**
     * 提交预估额度
     */
    private void submitEstimateLimit() {
        // Sends the estimate with the order type slot fixed at 5, operateMode 2 and signFlag 1,
        // estimateInput as the limit amount, and the shared limitType, factAmount, factFlag,
        // reason and approveFlag. The adviser data reloads when the request ends.
        if (canSubmit) {
            canSubmit = false;
            counselorRefresh.setRefreshing(true);
            orderApi.operateOrder(this, token, adviserUrid, orderId, estimateOperationType, 5, 2, 1, estimateInput, limitType, factAmount, factFlag, reasonText, approveFlag, remark, 0, 1, 1, new ResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    canSubmit = true;
                    loadAdviserData();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    OperationResponse operationResponse = JsonUtil.parseJson(responseBody, OperationResponse.class);
                    if (operationResponse.isSuccess()) {
                        // Stored so later shared submits and submitFactOperation send this
                        // estimate as the limit amount.
                        limitAmount = estimateInput;
                        ToastUtil.showTextToast("订单操作成功");
                        // A successful estimate leads into the invite flow unless this counselor
                        // only assists in the order (type 3).
                        if (counselorType != 3) {
                            requestInviteCode();
                        }
                    } else if (operationResponse.isTokenTimeout()) {
                        LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else if (operationResponse.getCode() == BaseResponse.TOKEN_TIMEOUT) {
                        ToastUtil.showTextToast(operationResponse.getMsg());
                    }
                    counselorRefresh.setRefreshing(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    ToastUtil.showTextToast("订单操作失败");
                    counselorRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Agree flow: signFlag 1, then an approve-style submit that ends in the tips dialog.
     */
    @Override
    public void onAgreeTransactionClick(int position) {
        signFlag=1;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        isApproveFlow=true;
        submitOrderOperation(position);
    }

    /**
     * 确认以后到店
     */
    @Override
    public void onArriveLaterClick(int position) {
        // Arrive-later sends operateMode 1; arrive-now and the dialog flows send 2, and the value
        // persists until one of them changes it.
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operateMode=1;
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        submitOrderOperation(position);
    }

    /**
     * Same as arrive-later except operateMode 2.
     */
    @Override
    public void onArriveNowClick(int position) {
        operateMode=2;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        submitOrderOperation(position);
    }

    /**
     * 1 after agreeing, 0 after refusing; 0 before either, and sent by submitOrderOperation.
     */
    private int signFlag;
    /**
     * Copied from the clicked adviser by each option callback except onPassClick, which fills
     * factOperationType instead.
     */
    private int operationType   ;
    /**
     * 0 until the first callback that sets it; sent by submitOrderOperation.
     */
    private int operateMode;

    /**
     * Refuse flow: signFlag 0 and the adviser's types are stored before the reason dialog, so
     * cancelling leaves them set for the next submit.
     */
    @Override
    public void onRefuseTransactionClick(int position) {
        signFlag=0;
        orderType=readviserData.getAdviserList().get(position).getOrder_type();
        operationType=readviserData.getAdviserList().get(position).getOperation_type();
        showRefuseSignDialog(position);
    }

    /**
     * Built on first use and reused by later refusals.
     */
    private CustomDialog_Edit_Content refuseReasonDialog;

    /**
     * 拒绝愿意签单弹框
     */
    public void showRefuseSignDialog(final int position) {
        // Asks for a refusal reason; an empty reason shows a toast and keeps the dialog open,
        // otherwise the reason becomes reasonText and the shared submit runs.
        if (refuseReasonDialog != null && refuseReasonDialog.isShowing()) {
            refuseReasonDialog.dismiss();
        }
        if (refuseReasonDialog == null) {
            refuseReasonDialog = new CustomDialog_Edit_Content(this, R.style.Customdialog, "设置拒绝原因", "请输入拒绝原因", new CustomDialog_Edit_Content.ButtonListener() {
                @Override
                public void ok() {
                    EditText et = (EditText) refuseReasonDialog.findViewById(R.id.et_content);
                    refuseReason = et.getText().toString().trim();
                    if (StringUtils.isEmpty(refuseReason)) {
                        ToastUtil.showTextToast("原因不能为空");

                    } else {
                        reasonText = refuseReason;
                        submitOrderOperation(position);
                        refuseReasonDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    refuseReasonDialog.dismiss();
                }
            }, getString(R.string.confirm), getString(R.string.cancel));
        }
        refuseReasonDialog.show();
    }

    /**
     * Sends every shared field set by the callbacks. A success shows the tips dialog in approve
     * mode, or a toast and an adviser reload otherwise; a failure shows the tips dialog in approve
     * mode, the server's message in reject mode, or a hint to refresh.
     */
    private void submitOrderOperation(int position) {
        if (canSubmit) {
            canSubmit = false;
            counselorRefresh.setRefreshing(true);
            orderApi.operateOrder(this, token, adviserUrid, orderId, operationType, orderType, operateMode, signFlag, limitAmount, limitType, factAmount, factFlag, reasonText, approveFlag, remark, 0, 1, 1, new ResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    canSubmit = true;
                    // Both mode flags are cleared so the next operation starts in the plain mode.
                    isApproveFlow=false;
                    isRejectFlow=false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    ToastUtil.showTextToast("服务器连接失败");
                    // Also closes any loading dialog still open when the connection fails.
                    dismissDialog();
                    counselorRefresh.setRefreshing(false);

                }

                @Override
                public void onSuccess(int statusCode,  Header[] headers, String responseBody) {
                    OperationResponse operationResponse = JsonUtil.parseJson(responseBody, OperationResponse.class);
                    if (operationResponse.isSuccess()) {
                        if(isApproveFlow){
                            showTipsDialog();
                        }else {
                            ToastUtil.showTextToast("订单操作成功");
                            loadAdviserData();
                        }
                    } else if (isApproveFlow){
                        showTipsDialog();
                    }
                    else if(isRejectFlow){
                        ToastUtil.showTextToast(operationResponse.getMsg());
                    }
                    else{
                        ToastUtil.showTextToast("请尝试刷新订单状态");
                    }
                    // The spinner stops on every parsed reply, so an outcome without a reload
                    // still ends the pull animation.
                    counselorRefresh.setRefreshing(false);
                }


            });
        }
    }

    /**
     * Built once and reused; it shows the same fixed message each time.
     */
    private ShowTipsDialog tipsDialog;

    // 操作成功弹窗
    private void showTipsDialog() {
        // Reuses one tips dialog, closing a visible one first. Its OK reloads the adviser data so
        // the list shows the next state.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        if (tipsDialog == null) {
            tipsDialog = new ShowTipsDialog(this, R.style.Customdialog, "操作成功，等待对方操作即可开启下一个状态", new ShowTipsDialog.ButtonListener() {
                @Override
                public void ok() {
                    loadAdviserData();
                    tipsDialog.dismiss();
                }

                @Override
                public void cancel() {
                    tipsDialog.dismiss();
                }
            }, "确定", "");
        }
        tipsDialog.show();
        // Set after show(), so the back button cannot dismiss it; only its buttons close it.
        tipsDialog.setCancelable(false);
    }

    /**
     * 获取订单状态
     */
    private void loadOrderStatus() {
        // Loads the status history. A reply with null data or a null list leaves the rows already
        // shown; otherwise the list is replaced in place and the adapter is told to redraw.
        applyStateRefresh.setRefreshing(true);
        orderApi.getOrderStatus(this, token, userId, orderId, new ResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                dismissDialog();
                applyStateRefresh.setRefreshing(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                applyStateRefresh.setRefreshing(false);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                OrderStatusResponse orderstatusresponse = JsonUtil.parseJson(responseBody, OrderStatusResponse.class);
                ReorderStatus reorderstatus = orderstatusresponse.getData();
                if (orderstatusresponse.isSuccess()) {
                    if (reorderstatus != null && reorderstatus.getList() != null) {
                        statusList.clear();
                        statusList.addAll(reorderstatus.getList());
                        applyStateAdapter.notifyDataSetChanged();
                    }
                } else if (orderstatusresponse.isTokenTimeout()) {
                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
            }
        });
    }

    /**
     * Resets both totals, loads the adviser payload, redraws each chart that has data, takes the
     * first adviser's urid and order type, sets the toolbar buttons and rebuilds the list adapter.
     */
    private void loadAdviserData() {
        counselorRefresh.setRefreshing(true);
        estimateTotal = 0;
        factTotal = 0;
        // Set a second time, so the spinner stays on until one of the callbacks clears it.
        counselorRefresh.setRefreshing(true);
        orderApi.getAdviserData(CounselorOrderDetailActivity.this, token, userId, orderId, new ResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                counselorRefresh.setRefreshing(false);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                counselorRefresh.setRefreshing(false);
                dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                AdviserDataResponse adviserdataresponse = JsonUtil.parseJson(responseBody, AdviserDataResponse.class);
                ReadviserData readviserdata = adviserdataresponse.getData();
                if (adviserdataresponse.isSuccess()) {
                    if (readviserdata != null) {
                        readviserData = readviserdata;
                        // 添加到集合,获取预估额度数据
                        if (adviserdataresponse.getData() != null && adviserdataresponse.getData().getEstimateList() != null && adviserdataresponse.getData().getEstimateList().size() >= 1 && adviserdataresponse.getData().getEstimateList().get(0).getWant_loan() != null) {
                            // Reached only when the estimate list exists, has at least one entry
                            // and its first entry has want_loan; otherwise the old estimate chart
                            // stays on screen.
                            estimateList.clear();
                            estimateList = adviserdataresponse.getData().getEstimateList();
                            double estimateSum = 0;
                            for (int i1 = 0; i1 < estimateList.size(); i1++) {
                                // Only estimateSum survives this loop, because estimateTotal is
                                // set to wantLoanAmount right after it.
                                estimateTotal = Double.valueOf(estimateList.get(i1).getWant_loan().toString().trim());
                                estimateSum += Double.valueOf(estimateList.get(i1).getPut_loan().toString().trim());
                            }
                            counselorRefresh.setRefreshing(false);
                            // 求预估额度和用户贷款金额最大值
                            estimateTotal=wantLoanAmount;
                            // The total is the larger of the requested amount and the summed
                            // estimates. Example: 50000 requested with estimates summing to 70000
                            // gives 70000 and a full bar; a sum of 30000 gives 50000 and a bar
                            // filled to 60%.
                            if (estimateSum > estimateTotal) {
                                estimateTotal = estimateSum;
                            }
                            drawEstimateBar(estimateList);
                        }
                        // 添加到集合,获取实际额度数据
                        if (adviserdataresponse.getData() != null && adviserdataresponse.getData().getFactList() != null && adviserdataresponse.getData().getFactList().size() >= 1 && adviserdataresponse.getData().getFactList().get(0).getPut_loan() != null) {
                            // Here the check is on the first entry's put_loan, while the loop
                            // below still reads want_loan from every entry.
                            factList.clear();
                            factList = adviserdataresponse.getData().getFactList();
                            double factSum = 0;
                            for (int i1 = 0; i1 < factList.size(); i1++) {
                                factTotal = Double.valueOf(factList.get(i1).getWant_loan().toString().trim());
                                factSum += Double.valueOf(factList.get(i1).getPut_loan().toString().trim());
                            }
                            counselorRefresh.setRefreshing(false);
                            // Same rule as the estimate chart: the larger of the requested amount
                            // and the summed actual amounts.
                            factTotal=wantLoanAmount;
                            if (factSum > factTotal) {
                                factTotal = factSum;
                            }
                            drawFactBar(factList);
                        }
                        // 获取申请单状态和当前顾问urid
                        if (readviserData.getAdviserList() != null && readviserData.getAdviserList().size() > 0) {
                            // All later submits target this first adviser, whichever row was
                            // tapped.
                            adviserUrid = readviserData.getAdviserList().get(0).getUrid();
                            adviserOrderType = adviserdataresponse.getData().getAdviserList().get(0).getOrder_type();
                            // 特殊单标志
                            if(adviserdataresponse.getData().getAdviserList().get(0).getOperation_type()==3&&adviserdataresponse.getData().getAdviserList().get(0).getOrder_type()<12){
                                // Example: operation type 3 with order type 5 marks the order
                                // special; order type 12 with operation type 3 does not.
                                isSpecialOrder=true;
                            }else {
                                isSpecialOrder=false;
                            }
                            // Order type below 4 shows only the cancel button; 4 and above hide
                            // cancel and invite and show report unless the order is special.
                            if (adviserdataresponse.getData().getAdviserList().get(0).getOrder_type() < 4) {
                                // 隐藏举报按钮和分享按钮，显示取消订单按钮
                                isEarlyStage=true;
                                cancelOrderButton.setVisibility(View.VISIBLE);
                                inviteAssistButton.setVisibility(View.GONE);
                                reportButton.setVisibility(View.GONE);
                            } else {
                                isEarlyStage=false;
                                cancelOrderButton.setVisibility(View.GONE);
                                inviteAssistButton.setVisibility(View.GONE);
                                if(isSpecialOrder){
                                    reportButton.setVisibility(View.GONE);
                                }else {
                                    reportButton.setVisibility(View.VISIBLE);

                                }
                            }
                            if (adviserdataresponse.getData().getAdviserList().get(0).getOrder_type() >= 4) {
                                // From order type 4 on, an ExitEvent is posted on the default
                                // EventBus for whatever subscribers are registered.
                                EventBus.getDefault().post(new Events.ExitEvent());
                            }
                        }
                        // A new adapter per load, with this activity as its OptionListener, so row
                        // buttons call the on*Click methods above.
                        counselorAdapter = new AdviserListAdapter(CounselorOrderDetailActivity.this, R.layout.lv_counselor_second_item, readviserData, readviserData.getAdviserList(), userId, CounselorOrderDetailActivity.this);
                        counselorList.setAdapter(counselorAdapter);
                    }
                } else if (adviserdataresponse.isTokenTimeout()) {
                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }

            }
        });

    }

    /**
     * Loads the applicant's order detail without a token, sets both limit labels to the server's
     * requested amount, then fills the detail page.
     */
    private void loadApplyDetail() {
        applyDetailRefresh.setRefreshing(true);
        orderApi.getOrderDetail(CounselorOrderDetailActivity.this, orderId, new ResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                applyDetailRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                applyDetailRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                MyOrdersResponse myordersresponse = JsonUtil.parseJson(responseBody, MyOrdersResponse.class);
                RemyOrders remyorders = myordersresponse.getData();
                if (myordersresponse.isSuccess()) {
                    if (remyorders != null) {
                        orderDetail = remyorders;
                        TextViewUtil.setText(estimateLimitText, "(用户贷款金额" + orderDetail.getWant_loan() + "元)");
                        TextViewUtil.setText(actualLimitText, "(用户贷款金额" + orderDetail.getWant_loan() + "元)");
                        fillApplyDetail(applyDetailView);
                    }
                } else if (myordersresponse.isTokenTimeout()) {
                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
            }
        });
    }

    // 初始化导航条
    private void setupTabs() {
        // Adds a tab per title, then setupWithViewPager ties the tabs to the pager, which fills
        // them from the adapter's page titles, the same tabTitles list.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection moves the pager, which in turn fires onPageSelected and reloads
                // that page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Requests a new invite code for this order. The code is kept in invitationCode and message 1
     * is posted to messageHandler, which confirms it and opens the invite screen; any other
     * outcome closes the loading dialog here.
     */
    private void requestInviteCode() {
        // The dialog opened here is closed by the handler message, or by this callback when no code
        // comes.
        showMessage("正在加载");
        orderApi.createCode(CounselorOrderDetailActivity.this, orderId, new ResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Only a new code opens the invite screen; a failed request just closes the
                // loading dialog.
                dismissDialog();
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                CreateCodeResponse createCodeResponse = JsonUtil.parseJson(responseBody, CreateCodeResponse.class);
                RecreateCode recreateCode = createCodeResponse.getData();
                if (createCodeResponse.isSuccess()) {
                    // Kept in a field because both the handler and requestConfirmCode read it
                    // later.
                    invitationCode = recreateCode.getInvitationCode();
                    messageHandler.sendEmptyMessage(1);
                } else if (createCodeResponse.isTokenTimeout()) {
                    LoginActivity_.intent(CounselorOrderDetailActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    dismissDialog();
                    // The server's message explains why no code was made.
                    ToastUtil.showTextToast(createCodeResponse.getMsg());
                }
            }
        });
    }

    /**
     * Fills the detail page from orderDetail and shows or hides rows by the applicant's answers.
     * Values that are absent leave the earlier text, and rows hidden on one load are only shown
     * again where a branch makes them visible.
     */
    private void fillApplyDetail(View applyDetailView) {

        // 基础信息
        TextView tv_true_name = (TextView) applyDetailView.findViewById(R.id.tv_true_name);
        // 期望
        TextView tv_loan_money = (TextView) applyDetailView.findViewById(R.id.tv_loan_money);
        // 申请日期
        TextView tv_apply_time = (TextView) applyDetailView.findViewById(R.id.tv_apply_time);
        // 职业身份
        TextView tv_profession_dentity = (TextView) applyDetailView.findViewById(R.id.tv_profession_dentity);
        // 个体信息
        TextView tv_all_current_account = (TextView) applyDetailView.findViewById(R.id.tv_all_current_account);
        TextView tv_public_account_income = (TextView) applyDetailView.findViewById(R.id.tv_public_account_income);
        TextView tv_operate_age_limit = (TextView) applyDetailView.findViewById(R.id.tv_operate_age_limit);
        TextView tv_operate_domicile = (TextView) applyDetailView.findViewById(R.id.tv_operate_domicile);
        TextView tv_whether_business_license = (TextView) applyDetailView.findViewById(R.id.tv_whether_business_license);
        // 不动产
        TextView tv_house_property_type = (TextView) applyDetailView.findViewById(R.id.tv_house_property_type);
        // 车产
        TextView tv_whether_car = (TextView) applyDetailView.findViewById(R.id.tv_whether_car);
        TextView tv_car_type = (TextView) applyDetailView.findViewById(R.id.tv_car_type);
        TextView tv_licence_location = (TextView) applyDetailView.findViewById(R.id.tv_licence_location);
        TextView tv_invoice_cost = (TextView) applyDetailView.findViewById(R.id.tv_invoice_cost);

        // 征信
        TextView tv_credit_condition = (TextView) applyDetailView.findViewById(R.id.tv_credit_condition);
        TextView tv_credit_carzd_money = (TextView) applyDetailView.findViewById(R.id.tv_credit_carzd_money);
        TextView tv_loan_total_money = (TextView) applyDetailView.findViewById(R.id.tv_loan_total_money);

        // 公职
        TextView tv_education = (TextView) applyDetailView.findViewById(R.id.tv_education);
        TextView tv_school = (TextView) applyDetailView.findViewById(R.id.tv_school);
        TextView tv_enterprise_name = (TextView) applyDetailView.findViewById(R.id.tv_enterprise_name);
        TextView tv_working_years = (TextView) applyDetailView.findViewById(R.id.tv_working_years);
        TextView tv_social_security = (TextView) applyDetailView.findViewById(R.id.tv_social_security);
        TextView tv_accumulation_fund = (TextView) applyDetailView.findViewById(R.id.tv_accumulation_fund);
        TextView tv_wages_month = (TextView) applyDetailView.findViewById(R.id.tv_wages_month);
        TextView tv_cash = (TextView) applyDetailView.findViewById(R.id.tv_cash);

        // 隐藏框
        TextView tv_refuse_show_text = (TextView) applyDetailView.findViewById(R.id.tv_refuse_show_text);

        // 月供及工资信息
        TextView tv_yuegong = (TextView) applyDetailView.findViewById(R.id.tv_yuegong);
        TextView tv_yigong = (TextView) applyDetailView.findViewById(R.id.tv_yigong);
        TextView tv_gongzifangshi = (TextView) applyDetailView.findViewById(R.id.tv_gongzifangshi);
        TextView tv_meiyuedaifa = (TextView) applyDetailView.findViewById(R.id.tv_meiyuedaifa);
        TextView tv_lianxvtigong = (TextView) applyDetailView.findViewById(R.id.tv_lianxvtigong);
        TextView tv_meiyuexianjin = (TextView) applyDetailView.findViewById(R.id.tv_meiyuexianjin);

        // 信息展示控件
        RelativeLayout rl_all_current_account = (RelativeLayout) applyDetailView.findViewById(R.id.rl_all_current_account);
        RelativeLayout rl_public_account_income = (RelativeLayout) applyDetailView.findViewById(R.id.rl_public_account_income);
        RelativeLayout rl_operate_age_limit = (RelativeLayout) applyDetailView.findViewById(R.id.rl_operate_age_limit);
        RelativeLayout rl_operate_domicile = (RelativeLayout) applyDetailView.findViewById(R.id.rl_operate_domicile);
        RelativeLayout rl_whether_business_license = (RelativeLayout) applyDetailView.findViewById(R.id.rl_whether_business_license);
        RelativeLayout rl_house_property_type = (RelativeLayout) applyDetailView.findViewById(R.id.rl_house_property_type);
        RelativeLayout rl_whether_car = (RelativeLayout) applyDetailView.findViewById(R.id.rl_whether_car);
        RelativeLayout rl_car_type = (RelativeLayout) applyDetailView.findViewById(R.id.rl_car_type);
        RelativeLayout rl_licence_location = (RelativeLayout) applyDetailView.findViewById(R.id.rl_licence_location);
        RelativeLayout rl_invoice_cost = (RelativeLayout) applyDetailView.findViewById(R.id.rl_invoice_cost);
        RelativeLayout rl_credit_condition = (RelativeLayout) applyDetailView.findViewById(R.id.rl_credit_condition);
        RelativeLayout rl_credit_carzd_money = (RelativeLayout) applyDetailView.findViewById(R.id.rl_credit_carzd_money);
        RelativeLayout rl_loan_total_money = (RelativeLayout) applyDetailView.findViewById(R.id.rl_loan_total_money);
        RelativeLayout rl_education = (RelativeLayout) applyDetailView.findViewById(R.id.rl_education);
        RelativeLayout rl_school = (RelativeLayout) applyDetailView.findViewById(R.id.rl_school);
        RelativeLayout rl_enterprise_name = (RelativeLayout) applyDetailView.findViewById(R.id.rl_enterprise_name);
        RelativeLayout rl_working_years = (RelativeLayout) applyDetailView.findViewById(R.id.rl_working_years);
        RelativeLayout rl_social_security = (RelativeLayout) applyDetailView.findViewById(R.id.rl_social_security);
        RelativeLayout rl_accumulation_fund = (RelativeLayout) applyDetailView.findViewById(R.id.rl_accumulation_fund);
        RelativeLayout rl_wages_month = (RelativeLayout) applyDetailView.findViewById(R.id.rl_wages_month);
        RelativeLayout rl_cash = (RelativeLayout) applyDetailView.findViewById(R.id.rl_cash);
        RelativeLayout rl_true_name = (RelativeLayout) applyDetailView.findViewById(R.id.rl_true_name);
        RelativeLayout rl_profession_dentity = (RelativeLayout) applyDetailView.findViewById(R.id.rl_profession_dentity);
        RelativeLayout rl_apply_time = (RelativeLayout) applyDetailView.findViewById(R.id.rl_apply_time);
        RelativeLayout rl_loan_money = (RelativeLayout) applyDetailView.findViewById(R.id.rl_loan_money);
        RelativeLayout rl_yuegong = (RelativeLayout) applyDetailView.findViewById(R.id.rl_yuegong);
        RelativeLayout rl_yigong = (RelativeLayout) applyDetailView.findViewById(R.id.rl_yigong);


        RelativeLayout rl_gongzifangshi = (RelativeLayout) applyDetailView.findViewById(R.id.rl_gongzifangshi);
        RelativeLayout rl_meiyuedaifa = (RelativeLayout) applyDetailView.findViewById(R.id.rl_meiyuedaifa);
        RelativeLayout rl_lianxvtigong = (RelativeLayout) applyDetailView.findViewById(R.id.rl_lianxvtigong);
        RelativeLayout rl_meiyuexianjin = (RelativeLayout) applyDetailView.findViewById(R.id.rl_meiyuexianjin);

        // 信息分割线
        ImageView iv1 = (ImageView) applyDetailView.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) applyDetailView.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) applyDetailView.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) applyDetailView.findViewById(R.id.iv4);

        // Nothing is filled until a detail load has succeeded.
        if (orderDetail != null) {

            // Null text fields are skipped, so the view keeps whatever it showed before for them.
            if (orderDetail.getReal_name() != null) {
                tv_true_name.setText("" + orderDetail.getReal_name());
            }
            if (orderDetail.getWant_loan() != null) {
                tv_loan_money.setText("" + orderDetail.getWant_loan());
            }
            if (orderDetail.getCreate_time() != null) {
                tv_apply_time.setText("" + orderDetail.getCreate_time());
            }
            if (orderDetail.getTotal_management() != null) {
                tv_all_current_account.setText("" + orderDetail.getTotal_management());
            }
            if (orderDetail.getPublic_account() != null) {
                tv_public_account_income.setText("" + orderDetail.getPublic_account());
            }
            if (orderDetail.getBusiness_registration() != null) {
                tv_operate_domicile.setText("" + orderDetail.getBusiness_registration());
            }
            if (orderDetail.getCar_type() != null) {
                tv_car_type.setText("" + orderDetail.getCar_type());
            }
            if (orderDetail.getCar_licence() != null) {
                tv_licence_location.setText("" + orderDetail.getCar_licence());
            }
            if (orderDetail.getCar_invoice() != null) {
                tv_invoice_cost.setText("" + orderDetail.getCar_invoice());
            }
            if (orderDetail.getCredit_pee() != null) {
                tv_credit_carzd_money.setText("" + orderDetail.getCredit_pee());
            }
            if (orderDetail.getLoan_pee() != null) {
                tv_loan_total_money.setText("" + orderDetail.getLoan_pee());
            }
            if (orderDetail.getSchool() != null) {
                tv_school.setText("" + orderDetail.getSchool());
            }
            if (orderDetail.getEnterprise_name() != null) {
                tv_enterprise_name.setText("" + orderDetail.getEnterprise_name());
            }
            if (orderDetail.getWages_month() != null) {
                tv_wages_month.setText("" + orderDetail.getWages_month());
            }
            if (orderDetail.getCash_income() != null) {
                tv_cash.setText(orderDetail.getCash_income() + "");
            }

            if (orderDetail.getPublic_account() != null) {
                tv_public_account_income.setText("" + orderDetail.getPublic_account());
            }
            if (orderDetail.getTotal_management() != null) {
                tv_all_current_account.setText(orderDetail.getTotal_management());
            }


            // Codes 1 to 5 pick the education text; 0 or any other code leaves the field
            // unchanged.
            if (orderDetail.getEducation() != 0) {
                switch (orderDetail.getEducation()) {
                    case 1:

                        tv_education.setText("初中");
                        break;
                    case 2:

                        tv_education.setText("高中");
                        break;
                    case 3:

                        tv_education.setText("中专");
                        break;
                    case 4:

                        tv_education.setText("大专");
                        break;
                    case 5:

                        tv_education.setText("本科");
                        break;
                }
            }

                // Only 0 and 1 are mapped; any other code leaves the field as it was.
                switch (orderDetail.getSocial_security()) {
                    case 0:

                        tv_social_security.setText("否");
                        break;
                    case 1:

                        tv_social_security.setText("是");
                        break;

                }


            switch (orderDetail.getAccumulation_fund()) {
                case 0:
                    tv_accumulation_fund.setText("否");
                    break;
                case 1:
                    tv_accumulation_fund.setText("是");
                    break;
            }
            // The switch has only a default label, so every wages type enters it; it lets the
            // break in the order type 12 branch skip the identity-specific rows.
            switch (orderDetail.getWages_type()) {
                default:
                    // Codes 1 to 7 map to the tenure text; other codes leave the field unchanged.
                    if (orderDetail.getWorking_years() != 0) {
                        switch (orderDetail.getWorking_years()) {
                            case 1:
                                tv_working_years.setText("不足三个月");
                                break;
                            case 2:
                                tv_working_years.setText("3-5个月");
                                break;
                            case 3:
                                tv_working_years.setText("6-11个月");
                                break;
                            case 4:
                                tv_working_years.setText("一年");
                                break;
                            case 5:
                                tv_working_years.setText("2年");
                                break;
                            case 6:
                                tv_working_years.setText("3年");
                                break;
                            case 7:
                                tv_working_years.setText("3年以上");
                                break;
                        }
                    }

                    // Besides the text, each credit code shows or hides the card amount and loan
                    // total rows to match; code 4 hides both.
                    if (orderDetail.getCredit_loan() != 0) {
                        switch (orderDetail.getCredit_loan()) {

                            case 1:
                                tv_credit_condition.setText("有信用卡有贷款");
                                rl_credit_carzd_money.setVisibility(View.VISIBLE);
                                rl_loan_total_money.setVisibility(View.VISIBLE);
                                break;
                            case 2:

                                tv_credit_condition.setText("有信用卡无贷款");
                                rl_credit_carzd_money.setVisibility(View.VISIBLE);
                                rl_loan_total_money.setVisibility(View.GONE);
                                break;
                            case 3:

                                tv_credit_condition.setText("有贷款无信用卡");
                                rl_credit_carzd_money.setVisibility(View.GONE);
                                rl_loan_total_money.setVisibility(View.VISIBLE);
                                break;
                            case 4:

                                tv_credit_condition.setText("无信用卡无贷款");
                                rl_credit_carzd_money.setVisibility(View.GONE);
                                rl_loan_total_money.setVisibility(View.GONE);
                                break;
                        }
                    }

                    // Codes 2 and 3 show the three car rows; codes 1 and 4 leave their visibility
                    // as it was.
                    if (orderDetail.getHas_car() != 0) {
                        switch (orderDetail.getHas_car()) {
                            case 1:

                                tv_whether_car.setText("无");
                                break;
                            case 2:

                                tv_whether_car.setText("名下有车");
                                rl_car_type.setVisibility(View.VISIBLE);
                                rl_licence_location.setVisibility(View.VISIBLE);
                                rl_invoice_cost.setVisibility(View.VISIBLE);
                                break;
                            case 3:

                                tv_whether_car.setText("有车,但车已被抵押");
                                rl_car_type.setVisibility(View.VISIBLE);
                                rl_licence_location.setVisibility(View.VISIBLE);
                                rl_invoice_cost.setVisibility(View.VISIBLE);
                                break;
                            case 4:

                                tv_whether_car.setText("无车,准备购买");
                                break;
                        }
                    }


                    if (orderDetail.getHousing_periods() != 0) {
                        switch (orderDetail.getHousing_periods()) {
                            default:
                                break;
                        }
                    }

                    // Codes 2 to 5 also show the monthly payment rows and fill them; codes 1, 6
                    // and 7 only set the type text.
                    if (orderDetail.getProperty_type() != 0) {
                        switch (orderDetail.getProperty_type()) {

                            case 1:
                                tv_house_property_type.setText("无产房");
                                break;
                            case 2:
                                tv_house_property_type.setText("商品住宅");
                                rl_yuegong.setVisibility(View.VISIBLE);
                                rl_yigong.setVisibility(View.VISIBLE);
                                tv_yuegong.setText(orderDetail.getHousing_payments());
                                tv_yigong.setText(orderDetail.getHousing_periods() + "");
                                break;
                            case 3:
                                tv_house_property_type.setText("商铺");
                                rl_yuegong.setVisibility(View.VISIBLE);
                                rl_yigong.setVisibility(View.VISIBLE);
                                tv_yuegong.setText(orderDetail.getHousing_payments());
                                tv_yigong.setText(orderDetail.getHousing_periods() + "");
                                break;
                            case 4:
                                tv_house_property_type.setText("办公楼");
                                rl_yuegong.setVisibility(View.VISIBLE);
                                rl_yigong.setVisibility(View.VISIBLE);
                                tv_yuegong.setText(orderDetail.getHousing_payments());
                                tv_yigong.setText(orderDetail.getHousing_periods() + "");
                                break;
                            case 5:
                                tv_house_property_type.setText("厂房");
                                rl_yuegong.setVisibility(View.VISIBLE);
                                rl_yigong.setVisibility(View.VISIBLE);
                                tv_yuegong.setText(orderDetail.getHousing_payments());
                                tv_yigong.setText(orderDetail.getHousing_periods() + "");
                                break;
                            case 6:
                                tv_house_property_type.setText("经适/限价房");
                                break;
                            case 7:
                                tv_house_property_type.setText("宅基地");
                                break;
                        }

                    }
                    // Appends a suffix to the property text just set. Example: property type 2
                    // with housing 2 shows the residential text followed by the mortgage suffix.
                    if (orderDetail.getHousing() != 0) {
                        switch (orderDetail.getHousing()) {

                            case 1:
                                tv_house_property_type.setText(tv_house_property_type.getText().toString() + " 抵押房");
                                break;
                            case 2:
                                tv_house_property_type.setText(tv_house_property_type.getText().toString() + " 按揭房");
                                break;
                            case 3:
                                tv_house_property_type.setText(tv_house_property_type.getText().toString() + " 全款房");
                                break;
                        }
                    }

                    // 0 shows no licence and 1 shows a licence; other codes leave the field
                    // unchanged.
                    switch (orderDetail.getBusiness_license()) {

                        case 0:

                            tv_whether_business_license.setText("无");
                            break;
                        case 1:

                            tv_whether_business_license.setText("有");
                            break;
                    }

                    // Codes 1 to 3 map to the operating-life text.
                    if (orderDetail.getOperating_life() != 0) {
                        switch (orderDetail.getOperating_life()) {

                            case 1:

                                tv_operate_age_limit.setText("一年以下");
                                break;
                            case 2:

                                tv_operate_age_limit.setText("1年");
                                break;
                            case 3:

                                tv_operate_age_limit.setText("2年");
                                break;
                        }
                    }

                    // For order type 12 every row, value and divider becomes INVISIBLE, which
                    // keeps its space, while the refusal text is shown; break then skips the
                    // identity branches below.
                    if(adviserOrderType==12) {
                        // 基础信息
                        tv_true_name.setVisibility(View.INVISIBLE);
                        // 期望
                        tv_loan_money.setVisibility(View.INVISIBLE);
                        // 申请日期
                        tv_apply_time.setVisibility(View.INVISIBLE);
                        // 职业身份
                        tv_profession_dentity.setVisibility(View.INVISIBLE);
                        // 个体信息
                        tv_all_current_account.setVisibility(View.INVISIBLE);
                        tv_public_account_income.setVisibility(View.INVISIBLE);
                        tv_operate_age_limit.setVisibility(View.INVISIBLE);
                        tv_operate_domicile.setVisibility(View.INVISIBLE);
                        tv_whether_business_license.setVisibility(View.INVISIBLE);
                        // 不动产
                        tv_house_property_type.setVisibility(View.INVISIBLE);
                        // 车产
                        tv_whether_car.setVisibility(View.INVISIBLE);
                        tv_car_type.setVisibility(View.INVISIBLE);
                        tv_licence_location.setVisibility(View.INVISIBLE);
                        tv_invoice_cost.setVisibility(View.INVISIBLE);
                        // 征信
                        tv_credit_condition.setVisibility(View.INVISIBLE);
                        tv_credit_carzd_money.setVisibility(View.INVISIBLE);
                        tv_loan_total_money.setVisibility(View.INVISIBLE);

                        // 公职
                        tv_education.setVisibility(View.INVISIBLE);
                        tv_school.setVisibility(View.INVISIBLE);
                        tv_enterprise_name.setVisibility(View.INVISIBLE);
                        tv_working_years.setVisibility(View.INVISIBLE);
                        tv_social_security.setVisibility(View.INVISIBLE);
                        tv_accumulation_fund.setVisibility(View.INVISIBLE);
                        tv_wages_month.setVisibility(View.INVISIBLE);
                        tv_cash.setVisibility(View.INVISIBLE);
                        // 隐藏框
                        tv_refuse_show_text.setVisibility(View.VISIBLE);
                        // 信息展示控件
                        rl_all_current_account.setVisibility(View.INVISIBLE);
                        rl_public_account_income.setVisibility(View.INVISIBLE);
                        rl_operate_age_limit.setVisibility(View.INVISIBLE);
                        rl_operate_domicile.setVisibility(View.INVISIBLE);
                        rl_whether_business_license.setVisibility(View.INVISIBLE);
                        rl_house_property_type.setVisibility(View.INVISIBLE);
                        rl_whether_car.setVisibility(View.INVISIBLE);
                        rl_car_type.setVisibility(View.INVISIBLE);
                        rl_licence_location.setVisibility(View.INVISIBLE);
                        rl_invoice_cost.setVisibility(View.INVISIBLE);
                        rl_credit_condition.setVisibility(View.INVISIBLE);
                        rl_credit_carzd_money.setVisibility(View.INVISIBLE);
                        rl_loan_total_money.setVisibility(View.INVISIBLE);
                        rl_education.setVisibility(View.INVISIBLE);
                        rl_school.setVisibility(View.INVISIBLE);
                        rl_enterprise_name.setVisibility(View.INVISIBLE);
                        rl_working_years.setVisibility(View.INVISIBLE);
                        rl_social_security.setVisibility(View.INVISIBLE);
                        rl_accumulation_fund.setVisibility(View.INVISIBLE);
                        rl_wages_month.setVisibility(View.INVISIBLE);
                        rl_cash.setVisibility(View.INVISIBLE);
                        rl_profession_dentity.setVisibility(View.INVISIBLE);
                        rl_true_name.setVisibility(View.INVISIBLE);
                        rl_apply_time.setVisibility(View.INVISIBLE);
                        rl_loan_money.setVisibility(View.INVISIBLE);
                        // 代发
                        rl_gongzifangshi.setVisibility(View.INVISIBLE);
                        rl_meiyuedaifa.setVisibility(View.INVISIBLE);
                        rl_lianxvtigong.setVisibility(View.INVISIBLE);
                        rl_meiyuexianjin.setVisibility(View.INVISIBLE);
                        // 不动产
                        rl_yuegong.setVisibility(View.INVISIBLE);
                        rl_yigong.setVisibility(View.INVISIBLE);
                        // 信息分割线
                        iv1.setVisibility(View.INVISIBLE);
                        iv2.setVisibility(View.INVISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                        iv4.setVisibility(View.INVISIBLE);

                        break;

                    }
                    // The identity code decides which rows stay: 1 and 2 hide the employment rows,
                    // 3 hides the business rows and shows the wage rows, 4 leaves little besides
                    // education, and 5 hides both groups.
                    if (orderDetail.getProfessional_identity() == 1) {
                        // 老板
                        rl_education.setVisibility(View.GONE);
                        rl_school.setVisibility(View.GONE);
                        rl_enterprise_name.setVisibility(View.GONE);
                        rl_working_years.setVisibility(View.GONE);
                        rl_social_security.setVisibility(View.GONE);
                        rl_accumulation_fund.setVisibility(View.GONE);
                        rl_wages_month.setVisibility(View.GONE);
                        rl_cash.setVisibility(View.GONE);
                        tv_cash.setVisibility(View.GONE);
                        tv_profession_dentity.setText("企业主");

                        if (orderDetail.getEnterprise_name() != null) {
                            tv_enterprise_name.setText("" + orderDetail.getEnterprise_name());
                        }

                    } else if (orderDetail.getProfessional_identity() == 2) {
                        // 个体户
                        rl_education.setVisibility(View.GONE);
                        rl_school.setVisibility(View.GONE);
                        rl_enterprise_name.setVisibility(View.GONE);
                        rl_working_years.setVisibility(View.GONE);
                        rl_social_security.setVisibility(View.GONE);
                        rl_accumulation_fund.setVisibility(View.GONE);
                        rl_wages_month.setVisibility(View.GONE);
                        rl_cash.setVisibility(View.GONE);
                        rl_public_account_income.setVisibility(View.GONE);
                        tv_profession_dentity.setText("个体户");
                        if (orderDetail.getEnterprise_name() != null) {
                            tv_enterprise_name.setText("" + orderDetail.getEnterprise_name());
                        }

                    } else if (orderDetail.getProfessional_identity() == 3) {
                        // 上班族
                        rl_all_current_account.setVisibility(View.GONE);
                        rl_public_account_income.setVisibility(View.GONE);
                        rl_operate_age_limit.setVisibility(View.GONE);
                        rl_operate_domicile.setVisibility(View.GONE);
                        rl_whether_business_license.setVisibility(View.GONE);
                        rl_cash.setVisibility(View.GONE);
                        tv_profession_dentity.setText("上班族");
                        rl_education.setVisibility(View.GONE);
                        rl_school.setVisibility(View.GONE);
                        if (orderDetail.getWork_unit() != null) {
                            tv_enterprise_name.setText("" + orderDetail.getWork_unit());
                        }
                        rl_gongzifangshi.setVisibility(View.VISIBLE);
                        // Wage type 0 shows the cash rows and 1 the bank-payroll rows; other
                        // values show only the wage-method row with its old text.
                        switch (orderDetail.getWages_type()) {
                            case 0:
                                tv_gongzifangshi.setText("现金");
                                rl_meiyuexianjin.setVisibility(View.VISIBLE);
                                rl_wages_month.setVisibility(View.VISIBLE);
                                tv_meiyuexianjin.setText(orderDetail.getWages_pee());
                                tv_wages_month.setText(orderDetail.getWages_month());
                                break;
                            case 1:
                                tv_gongzifangshi.setText("银行代发");
                                rl_meiyuedaifa.setVisibility(View.VISIBLE);
                                rl_lianxvtigong.setVisibility(View.VISIBLE);
                                tv_meiyuedaifa.setText(orderDetail.getWages_waters());
                                tv_lianxvtigong.setText(orderDetail.getWages_cm());
                                break;
                        }
                    } else if (orderDetail.getProfessional_identity() == 4) {
                        // 学生
                        rl_all_current_account.setVisibility(View.GONE);
                        rl_public_account_income.setVisibility(View.GONE);
                        rl_operate_age_limit.setVisibility(View.GONE);
                        rl_operate_domicile.setVisibility(View.GONE);
                        rl_whether_business_license.setVisibility(View.GONE);
                        rl_house_property_type.setVisibility(View.GONE);
                        rl_whether_car.setVisibility(View.GONE);
                        rl_car_type.setVisibility(View.GONE);
                        rl_licence_location.setVisibility(View.GONE);
                        rl_invoice_cost.setVisibility(View.GONE);
                        rl_credit_condition.setVisibility(View.GONE);
                        rl_credit_carzd_money.setVisibility(View.GONE);
                        rl_enterprise_name.setVisibility(View.GONE);
                        rl_working_years.setVisibility(View.GONE);
                        rl_wages_month.setVisibility(View.GONE);
                        rl_accumulation_fund.setVisibility(View.GONE);
                        rl_social_security.setVisibility(View.GONE);
                        rl_loan_total_money.setVisibility(View.GONE);
                        rl_cash.setVisibility(View.GONE);
                        tv_profession_dentity.setText("学生");
                        // Students are the only branch that shows education and school again.
                        rl_education.setVisibility(View.VISIBLE);
                        rl_school.setVisibility(View.VISIBLE);
                    } else if (orderDetail.getProfessional_identity() == 5) {
                        // 无固定
                        rl_all_current_account.setVisibility(View.GONE);
                        rl_public_account_income.setVisibility(View.GONE);
                        rl_operate_age_limit.setVisibility(View.GONE);
                        rl_operate_domicile.setVisibility(View.GONE);
                        rl_whether_business_license.setVisibility(View.GONE);
                        rl_education.setVisibility(View.GONE);
                        rl_school.setVisibility(View.GONE);
                        rl_enterprise_name.setVisibility(View.GONE);
                        rl_working_years.setVisibility(View.GONE);
                        rl_wages_month.setVisibility(View.GONE);
                        tv_profession_dentity.setText("无固定职业");
                    }
                    // Ends the default label, so nothing after the identity branches runs for any
                    // wages type.
                    break;
            }

        }

    }
}
