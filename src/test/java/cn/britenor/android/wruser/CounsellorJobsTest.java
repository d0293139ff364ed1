package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.britenor.android.wruser.activity.BuyPhoneScreenAfterActivity_;
import cn.britenor.android.wruser.activity.ChooseRoleActivity_;
import cn.britenor.android.wruser.activity.CounselorActivity_;
import cn.britenor.android.wruser.activity.CounselorCertificationActivity_;
import cn.britenor.android.wruser.activity.CounselorInviteAssistActivity_;
import cn.britenor.android.wruser.activity.CounselorMyOrderActivity_;
import cn.britenor.android.wruser.activity.CounselorOrderDetailActivity_;
import cn.britenor.android.wruser.activity.EvaluateActivity_;
import cn.britenor.android.wruser.activity.LoanDetailsActivity_;
import cn.britenor.android.wruser.activity.LoginActivity_;
import cn.britenor.android.wruser.activity.PhoneStageActivity_;
import cn.britenor.android.wruser.activity.SettingActivity_;
import cn.britenor.android.wruser.activity.SystemMessageActivity_;
import cn.britenor.android.wruser.activity.WelcomeActivity_;
import cn.britenor.android.wruser.utils.http.AsyncHttpManager;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;
import cn.britenor.android.wruser.widget.CustomDialog;
import cn.britenor.android.wruser.widget.CustomDialog_Edit_Content;
import cn.britenor.android.wruser.widget.CustomDialog_Edit_hint;
import cn.britenor.android.wruser.widget.CustomDialog_Img;
import cn.britenor.android.wruser.widget.ShowTipsDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CounsellorJobsTest extends JobTest {

    private static final String PW = "pw1234", ID_CARD = "11010519491231002X";
    private static ActivityController<CounselorActivity_> homeController;

    @Test
    public void certificationChecksTheFormAndUploadsBothPhotos() {
        CounselorCertificationActivity_ cert = firstCertification();
        type(cert, R.id.et_id_card, "12345");
        click(cert, R.id.btn_submit_certificatioin);
        waitForToast("身份证号格式不正确");
        type(cert, R.id.et_id_card, ID_CARD);
        type(cert, R.id.et_real_name, "王顾问");
        type(cert, R.id.et_enterprise_name, "稳融金融");
        click(cert, R.id.btn_submit_certificatioin);
        waitForToast("工牌不能为空");
        photo(cert, R.id.sd_business_card, true);
        photo(cert, R.id.sd_identity_card, false);
        click(cert, R.id.btn_submit_certificatioin);
        waitForToast("身份证照片不能为空");
        photo(cert, R.id.sd_identity_card, true);
        click(cert, R.id.btn_submit_certificatioin);
        waitForToast("提交认证成功，请耐心等候");
        CounselorActivity_ home = home();
        click(home, R.id.sd_pic);
        CounselorCertificationActivity_ profile = next(CounselorCertificationActivity_.class);
        waitFor("profile", () -> "审核通过，可以参与抢单".equals(text(profile, R.id.tv_is_allow)));
        assertEquals("王顾问", text(profile, R.id.et_real_name));
        JSONObject adviser = post("/api/user/is_adviser", "urid", "" + urid(), "is_update", "0", "token", token());
        assertTrue(adviser.getJSONObject("data").getString("id_card_img").startsWith("http://127.0.0.1"));
    }

    @Test
    public void homeAsksForTheRulesReportsTheLocationAndOpensEachMenuEntry() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CounselorActivity_ home = certify(firstCertification(), "王顾问");
        assertFalse(PushAgent.getInstance(home).isEnabled());
        confirm(dialog(home, AlertDialog.class));
        assertTrue(PushAgent.getInstance(home).isEnabled());
        waitFor("name", () -> "王顾问".equals(text(home, R.id.tv_user_name)));
        JSONObject where = post("/api/setting/getCoordinate", "urid", "" + urid()).getJSONObject("data");
        assertEquals(121.47, where.getJSONObject("personalCoordinate").getDoubleValue("x"), 1e-6);
        click(home, R.id.iv_menu_s);
        click(home, R.id.rl_my_order);
        started(CounselorMyOrderActivity_.class);
        click(home, R.id.rl_iphone_staging);
        started(PhoneStageActivity_.class);
        TextView staging = (TextView) view(home, R.id.tv_iphone_staging);
        assertEquals(R.mipmap.stages_s, shadowOf(staging.getCompoundDrawables()[0]).getCreatedFromResId());
        click(home, R.id.rl_iphone_screensaver);
        started(BuyPhoneScreenAfterActivity_.class);
        TextView screensaver = (TextView) view(home, R.id.tv_iphone_screensaver);
        assertEquals(R.mipmap.screensaver_s, shadowOf(screensaver.getCompoundDrawables()[0]).getCreatedFromResId());
        click(home, R.id.rl_system_msg);
        started(SystemMessageActivity_.class);
        click(home, R.id.tv_set);
        assertEquals(2, started(SettingActivity_.class).getIntExtra("roleType", 0));
        click(home, R.id.tv_user_name);
        assertEquals("from_counselor", started(CounselorCertificationActivity_.class).getStringExtra("from_counselor"));
    }

    @Test
    public void aBannedCounsellorIsSentBackToLogin() {
        counsellor("赵顾问");
        server.forbid(prefs().getString("mobile", ""));
        CounselorActivity_ home = reopen();
        AlertDialog ban = (AlertDialog) dialog(home, AlertDialog.class);
        assertEquals("你当前用户已经被禁用，请退出", ((TextView) ban.findViewById(android.R.id.message)).getText().toString());
        confirm(ban);
        started(LoginActivity_.class);
    }

    @Test
    public void pushedOrderIsTakenThenContactedAndReached() {
        JSONObject order = loanOrder("李借款");
        CounselorActivity_ home = counsellor("王顾问");
        push(order, true);
        Dialog offer = dialog(home, CustomDialog_Img.class);
        assertEquals("李借款", text(offer, R.id.tv_consulant_name));
        click(offer, R.id.btn_ok);
        waitForToast("接收订单成功");
        Dialog call = dialog(home, CustomDialog_Img.class);
        assertEquals("李借款", text(call, R.id.tv_consulant_name));
        click(call, R.id.btn_ok);
        assertEquals(order.getIntValue("oid"), started(LoanDetailsActivity_.class).getIntExtra("oid", 0));
        home = reopen();
        click(dialog(home, CustomDialog.class), R.id.btn_ok);
        click(dialog(home, ShowTipsDialog.class), R.id.btn_ok);
        Dialog arrive = dialog(home, CustomDialog.class);
        assertEquals("是否立即抵达", text(arrive, R.id.tv_content));
        click(arrive, R.id.btn_ok);
        assertTrue(text(dialog(home, ShowTipsDialog.class), R.id.tv_content).startsWith("下一步操作请在"));
        assertEquals(4, steps(order).getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void aSavedPushIsReplayedAndASecondClientShowsInTheCallDialog() {
        JSONObject first = loanOrder("李借款"), second = loanOrder("周借款");
        counsellor("王顾问");
        push(first, false);
        CounselorActivity_ home = reopen();
        click(dialog(home, CustomDialog_Img.class), R.id.btn_ok);
        waitForToast("接收订单成功");
        click(dialog(home, CustomDialog_Img.class), R.id.btn_ok);
        assertEquals(first.getIntValue("oid"), started(LoanDetailsActivity_.class).getIntExtra("oid", 0));
        push(second, true);
        Dialog offer = dialog(home, CustomDialog_Img.class);
        assertEquals("周借款", text(offer, R.id.tv_consulant_name));
        click(offer, R.id.btn_ok);
        waitForToast("接收订单成功");
        assertEquals("周借款", text(dialog(home, CustomDialog_Img.class), R.id.tv_consulant_name));
    }

    @Test
    public void myOrdersListsTheTakenOrdersAndOpensOneWithItsExtras() {
        JSONObject first = loanOrder("李借款"), second = loanOrder("周借款");
        CounselorActivity_ home = counsellor("王顾问");
        take(home, first);
        take(home, second);
        click(home, R.id.iv_menu_s);
        click(home, R.id.rl_my_order);
        CounselorMyOrderActivity_ mine = next(CounselorMyOrderActivity_.class);
        settle();
        ListView list = (ListView) view(mine, R.id.lv_my_order);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent detail = started(CounselorOrderDetailActivity_.class);
        assertEquals(first.getIntValue("oid"), detail.getIntExtra("oid", 0));
        assertEquals("50000", detail.getStringExtra("want_loan"));
        assertEquals(2, detail.getIntExtra("c_type", 0));
    }

    @Test
    public void orderDetailShowsStatusAdvisersAndApplication() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        ListView states = (ListView) view(detail, R.id.lv_apply_state);
        assertEquals(steps(order).size(), states.getAdapter().getCount());
        tab(detail, 2);
        assertEquals("李借款", text(detail, R.id.tv_true_name));
        assertEquals("上班族", text(detail, R.id.tv_profession_dentity));
        tab(detail, 1);
        assertEquals("待面谈", ((TextView) rowView(detail, R.id.tv_state)).getText().toString());
        assertTrue(rowView(detail, R.id.tv_agree_transaction).isShown());
        assertTrue(view(detail, R.id.ib_report).isShown());
        assertFalse(view(detail, R.id.tv_cancel_order).isShown());
    }

    @Test
    public void rowOperationsCarryTheOrderFromTheDealToTheEvaluation() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        tab(detail, 1);
        for (int state = 4; state <= 9; state++) {
            operate(detail, state);
            assertEquals(state + 1, status(order));
        }
        click(rowView(detail, R.id.tv_evaluate));
        EvaluateActivity_ evaluate = next(EvaluateActivity_.class);
        ((RatingBar) view(evaluate, R.id.rb_star2)).setRating(0);
        click(evaluate, R.id.btn_submit);
        waitForToast("请先评分");
        ((RatingBar) view(evaluate, R.id.rb_star2)).setRating(4);
        click(evaluate, R.id.btn_submit);
        waitForToast("评价成功");
        assertEquals(11, status(order));
    }

    @Test
    public void refusingTheDealSendsTheTypedReason() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        tab(detail, 1);
        click(rowView(detail, R.id.tv_refuse_transaction));
        reason(detail, "", "原因不能为空");
        reason(detail, "利率太高", null);
        assertEquals("拒绝交易：利率太高", steps(order).getJSONObject(0).getString("note"));
    }

    @Test
    public void quittingEndsTheRowAndHidesTheApplication() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        tab(detail, 1);
        operate(detail, 4);
        operate(detail, 5);
        click(rowView(detail, R.id.tv_quit));
        assertEquals("顾问退单", steps(order).getJSONObject(0).getString("note"));
        tab(detail, 2);
        assertEquals(View.INVISIBLE, view(detail, R.id.rl_gongzifangshi).getVisibility());
        assertTrue(view(detail, R.id.tv_refuse_show_text).isShown());
    }

    @Test
    public void noPassSendsTheTypedReason() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        tab(detail, 1);
        for (int state = 4; state <= 6; state++) operate(detail, state);
        click(rowView(detail, R.id.tv_no_pass));
        reason(detail, "流水不足", null);
        assertEquals("审核未通过：流水不足", steps(order).getJSONObject(0).getString("note"));
    }

    @Test
    public void refusedMoneyWaitsForItsReason() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        tab(detail, 1);
        for (int state = 4; state <= 8; state++) operate(detail, state);
        click(rowView(detail, R.id.tv_refuse_money));
        assertEquals(9, status(order));
        reason(detail, "", "原因不能为空");
        reason(detail, "资金未到", null);
        assertEquals("拒绝放款：资金未到", steps(order).getJSONObject(0).getString("note"));
    }

    // ------------------------------------------------------------------ helpers

    /** A certified counsellor on the home screen, the order rules accepted. */
    private static CounselorActivity_ counsellor(String name) {
        CounselorActivity_ home = certify(firstCertification(), name);
        confirm(dialog(home, AlertDialog.class));
        return home;
    }

    private static CounselorActivity_ certify(CounselorCertificationActivity_ cert, String name) {
        type(cert, R.id.et_id_card, ID_CARD);
        type(cert, R.id.et_real_name, name);
        type(cert, R.id.et_enterprise_name, "稳融金融");
        photo(cert, R.id.sd_business_card, true);
        photo(cert, R.id.sd_identity_card, true);
        click(cert, R.id.btn_submit_certificatioin);
        waitForToast("提交认证成功，请耐心等候");
        return home();
    }

    /** Creates the next started home screen and keeps its controller, so that reopen() can close it. */
    private static CounselorActivity_ home() {
        Intent intent = started(CounselorActivity_.class);
        homeController = Robolectric.buildActivity(CounselorActivity_.class, intent).setup();
        settle();
        return homeController.get();
    }

    /** Closes the app's home screen and starts the app again from its launcher. */
    private static CounselorActivity_ reopen() {
        homeController.pause().stop().destroy();
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        return home();
    }

    @After
    public void closeHome() {
        if (homeController != null) {
            homeController.pause().stop().destroy();
            homeController = null;
        }
    }

    /** The next activity the app starts, checked by class but not created. */
    private static Intent started(Class<? extends Activity> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The dialog of that class which the activity shows last. */
    private static Dialog dialog(Activity owner, Class<? extends Dialog> type) {
        Dialog[] found = new Dialog[1];
        waitFor(type.getSimpleName(), () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && activityOf(d.getContext()) == owner && type.isInstance(d)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses an alert's positive button. */
    private static void confirm(Dialog alert) {
        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static Context activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Takes a pushed order on the home screen; the call dialog stays open. */
    private static void take(CounselorActivity_ home, JSONObject order) {
        push(order, true);
        click(dialog(home, CustomDialog_Img.class), R.id.btn_ok);
        waitForToast("接收订单成功");
    }

    /** Reopens the app and reports contact and arrival for the order in progress (its row waits for the deal). */
    private static CounselorActivity_ contact() {
        CounselorActivity_ home = reopen();
        click(dialog(home, CustomDialog.class), R.id.btn_ok);
        click(dialog(home, ShowTipsDialog.class), R.id.btn_ok);
        click(dialog(home, CustomDialog.class), R.id.btn_ok);
        click(dialog(home, ShowTipsDialog.class), R.id.btn_ok);
        return home;
    }

    /** My orders from the drawer, then the detail of the newest order. */
    private static CounselorOrderDetailActivity_ detail(CounselorActivity_ home) {
        click(home, R.id.iv_menu_s);
        click(home, R.id.rl_my_order);
        CounselorMyOrderActivity_ mine = next(CounselorMyOrderActivity_.class);
        settle();
        shadowOf((ListView) view(mine, R.id.lv_my_order)).performItemClick(0);
        CounselorOrderDetailActivity_ detail = next(CounselorOrderDetailActivity_.class);
        settle();
        return detail;
    }

    private static void tab(CounselorOrderDetailActivity_ detail, int index) {
        ((TabLayout) view(detail, R.id.tabLayout)).getTabAt(index).select();
        settle();
    }

    /** A view of the first row (the counsellor's own) of the adviser list. */
    private static View rowView(CounselorOrderDetailActivity_ detail, int id) {
        ListView list = (ListView) view(detail, R.id.lv_counselor_list);
        View row = list.getChildCount() > 0 ? list.getChildAt(0) : list.getAdapter().getView(0, null, list);
        return row.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    /** The row operation that moves the order on from state, as the happy path takes it. */
    private static void operate(CounselorOrderDetailActivity_ detail, int state) {
        int[] buttons = {R.id.tv_agree_transaction, R.id.tv_set_limit, R.id.tv_has_input, R.id.tv_pass, R.id.tv_success_sign, R.id.tv_has_money};
        click(rowView(detail, buttons[state - 4]));
        if (state == 5 || state == 7) {
            Dialog amount = dialog(detail, CustomDialog_Edit_hint.class);
            ((TextView) amount.findViewById(R.id.et_content)).setText(state == 5 ? "30000" : "28000");
            click(amount, R.id.btn_ok);
            click(dialog(detail, CustomDialog.class), R.id.btn_ok);
        }
        if (state == 4 || state == 8 || state == 9) {
            click(dialog(detail, ShowTipsDialog.class), R.id.btn_ok);
        }
        if (state == 5) {
            assertEquals("30000", started(CounselorInviteAssistActivity_.class).getStringExtra("money2"));
        }
    }

    /** Types a reason into the open reason dialog and confirms; an expected toast means it stays open. */
    private static void reason(Activity owner, String text, String toast) {
        Dialog d = dialog(owner, CustomDialog_Edit_Content.class);
        ((TextView) d.findViewById(R.id.et_content)).setText(text);
        click(d, R.id.btn_ok);
        if (toast != null) {
            waitForToast(toast);
            assertTrue(d.isShowing());
        }
    }

    private static int status(JSONObject order) {
        return steps(order).getJSONObject(0).getIntValue("status");
    }

    /** A borrower's loan application, made with plain posts; returns the push extras of its order. */
    private static JSONObject loanOrder(String name) {
        String mobile = newMobile();
        post("/api/user/getValidateCode", "mobile", mobile, "type", "1");
        post("/api/user/register", "mobile", mobile, "password", PW, "validateCode", server.codeFor(mobile, 1));
        JSONObject login = post("/api/user/login", "mobile", mobile, "password", PW).getJSONObject("data");
        String urid = login.getJSONArray("list").getJSONObject(0).getString("urid");
        JSONObject order = post("/api/user/orders", "token", login.getString("token"), "urid", urid, "is_update", "1",
                "real_name", name, "want_loan", "50000", "professional_identity", "3", "work_unit", "稳融科技",
                "wages_month", "8000").getJSONObject("data");
        JSONObject extra = new JSONObject(true);
        extra.put("push_type", "2");
        extra.put("oid", order.getString("oid"));
        extra.put("real_name", name);
        extra.put("mobile", mobile);
        extra.put("img", "");
        extra.put("professional_identity", "3");
        extra.put("work_unit", "稳融科技");
        extra.put("wages_month", "8000");
        extra.put("token", login.getString("token"));
        return extra;
    }

    /** Delivers the order push through the push stand-in while the app is in the foreground or not. */
    private static void push(JSONObject order, boolean foreground) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        Context app = RuntimeEnvironment.getApplication();
        top.topActivity = new ComponentName(foreground ? app.getPackageName() : "com.android.launcher", "Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        JSONObject message = new JSONObject(true);
        message.put("msg_id", "m" + order.getString("oid"));
        message.put("body", JSON.parseObject("{\"ticker\":\"新订单\",\"title\":\"新订单\",\"text\":\"有新的借款订单\",\"custom\":\"\"}"));
        message.put("extra", order);
        PushAgent.getInstance(app).deliver(message.toJSONString());
        settle();
    }

    /** The order's status steps as the server lists them, newest first. */
    private static JSONArray steps(JSONObject order) {
        return post("/api/orders/orderStatus", "token", order.getString("token"), "urid", "0", "oid", order.getString("oid"))
                .getJSONObject("data").getJSONArray("list");
    }

    /** A new user who chooses the counsellor role for the first time: the certification form. */
    private static CounselorCertificationActivity_ firstCertification() {
        String mobile = newMobile();
        ChooseRoleActivity_ role = logIn(register(mobile, PW), mobile, PW);
        click(role, R.id.ll_counselor);
        return next(CounselorCertificationActivity_.class);
    }

    /** Picks a gallery photo for the view id and crops it (or cancels the crop), then waits for the upload. */
    private static void photo(Activity activity, int id, boolean cropped) {
        click(activity, id);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        settle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        if (cropped) {
            out.getParentFile().mkdirs();
            try (OutputStream o = new FileOutputStream(out)) {
                o.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        shadow.receiveResult(crop.intent, cropped ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        settle();
    }

    /** Waits until no request of the app is in flight and the main looper has run its callbacks. */
    private static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncHttpManager.getInstance().getClient().getThreadPool();
        int[] quiet = {0};
        waitFor("requests", () -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0) >= 5);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String token() {
        return prefs().getString("token", "");
    }

    private static int urid() {
        return prefs().getInt("urid", 0);
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
    }

    /** A plain form post to the stand-in server, as a borrower's or a reader's client would send it. */
    private static JSONObject post(String path, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(HttpClientHelper.HOST_SETTING) + path).openConnection();
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                return JSON.parseObject(s.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
