/*
 * Drives the app end to end under Robolectric. A borrower or counsellor account is registered,
 * logged in and brought to its home screen. Push messages are then built as JSON and passed to
 * deliverPush, and the tests check the dialogs, badge and notifications that follow. The helpers
 * all work on the one Robolectric application: notifications are found by their unique ticker
 * text, dialogs through ShadowDialog's shown list, and started activities through the
 * application's queue of started activities. The pay test goes from the home screen through the
 * price picker to the buy screen, and plays two WeChat answers through the stubbed SDK's preset
 * pay result.
 */
package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.android.wruser.activity.BuyNowActivity_;
import cn.britenor.android.wruser.activity.BuyPhoneScreenAfterActivity_;
import cn.britenor.android.wruser.activity.ChooseRoleActivity_;
import cn.britenor.android.wruser.activity.CounselorActivity_;
import cn.britenor.android.wruser.activity.CounselorCertificationActivity_;
import cn.britenor.android.wruser.activity.MainActivity_;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.widget.CustomDialog_Img;
import cn.britenor.android.wruser.widget.CustomDialog_OneButton;
import cn.britenor.android.wruser.wxapi.WXPayEntryActivity;

import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages delivered as the Umeng push channel would, and the WeChat pay entry.
 */
public class PushJobsTest extends JobTest {

    /**
     * A borrower home in the foreground turns every push into a dialog or the badge and never into
     * a notification, which the final count of zero checks after all four pushes.
     */
    @Test
    public void foregroundPushReachesBorrowerHome() {
        MainActivity_ main = borrower();
        foreground(true);
        push("push_type", "1", "oid", "101", "real_name", "Wang Wu", "mobile", "13800000001", "enterprise_name", "Acme Loans");
        showsText(CustomDialog_Img.class, R.id.tv_consulant_company, "Acme Loans");
        // The order's oid, sent as the string "101", must be kept as the int 101 under user_oid in
        // saveusermessage; 0 is only the fallback if it was never written.
        assertEquals(101, main.getSharedPreferences("saveusermessage", Context.MODE_PRIVATE).getInt("user_oid", 0));
        // This order has no enterprise_name, so the new dialog's company line must be hidden
        // rather than still showing Acme Loans.
        push("push_type", "1", "oid", "102", "real_name", "Zhao Liu", "mobile", "13800000002");
        Dialog second = showsText(CustomDialog_Img.class, R.id.tv_consulant_name, "Zhao Liu");
        assertEquals(View.GONE, second.findViewById(R.id.tv_consulant_company).getVisibility());
        // Type 5 for the same oid is expected to raise the one-button dialog with this text
        // instead of an order dialog.
        push("push_type", "5", "oid", "102");
        showsText(CustomDialog_OneButton.class, R.id.tv_content, "没有顾问接单");
        push("push_type", "4");
        // Type 4 carries no extras and must show up as the unread badge on the home screen.
        waitFor("unread badge", () -> view(main, R.id.iv_unread_news_message).getVisibility() == View.VISIBLE);
        assertEquals(0, notifications().size());
    }

