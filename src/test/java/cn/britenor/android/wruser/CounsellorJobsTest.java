package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.britenor.android.wruser.activity.ChooseRoleActivity_;
import cn.britenor.android.wruser.activity.CounselorActivity_;
import cn.britenor.android.wruser.activity.CounselorCertificationActivity_;
import cn.britenor.android.wruser.utils.http.AsyncHttpManager;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CounsellorJobsTest extends JobTest {

    private static final String PW = "pw1234", ID_CARD = "11010519491231002X";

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
        CounselorActivity_ home = next(CounselorActivity_.class);
        click(home, R.id.sd_pic);
        CounselorCertificationActivity_ profile = next(CounselorCertificationActivity_.class);
        waitFor("profile", () -> "审核通过，可以参与抢单".equals(text(profile, R.id.tv_is_allow)));
        assertEquals("王顾问", text(profile, R.id.et_real_name));
        JSONObject adviser = post("/api/user/is_adviser", "urid", "" + urid(), "is_update", "0", "token", token());
        assertTrue(adviser.getJSONObject("data").getString("id_card_img").startsWith("http://127.0.0.1"));
    }

    // ------------------------------------------------------------------ helpers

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
        for (int i = 0; i < 3; i++) {
            waitFor("requests", () -> pool.getActiveCount() == 0);
        }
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
