/*
 * Shows the details of one loan-application order. The constructor stores the order id and calls
 * loadData, which creates the order API and starts an asynchronous detail fetch. On a successful
 * response, that single order replaces the contents of the orders list. fillData then writes its
 * fields into text views, turns numeric codes into fixed labels, and shows or hides rows by the
 * profession, car, credit, property and wage codes. initViews must have bound every view before
 * the first response arrives, and bindListeners connects pull-to-refresh to the same fetch.
 */
package cn.britenor.android.wruser.applydetail;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.applystate.base.BaseView;
import cn.britenor.android.wruser.entity.RemyOrders;
import cn.britenor.android.wruser.response.MyOrdersResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ApplyDetailView extends BaseView {
    /**
     * Re-created on every loadData call. Refreshes made through bindListeners reuse whichever
     * instance is current.
     */
    private OrderApi applyService;
    /**
     * Holds at most one order, the latest detail response. fillData reads only index 0.
     */
    private List<RemyOrders> orders;
    /**
     * Set once in the constructor and sent on the first load and on every refresh.
     */
    private int orderId;
    /**
     * False until the constructor body runs. Any loadData call made before that, for example
     * during super(context), fetches nothing and leaves orders and applyService null.
     */
    private boolean ready;
    /**
     * Its refresh listener calls loadDetails. The spinner it shows is turned off again in
     * onFailure and in onFinish.
     */
    private MySwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;

    /**
     * Value cells that fillData writes from the order. Most have a matching row layout below whose
     * visibility decides whether the cell is seen.
     */
    private TextView trueNameText;
    private TextView loanMoneyText;
    private TextView applyTimeText;
    private TextView professionIdentityText;
    private TextView totalCurrentAccountText;
    private TextView publicAccountIncomeText;
    private TextView operateAgeLimitText;
    private TextView operateDomicileText;
    private TextView businessLicenseText;
    private TextView housePropertyTypeText;
    private TextView carText;
    private TextView carTypeText;
    private TextView licenceLocationText;
    private TextView invoiceCostText;
    private TextView creditConditionText;
    private TextView creditCarzdMoneyText;
    private TextView loanTotalMoneyText;
    private TextView educationText;
    private TextView schoolText;
    private TextView enterpriseNameText;
    private TextView workingYearsText;
    private TextView socialSecurityText;
    private TextView accumulationFundText;
    private TextView wagesMonthText;
    private TextView cashText;
    private TextView monthlyPaymentText;
    private TextView paidPeriodsText;
    private TextView wagesTypeText;
    private TextView monthlyPayrollText;
    private TextView continuousPaymentText;
    private TextView monthlyCashText;

    /**
     * Row containers that fillData shows or hides. fillData changes a row's visibility only in the
     * branches that name it, so a row hidden by one fill stays hidden until a later fill sets it
     * visible.
     */
    private RelativeLayout allCurrentAccountLayout;

    private RelativeLayout publicAccountIncomeLayout;

    private RelativeLayout operateAgeLimitLayout;

    private RelativeLayout operateDomicileLayout;

    private RelativeLayout businessLicenseLayout;

    private RelativeLayout housePropertyTypeLayout;

    private RelativeLayout carLayout;

    private RelativeLayout carTypeLayout;

    private RelativeLayout licenceLocationLayout;

    private RelativeLayout invoiceCostLayout;

    private RelativeLayout creditConditionLayout;

    private RelativeLayout creditCarzdMoneyLayout;

    private RelativeLayout loanTotalMoneyLayout;

    private RelativeLayout educationLayout;

    private RelativeLayout schoolLayout;

    private RelativeLayout enterpriseNameLayout;

    private RelativeLayout workingYearsLayout;

    private RelativeLayout socialSecurityLayout;

    private RelativeLayout accumulationFundLayout;

    private RelativeLayout wagesMonthLayout;

    private RelativeLayout cashLayout;

    private RelativeLayout monthlyPaymentLayout;

    private RelativeLayout paidPeriodsLayout;

    private RelativeLayout wagesTypeLayout;

    private RelativeLayout monthlyPayrollLayout;

    private RelativeLayout continuousPaymentLayout;

    private RelativeLayout monthlyCashLayout;

    /**
     * Order matters here: orderId must be stored and ready set before loadData, otherwise the
     * request would go out with a zero id or be skipped.
     */
    public ApplyDetailView(Context context, int orderId) {
        super(context);
        this.orderId = orderId;
        ready = true;
        loadData();
    }

    /**
     * Inflates the detail layout without a parent. Every findViewById in initViews relies on the
     * ids defined in this layout.
     */
    @Override
    protected View createView() {
        return View.inflate(context, R.layout.view_apply_for_details, null);
    }

    /**
     * Caches every cell and row from contentView. All of these casts must match the widget types
     * in the layout, or this method throws ClassCastException.
     */
    @Override
    protected void initViews() {
        refreshLayout = (MySwipeRefreshLayout)  contentView.findViewById(R.id.srl_user_content);
        scrollView =  (ScrollView) contentView.findViewById(R.id.sc_content);
        // Passes the scroll view to the refresh layout here, and again at the start of every
        // fillData.
        refreshLayout.setSv(scrollView);
        trueNameText =  (TextView) contentView.findViewById(R.id.tv_true_name);
        loanMoneyText = (TextView) contentView.findViewById(R.id.tv_loan_money);
        applyTimeText = (TextView) contentView.findViewById(R.id.tv_apply_time);
        professionIdentityText  = (TextView) contentView.findViewById(R.id.tv_profession_dentity);
        totalCurrentAccountText = (TextView) contentView.findViewById(R.id.tv_all_current_account);
        publicAccountIncomeText = (TextView) contentView.findViewById(R.id.tv_public_account_income);
        operateAgeLimitText = (TextView) contentView.findViewById(R.id.tv_operate_age_limit);
        operateDomicileText = (TextView) contentView.findViewById(R.id.tv_operate_domicile);
        businessLicenseText = (TextView) contentView.findViewById(R.id.tv_whether_business_license);
        housePropertyTypeText = (TextView) contentView.findViewById(R.id.tv_house_property_type);
        carText = (TextView) contentView.findViewById(R.id.tv_whether_car);
        carTypeText = (TextView) contentView.findViewById(R.id.tv_car_type);
        licenceLocationText = (TextView) contentView.findViewById(R.id.tv_licence_location );
        invoiceCostText = (TextView) contentView.findViewById(R.id.tv_invoice_cost);
        creditConditionText = (TextView) contentView.findViewById(R.id.tv_credit_condition);
        creditCarzdMoneyText = (TextView) contentView.findViewById(R.id.tv_credit_carzd_money);
        loanTotalMoneyText = (TextView) contentView.findViewById(R.id.tv_loan_total_money);
        educationText = (TextView) contentView.findViewById(R.id.tv_education);
        schoolText = (TextView) contentView.findViewById(R.id.tv_school);
        enterpriseNameText = (TextView) contentView.findViewById(R.id.tv_enterprise_name);
        workingYearsText = (TextView) contentView.findViewById(R.id.tv_working_years);
        socialSecurityText = (TextView) contentView.findViewById(R.id.tv_social_security);
        accumulationFundText = (TextView) contentView.findViewById(R.id.tv_accumulation_fund);
        wagesMonthText = (TextView) contentView.findViewById(R.id.tv_wages_month);
         cashText = (TextView) contentView.findViewById(R.id.tv_cash);
         monthlyPaymentText = (TextView) contentView.findViewById(R.id.tv_yuegong);
         paidPeriodsText = (TextView) contentView.findViewById(R.id.tv_yigong);
        wagesTypeText = (TextView) contentView.findViewById(R.id.tv_gongzifangshi);
         monthlyPayrollText = (TextView) contentView.findViewById(R.id.tv_meiyuedaifa);
         continuousPaymentText = (TextView) contentView.findViewById(R.id.tv_lianxvtigong);
         monthlyCashText = (TextView) contentView.findViewById(R.id.tv_meiyuexianjin);
        allCurrentAccountLayout = (RelativeLayout) contentView.findViewById(R.id.rl_all_current_account);

        publicAccountIncomeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_public_account_income);

        operateAgeLimitLayout = (RelativeLayout) contentView.findViewById(R.id.rl_operate_age_limit);

        operateDomicileLayout = (RelativeLayout) contentView.findViewById(R.id.rl_operate_domicile);

        businessLicenseLayout = (RelativeLayout) contentView.findViewById(R.id.rl_whether_business_license);

        housePropertyTypeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_house_property_type);

        carLayout = (RelativeLayout) contentView.findViewById(R.id.rl_whether_car);

        carTypeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_car_type);

        licenceLocationLayout = (RelativeLayout) contentView.findViewById(R.id.rl_licence_location);

        invoiceCostLayout = (RelativeLayout) contentView.findViewById(R.id.rl_invoice_cost);

        creditConditionLayout = (RelativeLayout) contentView.findViewById(R.id.rl_credit_condition);

        creditCarzdMoneyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_credit_carzd_money);

        loanTotalMoneyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_loan_total_money);

        educationLayout = (RelativeLayout) contentView.findViewById(R.id.rl_education);

        schoolLayout = (RelativeLayout) contentView.findViewById(R.id.rl_school);

        enterpriseNameLayout = (RelativeLayout) contentView.findViewById(R.id.rl_enterprise_name);

        workingYearsLayout = (RelativeLayout) contentView.findViewById(R.id.rl_working_years);

        socialSecurityLayout = (RelativeLayout) contentView.findViewById(R.id.rl_social_security);

        accumulationFundLayout = (RelativeLayout) contentView.findViewById(R.id.rl_accumulation_fund);

        wagesMonthLayout = (RelativeLayout) contentView.findViewById(R.id.rl_wages_month);

        cashLayout = (RelativeLayout) contentView.findViewById(R.id.rl_cash);

        monthlyPaymentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_yuegong);

        paidPeriodsLayout = (RelativeLayout) contentView.findViewById(R.id.rl_yigong);

        wagesTypeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_gongzifangshi);

        monthlyPayrollLayout = (RelativeLayout) contentView.findViewById(R.id.rl_meiyuedaifa);

        continuousPaymentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_lianxvtigong);

        monthlyCashLayout = (RelativeLayout) contentView.findViewById(R.id.rl_meiyuexianjin);


    }
    /**
     * Requests the detail for orderId and routes the result: success fills the screen, an expired
     * token closes the host activity, and a transport failure shows a toast. If neither success
     * nor timeout is reported, nothing on screen changes.
     */
    private void loadDetails() {
        applyService.getOrderDetail(context, orderId, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // getData() is read before isSuccess is checked, but its result is used only
                // inside the success branch.
                MyOrdersResponse myordersresponse = JsonUtil.parseJson(responseBody, MyOrdersResponse.class);
                RemyOrders remyorders = myordersresponse.getData();
                // A success flag with null data leaves the previous contents and the screen
                // unchanged.
                if (myordersresponse.isSuccess()) {
                    if (remyorders!=null) {
                        // Clearing before adding keeps the list at exactly one element, so index 0
                        // always holds the newest response after a refresh.
                        if (orders != null) {
                            orders.clear();
                        }
                        orders.add(remyorders);
                        // Passes the wanted-loan value of the fresh order to
                        // CounselorListPage.setLoanLimitText before the views are filled.
                        CounselorListPage.setLoanLimitText(orders.get(0).getWant_loan());
                        fillData();
                    }
                } else if(myordersresponse.isTokenTimeout()){
                    closeHostActivity();
                }

            }

            // Only this path shows an error toast. It also turns off the refresh spinner directly.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("申请详情获取失败");
                refreshLayout.setRefreshing(false);
            }

            // Turns off the spinner after any completed request, which covers the success path,
            // since onSuccess never does so itself.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Runs only once ready is true. Each call replaces the orders list and the API object, then
     * starts a new fetch.
     */
    @Override
    public void loadData() {
        if (ready) {
            orders = new ArrayList<>();
            applyService = new HttpUserApi();
            loadDetails();
        }
    }
    /**
     * Pull-to-refresh calls loadDetails directly, reusing the current orders list and API. It does
     * not go through loadData, so those objects are not re-created.
     */
    @Override
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails();
            }
        });
    }
    /**
     * Fills every cell from orders.get(0). The early null and empty checks make it do nothing when
     * no order has arrived yet. Codes outside each switch's listed cases fall to default and leave
     * that cell's earlier text in place.
     */
    public void fillData() {

        // Hands the scroll view to the refresh layout again before any row visibility changes.
        refreshLayout.setSv(scrollView);
        if(orders != null && orders.size()!=0) {
            if(orders.get(0) != null){
                trueNameText.setText(orders.get(0).getReal_name());
                loanMoneyText.setText(orders.get(0).getWant_loan());
                applyTimeText.setText(orders.get(0).getCreate_time());
                totalCurrentAccountText.setText(orders.get(0).getTotal_management());
                publicAccountIncomeText.setText(orders.get(0).getPublic_account());
                operateDomicileText.setText(orders.get(0).getBusiness_registration());
                carTypeText.setText(orders.get(0).getCar_type());
                licenceLocationText.setText(orders.get(0).getCar_licence());
                invoiceCostText.setText(orders.get(0).getCar_invoice());
                creditCarzdMoneyText.setText(orders.get(0).getCredit_pee());
                loanTotalMoneyText.setText(orders.get(0).getLoan_pee());
                schoolText.setText(orders.get(0).getSchool());
                enterpriseNameText.setText(orders.get(0).getEnterprise_name());
                wagesMonthText.setText(orders.get(0).getWages_month());
                cashText.setText(orders.get(0).getCash_income());
                // Education codes 1 to 5 each map to a fixed label. Any other code, such as 0,
                // leaves the education text as it was.
                switch (orders.get(0).getEducation()){
                    case 1 :
                        educationText.setText("初中");
                     break;
                    case 2 :
                        educationText.setText("高中");
                        break;
                    case 3 :
                        educationText.setText("中专");
                        break;
                    case 4 :
                        educationText.setText("大专");
                        break;
                    case 5 :
                        educationText.setText("本科");
                        break;
                    default:
                        break;
                }
                // Social security and accumulation fund each take 0 for the first label and 1 for
                // the second. Any other value leaves the text unchanged.
                switch (orders.get(0).getSocial_security()){
                    case 0 :
                        socialSecurityText.setText("否");
                        break;
                    case 1 :
                        socialSecurityText.setText("是");
                        break;
                    default:
                        break;
                }
                switch (orders.get(0).getAccumulation_fund()){
                    case 0 :
                     accumulationFundText.setText("否");
                        break;
                    case 1 :
                        accumulationFundText.setText("是");
                        break;
                    default:
                        break;
                }
                // Working-years codes 1 to 7 map to duration labels that range from under three
                // months up to over three years.
                switch ((orders.get(0).getWorking_years())){
                    case 1 :
                        workingYearsText.setText("不足三个月");
                        break;
                    case 2 :
                        workingYearsText.setText("3-5个月");
                        break;
                    case 3 :
                        workingYearsText.setText("6-11个月");
                        break;
                    case 4 :
                        workingYearsText.setText("一年");
                        break;
                    case 5 :
                        workingYearsText.setText("2年");
                        break;
                    case 6 :
                        workingYearsText.setText("3年");
                        break;
                    case 7 :
                        workingYearsText.setText("3年以上");
                        break;
                    default:
                        break;
                }
                // Credit codes decide two rows. Codes 1 and 2 show the credit-card amount row, and
                // codes 1 and 3 show the loan-total row. For example, code 3 hides the card row
                // and shows the loan row, and code 4 hides both. Other codes change neither the
                // text nor the rows.
                switch (orders.get(0).getCredit_loan()){
                    case 1 :
                        creditConditionText.setText("有信用卡有贷款");
                        creditCarzdMoneyLayout.setVisibility(View.VISIBLE);
                        loanTotalMoneyLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2 :
                        creditConditionText.setText("有信用卡无贷款");
                        creditCarzdMoneyLayout.setVisibility(View.VISIBLE);
                        loanTotalMoneyLayout.setVisibility(View.GONE);
                        break;
                    case 3 :
                        creditConditionText.setText("有贷款无信用卡");
                        creditCarzdMoneyLayout.setVisibility(View.GONE);
                        loanTotalMoneyLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4 :
                        creditConditionText.setText("无信用卡无贷款");
                        creditCarzdMoneyLayout.setVisibility(View.GONE);
                        loanTotalMoneyLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Only codes 2 and 3 make the car type, licence location and invoice rows visible.
                // Codes 1 and 4 set only the label and never hide those rows, so they keep
                // whatever visibility they had.
                switch (orders.get(0).getHas_car()){
                    case 1 :
                        carText.setText("无");
                        break;
                    case 2 :
                        carText.setText("名下有车");
                        carTypeLayout.setVisibility(View.VISIBLE);
                        licenceLocationLayout.setVisibility(View.VISIBLE);
                        invoiceCostLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3 :
                        carText.setText("有车,但车已被抵押");
                        carTypeLayout.setVisibility(View.VISIBLE);
                        licenceLocationLayout.setVisibility(View.VISIBLE);
                        invoiceCostLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4 :
                        carText.setText("无车,准备购买");
                        break;
                    default:
                        break;
                }
                // This switch has only a default branch, so the property-type switch inside always
                // runs, whatever housing_periods holds.
                switch (orders.get(0).getHousing_periods()){
                    default:
                        // Codes 2 to 5 also show the monthly-payment and paid-periods rows and
                        // fill them from housing_payments and housing_periods. For example,
                        // property code 3 with housing_periods 12 shows "12" in the paid-periods
                        // cell. Codes 1, 6 and 7 set only the label and leave those rows as they
                        // were.
                        switch (orders.get(0).getProperty_type()){
                            case 1 :
                                housePropertyTypeText.setText("无产房");
                                break;
                            case 2 :
                                housePropertyTypeText.setText("商品住宅");
                                monthlyPaymentLayout.setVisibility(View.VISIBLE);
                                paidPeriodsLayout.setVisibility(View.VISIBLE);
                                monthlyPaymentText.setText(orders.get(0).getHousing_payments());
                                // housing_periods is numeric, so it is joined with an empty string
                                // to turn it into text.
                                paidPeriodsText.setText(orders.get(0).getHousing_periods() + "");
                                break;
                            case 3 :
                                housePropertyTypeText.setText("商铺");
                                monthlyPaymentLayout.setVisibility(View.VISIBLE);
                                paidPeriodsLayout.setVisibility(View.VISIBLE);
                                monthlyPaymentText.setText(orders.get(0).getHousing_payments());
                                paidPeriodsText.setText(orders.get(0).getHousing_periods() + "");
                                break;
                            case 4 :
                                housePropertyTypeText.setText("办公楼");
                                monthlyPaymentLayout.setVisibility(View.VISIBLE);
                                paidPeriodsLayout.setVisibility(View.VISIBLE);
                                monthlyPaymentText.setText(orders.get(0).getHousing_payments());
                                paidPeriodsText.setText(orders.get(0).getHousing_periods() + "");
                                break;
                            case 5 :
                                housePropertyTypeText.setText("厂房");
                                monthlyPaymentLayout.setVisibility(View.VISIBLE);
                                paidPeriodsLayout.setVisibility(View.VISIBLE);
                                monthlyPaymentText.setText(orders.get(0).getHousing_payments());
                                paidPeriodsText.setText(orders.get(0).getHousing_periods() + "");
                                break;
                            case 6 :
                                housePropertyTypeText.setText("经适/限价房");
                                break;
                            case 7 :
                                housePropertyTypeText.setText("宅基地");
                                break;
                            default:
                                break;
                        }
                        break;
                }
                // Appends the housing label after a space to whatever text the property switch
                // left. For example, property code 2 with housing code 3 gives the property label
                // for 2, a space, then the label for 3. If the property code matched no case, the
                // suffix is added to the earlier text.
                switch (orders.get(0).getHousing()){
                    case 1 :
                      housePropertyTypeText.setText(housePropertyTypeText.getText().toString() + " 抵押房");
                        break;
                    case 2 :
                        housePropertyTypeText.setText(housePropertyTypeText.getText().toString() + " 按揭房");
                        break;
                    case 3 :
                        housePropertyTypeText.setText(housePropertyTypeText.getText().toString() + " 全款房");
                        break;
                    default:
                        break;
                }
                // A business licence code of 0 gives the first label and 1 gives the second. Any
                // other value leaves the cell unchanged.
                switch (orders.get(0).getBusiness_license()){
                    case 0 :
                        businessLicenseText.setText("无");
                        break;
                    case 1 :
                        businessLicenseText.setText("有");
                        break;
                    default:
                        break;
                }
                // Operating-life codes 1 to 3 map to labels from under one year to two years.
                // Higher codes leave the text unchanged.
                switch (orders.get(0).getOperating_life()){
                    case 1 :
                        operateAgeLimitText.setText("一年以下");
                        break;
                    case 2 :
                        operateAgeLimitText.setText("1年");
                        break;
                    case 3 :
                        operateAgeLimitText.setText("2年");
                        break;
                    default:
                        break;
                }
                // Identity 1 hides the personal and employment rows, plus the cash cell itself,
                // and keeps the business rows. It re-sets the enterprise name, even though that
                // row is hidden.
                if (orders.get(0).getProfessional_identity() == 1){
                    educationLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    enterpriseNameLayout.setVisibility(View.GONE);
                    workingYearsLayout.setVisibility(View.GONE);
                    socialSecurityLayout.setVisibility(View.GONE);
                    accumulationFundLayout.setVisibility(View.GONE);
                    wagesMonthLayout.setVisibility(View.GONE);
                    cashLayout.setVisibility(View.GONE);
                    cashText.setVisibility(View.GONE);
                    professionIdentityText.setText("企业主");
                    enterpriseNameText.setText(orders.get(0).getEnterprise_name());
                }else if(orders.get(0).getProfessional_identity() == 2) {
                    educationLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    enterpriseNameLayout.setVisibility(View.GONE);
                    workingYearsLayout.setVisibility(View.GONE);
                    socialSecurityLayout.setVisibility(View.GONE);
                    accumulationFundLayout.setVisibility(View.GONE);
                    wagesMonthLayout.setVisibility(View.GONE);
                    cashLayout.setVisibility(View.GONE);
                    publicAccountIncomeLayout.setVisibility(View.GONE);
                    professionIdentityText.setText("个体户");
                    enterpriseNameText.setText(orders.get(0).getEnterprise_name());
                }
                else if(orders.get(0).getProfessional_identity() == 3) {
                    allCurrentAccountLayout.setVisibility(View.GONE);
                    publicAccountIncomeLayout.setVisibility(View.GONE);
                    operateAgeLimitLayout.setVisibility(View.GONE);
                    operateDomicileLayout.setVisibility(View.GONE);
                    businessLicenseLayout.setVisibility(View.GONE);
                    cashLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    educationLayout.setVisibility(View.GONE);
                    professionIdentityText.setText("上班族");
                    enterpriseNameText.setText(orders.get(0).getWork_unit());
                    wagesTypeLayout.setVisibility(View.VISIBLE);
                    // Wage type 0 shows the monthly-cash and wage-month rows. Wage type 1 shows
                    // the payroll and continuous-payment rows. Neither branch hides the other
                    // pair, and other values show no wage detail.
                    switch (orders.get(0).getWages_type()){
                        case 0 :
                            wagesTypeText.setText("现金");
                            monthlyCashLayout.setVisibility(View.VISIBLE);
                            wagesMonthLayout.setVisibility(View.VISIBLE);
                            monthlyCashText.setText(orders.get(0).getWages_pee());
                            wagesMonthText.setText(orders.get(0).getWages_month());
                            break;
                        case 1 :
                            wagesTypeText.setText("银行代发");
                            monthlyPayrollLayout.setVisibility(View.VISIBLE);
                            continuousPaymentLayout.setVisibility(View.VISIBLE);
                            monthlyPayrollText.setText(orders.get(0).getWages_waters());
                            continuousPaymentText.setText(orders.get(0).getWages_cm());
                            break;
                        default:
                            break;
                    }
                }
                else if(orders.get(0).getProfessional_identity() == 4) {
                    allCurrentAccountLayout.setVisibility(View.GONE);
                    publicAccountIncomeLayout.setVisibility(View.GONE);
                    operateAgeLimitLayout.setVisibility(View.GONE);
                    operateDomicileLayout.setVisibility(View.GONE);
                    businessLicenseLayout.setVisibility(View.GONE);
                    housePropertyTypeLayout.setVisibility(View.GONE);
                    carLayout.setVisibility(View.GONE);
                    carTypeLayout.setVisibility(View.GONE);
                    licenceLocationLayout.setVisibility(View.GONE);
                    invoiceCostLayout.setVisibility(View.GONE);
                    creditConditionLayout.setVisibility(View.GONE);
                    creditCarzdMoneyLayout.setVisibility(View.GONE);
                    enterpriseNameLayout.setVisibility(View.GONE);
                    workingYearsLayout.setVisibility(View.GONE);
                    wagesMonthLayout.setVisibility(View.GONE);
                    accumulationFundLayout.setVisibility(View.GONE);
                    socialSecurityLayout.setVisibility(View.GONE);
                    loanTotalMoneyLayout.setVisibility(View.GONE);
                    cashLayout.setVisibility(View.GONE);
                    professionIdentityText.setText("学生");
                    educationLayout.setVisibility(View.VISIBLE);
                    schoolLayout.setVisibility(View.VISIBLE);
                }
                else if(orders.get(0).getProfessional_identity() == 5) {
                    allCurrentAccountLayout.setVisibility(View.GONE);
                    publicAccountIncomeLayout.setVisibility(View.GONE);
                    operateAgeLimitLayout.setVisibility(View.GONE);
                    operateDomicileLayout.setVisibility(View.GONE);
                    businessLicenseLayout.setVisibility(View.GONE);
                    educationLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    enterpriseNameLayout.setVisibility(View.GONE);
                    workingYearsLayout.setVisibility(View.GONE);
                    wagesMonthLayout.setVisibility(View.GONE);
                    professionIdentityText.setText("无固定职业");
                }
            }
        }
    }
}
