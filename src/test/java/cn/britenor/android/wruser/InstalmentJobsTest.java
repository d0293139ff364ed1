/*
 * Drives the phone instalment and screen insurance journeys through the app's real screens. Each
 * test starts from a borrower that has just been registered and logged in, and whose home screen
 * borrower() keeps in main. messages() and lastTradeNo read that field, so borrower() must run
 * first in the same test. Every step clicks or types into a view and then calls next() to take and
 * build the activity the app started, so clicks must follow the order of the screens. Tests change
 * server state only through server, and they restore anything they alter in a finally block.
 */
package cn.britenor.android.wruser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.britenor.android.wruser.activity.AdvertisingLinksActivity_;
import cn.britenor.android.wruser.activity.BuyNowActivity_;
import cn.britenor.android.wruser.activity.BuyPhoneScreenAfterActivity_;
import cn.britenor.android.wruser.activity.BuyPhoneScreenTextActivity_;
import cn.britenor.android.wruser.activity.ConfirmStageActivity_;
import cn.britenor.android.wruser.activity.InsuranceDetailActivity_;
import cn.britenor.android.wruser.activity.MainActivity_;
import cn.britenor.android.wruser.activity.PerfectDataActivity_;
import cn.britenor.android.wruser.activity.PerfectDataStagingCommitActivity_;
import cn.britenor.android.wruser.activity.PhoneStageActivity_;
import cn.britenor.android.wruser.activity.PhoneStageDetailActivity_;
import cn.britenor.android.wruser.activity.PhoneStageInsuranceActivity_;
import cn.britenor.android.wruser.activity.PhoneStageRuleActivity_;
import cn.britenor.android.wruser.activity.SystemMessageActivity_;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.widget.ADView;
import cn.britenor.android.wruser.wxapi.WXPayEntryActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.b.b.h.d;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InstalmentJobsTest extends JobTest {

    /** The home screen of the test's borrower. */
    private MainActivity_ main;

    /**
     * Uses a mobile nobody has registered, registers and logs in with it, then clicks ll_loan on
     * the role screen. The home screen this opens is stored in main and returned, so later helpers
     * can reach the drawer without passing it around.
     */
    private MainActivity_ borrower() {
        String mobile = newMobile();
        click(logIn(register(mobile, "pass1234"), mobile, "pass1234"), R.id.ll_loan);
        return main = next(MainActivity_.class);
    }

    private PhoneStageActivity_ phoneStage() {
        click(borrower(), R.id.rl_iphone_staging);
        PhoneStageActivity_ stage = next(PhoneStageActivity_.class);
        // The banner pager's adapter and the fourth tile's image controller are only set once the
        // server's answer arrives on another thread. Without this wait, the tests would read empty
        // views.
        waitFor("banner and tiles", () -> ((ADView) view(stage, R.id.adBanner)).getVp().getAdapter() != null
                && ((SimpleDraweeView) view(stage, R.id.productImage4)).getController() != null);
        return stage;
    }

    @Test
    public void phoneInstalmentShowsBannerTilesAndRules() {
        PhoneStageActivity_ stage = phoneStage();
        ADView banner = (ADView) view(stage, R.id.adBanner);
        assertEquals(4, banner.getVp().getAdapter().getCount());
        // A 100-pixel drag is a swipe, so no activity may start. The 10-pixel drag below counts as
        // a tap on the first banner page and opens that page's link.
        drag(banner.getVp(), 100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        drag(banner.getVp(), 10);
        assertEquals("http://127.0.0.1/ad/stage-banner-1.html",
                next(AdvertisingLinksActivity_.class).getIntent().getStringExtra("url"));
        // Tiles one and four each open ConfirmStageActivity_ with their own image URL as the url
        // extra. Tile one also shows its price range in tv_name.
        click(stage, R.id.rl_product_one);
        ConfirmStageActivity_ first = next(ConfirmStageActivity_.class);
        assertEquals("http://127.0.0.1/ad/stage-phone-1.png", first.getIntent().getStringExtra("url"));
        assertEquals("1000-2000元", text(first, R.id.tv_name));
        click(stage, R.id.rl_product_four);
        ConfirmStageActivity_ fourth = next(ConfirmStageActivity_.class);
        assertEquals("http://127.0.0.1/ad/stage-phone-4.png", fourth.getIntent().getStringExtra("url"));
        // page() reads back the asset file the rule WebView loaded, so the check runs against the
        // page text rather than the rendered view.
        click(fourth, R.id.tv_service_agreement);
        PhoneStageRuleActivity_ rule = next(PhoneStageRuleActivity_.class);
        WebView web = (WebView) view(rule, R.id.wb_register_text);
        assertTrue(page(web).contains("<h3>手机分期服务协议</h3>"));
    }

    @Test
    public void phoneInstalmentWithTwoProductsFillsAndOpensOnlyTheirTiles() throws Exception {
        // Keeps only the first two entries of array "3" from the advertisement stub and publishes
        // the trimmed copy from a temp file. publishAds returns the path it replaced, and the
        // finally block republishes that path and deletes the temp file even if an assertion
        // fails.
        JSONObject ads = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/advertisement.json")), StandardCharsets.UTF_8));
        ads.put("3", ads.getJSONArray("3").subList(0, 2));
        Path two = Files.write(Files.createTempFile("ads", ".json"), ads.toJSONString().getBytes(StandardCharsets.UTF_8));
        String given = server.publishAds(two.toString());
        try {
            click(borrower(), R.id.rl_iphone_staging);
            PhoneStageActivity_ stage = next(PhoneStageActivity_.class);
            // Waiting on tile two is enough here. Tile three is then expected to have no image
            // controller, because no product was published for it.
            waitFor("two tiles", () -> ((SimpleDraweeView) view(stage, R.id.productImage2)).getController() != null);
            assertNull(((SimpleDraweeView) view(stage, R.id.productImage3)).getController());
            // Clicking the empty third tile ends in the 服务器连接失败 toast instead of a started
            // activity. That is why tile two is opened only after this check.
            click(stage, R.id.rl_product_three);
            waitForToast("服务器连接失败");
            click(stage, R.id.rl_product_two);
            assertEquals("http://127.0.0.1/ad/stage-phone-2.png", next(ConfirmStageActivity_.class).getIntent().getStringExtra("url"));
        } finally {
            server.publishAds(given);
            Files.delete(two);
        }
    }

    @Test
    public void confirmInstalmentComputesPaymentsAndSubmits() {
        ConfirmStageActivity_ confirm = tile(R.id.rl_product_one);
        // Typing 1500 recomputes the down payment to 300.0, which is 20% of 1500. Choosing row 1
        // of the percentage popup raises it to 600.0, which is 40%.
        type(confirm, R.id.et_pee, "1500");
        assertEquals("300.0", text(confirm, R.id.tv_down_payment_money));
        click(confirm, R.id.ll_percent);
        ListView percents = (ListView) popup().getContentView().findViewById(R.id.lv_popu_below_list);
        // The clicked view is passed as null; position 1 and id 1 select the second percentage
        // row.
        percents.performItemClick(null, 1, 1);
        assertEquals("600.0", text(confirm, R.id.tv_down_payment_money));
        // The monthly payment follows both the term and the down payment. It is 103.81 on rb_24
        // with 600 down, 184.21 on rb_12 with 600 down, and 242.28 on rb_12 after row 0 brings the
        // down payment back to 300.
        click(confirm, R.id.rb_24);
        assertEquals("103.81", text(confirm, R.id.tv_monthly_payment));
        click(confirm, R.id.rb_12);
        // The button with id rb_12 is labelled 6期, and the test asserts that label as it stands.
        assertEquals("6期", text(confirm, R.id.rb_12));
        assertEquals("184.21", text(confirm, R.id.tv_monthly_payment));
        click(confirm, R.id.ll_percent);
        percents.performItemClick(null, 0, 0);
        assertEquals("242.28", text(confirm, R.id.tv_monthly_payment));
        // The money detail dialog is read through ShadowDialog's latest dialog, and its list must
        // hold six rows.
        click(confirm, R.id.iv_show_moneydetail);
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_confirm_phonestage);
        assertEquals(6, rows.getAdapter().getCount());
        // Submitting before cb_agree is ticked only shows the agreement toast. The second submit
        // opens PerfectDataActivity_ carrying isFromStage and a positive msid, with profession 学生
        // preselected.
        click(confirm, R.id.btn_submit);
        waitForToast("你还没同意服务协议,不能进行购买");
        click(confirm, R.id.cb_agree);
        click(confirm, R.id.btn_submit);
        PerfectDataActivity_ data = next(PerfectDataActivity_.class);
        assertTrue(data.getIntent().getBooleanExtra("isFromStage", false));
        assertTrue(data.getIntent().getIntExtra("msid", 0) > 0);
        assertEquals("学生", text(data, R.id.tv_please_choose));
    }

    @Test
    public void stageApplicationSendsApplicantThenRelatives() throws Exception {
        PerfectDataActivity_ data = stageApplication();
        // Both uploads must show 图片上传成功. The stored head URL must then point at the local server.
        photo(data, R.id.sd_avator, true);
        waitForToast("图片上传成功");
        photo(data, R.id.iv_student_card, true);
        waitForToast("图片上传成功");
        assertTrue(SharedPrefsUtil.getStringWithDefault(data, "user_headurl", "").startsWith("http://127.0.0.1"));
        chooseAge(data);
        type(data, R.id.et_input_real_name, "李同学");
        type(data, R.id.et_school, "城南大学");
        // The form is checked in a fixed order: the ID card format is rejected first, and
        // education is checked only once the card number is valid.
        click(data, R.id.bt_one_key_release);
        waitForToast("身份证格式有误");
        type(data, R.id.et_input_id_card, "110105199003071239");
        click(data, R.id.bt_one_key_release);
        waitForToast("学历不能为空");
        click(data, R.id.rl_education);
        pick("本科");
        // Appending /gone to the host makes the submit request fail. The app must then show 手机分期失败
        // and close its progress dialog. The finally block restores the host so the retry below,
        // and later tests, reach the server.
        String host = System.getProperty(HttpClientHelper.HOST_SETTING);
        System.setProperty(HttpClientHelper.HOST_SETTING, host + "/gone");
        try {
            click(data, R.id.bt_one_key_release);
            waitForToast("手机分期失败");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty(HttpClientHelper.HOST_SETTING, host);
        }
        click(data, R.id.bt_one_key_release);
        PerfectDataStagingCommitActivity_ commit = next(PerfectDataStagingCommitActivity_.class);
        // The commit screen carries the same msid as the data screen, plus a positive mpid from
        // the successful submit.
        assertEquals(data.getIntent().getIntExtra("msid", 0), commit.getIntent().getIntExtra("msid", 0));
        assertTrue(commit.getIntent().getIntExtra("mpid", 0) > 0);
        // An empty relatives form is rejected. After a complete submit, both the commit screen and
        // the data screen finish.
        click(commit, R.id.btn_commit);
        waitForToast("请填写完整的联系人信息");
        relatives(commit);
        waitForToast("提交成功");
        assertTrue(commit.isFinishing());
        assertTrue(data.isFinishing());
    }

    @Test
    public void instalmentDetailShowsWhatWasSubmitted() throws Exception {
        PerfectDataActivity_ data = stageApplication();
        // Choosing 上班族 swaps the school field for company and wages. The real name is left out on
        // purpose so the first submit stops with the 真实姓名 toast.
        click(data, R.id.choose_profession_identity);
        pick("上班族");
        photo(data, R.id.sd_avator, true);
        waitForToast("图片上传成功");
        chooseAge(data);
        type(data, R.id.et_input_id_card, "440304199508124560");
        click(data, R.id.rb_woman);
        type(data, R.id.et_input_company, "城东电子厂");
        type(data, R.id.et_wages_cm, "6");
        type(data, R.id.et_wages_month, "5200");
        click(data, R.id.bt_one_key_release);
        waitForToast("真实姓名");
        type(data, R.id.et_input_real_name, "赵女士");
        click(data, R.id.bt_one_key_release);
        relatives(next(PerfectDataStagingCommitActivity_.class));
        waitForToast("提交成功");
        PhoneStageInsuranceActivity_ messages = messages();
        ListView list = (ListView) view(messages, R.id.lv_phone_stage_insurance);
        // The borrower is new, so exactly one message, for this application, is expected.
        waitFor("messages", () -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        PhoneStageDetailActivity_ detail = next(PhoneStageDetailActivity_.class);
        // The detail screen fills the friend, applicant and loan fields separately, so the test
        // waits until all three are non-empty before asserting.
        waitFor("three reads", () -> !text(detail, R.id.tv_friend_real_name).isEmpty()
                && !text(detail, R.id.tv_real_name).isEmpty() && !text(detail, R.id.tv_loan_sum).isEmpty());
        assertTrue(view(detail, R.id.ll_no_pass).isShown());
        // These values come from stageApplication: a price of 2500, rb_30 shown as 24个月, and 500.0
        // down, which is 20% of 2500.
        assertEquals("2500元", text(detail, R.id.tv_loan_sum));
        assertEquals("24个月", text(detail, R.id.tv_stage_month));
        assertEquals("500.0元", text(detail, R.id.tv_down_payment_sum));
        assertEquals("赵女士", text(detail, R.id.tv_real_name));
        assertEquals("女", text(detail, R.id.tv_sex));
        assertEquals("上班族", text(detail, R.id.tv_work_status));
        // The relative's name and the friend's phone come from relatives().
        assertEquals("李父", text(detail, R.id.tv_relative_real_name));
        assertEquals("13812345678", text(detail, R.id.tv_friend_phone_num));
    }

    @Test
    public void instalmentMessagesListInsuranceOrders() {
        borrower();
        // A new borrower first sees the empty notice. A screen insurance order at 129 then appears
        // as one message even though its WeChat payment ended in 支付错误.
        PhoneStageInsuranceActivity_ empty = messages();
        waitFor("empty notice", () -> view(empty, R.id.tv_no_message).isShown());
        BuyNowActivity_ buy = buyNow(main, "129").get();
        details(buy, "钱先生");
        click(buy, R.id.btn_buy_now);
        next(WXPayEntryActivity.class);
        waitForToast("支付错误");
        PhoneStageInsuranceActivity_ messages = messages();
        ListView list = (ListView) view(messages, R.id.lv_phone_stage_insurance);
        waitFor("messages", () -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        InsuranceDetailActivity_ detail = next(InsuranceDetailActivity_.class);
        waitFor("insurance", () -> !text(detail, R.id.tv_real_name).isEmpty());
        assertEquals("钱先生", text(detail, R.id.tv_real_name));
        assertEquals("3000-4999元", text(detail, R.id.tv_price));
        assertEquals("微信", text(detail, R.id.tv_pay_type));
        assertEquals("129", text(detail, R.id.tv_sum));
    }

    @Test
    public void screenInsuranceShowsBannerTermsAndPrices() {
        click(borrower(), R.id.rl_iphone_screensaver);
        BuyPhoneScreenAfterActivity_ screen = next(BuyPhoneScreenAfterActivity_.class);
        ViewPager pager = (ViewPager) view(screen, R.id.vp_buyphone_screen);
        waitFor("banner", () -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        // Child 1 of the pager is clicked directly, which opens the second cover's link.
        pager.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1/ad/screen-cover-2.html",
                next(AdvertisingLinksActivity_.class).getIntent().getStringExtra("url"));
        click(screen, R.id.tv_read_second);
        WebView terms = (WebView) view(next(BuyPhoneScreenTextActivity_.class), R.id.wb_register_text);
        assertTrue(page(terms).contains("<h3>手机屏保服务条款</h3>"));
        // Confirming before a price is chosen gives 请选择手机屏保. Picking 169 and then 99 leaves the
        // later choice, 99, on screen and on the BuyNow screen.
        click(screen, R.id.btn_setting_sure);
        waitForToast("请选择手机屏保");
        click(screen, R.id.ll_show_choice);
        pick("169");
        click(screen, R.id.ll_show_choice);
        pick("99");
        assertEquals("99", text(screen, R.id.tv_show_pay));
        click(screen, R.id.btn_setting_sure);
        assertEquals("99元", text(next(BuyNowActivity_.class), R.id.tv_price));
    }

    @Test
    public void buyNowPaysOnlyWhenTheServerSaysPaid() throws Exception {
        MainActivity_ main = borrower();
        ActivityController<BuyNowActivity_> buy = buyNow(main, "169");
        // With only the mobile filled in, the name check fails first.
        type(buy.get(), R.id.et_mobile, "13912340000");
        click(buy.get(), R.id.btn_buy_now);
        waitForToast("姓名不能为空");
        details(buy.get(), "孙女士");
        click(buy.get(), R.id.btn_buy_now);
        next(WXPayEntryActivity.class);
        waitForToast("支付错误");
        // Pausing and resuming makes the screen ask the server about the order; an unpaid trade
        // gives 订单未支付.
        buy.pause().resume();
        waitForToast("订单未支付");
        // The toast is cleared so that the next 订单未支付 wait can only pass on a new toast.
        ShadowToast.reset();
        // Even after setNextPayResult(0), the server still reports 订单未支付 on resume, because the
        // trade has not been marked paid.
        d.setNextPayResult(0);
        click(buy.get(), R.id.btn_buy_now);
        next(WXPayEntryActivity.class);
        buy.pause().resume();
        waitForToast("订单未支付");
        d.setNextPayResult(0);
        click(buy.get(), R.id.btn_buy_now);
        // The third click must have started the pay screen before its trade is marked paid. next()
        // then takes that start.
        waitFor("WeChat pay", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        server.markPaid(lastTradeNo(main));
        next(WXPayEntryActivity.class);
        // Once markPaid has run, resuming gives 支付成功 and the BuyNow screen finishes.
        buy.pause().resume();
        waitForToast("支付成功");
        assertTrue(buy.get().isFinishing());
    }

    private ConfirmStageActivity_ tile(int id) {
        // phoneStage() registers a new borrower each time, so every tile opens for a fresh
        // account.
        click(phoneStage(), id);
        return next(ConfirmStageActivity_.class);
    }

    private PerfectDataActivity_ stageApplication() {
        // Uses tile two with a price of 2500 and rb_30, then ticks the agreement so the submit
        // goes straight to the data screen.
        ConfirmStageActivity_ confirm = tile(R.id.rl_product_two);
        type(confirm, R.id.et_pee, "2500");
        click(confirm, R.id.rb_30);
        click(confirm, R.id.cb_agree);
        click(confirm, R.id.btn_submit);
        return next(PerfectDataActivity_.class);
    }

    /**
     * Fills both contacts and submits. The instalment detail test checks the relative's name and
     * the friend's mobile entered here.
     */
    private static void relatives(PerfectDataStagingCommitActivity_ commit) {
        type(commit, R.id.et_relatives_relationship, "父亲");
        type(commit, R.id.et_relatives_name, "李父");
        type(commit, R.id.et_relatives_mobile, "13912345678");
        type(commit, R.id.et_friends_relationship, "同学");
        type(commit, R.id.et_friends_name, "王友");
        type(commit, R.id.et_friends_mobile, "13812345678");
        click(commit, R.id.btn_commit);
    }

    /** The instalment messages, opened from 系统消息 in the borrower's drawer. */
    private PhoneStageInsuranceActivity_ messages() {
        // Relies on main, which only borrower() sets.
        click(main, R.id.rl_system_msg);
        click(next(SystemMessageActivity_.class), R.id.tv_stage_message);
        return next(PhoneStageInsuranceActivity_.class);
    }

    /** Opens screen insurance from the drawer, picks the price on the wheel and confirms. */
    private static ActivityController<BuyNowActivity_> buyNow(MainActivity_ main, String price) {
        click(main, R.id.rl_iphone_screensaver);
        BuyPhoneScreenAfterActivity_ screen = next(BuyPhoneScreenAfterActivity_.class);
        click(screen, R.id.ll_show_choice);
        pick(price);
        click(screen, R.id.btn_setting_sure);
        // The started intent is taken here instead of through next(). That way the
        // ActivityController is kept, and the pay test needs it for pause and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyNowActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BuyNowActivity_.class, intent).setup();
    }

    private static void details(BuyNowActivity_ buy, String name) {
        type(buy, R.id.et_name, name);
        type(buy, R.id.et_mobile, "13912340000");
        type(buy, R.id.et_id_card, "110105199003071239");
        type(buy, R.id.et_mail, "buyer@example.com");
    }

    /** The trade number the server wrote into the buyer's latest order message. */
    private static String lastTradeNo(Activity from) throws Exception {
        // Reads uid from the saveusermessage preferences and posts a type 4 message query. It
        // returns the first digits after 订单号 in the reply's JSON text, and fails if there are
        // none.
        int uid = from.getSharedPreferences("saveusermessage", 0).getInt("uid", 0);
        Matcher m = Pattern.compile("订单号(\\d+)").matcher(post("/api/setting/message", "uid", uid, "type", 4).toJSONString());
        assertTrue(m.find());
        return m.group(1);
    }

    /** Drags across the view by dx pixels: under 50 is a tap. */
    private static void drag(View v, float dx) {
        // Both events share one down time, and the up event comes 50 ms later at x shifted left by
        // dx. Idling the looper then runs whatever the pager posted in response.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300 - dx, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the year wheel far back and closes the picker. */
    private static void chooseAge(Activity activity) {
        click(activity, R.id.rl_choose_your_age);
        PopupWindow picker = popup();
        // Takes the first child of the two-wheel container as the year wheel. It moves the finger
        // from y 100 to y -3000 before lifting.
        View years = ((ViewGroup) picker.getContentView().findViewById(R.id.ll_two_whellview_relation)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        years.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, -3000, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, -3000, 0));
        picker.dismiss();
        // The age shown after the drag must be at least 18.
        assertTrue(Integer.parseInt(text(activity, R.id.tv_choose_your_age)) >= 18);
    }
}
