/*
 * Collects a policy holder's name, mobile, ID card and mail for the screen-insurance product,
 * creates an order on the server and then starts payment for it. init reads uid, token and the
 * chosen price from the saveusermessage preferences. The buy button runs createOrder, whose
 * success callback stores the returned order and calls pay. pay raises payStarted, and the next
 * onResume turns that flag into a single reportPayResult call, which sends whether a LoginEvent
 * set paid in the meantime. The EventBus registration made in init is dropped in onDestroy.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.Reiorders;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.AlipayResponse;
import cn.britenor.android.wruser.response.IordersResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.PhoneValidator;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.Validator;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 手机碎屏险：填写投保人信息、下单并用微信支付
 */
@EActivity(R.layout.activity_buy_now)
public class BuyNowActivity extends BaseActivity {
    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.et_name)
    EditText nameEdit;
    @ViewById(R.id.et_mobile)
    EditText mobileEdit;
    @ViewById(R.id.et_id_card)
    EditText idCardEdit;
    @ViewById(R.id.et_mail)
    EditText mailEdit;

    /**
     * Created once in init and used for both the order request and the payment report.
     */
    private OrderApi insuranceApi;
    private String token;
    private int uid;
    private int price;
    /**
     * The order being paid; null until insurance/orders answers.
     */
    private Reiorders order;
    /**
     * Raised only by pay and lowered by the first onResume after it, so each raise of the flag
     * yields one report even though onResume runs on every return to this screen.
     */
    private boolean payStarted = false;
    /**
     * pay clears this before each payment and onEvent sets it; it is read when the screen resumes.
     */
    private boolean paid = false;

    @AfterViews
    void init() {
        // Registers this screen with MyApplication; the token-timeout branch below calls
        // finishAllActivities on that same application object.
        MyApplication.getInstance().addActivity(this);
        // Must happen before any payment starts, because onEvent receives LoginEvent only while
        // this activity is registered; onDestroy undoes it.
        EventBus.getDefault().register(this);
        insuranceApi = new HttpUserApi();
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        uid = sp.getInt("uid", 0);
        // The fallback is the field's own value, which is still null at this point, so a missing
        // token stays null.
        token = sp.getString("token", token);
        // Set by the screen-insurance page: 49, 99, 129 or 169.
        price = sp.getInt("phoneprice", 49);
        // For example, a stored 99 shows as 99元.
        priceText.setText(price + "元");
    }

    @Click({R.id.ib_back, R.id.btn_buy_now})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_buy_now:
                createOrder();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem, so nothing is sent
     * until name, mobile format, ID card format and mail all pass; mail is checked only for being
     * empty.
     */
    private void createOrder() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String mail = mailEdit.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showTextToast("姓名不能为空");
        } else if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showResToast(R.string.empty_mobile);
        } else if (!PhoneValidator.isMobile(mobile)) {
            ToastUtil.showResToast(R.string.error_mobile);
        } else if (StringUtils.isEmpty(idCard)) {
            ToastUtil.showTextToast("身份证号不能为空");
        } else if (!Validator.isValidIdCard(idCard)) {
            ToastUtil.showTextToast("身份证号格式不正确");
        } else if (StringUtils.isEmpty(mail)) {
            ToastUtil.showTextToast("邮箱不能为空");
        } else {
            // The four prices cover the phone price bands 1 to 4 (999元以下 ... 5000元以上).
            int mobileType = price == 169 ? 4 : price == 129 ? 3 : price == 99 ? 2 : 1;
            // The secure Android ID is what gets sent as the imei argument.
            String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The progress dialog opened here is closed in onFinish, which runs after either
            // outcome.
            showMessage("正在下单");
            // One policy, pay_type 2 (WeChat; 1 would be Alipay).
            insuranceApi.createInsuranceOrder(this, token, uid, name, mobile, idCard, mobileType + "", price + "", 1, 2, mail,
                    "手机碎屏险", "手机碎屏险" + price + "元", imei, Build.BRAND, Build.MODEL, new ResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                            IordersResponse response = JsonUtil.parseJson(responseBody, IordersResponse.class);
                            if (response.isSuccess()) {
                                // The order must be stored before pay runs, because pay reads its
                                // app id and prepay id and reportPayResult later reads its trade
                                // number.
                                order = response.getData();
                                pay();
                            } else if (response.isTokenTimeout()) {
                                // An expired token opens the login screen and asks MyApplication
                                // to finish all activities, this one included.
                                LoginActivity_.intent(BuyNowActivity.this).start();
                                MyApplication.getInstance().finishAllActivities();
                            } else {
                                ToastUtil.showTextToast(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                            ToastUtil.showTextToast("下单失败");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialog();
                        }
                    });
        }
    }

    /**
     * Hands the order to WeChat. Its answer arrives in wxapi.WXPayEntryActivity, which posts a
     * LoginEvent only when the payment went through; onResume then reports the result.
     */
    private void pay() {
        com.tencent.b.b.h.a_2 wxApi = com.tencent.b.b.h.d.a(this, order.getApp_id());
        com.tencent.b.b.d.c req = new com.tencent.b.b.d.c();
        req.appId = order.getApp_id();
        req.prepayId = order.getPrepay_id();
        // paid is cleared before the handoff so that a LoginEvent from an earlier payment cannot
        // mark this one as paid. payStarted is raised so that returning to this screen triggers
        // the report.
        paid = false;
        payStarted = true;
        wxApi.a(req);
    }

    /**
     * EventBus delivers LoginEvent here by the onEvent method name and parameter type. This only
     * records success; the report waits for onResume.
     */
    public void onEvent(Events.LoginEvent payEvent) {
        paid = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows pay reports. Lowering the flag first stops later resumes from
        // reporting the same order again.
        if (payStarted) {
            payStarted = false;
            reportPayResult();
        }
    }

    /**
     * Sends order's out_trade_no to the server through alipay, with 1 when paid was set and 0
     * otherwise, and toasts the server's answer.
     */
    private void reportPayResult() {
        // Copied into a final local so the anonymous handler can read it, and so its toast matches
        // the value that was sent even if paid changes before the answer arrives.
        final boolean success = paid;
        insuranceApi.alipay(this, order.getOut_trade_no(), success ? 1 : 0, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                AlipayResponse response = JsonUtil.parseJson(responseBody, AlipayResponse.class);
                // Only a confirmed report of a paid order closes the screen. A confirmed unpaid
                // report leaves it open, and tapping buy again then creates a new order.
                if (response.isSuccess() && success) {
                    ToastUtil.showTextToast("支付成功");
                    finish();
                } else if (response.isSuccess()) {
                    ToastUtil.showTextToast("支付未完成");
                } else {
                    ToastUtil.showTextToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
