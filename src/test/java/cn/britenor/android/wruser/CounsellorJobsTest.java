/*
 * Drives the counsellor side of the app end to end under Robolectric. Each test registers a fresh
 * account, certifies it as a counsellor, lands on the home screen and then walks pushed loan
 * orders through dialogs, the order list and the detail screen's row buttons. Borrower orders are
 * created by direct posts to the test server. Outcomes are checked both in the UI and by reading
 * the order's status steps back from that server. The one home activity controller is shared
 * static state: home() replaces it, reopen() destroys it before rebuilding, and closeHome()
 * destroys it after every test.
 */
package cn.britenor.android.wruser;

import android.app.*;
import android.content.*;
import android.graphics.drawable.Drawable;
import android.location.*;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import cn.britenor.android.wruser.activity.*;
import cn.britenor.android.wruser.widget.*;

import com.alibaba.fastjson.*;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;

import static cn.britenor.android.wruser.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CounsellorJobsTest extends JobTest {

    /**
     * Every account, counsellor or borrower, registers with PW. ID_CARD is the id number
     * certification accepts, whereas the five-digit value typed in the first test is rejected.
     */
    private static final String PW = "pw1234", ID_CARD = "11010519491231002X";
    /**
     * Controller of the home activity last built by home(); reopen() and closeHome() destroy it,
     * so one home screen is normally alive at a time.
     */
    private static ActivityController<CounselorActivity_> homeController;

    @Test
    public void certificationChecksTheFormAndUploadsBothPhotos() {
        // The form is submitted with one thing missing each time, so every validation toast is
        // reached in the order the form checks them: id format, then the business card photo, then
        // the identity photo.
        CounselorCertificationActivity_ cert = firstCertification();
        type(cert, et_id_card, "12345");
        click(cert, btn_submit_certificatioin);
        waitForToast("身份证号格式不正确");
        type(cert, et_id_card, ID_CARD);
        type(cert, et_real_name, "王顾问");
        type(cert, et_enterprise_name, "稳融金融");
        click(cert, btn_submit_certificatioin);
        waitForToast("工牌不能为空");
        photo(cert, sd_business_card, true);
        // Passing false must leave the drawee without an image controller, as asserted next, so
        // the following submit still sees no identity photo.
        photo(cert, sd_identity_card, false);
        assertNull(((SimpleDraweeView) view(cert, sd_identity_card)).getController());
        click(cert, btn_submit_certificatioin);
        waitForToast("身份证照片不能为空");
        photo(cert, sd_identity_card, true);
        click(cert, btn_submit_certificatioin);
        waitForToast("提交认证成功，请耐心等候");
        // Tapping the avatar on the new home screen opens certification again, now reading back
        // the review result and the saved real name.
        click(home(), sd_pic);
        CounselorCertificationActivity_ profile = next(CounselorCertificationActivity_.class);
        waitFor("profile", () -> "审核通过，可以参与抢单".equals(text(profile, tv_is_allow)));
        assertEquals("王顾问", text(profile, et_real_name));
        // The server's adviser record must point the id-card image at the local test server, so
        // the photo was sent and not only checked on the form; urid and token fall back to 0 and
        // an empty token if preferences lack them.
        JSONObject adviser = post("/api/user/is_adviser", "urid", "" + prefs().getInt("urid", 0), "is_update", "0", "token", prefs().getString("token", ""));
        assertTrue(adviser.getJSONObject("data").getString("id_card_img").startsWith("http://127.0.0.1"));
    }

    @Test
    public void homeRulesLocationAndMenu() {
        // A fixed GPS fix is installed before the home screen starts, so the coordinate it reports
        // can be checked later: the server must echo longitude 121.47 as x.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CounselorActivity_ home = certify(firstCertification(), "王顾问");
        // Push stays disabled until the order rules dialog is confirmed; the assertions on either
        // side of confirm() pin that order.
        assertFalse(PushAgent.getInstance(home).isEnabled());
        Dialog rules = dialog(home, AlertDialog.class);
        assertTrue(page((WebView) rules.findViewById(wb_order_rule)).contains("<h3>顾问接单规则</h3>"));
        confirm(rules);
        assertTrue(PushAgent.getInstance(home).isEnabled());
        // After 61 seconds of looper time the main looper must hold no scheduled task, so nothing
        // on the home screen keeps repeating on a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        waitFor("name", () -> "王顾问".equals(text(home, tv_user_name)));
        JSONObject data = post("/api/setting/getCoordinate", "urid", "" + prefs().getInt("urid", 0)).getJSONObject("data");
        assertEquals(121.47, data.getJSONObject("personalCoordinate").getDoubleValue("x"), 1e-6);
        click(home, iv_menu_s);
        // rows and screens are parallel arrays: the menu row at index i must start the activity at
        // index i, e.g. index 3, the user name, opens certification again.
        int[] rows = {rl_my_order, rl_iphone_screensaver, rl_system_msg, tv_user_name, rl_iphone_staging, tv_set};
        List<Class<? extends Activity>> screens = Arrays.asList(CounselorMyOrderActivity_.class, BuyPhoneScreenAfterActivity_.class,
                SystemMessageActivity_.class, CounselorCertificationActivity_.class, PhoneStageActivity_.class, SettingActivity_.class);
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            started(screens.get(i));
        }
        // System messages are opened once more to follow the stage-message entry, which must hand
        // the logged-in urid on to the insurance screen.
        click(home, rl_system_msg);
        click(next(SystemMessageActivity_.class), tv_stage_message);
        assertEquals(prefs().getInt("urid", 0), started(PhoneStageInsuranceActivity_.class).getIntExtra("urid", 0));
        // Index 0 of getCompoundDrawables is the start (left) drawable, which must be built from
        // the stages_n mipmap.
        Drawable icon = ((TextView) view(home, tv_iphone_staging)).getCompoundDrawables()[0];
        assertEquals(R.mipmap.stages_n, shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void aCertifiedCounsellorWhoLogsInAgainGoesStraightHome() {
        // Logging out through settings and back in with the same mobile and PW must skip
        // certification; home() fails if any other activity is started instead.
        click(counsellor("王顾问"), tv_set);
        SettingActivity_ settings = next(SettingActivity_.class);
        click(settings, btn_logout);
        ok(settings, CustomDialog.class);
        String mobile = prefs().getString("mobile", "");
        click(logIn(next(LoginActivity_.class), mobile, PW), ll_counselor);
        home();
    }

    @Test
    public void aBannedCounsellorIsSentBackToLogin() {
        counsellor("赵顾问");
        // The ban is set on the server while the home screen is already up, so it shows only once
        // reopen() runs the welcome screen and a new home.
        server.forbid(prefs().getString("mobile", ""));
        CounselorActivity_ home = reopen();
        Dialog ban = dialog(home, AlertDialog.class);
        assertEquals("你当前用户已经被禁用，请退出", text(ban, android.R.id.message));
        confirm(ban);
        started(LoginActivity_.class);
    }

    @Test
    public void pushedOrderIsTakenThenContactedAndReached() {
        // The order exists before the counsellor does, so the push reaches a home screen that is
        // already showing and in the foreground.
        JSONObject order = loanOrder("李借款");
        CounselorActivity_ home = counsellor("王顾问");
        push(order, true);
        Dialog offer = dialog(home, CustomDialog_Img.class);
        assertEquals("李借款", text(offer, tv_consulant_name));
        click(offer, btn_ok);
        waitForToast("接收订单成功");
        Dialog call = dialog(home, CustomDialog_Img.class);
        assertEquals("李借款", text(call, tv_consulant_name));
        click(call, btn_ok);
        assertEquals(order.getIntValue("oid"), started(LoanDetailsActivity_.class).getIntExtra("oid", 0));
        // After reopening, the home screen steps through a contact prompt and then an arrival
        // prompt. Cancelling the arrival dialog hides it and shows a tips dialog; two seconds of
        // looper time bring the same dialog back.
        home = reopen();
        ok(home, CustomDialog.class);
        ok(home, ShowTipsDialog.class);
        Dialog arrive = dialog(home, CustomDialog.class);
        click(arrive, btn_cancel);
        ok(home, ShowTipsDialog.class);
        assertFalse(arrive.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(arrive.isShowing());
        click(arrive, btn_ok);
        assertTrue(text(dialog(home, ShowTipsDialog.class), tv_content).startsWith("下一步操作请在"));
        // With contact and arrival both confirmed, the newest step is state 4, the same state
        // contact() leaves behind.
        assertEquals(4, status(order));
    }

    @Test
    public void savedPushIsReplayedAndASecondOrderReplacesTheCallDialog() {
        JSONObject first = loanOrder("李借款"), second = loanOrder("周借款");
        counsellor("王顾问");
        // Delivered while the app is in the background, the push is offered again only when
        // reopen() brings the home screen up.
        push(first, false);
        CounselorActivity_ home = reopen();
        ok(home, CustomDialog_Img.class);
        waitForToast("接收订单成功");
        Dialog firstCall = dialog(home, CustomDialog_Img.class);
        assertEquals("李借款", text(firstCall, tv_consulant_name));
        // Taking a second order while the first call dialog is showing must dismiss it and show
        // the second borrower's call dialog instead.
        take(home, second);
        Dialog secondCall = dialog(home, CustomDialog_Img.class);
        assertEquals("周借款", text(secondCall, tv_consulant_name));
        assertFalse(firstCall.isShowing());
        click(secondCall, btn_ok);
        assertEquals(second.getIntValue("oid"), started(LoanDetailsActivity_.class).getIntExtra("oid", 0));
    }

    @Test
    public void myOrdersOpenTheDetail() {
        JSONObject first = loanOrder("李借款"), second = loanOrder("周借款");
        CounselorActivity_ home = counsellor("王顾问");
        take(home, first);
        take(home, second);
        click(home, iv_menu_s);
        click(home, rl_my_order);
        CounselorMyOrderActivity_ mine = next(CounselorMyOrderActivity_.class);
        settle();
        ListView list = (ListView) view(mine, lv_my_order);
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is the first order taken, so the list puts the latest order first; the extras
        // must carry the 50000 amount from loanOrder() and a c_type of 2.
        shadowOf(list).performItemClick(1);
        Intent detail = started(CounselorOrderDetailActivity_.class);
        assertEquals(first.getIntValue("oid"), detail.getIntExtra("oid", 0));
        assertEquals("50000", detail.getStringExtra("want_loan"));
        assertEquals(2, detail.getIntExtra("c_type", 0));
    }

    @Test
    public void orderDetailShowsItsTabsAndReports() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        // The progress list must show one row per status step the server holds for the order.
        assertEquals(steps(order).size(), ((ListView) view(detail, lv_apply_state)).getAdapter().getCount());
        tab(detail, 2);
        assertEquals("李借款", text(detail, tv_true_name));
        assertEquals("上班族", text(detail, tv_profession_dentity));
        assertEquals("否", text(detail, tv_social_security));
        tab(detail, 1);
        // On tab 1 the single row shows its waiting state, and after contact the cancel button is
        // no longer shown.
        assertEquals("待面谈", ((TextView) rowView(detail, tv_state)).getText().toString());
        assertFalse(view(detail, tv_cancel_order).isShown());
        click(detail, ib_report);
        confirm(dialog(detail, AlertDialog.class));
        waitForToast("举报成功");
    }

    @Test
    public void rowOperationsUpToTheEvaluation() {
        JSONObject order = loanOrder("李借款");
        CounselorOrderDetailActivity_ detail = advisers(order);
        // Walks states 4 through 9 on the happy path; each operation must raise the newest server
        // step by one, ending at 10, and the evaluation then lifts it to 11.
        for (int state = 4; state <= 9; state++) {
            operate(detail, state);
            assertEquals(state + 1, status(order));
        }
        click(rowView(detail, tv_evaluate));
        EvaluateActivity_ evaluate = next(EvaluateActivity_.class);
        ((RatingBar) view(evaluate, rb_star2)).setRating(0);
        click(evaluate, btn_submit);
        waitForToast("请先评分");
        ((RatingBar) view(evaluate, rb_star2)).setRating(4);
        click(evaluate, btn_submit);
        waitForToast("评价成功");
        assertEquals(11, status(order));
    }

    @Test
    public void amountConfirmationsShowTheAmountThatIsSent() {
        JSONObject order = loanOrder("李借款");
        CounselorOrderDetailActivity_ detail = advisers(order);
        // operate(detail, 4) brings the row to 5. amount() then takes the place of operate(detail,
        // 5), and after operate(detail, 6) it takes the place of operate(detail, 7). Only the
        // confirmed 180000 reaches the note.
        operate(detail, 4);
        amount(detail, tv_set_limit, "预估额度");
        assertEquals("顾问预估额度180000元，待提交资料", note(order));
        operate(detail, 6);
        amount(detail, tv_pass, "实际额度");
        assertEquals("审核通过，实际额度180000元，待签约", note(order));
    }

    @Test
    public void refusingTheDealSendsTheTypedReason() {
        JSONObject order = loanOrder("李借款");
        CounselorOrderDetailActivity_ detail = advisers(order);
        // Refusing is offered straight from state 4; an empty reason must be rejected with the
        // dialog kept open before a real reason is sent.
        click(rowView(detail, tv_refuse_transaction));
        reason(detail, "", "原因不能为空");
        reason(detail, "利率太高", null);
        assertEquals("拒绝交易：利率太高", note(order));
    }

    @Test
    public void quittingEndsTheRowAndHidesTheApplication() {
        JSONObject order = loanOrder("李借款");
        CounselorOrderDetailActivity_ detail = advisers(order);
        operate(detail, 4);
        operate(detail, 5);
        // Quitting is done from state 6, after the agreement and the estimate steps.
        click(rowView(detail, tv_quit));
        assertEquals("顾问退单", note(order));
        tab(detail, 2);
        // The application block must be INVISIBLE, not GONE, while the refusal text is shown in
        // its place.
        assertEquals(View.INVISIBLE, view(detail, rl_gongzifangshi).getVisibility());
        assertTrue(view(detail, tv_refuse_show_text).isShown());
    }

    @Test
    public void noPassSendsTheTypedReason() {
        JSONObject order = loanOrder("李借款");
        CounselorOrderDetailActivity_ detail = advisers(order);
        // States 4 to 6 bring the row to 7, where tv_no_pass is offered.
        for (int state = 4; state <= 6; state++) operate(detail, state);
        click(rowView(detail, tv_no_pass));
        reason(detail, "流水不足", null);
        assertEquals("审核未通过：流水不足", note(order));
    }

    @Test
    public void refusedMoneyWaitsForItsReason() {
        JSONObject order = loanOrder("李借款");
        CounselorOrderDetailActivity_ detail = advisers(order);
        // The loop leaves the order at 9, and clicking refuse-money alone must not change it; only
        // the reason dialog that follows sends anything.
        for (int state = 4; state <= 8; state++) operate(detail, state);
        click(rowView(detail, tv_refuse_money));
        assertEquals(9, status(order));
        reason(detail, "", "原因不能为空");
        reason(detail, "资金未到", null);
        assertEquals("拒绝放款：资金未到", note(order));
    }

    @Test
    public void inviteAnAssistantAndShareTheCode() {
        JSONObject order = loanOrder("李借款");
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        click(detail, ib_invite_assist);
        CounselorInviteAssistActivity_ invite = next(CounselorInviteAssistActivity_.class);
        String code = text(invite, tv_invitation_code);
        // Posting the shown code to confirmCode must resolve it back to this order's oid; no money
        // has been set yet, so the invite screen shows its unset text.
        assertEquals(order.getIntValue("oid"), post("/api/orders/confirmCode", "invitationCode", code, "estimate", "")
                .getJSONObject("data").getIntValue("oid"));
        assertEquals("未设置", text(invite, tv_money));
        click(invite, btn_share);
        // Clicking iv_wx in the share popup starts a chooser, so the real send intent is read from
        // its EXTRA_INTENT and must carry the code at the start of its text.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(iv_wx).performClick();
        Intent send = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("分享邀请码:" + code));
        // This post is made with the borrower's token. Afterwards the invite button must only
        // toast that the order has ended and start no activity.
        post("/api/orders/usersOrder", "token", order.getString("token"), "oid", order.getString("oid"), "type1", "1");
        click(detail, ib_invite_assist);
        waitForToast("订单已结束");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void followUpStatusThenCancelBeforeTheContact() {
        JSONObject order = loanOrder("李借款");
        CounselorActivity_ home = counsellor("王顾问");
        take(home, order);
        CounselorOrderDetailActivity_ detail = detail(home);
        tab(detail, 1);
        // Detail is reached here without contact(), so the report button is hidden and cancelling
        // is still allowed. Following row 0 must pass the counsellor's urid on and list two
        // follow-up entries.
        shadowOf((ListView) view(detail, lv_counselor_list)).performItemClick(0);
        FollowUpStatusActivity_ follow = next(FollowUpStatusActivity_.class);
        settle();
        assertEquals(prefs().getInt("urid", 0), follow.getIntent().getIntExtra("urid", 0));
        assertEquals(2, ((ListView) view(follow, lv_follow_up_status)).getAdapter().getCount());
        assertFalse(view(detail, ib_report).isShown());
        click(detail, tv_cancel_order);
        confirm(dialog(detail, AlertDialog.class));
        waitForToast("取消订单成功");
        assertEquals("顾问取消订单", note(order));
    }

    @After
    public void closeHome() {
        // Runs after every test, passing or not, so a home activity left by one test never
        // receives the next test's pushes or dialogs.
        if (homeController != null) homeController.pause().stop().destroy();
        homeController = null;
    }

    /**
     * Registers a new mobile, logs in and picks the counsellor role; an uncertified account must
     * land on certification.
     */
    private static CounselorCertificationActivity_ firstCertification() {
        String mobile = newMobile();
        click(logIn(register(mobile, PW), mobile, PW), ll_counselor);
        return next(CounselorCertificationActivity_.class);
    }

    /**
     * Fills every field with valid values and both photos, and waits for the submit toast; the app
     * must then start the home screen, which home() builds.
     */
    private static CounselorActivity_ certify(CounselorCertificationActivity_ cert, String name) {
        type(cert, et_id_card, ID_CARD);
        type(cert, et_real_name, name);
        type(cert, et_enterprise_name, "稳融金融");
        photo(cert, sd_business_card, true);
        photo(cert, sd_identity_card, true);
        click(cert, btn_submit_certificatioin);
        waitForToast("提交认证成功，请耐心等候");
        return home();
    }

    /**
     * The first home screen shows the order rules dialog; confirming it turns push on, so tests
     * using this helper can receive orders.
     */
    private static CounselorActivity_ counsellor(String name) {
        CounselorActivity_ home = certify(firstCertification(), name);
        confirm(dialog(home, AlertDialog.class));
        return home;
    }

    /**
     * Builds the home activity from the intent the app just started, so it runs with that intent's
     * extras. Any earlier controller is replaced without being destroyed.
     */
    private static CounselorActivity_ home() {
        homeController = Robolectric.buildActivity(CounselorActivity_.class, started(CounselorActivity_.class)).setup();
        settle();
        return homeController.get();
    }

    /**
     * Destroys the current home and lets the welcome activity's launch path decide where to go;
     * home() then requires that path to start the home screen again. homeController must already
     * be set.
     */
    private static CounselorActivity_ reopen() {
        homeController.pause().stop().destroy();
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        return home();
    }

    /**
     * Pushes in the foreground and accepts the offer, leaving the call dialog showing.
     */
    private static void take(CounselorActivity_ home, JSONObject order) {
        push(order, true);
        ok(home, CustomDialog_Img.class);
        waitForToast("接收订单成功");
    }

    /** Reopens the app, reports contact and arrival: the row then waits for the deal (4). */
    private static CounselorActivity_ contact() {
        CounselorActivity_ home = reopen();
        ok(home, CustomDialog.class);
        ok(home, ShowTipsDialog.class);
        ok(home, CustomDialog.class);
        ok(home, ShowTipsDialog.class);
        return home;
    }

    /**
     * Opens row 0 of the order list, which is the latest order taken.
     */
    private static CounselorOrderDetailActivity_ detail(CounselorActivity_ home) {
        click(home, iv_menu_s);
        click(home, rl_my_order);
        CounselorMyOrderActivity_ mine = next(CounselorMyOrderActivity_.class);
        settle();
        shadowOf((ListView) view(mine, lv_my_order)).performItemClick(0);
        CounselorOrderDetailActivity_ detail = next(CounselorOrderDetailActivity_.class);
        settle();
        return detail;
    }

    /**
     * Shared setup for the row tests: a certified counsellor takes the order and reports contact
     * and arrival. The detail screen is left on tab 1 with the order at state 4.
     */
    private static CounselorOrderDetailActivity_ advisers(JSONObject order) {
        take(counsellor("王顾问"), order);
        CounselorOrderDetailActivity_ detail = detail(contact());
        tab(detail, 1);
        return detail;
    }

    private static void tab(Activity detail, int index) {
        ((TabLayout) view(detail, tabLayout)).getTabAt(index).select();
        settle();
    }

    /**
     * Only row 0 is read, since each of these tests holds one order. When the list has no laid-out
     * children, row 0 is built straight from the adapter instead.
     */
    private static View rowView(Activity detail, int id) {
        ListView list = (ListView) view(detail, lv_counselor_list);
        return (list.getChildCount() > 0 ? list.getChildAt(0) : list.getAdapter().getView(0, null, list)).findViewById(id);
    }

    /** The row operation that moves the order on from state, as the happy path takes it. */
    private static void operate(Activity detail, int state) {
        // Indexed by state minus 4: state 4 clicks tv_agree_transaction, state 9 clicks
        // tv_has_money; any state outside 4 to 9 throws ArrayIndexOutOfBoundsException.
        int[] buttons = {tv_agree_transaction, tv_set_limit, tv_has_input, tv_pass, tv_success_sign, tv_has_money};
        click(rowView(detail, buttons[state - 4]));
        // States 5 and 7 ask for an amount and then a confirmation, state 6 finishes with no
        // dialog, and the rest end with a tips dialog.
        if (state == 5 || state == 7) {
            Dialog amount = dialog(detail, CustomDialog_Edit_hint.class);
            ((TextView) amount.findViewById(et_content)).setText(state == 5 ? "30000" : "28000");
            click(amount, btn_ok);
            ok(detail, CustomDialog.class);
        } else if (state != 6) {
            ok(detail, ShowTipsDialog.class);
        }
        // At state 5 the typed 30000 must also reach the invite-assistant screen as money2.
        if (state == 5) assertEquals("30000", started(CounselorInviteAssistActivity_.class).getStringExtra("money2"));
    }

    /** Enters 260000 and cancels at the confirmation, then enters 180000 and confirms. */
    private static void amount(Activity detail, int button, String kind) {
        // The 260000 pass checks the confirmation text and cancels, so only 180000 is sent. The
        // text must show the value with two decimals, e.g. 180000 as 180000.00.
        for (String value : new String[]{"260000", "180000"}) {
            click(rowView(detail, button));
            Dialog input = dialog(detail, CustomDialog_Edit_hint.class);
            ((TextView) input.findViewById(et_content)).setText(value);
            click(input, btn_ok);
            Dialog confirm = dialog(detail, CustomDialog.class);
            assertEquals("您确认将" + kind + "设置为" + value + ".00元？", text(confirm, tv_content));
            click(confirm, value.equals("260000") ? btn_cancel : btn_ok);
        }
    }

    /**
     * A null toast means the reason must be accepted. A non-null toast means it must be rejected
     * with that toast while the dialog stays showing.
     */
    private static void reason(Activity owner, String text, String toast) {
        Dialog d = dialog(owner, CustomDialog_Edit_Content.class);
        ((TextView) d.findViewById(et_content)).setText(text);
        click(d, btn_ok);
        if (toast != null) {
            waitForToast(toast);
            assertTrue(d.isShowing());
        }
    }

    private static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once, in start order; an unexpected activity at the front fails the class
        // assertion.
        waitFor(type.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Dialog dialog(Activity owner, Class<? extends Dialog> type) {
        // One-element array so the lambda can hand the match back out.
        Dialog[] found = new Dialog[1];
        waitFor(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
                // Dismissed dialogs are skipped, which tells a replaced dialog from its successor;
                // when several still match, the last in the shown list wins.
                if (d.isShowing() && c == owner && type.isInstance(d)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void confirm(Dialog alert) {
        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void ok(Activity owner, Class<? extends Dialog> type) {
        click(dialog(owner, type), btn_ok);
    }

    private static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    private static void click(View view) {
        // Settling after each click lets the work the click posts to the looper run before the
        // next assertion.
        view.performClick();
        settle();
    }

    /** A borrower's loan application by plain posts; returns its order push extras. */
    private static JSONObject loanOrder(String name) {
        // Registration needs the validation code the test server issued for this mobile and type
        // 1.
        String mobile = newMobile();
        post("/api/user/getValidateCode", "mobile", mobile, "type", "1");
        post("/api/user/register", "mobile", mobile, "password", PW, "validateCode", server.codeFor(mobile, 1));
        JSONObject login = post("/api/user/login", "mobile", mobile, "password", PW).getJSONObject("data");
        // The urid is taken from the first entry of the login list.
        String urid = login.getJSONArray("list").getJSONObject(0).getString("urid");
        String oid = post("/api/user/orders", "token", login.getString("token"), "urid", urid, "is_update", "1",
                "real_name", name, "want_loan", "50000", "professional_identity", "3").getJSONObject("data").getString("oid");
        // Extras carry push_type 2 and the fields the offer dialog shows; the borrower's token is
        // kept so later posts can act as the borrower.
        return new JSONObject().fluentPut("push_type", "2").fluentPut("professional_identity", "3").fluentPut("oid", oid)
                .fluentPut("real_name", name).fluentPut("mobile", mobile).fluentPut("token", login.getString("token"));
    }

    private static void push(JSONObject order, boolean foreground) {
        foreground(foreground);
        // msg_id is derived from the oid, e.g. m42 for oid 42, so each order's push gets its own
        // id.
        deliverPush(new JSONObject().fluentPut("msg_id", "m" + order.getString("oid"))
                .fluentPut("body", JSON.parseObject("{\"ticker\":\"新订单\",\"title\":\"新订单\",\"text\":\"有新的借款订单\"}"))
                .fluentPut("extra", order).toJSONString());
        settle();
    }

    private static JSONArray steps(JSONObject order) {
        // Read with the borrower's token and urid 0; status() and note() take index 0 as the
        // newest step.
        return post("/api/orders/orderStatus", "token", order.getString("token"), "urid", "0", "oid", order.getString("oid"))
                .getJSONObject("data").getJSONArray("list");
    }

    private static int status(JSONObject order) {
        return steps(order).getJSONObject(0).getIntValue("status");
    }

    private static String note(JSONObject order) {
        return steps(order).getJSONObject(0).getString("note");
    }

    private static Application app() {
        // Same application instance that shadowOf(app()) inspects for started activities and
        // popups.
        return RuntimeEnvironment.getApplication();
    }

}
