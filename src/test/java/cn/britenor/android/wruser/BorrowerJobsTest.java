/*
 * Drives the borrower's screens end to end under Robolectric against a test server. It covers the
 * home screen and its menu, the loan form with its pickers and photo upload, the waiting screen,
 * my loans and their details, push prompts, system messages, credit check, reports and the phone
 * instalment form. Each test starts a fresh borrower with home, and apply submits a student
 * application to get an order id. Counsellor actions are made straight on the server by
 * counsellorTakes, and results are checked both on screen and through the server's API via data
 * and post.
 */
package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import cn.britenor.android.wruser.activity.*;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.widget.CustomDialog_Img;
import cn.britenor.android.wruser.widget.TwoLevelWheelView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BorrowerJobsTest extends JobTest {

    @Test
    public void homeShowsNameReportsLocationAndOpensEachMenuScreen() throws Exception {
        // The fake GPS fix must exist before the home screen opens, since home reports it to the
        // server.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.057);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        String mobile = newMobile();
        MainActivity_ main = home(mobile);
        assertEquals(mobile + "_用户", text(main, R.id.tv_user_name));
        // Polls the server until the coordinate appears, since it is not yet there when home
        // returns.
        waitFor("coordinate", () -> data("setting/getCoordinate", "urid", prefs().getInt("urid", 0)).containsKey("personalCoordinate"));
        JSONObject mine = data("setting/getCoordinate", "urid", prefs().getInt("urid", 0)).getJSONObject("personalCoordinate");
        // The server keeps longitude as x and latitude as y, hence "114.057,22.543".
        assertEquals("114.057,22.543", mine.getString("x") + "," + mine.getString("y"));

        click(main, R.id.iv_menu_s);
        DrawerLayout drawer = (DrawerLayout) view(main, R.id.dl_main);
        // Advances the drawer animation in twenty 50 ms steps, calling computeScroll after each so
        // the drawer moves; one second of frames in all.
        for (int frame = 0; frame < 20; frame++, drawer.computeScroll()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        int[] rows = {R.id.rl_check_my_loan, R.id.rl_iphone_staging, R.id.rl_iphone_screensaver, R.id.rl_credit_check,
                R.id.rl_system_msg, R.id.tv_set};
        Class<?>[] screens = {CheckMyLoanActivity_.class, PhoneStageActivity_.class, BuyPhoneScreenAfterActivity_.class,
                CreditCheckActivity_.class, SystemMessageActivity_.class, SettingActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void applicationTakesEachIdentityWithPickersAndPhotoThenSubmits() throws Exception {
        MainActivity_ main = home(newMobile());
        click(main, R.id.bt_one_key_loan);
        PerfectDataActivity_ form = next(PerfectDataActivity_.class);
        // For the entrepreneur identity the checks run in order: identity, then avatar, then
        // enterprise name.
        click(form, R.id.bt_one_key_release);
        waitForToast("先选择职业身份");
        pick(form, R.id.tv_please_choose, "企业主");
        click(form, R.id.bt_one_key_release);
        waitForToast("头像不能为空");
        // A photo run with false must leave no local file on the avatar, so the avatar check still
        // fails.
        photo(form, R.id.sd_avator, false);
        assertFalse(shown(form, R.id.sd_avator).contains("file://"));
        click(form, R.id.bt_one_key_release);
        waitForToast("头像不能为空");
        // A run with true uploads the photo, and the form waits for the upload toast.
        photo(form, R.id.sd_avator, true);
        waitForToast("图片上传成功");
        type(form, R.id.et_input_real_name, "张三");
        wheels(form, R.id.tv_choose_your_age, 30, 0);
        type(form, R.id.et_input_loan_moneys, "30000");
        click(form, R.id.bt_one_key_release);
        waitForToast("企业名称不能为空");
        // Switching identity shows that identity's fields; the housing wheels at positions 1 and 1
        // read 商品住宅 按揭房.
        pick(form, R.id.choose_profession_identity, "无固定职业");
        wheels(form, R.id.rl_house0_stone, 1, 1);
        assertEquals("商品住宅 按揭房", text(form, R.id.tv_name_of_the_housing_type_stone));
        // For 上班族 the work unit is checked first; the remaining work, wage, social security,
        // house, car and credit fields are then filled so the submit succeeds.
        pick(form, R.id.choose_profession_identity, "上班族");
        click(form, R.id.bt_one_key_release);
        waitForToast("工作单位不能为空");
        type(form, R.id.et_input_company, "某某公司");
        pick(form, R.id.rl_choose_work_year, "2年");
        pick(form, R.id.rl_wages_type, "银行代发");
        type(form, R.id.et_wages_waters, "8000");
        type(form, R.id.et_wages_cm, "12");
        pick(form, R.id.rl_social_security_work, "是");
        wheels(form, R.id.rl_house0_work, 0, 0);
        pick(form, R.id.rl_car0_work, "无车");
        pick(form, R.id.rl_credit0_work, "有信用卡有贷款");
        type(form, R.id.et_input_credit_car_money_work, "5000");
        type(form, R.id.et_loan_money_work, "20000");
        click(form, R.id.bt_one_key_release);
        SubmittedSuccessfullyActivity_ waiting = next(SubmittedSuccessfullyActivity_.class);
        int oid = waiting.getIntent().getIntExtra("oid", 0);
        JSONObject order = data("orders/myOrders", "oid", oid);
        // Several fields are joined with spaces in one assertion, so a failure shows them all. 上班族
        // is stored as professional_identity 3, and the order's img is the uploaded avatar URL
        // saved under user_headurl.
        assertEquals("张三 30000 3 某某公司 " + SharedPrefsUtil.getString(form, "user_headurl"), order.getString("real_name") + " "
                + order.getString("want_loan") + " " + order.get("professional_identity") + " " + order.getString("work_unit") + " " + order.getString("img"));
        // The avatar URL points at the same server host the app is configured with.
        assertTrue(order.getString("img").startsWith(System.getProperty(HttpClientHelper.HOST_SETTING)));
        assertEquals("25000", order.getString("loan_credit_pee"));
    }

    @Test
    public void waitingScreenPromptsAtThreeMinutesAndCancelsThenTheFormLoadsTheSavedProfile() throws Exception {
        MainActivity_ main = home(newMobile());
        SubmittedSuccessfullyActivity_ waiting = apply(main, "李四");
        int oid = waiting.getIntent().getIntExtra("oid", 0);
        assertNotNull(view(waiting, R.id.iv_waiting).getAnimation());
        // The counter is declared on SubmittedSuccessfullyActivity, so the field is looked up
        // there and set on the waiting instance.
        Field elapsed = SubmittedSuccessfullyActivity.class.getDeclaredField("elapsedSeconds");
        elapsed.setAccessible(true);
        // 179 puts the counter one second before three minutes, so the prompt comes from the next
        // tick instead of from waiting in real time.
        elapsed.setInt(waiting, 179);
        waitFor("cancel prompt", () -> dialogText().contains(waiting.getString(R.string.t_tips)));
        // Cancelling in the prompt opens a reason dialog; choosing the second reason and
        // confirming cancels the order.
        dialog().findViewById(R.id.btn_cancel).performClick();
        AlertDialog reason = (AlertDialog) dialog();
        ((Spinner) reason.findViewById(R.id.sp_content)).setSelection(1);
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("取消订单成功");
        assertTrue(waiting.isFinishing());
        // order_type 3 is how the server lists the cancelled order.
        assertEquals(3, loan(oid).getIntValue("order_type"));

        click(main, R.id.bt_one_key_loan);
        PerfectDataActivity_ form = next(PerfectDataActivity_.class);
        // A new form fills in the profile saved by the previous application: name, identity and
        // school.
        waitFor("saved profile", () -> "李四".equals(text(form, R.id.et_input_real_name)));
        assertEquals("学生", text(form, R.id.tv_please_choose));
        assertEquals("某某大学", text(form, R.id.et_school));
    }

    @Test
    public void myLoansListTheOrderAndItsDetailsShowStatusCounsellorsApplicationAndCancel() throws Exception {
        MainActivity_ main = home(newMobile());
        click(main, R.id.rl_check_my_loan);
        CheckMyLoanActivity_ none = next(CheckMyLoanActivity_.class);
        // With no orders, the empty-list view is shown.
        waitFor("empty list", () -> view(none, R.id.ll_no).getVisibility() == View.VISIBLE);
        SubmittedSuccessfullyActivity_ waiting = apply(main, "王五");
        int oid = waiting.getIntent().getIntExtra("oid", 0);
        click(waiting, R.id.ib_back);
        click(main, R.id.bt_one_key_loan);
        // A second application is refused while an order is open.
        waitForToast("您当前有正在进行的订单，不能发单");
        // Once a counsellor has taken the order, my loans lists it and its details have content.
        counsellorTakes(oid);

        click(main, R.id.rl_check_my_loan);
        CheckMyLoanActivity_ loans = next(CheckMyLoanActivity_.class);
        ListView list = (ListView) view(loans, R.id.lv_loan_info);
        waitFor("my loan", () -> count(list) == 1);
        assertEquals("30000", row(list, 0, R.id.tv_loan_amount_info));
        assertEquals(View.GONE, view(loans, R.id.ll_no).getVisibility());
        list.performItemClick(null, 0, 0);
        LoanDetailsActivity_ details = next(LoanDetailsActivity_.class);
        ListView steps = (ListView) view(details, R.id.lv_apply_state);
        // Three status steps are listed, the first reading 待面谈.
        waitFor("status", () -> count(steps) == 3);
        assertEquals("待面谈", row(steps, 0, R.id.tv_title));

        ViewGroup tabs = (ViewGroup) view(details, R.id.pts_conent);
        tabs.getChildAt(1).performClick();
        ListView counsellors = (ListView) view(details, R.id.lv_counselor_list);
        waitFor("counsellors", () -> count(counsellors) == 1);
        assertEquals("李顾问", row(counsellors, 0, R.id.tv_name));
        // getView builds a fresh row for position 0; clicking its agree button acts on that
        // counsellor.
        counsellors.getAdapter().getView(0, null, counsellors).findViewById(R.id.tv_agree_transaction).performClick();
        waitForToast("订单操作成功");
        tabs.getChildAt(2).performClick();
        waitFor("application", () -> "王五".equals(text(details, R.id.tv_true_name)));

        // A cancel while the server is unreachable leaves order_type at 1; the same cancel online
        // sets it to 3.
        offline(() -> cancel(details), "取消订单失败");
        assertEquals(1, loan(oid).getIntValue("order_type"));
        cancel(details);
        waitForToast("取消订单成功");
        assertEquals(3, loan(oid).getIntValue("order_type"));
        view(details, R.id.ib_back).performClick();
        // After returning from details, the list view and its adapter report the same count.
        assertEquals(count(list), list.getCount());
        waitFor("reloaded", () -> count(list) == 1);
    }

    @Test
    public void pollFindsTheTakenOrderThenTheMeetingPromptReportsArrival() throws Exception {
        MainActivity_ main = home(newMobile());
        int urid = prefs().getInt("urid", 0);
        int oid = apply(main, "赵六").getIntent().getIntExtra("oid", 0);
        counsellorTakes(oid);
        // Push type 1 for a taken order brings up the image dialog, and its OK button opens that
        // order's details.
        push("1", oid);
        waitFor("assignment", () -> dialog() instanceof CustomDialog_Img);
        dialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(oid, next(LoanDetailsActivity_.class).getIntent().getIntExtra("oid", 0));

        // After a relaunch, home shows the saved avatar and then asks whether to meet the
        // counsellor.
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        MainActivity_ again = next(MainActivity_.class);
        waitFor("avatar", () -> shown(again, R.id.sd_pic).contains("uri=" + SharedPrefsUtil.getString(again, "user_headurl")));
        settle();
        waitFor("meeting prompt", () -> dialogText().contains("是否需要与顾问面谈"));
        // Confirming the meeting reports arrival, after which the server gives arrived 2 for this
        // borrower and order.
        dialog().findViewById(R.id.btn_ok).performClick();
        waitFor("next step", () -> dialogText().contains("顾问列表"));
        assertEquals(2, data("setting/getCoordinate", "urid", urid, "oid", oid).getIntValue("arrived"));
    }

    @Test
    public void noticeBadgeIsKeptUntilSystemMessagesOpenAndAMessageIsAppealed() throws Exception {
        MainActivity_ main = home(newMobile());
        click(apply(main, "钱七"), R.id.ib_back);
        // Push type 4 sets the unread badge, which survives a relaunch and clears as soon as
        // system messages is tapped.
        push("4", 0);
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        MainActivity_ again = next(MainActivity_.class);
        assertEquals(View.VISIBLE, view(again, R.id.iv_unread_news_message).getVisibility());
        click(again, R.id.rl_system_msg);
        assertEquals(View.GONE, view(again, R.id.iv_unread_news_message).getVisibility());
        SystemMessageActivity_ messages = next(SystemMessageActivity_.class);
        ListView list = (ListView) view(messages, R.id.lv_system_message);
        waitFor("messages", () -> count(list) == 1);
        // The listed message is the application-submitted notice; tapping it opens the appeal
        // form.
        assertTrue(row(list, 0, R.id.tv_system_msg).contains("借款申请已提交"));
        list.performItemClick(null, 0, 0);
        AppealActivity_ appeal = next(AppealActivity_.class);
        click(appeal, R.id.btn_regist);
        waitForToast("申诉内容不能为空");
        type(appeal, R.id.et_appeal, "该订单不是我发起的");
        click(appeal, R.id.btn_regist);
        waitForToast("提交申诉成功");
        assertTrue(appeal.isFinishing());

        // The cleared badge stays hidden after a relaunch.
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        assertEquals(View.GONE, view(next(MainActivity_.class), R.id.iv_unread_news_message).getVisibility());
    }

    @Test
    public void creditCheckListsTheEntriesOfItsResourceArray() throws Exception {
        MainActivity_ main = home(newMobile());
        click(main, R.id.rl_credit_check);
        ListView list = (ListView) view(next(CreditCheckActivity_.class), R.id.lv_credit_check);
        // Exactly three entries, checked at both ends.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("个人信用报告", row(list, 0, R.id.tv_title));
        assertEquals("贷款记录", row(list, 2, R.id.tv_title));
    }

    @Test
    public void borrowerQuitsOneCounsellorAtTheMeetingAndOneLaterWhileTheThirdStays() throws Exception {
        MainActivity_ main = home(newMobile());
        int oid = apply(main, "吴十").getIntent().getIntExtra("oid", 0);
        // Three counsellors take the order, so its details list three rows.
        for (int i = 0; i < 3; i++) counsellorTakes(oid);
        ListView rows = counsellors(main, 3);
        // Row 1 agrees and moves to 待审核. Row 0 quits while still at the meeting stage and row 1
        // quits after agreeing; both end as 订单取消, while row 2 stays 待面谈.
        tap(rows, 1, R.id.tv_agree_transaction);
        waitFor("agreed", () -> "待审核".equals(row(rows, 1, R.id.tv_state)));
        tap(rows, 0, R.id.tv_quit);
        waitFor("quit at the meeting", () -> "订单取消".equals(row(rows, 0, R.id.tv_state)));
        tap(rows, 1, R.id.tv_quit);
        waitFor("quit later", () -> "订单取消".equals(row(rows, 1, R.id.tv_state)));
        assertEquals("待面谈", row(rows, 2, R.id.tv_state));
    }

    @Test
    public void reportFromACounsellorRowRefusesEmptyTextAndSendsEachReport() throws Exception {
        MainActivity_ main = home(newMobile());
        int oid = apply(main, "孙八").getIntent().getIntExtra("oid", 0);
        counsellorTakes(oid);
        tap(counsellors(main, 1), 0, R.id.tv_report);
        ReportActivity_ report = next(ReportActivity_.class);
        click(report, R.id.btn_submit);
        waitForToast(report.getString(R.string.please_input_content));
        type(report, R.id.contentEdit, "顾问索要好处费");
        // The offline submit must not reach the server: only the two later submits are recorded,
        // in order.
        offline(() -> click(report, R.id.btn_submit), "服务器连接失败");
        click(report, R.id.btn_submit);
        waitForToast(report.getString(R.string.submit_success));
        type(report, R.id.contentEdit, "顾问未按时到达");
        click(report, R.id.btn_submit);
        waitFor("two reports", () -> server.reportsOn(oid).size() == 2);
        assertEquals(Arrays.asList("顾问索要好处费", "顾问未按时到达"), server.reportsOn(oid));
    }

    @Test
    public void instalmentFormKeepsTheAvatarWhenTheStudentCardIsUploadedAndChecksTheIdCard() throws Exception {
        MainActivity_ main = home(newMobile());
        click(main, R.id.rl_iphone_staging);
        PhoneStageActivity_ stage = next(PhoneStageActivity_.class);
        // Product one is clicked on each poll until it starts a screen; peekNextStartedActivity
        // leaves that start in place for next to take.
        waitFor("products", () -> {
            click(stage, R.id.rl_product_one);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ConfirmStageActivity_ confirm = next(ConfirmStageActivity_.class);
        // An amount of 1500, twelve instalments and the agreement checkbox let the confirm step
        // open the form.
        type(confirm, R.id.et_pee, "1500");
        ((RadioButton) view(confirm, R.id.rb_12)).setChecked(true);
        ((CheckBox) view(confirm, R.id.cb_agree)).setChecked(true);
        click(confirm, R.id.btn_submit);
        PerfectDataActivity_ form = next(PerfectDataActivity_.class);
        photo(form, R.id.sd_avator, true);
        waitForToast("图片上传成功");
        String avatar = SharedPrefsUtil.getString(form, "user_headurl");
        // Uploading the student card must not replace user_headurl.
        photo(form, R.id.iv_student_card, true);
        waitForToast("图片上传成功");
        assertEquals(avatar, SharedPrefsUtil.getString(form, "user_headurl"));
        type(form, R.id.et_input_real_name, "周九");
        // Five digits fail the ID card check.
        type(form, R.id.et_input_id_card, "12345");
        click(form, R.id.bt_one_key_release);
        waitForToast("身份证格式有误");

        click(main, R.id.bt_one_key_loan);
        PerfectDataActivity_ loanForm = next(PerfectDataActivity_.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The controller text is the failure message, so a miss shows what was loaded instead.
        assertTrue(shown(loanForm, R.id.sd_avator), shown(loanForm, R.id.sd_avator).contains("uri=" + avatar));
    }

    // ---------------------------------------------------------------- helpers

    /** One-key loan, then a student's application with an avatar; returns the waiting screen. */
    private static SubmittedSuccessfullyActivity_ apply(MainActivity_ main, String name) throws IOException {
        // The avatar upload must report success before the text fields are filled and the form is
        // submitted.
        click(main, R.id.bt_one_key_loan);
        PerfectDataActivity_ form = next(PerfectDataActivity_.class);
        photo(form, R.id.sd_avator, true);
        waitForToast("图片上传成功");
        type(form, R.id.et_input_real_name, name);
        wheels(form, R.id.rl_choose_your_age, 25, 3);
        type(form, R.id.et_input_loan_moneys, "30000");
        pick(form, R.id.choose_profession_identity, "学生");
        pick(form, R.id.rl_education, "本科");
        type(form, R.id.et_school, "某某大学");
        click(form, R.id.bt_one_key_release);
        return next(SubmittedSuccessfullyActivity_.class);
    }

    /** A counsellor on another phone signs up, is certified, takes the order and reports having contacted the borrower. */
    private static void counsellorTakes(int oid) {
        // Uses registration code type 1; the second entry of the login's role list gives the urid
        // used for the adviser role.
        String mobile = newMobile();
        post("/api/user/getValidateCode", "mobile", mobile, "type", 1);
        post("/api/user/register", "mobile", mobile, "password", "pw", "validateCode", server.codeFor(mobile, 1));
        JSONObject login = post("/api/user/login", "mobile", mobile, "password", "pw").getJSONObject("data");
        String token = login.getString("token");
        int urid = login.getJSONArray("list").getJSONObject(1).getIntValue("urid");
        // Approval goes through is_adviser with is_update 1, as certify does for the account
        // tests; the order is then taken and moved to order_type 3, and both steps must answer
        // code 200.
        post("/api/user/is_adviser", "token", token, "urid", urid, "is_update", 1, "enterprise_name", "某银行", "enterprise_img", "e.jpg",
                "id_card", "110101199001011234", "id_card_img", "i.jpg", "real_name", "李顾问");
        assertEquals(200, post("/api/orders/orderTaking", "token", token, "urid", urid, "oid", oid).getIntValue("code"));
        assertEquals(200, post("/api/orders/operation", "token", token, "urid", urid, "oid", oid, "order_type", 3).getIntValue("code"));
    }

    /** My loans, the first loan's details, then its counsellor tab once it lists count rows. */
    private static ListView counsellors(MainActivity_ main, int count) {
        // Expects the borrower to have exactly one loan, the one whose counsellors are wanted.
        click(main, R.id.rl_check_my_loan);
        ListView loans = (ListView) view(next(CheckMyLoanActivity_.class), R.id.lv_loan_info);
        waitFor("my loan", () -> count(loans) == 1);
        loans.performItemClick(null, 0, 0);
        LoanDetailsActivity_ details = next(LoanDetailsActivity_.class);
        ((ViewGroup) view(details, R.id.pts_conent)).getChildAt(1).performClick();
        ListView rows = (ListView) view(details, R.id.lv_counselor_list);
        waitFor("counsellors", () -> count(rows) == count);
        return rows;
    }

    private static void tap(ListView list, int position, int id) {
        // getView makes a fresh row for the position; settle lets the click's work finish before
        // checks.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        settle();
    }

    /** The request a drawee view was last given, with its uri. */
    private static String shown(Activity activity, int id) {
        return String.valueOf(((SimpleDraweeView) view(activity, id)).getController());
    }

    /** Runs an action with the server out of reach and waits for the toast it gives. */
    private static void offline(Runnable action, String toast) {
        String host = System.getProperty(HttpClientHelper.HOST_SETTING);
        // Port 1 on localhost serves as an unreachable host, and the finally block restores the
        // real host even when the wait fails.
        System.setProperty(HttpClientHelper.HOST_SETTING, "http://127.0.0.1:1");
        try {
            action.run();
            waitForToast(toast);
        } finally {
            System.setProperty(HttpClientHelper.HOST_SETTING, host);
        }
    }

    /** The order as "my loans" lists it on the server. */
    private static JSONObject loan(int oid) {
        // Fails the test when the order is missing from the borrower's list.
        for (Object o : data("orders/myLoan", "token", prefs().getString("token", ""), "urid", prefs().getInt("urid", 0)).getJSONArray("list")) {
            if (((JSONObject) o).getIntValue("oid") == oid) return (JSONObject) o;
        }
        throw new AssertionError("no loan " + oid);
    }

    private static void cancel(Activity details) {
        // Taps cancel, confirms, then idles so the request is sent before the caller waits.
        click(details, R.id.tv_cancel_order);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A custom push message delivered through the push channel while the app is in front. */
    private static void push(String type, int oid) {
        // The app is marked as in front before delivery, and nanoTime gives each message a
        // distinct id within a test.
        foreground(true);
        deliverPush(new JSONObject().fluentPut("msg_id", "m" + System.nanoTime()).fluentPut("extra", new JSONObject()
                .fluentPut("push_type", type).fluentPut("oid", "" + oid).fluentPut("real_name", "李顾问")
                .fluentPut("mobile", "13800000000").fluentPut("enterprise_name", "某银行").fluentPut("img", "")).toJSONString());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        // Returns empty text when there is no shown dialog or no text view, so waitFor conditions
        // can poll before a dialog exists.
        if (dialog() == null || !dialog().isShowing()) return "";
        View content = dialog().findViewById(R.id.tv_content);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "";
    }

    private static int count(ListView list) {
        // An unset adapter counts as zero rows, so polls can start before the list loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static String row(ListView list, int position, int id) {
        // Builds a new row view, so the text comes from the adapter's current data rather than
        // from what is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps a row, then the item of the one-level picker it opens, then closes the picker. */
    private static void pick(Activity activity, int row, String item) {
        // The one-argument pick is inherited and chooses the item in the picker that just opened.
        click(activity, row);
        pick(item);
    }

    /** Taps a row, turns the two wheels it opens to the given items, then closes them (which takes the choice). */
    private static void wheels(Activity activity, int row, int left, int right) {
        click(activity, row);
        PopupWindow popup = popup();
        ViewGroup pair = (ViewGroup) popup.getContentView().findViewById(R.id.ll_two_whellview_relation);
        ((TwoLevelWheelView) pair.getChildAt(0)).setCurrentItem(left);
        ((TwoLevelWheelView) pair.getChildAt(1)).setCurrentItem(right);
        popup.dismiss();
        // Idling after dismiss runs the work that applies the choice to the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo view, chooses the gallery, answers as the gallery and the crop app would; waits for the upload. */
    /** A new borrower from the launcher: register, log in, choose the loan role; the home screen. */
    private static MainActivity_ home(String mobile) {
        // Uses pw123456, where the account tests use pw1234.
        click(logIn(register(mobile, "pw123456"), mobile, "pw123456"), R.id.ll_loan);
        return next(MainActivity_.class);
    }

    private static JSONObject data(String path, Object... kv) {
        // Paths are given without the /api/ prefix; the reply's data object is returned.
        return post("/api/" + path, kv).getJSONObject("data");
    }
}
