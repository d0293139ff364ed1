package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.britenor.android.wruser.activity.AdvertisingLinksActivity_;
import cn.britenor.android.wruser.activity.ConfirmStageActivity_;
import cn.britenor.android.wruser.activity.MainActivity_;
import cn.britenor.android.wruser.activity.PerfectDataActivity_;
import cn.britenor.android.wruser.activity.PerfectDataStagingCommitActivity_;
import cn.britenor.android.wruser.activity.PhoneStageActivity_;
import cn.britenor.android.wruser.activity.PhoneStageRuleActivity_;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;
import cn.britenor.android.wruser.widget.ADView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InstalmentJobsTest extends JobTest {

    private MainActivity_ borrower() {
        String mobile = newMobile();
        click(logIn(register(mobile, "pass1234"), mobile, "pass1234"), R.id.ll_loan);
        return next(MainActivity_.class);
    }

    private PhoneStageActivity_ phoneStage() {
        click(borrower(), R.id.rl_iphone_staging);
        PhoneStageActivity_ stage = next(PhoneStageActivity_.class);
        waitFor("tiles", () -> ((ADView) view(stage, R.id.adBanner)).getVp().getAdapter() != null);
        return stage;
    }

    private static void tap(android.view.View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + 10, 10, 0));
    }

    @Test
    public void phoneInstalmentShowsBannerTilesAndRules() {
        PhoneStageActivity_ stage = phoneStage();
        ADView banner = (ADView) view(stage, R.id.adBanner);
        assertEquals(4, banner.getVp().getAdapter().getCount());
        tap(banner.getVp(), 100);
        assertEquals("http://127.0.0.1/ad/stage-banner-1.html",
                next(AdvertisingLinksActivity_.class).getIntent().getStringExtra("url"));
        click(stage, R.id.rl_product_one);
        ConfirmStageActivity_ first = next(ConfirmStageActivity_.class);
        assertEquals("http://127.0.0.1/ad/stage-phone-1.png", first.getIntent().getStringExtra("url"));
        assertEquals("1000-2000元", ((android.widget.TextView) view(first, R.id.tv_name)).getText().toString());
        click(stage, R.id.rl_product_four);
        ConfirmStageActivity_ fourth = next(ConfirmStageActivity_.class);
        assertEquals("http://127.0.0.1/ad/stage-phone-4.png", fourth.getIntent().getStringExtra("url"));
        click(fourth, R.id.tv_service_agreement);
        PhoneStageRuleActivity_ rule = next(PhoneStageRuleActivity_.class);
        WebView web = (WebView) rule.findViewById(R.id.wb_register_text);
        assertEquals("file:///android_asset/phone_stage_rule.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void confirmInstalmentComputesPaymentsAndSubmits() {
        ConfirmStageActivity_ confirm = tile(R.id.rl_product_one);
        type(confirm, R.id.et_pee, "1500");
        assertEquals("300.0", text(confirm, R.id.tv_down_payment_money));
        click(confirm, R.id.ll_percent);
        ListView percents = (ListView) popup().getContentView().findViewById(R.id.lv_popu_below_list);
        percents.performItemClick(null, 1, 1);
        assertEquals("600.0", text(confirm, R.id.tv_down_payment_money));
        click(confirm, R.id.rb_24);
        assertEquals("103.81", text(confirm, R.id.tv_monthly_payment));
        click(confirm, R.id.rb_12);
        assertEquals("184.21", text(confirm, R.id.tv_monthly_payment));
        click(confirm, R.id.iv_show_moneydetail);
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_confirm_phonestage);
        assertEquals(6, rows.getAdapter().getCount());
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
        photo(data, R.id.sd_avator);
        photo(data, R.id.iv_student_card);
        chooseAge(data);
        type(data, R.id.et_input_real_name, "李同学");
        type(data, R.id.et_school, "城南大学");
        click(data, R.id.bt_one_key_release);
        waitForToast("身份证不能为空");
        type(data, R.id.et_input_id_card, "110105199003071239");
        String host = System.getProperty(HttpClientHelper.HOST_SETTING);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(HttpClientHelper.HOST_SETTING, "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            click(data, R.id.bt_one_key_release);
            waitForToast("手机分期失败");
        } finally {
            System.setProperty(HttpClientHelper.HOST_SETTING, host);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(data, R.id.bt_one_key_release);
        PerfectDataStagingCommitActivity_ commit = next(PerfectDataStagingCommitActivity_.class);
        assertEquals(data.getIntent().getIntExtra("msid", 0), commit.getIntent().getIntExtra("msid", 0));
        assertTrue(commit.getIntent().getIntExtra("mpid", 0) > 0);
        type(commit, R.id.et_relatives_relationship, "父亲");
        type(commit, R.id.et_relatives_name, "李父");
        click(commit, R.id.btn_commit);
        waitForToast("请填写完整的联系人信息");
        relatives(commit);
        waitForToast("提交成功");
        assertTrue(commit.isFinishing());
        assertTrue(data.isFinishing());
    }

    private ConfirmStageActivity_ tile(int id) {
        click(phoneStage(), id);
        return next(ConfirmStageActivity_.class);
    }

    private PerfectDataActivity_ stageApplication() {
        ConfirmStageActivity_ confirm = tile(R.id.rl_product_two);
        type(confirm, R.id.et_pee, "2500");
        click(confirm, R.id.rb_30);
        click(confirm, R.id.cb_agree);
        click(confirm, R.id.btn_submit);
        return next(PerfectDataActivity_.class);
    }

    private static void relatives(PerfectDataStagingCommitActivity_ commit) {
        type(commit, R.id.et_relatives_relationship, "父亲");
        type(commit, R.id.et_relatives_name, "李父");
        type(commit, R.id.et_relatives_mobile, "13912345678");
        type(commit, R.id.et_friends_relationship, "同学");
        type(commit, R.id.et_friends_name, "王友");
        type(commit, R.id.et_friends_mobile, "13812345678");
        click(commit, R.id.btn_commit);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Takes the intent the activity started for a result, as the app that answers it would. */
    private static Intent asked(Activity activity) {
        shadowOf(activity).getNextStartedActivityForResult();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks a picture from the gallery, crops it as the crop app would, and waits for the upload. */
    private static void photo(Activity activity, int id) throws Exception {
        click(activity, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(asked(activity), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = asked(activity);
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowToast.reset();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("图片上传成功");
    }

    /** Drags the year wheel far back and closes the picker. */
    private static void chooseAge(Activity activity) {
        click(activity, R.id.rl_choose_your_age);
        PopupWindow picker = popup();
        View years = ((ViewGroup) picker.getContentView().findViewById(R.id.ll_two_whellview_relation)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        years.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, -3000, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, -3000, 0));
        picker.dismiss();
        assertTrue(Integer.parseInt(text(activity, R.id.tv_choose_your_age)) >= 18);
    }
}
