package cn.britenor.android.wruser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.britenor.android.wruser.activity.BuyPhoneScreenAfterActivity_;
import cn.britenor.android.wruser.activity.CheckMyLoanActivity_;
import cn.britenor.android.wruser.activity.CreditCheckActivity_;
import cn.britenor.android.wruser.activity.MainActivity_;
import cn.britenor.android.wruser.activity.PerfectDataActivity_;
import cn.britenor.android.wruser.activity.PhoneStageActivity_;
import cn.britenor.android.wruser.activity.SettingActivity_;
import cn.britenor.android.wruser.activity.SubmittedSuccessfullyActivity_;
import cn.britenor.android.wruser.activity.SystemMessageActivity_;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.widget.TwoLevelWheelView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BorrowerJobsTest extends JobTest {

    @Test
    public void homeShowsNameReportsLocationAndOpensEachMenuScreen() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.057);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        String mobile = newMobile();
        MainActivity_ main = home(mobile);
        assertEquals(mobile + "_用户", text(main, R.id.tv_user_name));
        waitFor("coordinate", () -> post("setting/getCoordinate", "urid", prefs().getInt("urid", 0))
                .getJSONObject("data").containsKey("personalCoordinate"));
        JSONObject mine = post("setting/getCoordinate", "urid", prefs().getInt("urid", 0)).getJSONObject("data")
                .getJSONObject("personalCoordinate");
        assertEquals(114.057, mine.getDoubleValue("x"), 1e-6);
        assertEquals(22.543, mine.getDoubleValue("y"), 1e-6);

        click(main, R.id.iv_menu_s);
        DrawerLayout drawer = (DrawerLayout) view(main, R.id.dl_main);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        int[] rows = {R.id.rl_check_my_loan, R.id.rl_iphone_staging, R.id.rl_iphone_screensaver, R.id.rl_credit_check,
                R.id.rl_system_msg, R.id.tv_set};
        Class<?>[] screens = {CheckMyLoanActivity_.class, PhoneStageActivity_.class, BuyPhoneScreenAfterActivity_.class,
                CreditCheckActivity_.class, SystemMessageActivity_.class, SettingActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void applicationTakesEachIdentityWithPickersAndPhotoThenSubmits() {
        MainActivity_ main = home(newMobile());
        click(main, R.id.bt_one_key_loan);
        PerfectDataActivity_ form = next(PerfectDataActivity_.class);
        click(form, R.id.bt_one_key_release);
        waitForToast("先选择职业身份");
        click(form, R.id.tv_please_choose);
        pick("企业主");
        click(form, R.id.bt_one_key_release);
        waitForToast("头像不能为空");
        photo(form, R.id.sd_avator);
        String avatar = SharedPrefsUtil.getString(form, "user_headurl");
        assertTrue(avatar, avatar.startsWith("http://"));
        type(form, R.id.et_input_real_name, "张三");
        click(form, R.id.tv_choose_your_age);
        wheels(30, 0);
        type(form, R.id.et_input_loan_moneys, "30000");
        click(form, R.id.bt_one_key_release);
        waitForToast("企业名称不能为空");
        click(form, R.id.choose_profession_identity);
        pick("上班族");
        click(form, R.id.bt_one_key_release);
        waitForToast("工作单位不能为空");
        type(form, R.id.et_input_company, "某某公司");
        click(form, R.id.rl_choose_work_year);
        pick("2年");
        click(form, R.id.rl_wages_type);
        pick("银行代发");
        type(form, R.id.et_wages_waters, "8000");
        type(form, R.id.et_wages_cm, "12");
        click(form, R.id.rl_social_security_work);
        pick("是");
        click(form, R.id.rl_house0_work);
        wheels(0, 0);
        click(form, R.id.rl_car0_work);
        pick("无车");
        click(form, R.id.rl_credit0_work);
        pick("无信用卡无贷款");
        click(form, R.id.bt_one_key_release);
        SubmittedSuccessfullyActivity_ waiting = next(SubmittedSuccessfullyActivity_.class);
        int oid = waiting.getIntent().getIntExtra("oid", 0);
        JSONObject order = post("orders/myOrders", "oid", oid).getJSONObject("data");
        assertEquals("张三", order.getString("real_name"));
        assertEquals("30000", order.getString("want_loan"));
        assertEquals(3, order.getIntValue("professional_identity"));
        assertEquals("某某公司", order.getString("work_unit"));
        assertEquals(avatar, order.getString("img"));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps an item of the open one-level picker, then closes the picker. */
    private static void pick(String item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.wv_chose_profession)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                popup.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no picker item " + item);
    }

    /** Turns the two wheels of the open picker to the given rows, then closes it (which takes the choice). */
    private static void wheels(int left, int right) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup pair = (ViewGroup) popup.getContentView().findViewById(R.id.ll_two_whellview_relation);
        ((TwoLevelWheelView) pair.getChildAt(0)).setCurrentItem(left);
        ((TwoLevelWheelView) pair.getChildAt(1)).setCurrentItem(right);
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a photo view, chooses "from the gallery", and answers the gallery and then the crop app as they would; waits
     * for the upload.
     */
    private static void photo(Activity activity, int id) {
        click(activity, id);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream w = new FileOutputStream(out)) {
            w.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("图片上传成功");
    }

    /** A new borrower from the launcher: register, log in, choose the loan role; the home screen. */
    private static MainActivity_ home(String mobile) {
        click(logIn(register(mobile, "pw123456"), mobile, "pw123456"), R.id.ll_loan);
        return next(MainActivity_.class);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) view(activity, id)).getText().toString();
    }

    /** A plain form POST to the stand-in server, as another phone would send it. */
    private static JSONObject post(String path, Object... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wruser.host") + "/api/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