    /**
     * The counsellor home, unlike the borrower's, also notifies while in the foreground. The two
     * orders and the notice make the three notifications asserted, and each one opens
     * CounselorActivity_.
     */
    @Test
    public void foregroundPushReachesCounsellorHomeAndNotifies() {
        CounselorActivity_ home = counsellor();
        foreground(true);
        // Identity "1" is expected to be labelled 企业主, with enterprise_name as the company line;
        // total_management is sent but not asserted.
        push("push_type", "2", "oid", "201", "real_name", "Sun Qi", "professional_identity", "1",
                "enterprise_name", "Sun Trading", "total_management", "300000");
        Dialog order = showsText(CustomDialog_Img.class, R.id.tv_consulant_name, "Sun Qi");
        assertEquals("企业主", text(order, R.id.tv_consulant_identity));
        assertEquals("Sun Trading", text(order, R.id.tv_consulant_company));
        // With no professional_identity at all, the identity line must fall back to 无固定职业, and
        // cash must appear unchanged as the income line.
        push("push_type", "2", "oid", "202", "real_name", "Zhou Ba", "cash", "5000");
        order = showsText(CustomDialog_Img.class, R.id.tv_consulant_name, "Zhou Ba");
        assertEquals("无固定职业", text(order, R.id.tv_consulant_identity));
        assertEquals("5000", text(order, R.id.tv_consulant_income));
        // The returned ticker picks out the notice's notification, so that open can send its
        // intent later.
        String notice = push("push_type", "4");
        waitFor("unread badge", () -> view(home, R.id.iv_unread_news_message).getVisibility() == View.VISIBLE);
        assertEquals(3, notifications().size());
        // Every notification, whether order or notice, must lead back to CounselorActivity_.
        for (Notification n : notifications()) {
            assertEquals(CounselorActivity_.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        open(notice);
        next(CounselorActivity_.class);
    }

    /**
     * With the app in the background, an order push is kept and notified, and opening the
     * notification replays it as a dialog. Two more states that must also count as background are
     * then imitated.
     */
    @Test
    public void backgroundPushIsStoredNotifiedAndReplayed() {
        counsellor();
        foreground(false);
        String first = push("push_type", "2", "oid", "301", "real_name", "Wu Jiu", "professional_identity", "3",
                "work_unit", "City Bank", "wages_month", "8000");
        // For identity "3" the company line is filled from work_unit.
        assertEquals("City Bank", text(replay(first), R.id.tv_consulant_company));
        // Since Android 5 the app sees only its own tasks: its task is on top, its process in the background.
        foreground(true);
        // This process entry uses the test's own pid but IMPORTANCE_CACHED. So although
        // foreground(true) reports the task on top, the next push must still be treated as a
        // background one and replayed.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
        // Identity "4" must read 学生, with school as the company line.
        String second = push("push_type", "2", "oid", "302", "real_name", "Zheng Shi", "professional_identity", "4", "school", "Tech Univ");
        Dialog replayed = replay(second);
        assertEquals("学生", text(replayed, R.id.tv_consulant_identity));
        assertEquals("Tech Univ", text(replayed, R.id.tv_consulant_company));
        // A process started only for the push service has no task.
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        // A notice sent while there is no task at all.
        String notice = push("push_type", "4");
        open(notice);
        // Opening that notice must start a new counsellor home, which then shows the unread badge.
        CounselorActivity_ home = next(CounselorActivity_.class);
        waitFor("unread badge", () -> view(home, R.id.iv_unread_news_message).getVisibility() == View.VISIBLE);
        // Three notifications in all: both orders and the notice.
        assertEquals(3, notifications().size());
        // Once both stored orders have been replayed, nothing must be left under order_coming.
        assertEquals("", SharedPrefsUtil.getStringWithDefault(RuntimeEnvironment.getApplication(), "order_coming", ""));
    }

    /**
     * One buy screen pays twice, first with a cancel answer and then with a paid one, and it must
     * still be open at the end.
     */
    @Test
    public void weChatPayEntryShowsTheCancelAndPostsThePaidResult() {
        MainActivity_ main = borrower();
        // This leads from the borrower home to the price screen. ll_show_choice opens a popup, and
        // its wheel is read from the latest PopupWindow.
        click(main, R.id.rl_iphone_screensaver);
        BuyPhoneScreenAfterActivity_ price = next(BuyPhoneScreenAfterActivity_.class);
        click(price, R.id.ll_show_choice);
        // The third child under the wheel's first child is clicked to choose an option, and then
        // the choice is confirmed.
        ViewGroup wheel = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wv_chose_profession);
        ((ViewGroup) wheel.getChildAt(0)).getChildAt(2).performClick();
        click(price, R.id.btn_setting_sure);
        // Confirming only requests BuyNowActivity_. start builds it from that very intent, so the
        // test holds its controller for pause and resume.
        ActivityController<BuyNowActivity_> buy = start(BuyNowActivity_.class);
        type(buy.get(), R.id.et_name, "Li Lei");
        type(buy.get(), R.id.et_mobile, "13800000003");
        type(buy.get(), R.id.et_id_card, "11010519491231002X");
        type(buy.get(), R.id.et_mail, "li@example.com");
        assertTrue(EventBus.getDefault().isRegistered(buy.get()));

        // -2 is the stub's cancel code. It applies to the next pay request only, after which the
        // stub goes back to -1.
        com.tencent.b.b.h.d.setNextPayResult(-2);
        pay(buy, "用户取消");
        // Registered only around the paid attempt, so a count of 1 means that answer posted
        // exactly one LoginEvent.
        PaidEvents paid = new PaidEvents();
        EventBus.getDefault().register(paid);
        com.tencent.b.b.h.d.setNextPayResult(0);
        pay(buy, null);
        EventBus.getDefault().unregister(paid);
        assertEquals(1, paid.count);
        // The paid answer must leave the buy screen open.
        assertFalse(buy.get().isFinishing());
    }

    /**
     * Counts LoginEvents while registered. de.greenrobot EventBus finds handlers by the onEvent
     * name, so this public method must keep that name.
     */
    public static class PaidEvents {
        int count;

        public void onEvent(Events.LoginEvent event) {
            count++;
        }
    }

    /** Buys once and plays WeChat: its answer opens the pay entry, then the buy screen comes back. */
    private static void pay(ActivityController<BuyNowActivity_> buy, String toast) {
        // Cleared so the check below sees only this attempt's toast, or null when it showed none,
        // as with the paid answer.
        ShadowToast.reset();
        click(buy.get(), R.id.btn_buy_now);
        // Pausing stands for the app leaving the front while the pay entry comes up.
        buy.pause();
        WXPayEntryActivity entry = next(WXPayEntryActivity.class);
        // The pay entry must finish itself once it has handled the answer.
        assertTrue(entry.isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Back on the buy screen, the 订单未支付 toast is awaited after either answer.
        buy.resume();
        waitForToast("订单未支付");
    }

    /**
     * A fresh mobile is registered with a fixed password and logged in, and ll_loan on the role
     * screen leads to the borrower home.
     */
    private static MainActivity_ borrower() {
        String mobile = newMobile();
        click(logIn(register(mobile, "abc123"), mobile, "abc123"), R.id.ll_loan);
        return next(MainActivity_.class);
    }

    /** A new counsellor, certified through the certification screen, who accepts the order rules. */
    private static CounselorActivity_ counsellor() {
        String mobile = newMobile();
        ChooseRoleActivity_ role = logIn(register(mobile, "abc123"), mobile, "abc123");
        click(role, R.id.ll_counselor);
        CounselorCertificationActivity_ cert = next(CounselorCertificationActivity_.class);
        photo(cert, R.id.sd_identity_card, true);
        photo(cert, R.id.sd_business_card, true);
        type(cert, R.id.et_id_card, "11010519491231002X");
        type(cert, R.id.et_real_name, "Li Lei");
        type(cert, R.id.et_enterprise_name, "Acme");
        click(cert, R.id.btn_submit_certificatioin);
        CounselorActivity_ home = next(CounselorActivity_.class);
        // The order-rules AlertDialog must appear, and it is accepted with its positive button
        // before the home screen is handed back.
        waitFor("order rules", () -> shown(AlertDialog.class) != null);
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return home;
    }

    /** Delivers a custom message through the push agent, which starts the app's push service; it runs as Android would run it. */
    private static String push(String... extra) {
        JSONObject extras = new JSONObject();
        // Arguments are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key, and a repeated key keeps its last value.
        for (int i = 0; i < extra.length; i += 2) {
            extras.put(extra[i], extra[i + 1]);
        }
        JSONObject body = new JSONObject();
        // nanoTime keeps each ticker distinct, so open can tell this push's notification from
        // earlier ones; for example "ticker 42" gives msg_id "mticker 42".
        String ticker = "ticker " + System.nanoTime();
        body.put("ticker", ticker);
        body.put("title", "title");
        body.put("text", "text");
        // The delivered JSON has msg_id at the top, body holding ticker, title and text, and extra
        // holding the pairs.
        JSONObject msg = new JSONObject();
        msg.put("msg_id", "m" + ticker);
        msg.put("body", body);
        msg.put("extra", extras);
        deliverPush(msg.toJSONString());
        return ticker;
    }

    /** Opens the notification's intent, and the counsellor home it leads to shows the replayed order. */
    private static Dialog replay(String ticker) {
        open(ticker);
        // Cleared after the intent is sent and before the home is awaited, so shown can match only
        // a dialog opened by this replay and not an earlier order dialog.
        ShadowDialog.reset();
        next(CounselorActivity_.class);
        waitFor("replayed order", () -> shown(CustomDialog_Img.class) != null);
        return shown(CustomDialog_Img.class);
    }

    /**
     * Sends the content intent of each notification whose ticker matches, and sends nothing if
     * none does. A failure such as PendingIntent.CanceledException becomes an AssertionError, so
     * the test stops there.
     */
    private static void open(String ticker) {
        try {
            for (Notification n : notifications()) {
                if (ticker.equals(String.valueOf(n.tickerText))) n.contentIntent.send();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every notification the shadowed NotificationManager holds, so counts add up across the whole
     * test.
     */
    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /**
     * Once an activity start is queued, this takes that intent off the queue and checks that it
     * targets type. It then builds the activity from that intent through setup, which runs create,
     * start and resume.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Walks every dialog ShadowDialog has recorded and keeps the last one of type that is still
     * showing, so a newer dialog wins over an older one. Returns null if none is showing.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    /**
     * Waits until the dialog returned by shown has text in its view id, then calls shown again.
     * That returns the same dialog unless a newer one came up in the meantime.
     */
    private static Dialog showsText(Class<? extends Dialog> type, int id, String text) {
        waitFor(text, () -> shown(type) != null && text.equals(text(shown(type), id)));
        return shown(type);
    }
}
