/*
 * Drives the account screens end to end under Robolectric against a test server: registration,
 * login, forgotten and changed passwords, role choice, phone change, settings and logout. Each
 * test makes a fresh number with newMobile so accounts never clash. It reaches screens by clicking
 * through from the launcher or login, and checks toasts, views, shared preferences and the SMS
 * codes the server issued. The helpers at the end chain the common paths, and the remaining
 * helpers such as click, type, next and waitForToast are inherited from JobTest.
 */
package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.britenor.android.wruser.activity.AboutActivity_;
import cn.britenor.android.wruser.activity.AlterPasswordActivity_;
import cn.britenor.android.wruser.activity.ChangePhoneActivity_;
import cn.britenor.android.wruser.activity.ChangePhoneAfterActivity_;
import cn.britenor.android.wruser.activity.ChooseRoleActivity_;
import cn.britenor.android.wruser.activity.CounselorActivity_;
import cn.britenor.android.wruser.activity.CounselorCertificationActivity_;
import cn.britenor.android.wruser.activity.FeedbackActivity_;
import cn.britenor.android.wruser.activity.ForgetPasswordActivity_;
import cn.britenor.android.wruser.activity.LoginActivity_;
import cn.britenor.android.wruser.activity.MainActivity_;
import cn.britenor.android.wruser.activity.RegisterActivity_;
import cn.britenor.android.wruser.activity.RegistrationRightProvisionActivity_;
import cn.britenor.android.wruser.activity.SettingActivity_;
import cn.britenor.android.wruser.activity.WelcomeActivity_;

import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTest {

    @Test
    public void registerGetsCodeShowsTermsAndRefusesTakenMobile() {
        // Launching the welcome screen with no session is expected to lead to the login screen,
        // which next then returns.
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        RegisterActivity_ register = open(next(LoginActivity_.class), R.id.tv_regist, RegisterActivity_.class);
        click(register, R.id.tv_code);
        waitForToast(text(R.string.empty_mobile));
        // A ten-digit number starting with 2 passes the empty check but must be refused as
        // malformed.
        type(register, R.id.et_phone, "2345678901");
        click(register, R.id.tv_code);
        waitForToast(text(R.string.error_mobile));

        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        click(register, R.id.tv_code);
        waitForToast("验证码发送至您的手机，请注意查收");
        // While the countdown runs the button is disabled and grey. Idling the main looper for 61
        // seconds runs the timer past its end, after which the retry label and the red colour
        // return.
        TextView codeButton = (TextView) view(register, R.id.tv_code);
        assertFalse(codeButton.isEnabled());
        assertEquals(0xFF969696, codeButton.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", codeButton.getText().toString());
        assertEquals(0xFFF30008, codeButton.getCurrentTextColor());

        // The terms screen opens over the register form, which stays alive for the steps that
        // follow.
        RegistrationRightProvisionActivity_ terms = open(register, R.id.tv_consent, RegistrationRightProvisionActivity_.class);
        assertTrue(page((WebView) view(terms, R.id.wb_register_text)).contains("<h3>用户注册协议</h3>"));

        // The second argument of codeFor selects the code's purpose as used in these tests: 1 for
        // registering (also in counsellorTakes), 2 for password resets, 4 for both phone-change
        // steps.
        type(register, R.id.et_code, server.codeFor(mobile, 1));
        type(register, R.id.et_password, "pw1234");
        click(register, R.id.btn_regist);
        waitForToast("注册成功");

        RegisterActivity_ again = open(next(LoginActivity_.class), R.id.tv_regist, RegisterActivity_.class);
        type(again, R.id.et_phone, mobile);
        // This code was never issued for the number, yet the test expects the taken-number
        // refusal.
        type(again, R.id.et_code, "123456");
        type(again, R.id.et_password, "other1");
        click(again, R.id.btn_regist);
        waitForToast("该手机号已经注册过了");
        // Settling and then checking the latest toast again shows that no other toast followed the
        // refusal, and that the form finishes itself.
        settle();
        assertEquals("该手机号已经注册过了", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInSavesSessionAndRefusesMistakes() {
        String mobile = newMobile();
        LoginActivity_ login = register(mobile, "pw1234");
        // The checks run in order: empty number, then format, then the server's password check.
        type(login, R.id.mobileInput, "");
        click(login, R.id.btn_login);
        waitForToast(text(R.string.empty_mobile));
        type(login, R.id.mobileInput, "1390000");
        click(login, R.id.btn_login);
        waitForToast(text(R.string.error_mobile));
        type(login, R.id.mobileInput, mobile);
        type(login, R.id.passwordInput, "wrong1");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");

        ChooseRoleActivity_ role = logIn(login, mobile, "pw1234");
        // After login the session holds the mobile, a positive uid and a token, and never the
        // password.
        SharedPreferences sp = prefs();
        assertEquals(mobile, sp.getString("mobile", null));
        assertTrue(sp.getInt("uid", 0) > 0);
        assertFalse(sp.getString("token", "").isEmpty());
        assertNull(sp.getString("password", null));
        int userUrid = role.getIntent().getIntExtra("user_urid", 0);
        int counselorUrid = role.getIntent().getIntExtra("counselor_urid", 0);
        // Login gives one urid per role, passed on in the role screen's intent; both must be
        // positive and differ.
        assertTrue(userUrid > 0 && counselorUrid > 0 && userUrid != counselorUrid);
    }

    @Test
    public void forgotPasswordSetsTheNewOne() {
        String mobile = newMobile();
        LoginActivity_ login = register(mobile, "pw1234");
        ForgetPasswordActivity_ forget = open(login, R.id.tv_forgot_password, ForgetPasswordActivity_.class);
        type(forget, R.id.et_phone, mobile);
        click(forget, R.id.tv_code);
        waitFor("code", () -> server.codeFor(mobile, 2) != null);
        type(forget, R.id.et_new_password, "new999");
        // Picks whichever of two fixed codes differs from the issued one, so the typed code is
        // surely wrong: if the server issued 000000, then 111111 is typed.
        type(forget, R.id.et_code, "000000".equals(server.codeFor(mobile, 2)) ? "111111" : "000000");
        click(forget, R.id.btn_forget_password);
        waitForToast("验证码错误");
        type(forget, R.id.et_code, server.codeFor(mobile, 2));
        click(forget, R.id.btn_forget_password);
        waitForToast("重置密码成功");
        assertTrue(forget.isFinishing());

        // After the reset the old password must fail and only the new one logs in.
        type(login, R.id.mobileInput, mobile);
        type(login, R.id.passwordInput, "pw1234");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        logIn(login, mobile, "new999");
    }

    @Test
    public void borrowerRoleOpensMainAndANewStartReturnsThere() {
        borrowerHome(newMobile());
        // The loan role saves roletype 1, and on relaunch the welcome screen routes straight to
        // the borrower home.
        assertEquals(1, prefs().getInt("roletype", 0));
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        next(MainActivity_.class);
    }

    @Test
    public void counsellorRoleGoesToCertificationUntilApproved() {
        String mobile = newMobile();
        ChooseRoleActivity_ role = logIn(register(mobile, "pw1234"), mobile, "pw1234");
        click(role, R.id.ll_counselor);
        // Before certification the counsellor role lands on the certification form and saves
        // roletype 2.
        next(CounselorCertificationActivity_.class);
        assertEquals(2, prefs().getInt("roletype", 0));
        // Certification is approved directly on the server, after which a relaunch opens the
        // counsellor home.
        certify(role.getIntent().getIntExtra("counselor_urid", 0));
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        next(CounselorActivity_.class);
    }

    @Test
    public void changePasswordGoesThroughTheSmsCallbackToTheServer() {
        String mobile = newMobile();
        AlterPasswordActivity_ alter = open(settings(borrowerHome(mobile)), R.id.rl_alter_password, AlterPasswordActivity_.class);
        // This screen shows the full mobile, unlike the masked number on the change-phone screen.
        assertEquals(mobile, ((TextView) view(alter, R.id.tv_phone)).getText().toString());
        click(alter, R.id.tv_code);
        waitForToast("验证码发送至您的手机，请注意查收");
        type(alter, R.id.et_new_password, "new777");
        click(alter, R.id.btn_alter_password);
        // With no code typed, the empty-code check fires before any wrong-code answer.
        waitForToast(text(R.string.empty_code));
        type(alter, R.id.et_code, "000000".equals(server.codeFor(mobile, 2)) ? "111111" : "000000");
        click(alter, R.id.btn_alter_password);
        waitForToast("验证码错误");
        type(alter, R.id.et_code, server.codeFor(mobile, 2));
        click(alter, R.id.btn_alter_password);
        waitForToast("重置密码成功");
        logIn(next(LoginActivity_.class), mobile, "new777");
    }

    @Test
    public void changePhoneMovesTheLoginToTheNewNumber() {
        String old = newMobile();
        ChangePhoneActivity_ step1 = open(settings(borrowerHome(old)), R.id.rl_change_phone, ChangePhoneActivity_.class);
        // Mask example: 13812345678 becomes 138****5678, that is, the first three digits, four
        // stars, then the digits from index 7.
        assertEquals(old.substring(0, 3) + "****" + old.substring(7), ((TextView) view(step1, R.id.tv_phone)).getText().toString());
        click(step1, R.id.tv_code);
        waitForToast("验证码发送至您的手机，请注意查收");
        // A code of "x" is refused with this screen's own wording, not the reset screens'
        // wrong-code text.
        type(step1, R.id.et_code, "x");
        click(step1, R.id.btn_next_step);
        waitForToast("验证码输入错误");
        type(step1, R.id.et_code, server.codeFor(old, 4));
        click(step1, R.id.btn_next_step);
        ChangePhoneAfterActivity_ step2 = next(ChangePhoneAfterActivity_.class);

        String fresh = newMobile();
        // Two digits fail the format check, so no code is sent for the new number.
        type(step2, R.id.et_phone, "12");
        click(step2, R.id.tv_code);
        waitForToast(text(R.string.error_mobile));
        type(step2, R.id.et_phone, fresh);
        click(step2, R.id.tv_code);
        waitFor("code", () -> server.codeFor(fresh, 4) != null);
        type(step2, R.id.et_code, server.codeFor(fresh, 4));
        click(step2, R.id.btn_setting_new_phone);
        waitForToast("手机号更改成功");

        // A successful change leads back to login; the old number no longer works, and the new one
        // keeps the old password.
        LoginActivity_ login = next(LoginActivity_.class);
        type(login, R.id.mobileInput, old);
        type(login, R.id.passwordInput, "pw1234");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        logIn(login, fresh, "pw1234");
        // A relaunch after this login, with no role chosen, is expected to land on the login
        // screen.
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        next(LoginActivity_.class);
    }

    @Test
    public void counsellorSettingsToggleUpdateAboutAndFeedback() {
        SettingActivity_ setting = settings(counsellorHome(newMobile()));
        View box = view(setting, R.id.cb_is_receive_push);
        // The push switch is shown to counsellors; the logout test checks that it is hidden for
        // borrowers.
        assertTrue(box.isShown());
        PushAgent push = PushAgent.getInstance(setting);
        // Turning push off disables the push agent and records both the choice and the fact that a
        // choice was made; turning it on again restores both.
        click(setting, R.id.cb_is_receive_push);
        assertFalse(push.isEnabled());
        assertFalse(getBool("is_receive_push"));
        assertTrue(getBool("is_set_receive_push"));
        click(setting, R.id.cb_is_receive_push);
        assertTrue(push.isEnabled());
        assertTrue(getBool("is_receive_push"));

        click(setting, R.id.rl_check_update);
        // The update check opens a dialog, and the Dialog overload of click idles the main looper
        // after pressing OK.
        click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertEquals("当前版本：1.0.2", ((TextView) view(setting, R.id.tv_verison)).getText().toString());
        open(setting, R.id.rl_about, AboutActivity_.class);

        // Empty feedback is refused with a toast; a sent message gives the thanks toast and
        // finishes the screen.
        FeedbackActivity_ feedback = open(setting, R.id.rl_feedback, FeedbackActivity_.class);
        click(feedback, R.id.btn_submit);
        waitForToast(text(R.string.please_input_content));
        type(feedback, R.id.et_feedback, "地图定位不准");
        click(feedback, R.id.btn_submit);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logOutClearsTheSessionAndTheAliasOfEachRole() {
        MainActivity_ home = borrowerHome(newMobile());
        PushAgent push = PushAgent.getInstance(home);
        // At login the borrower's push alias is set to its urid as text; logout must remove it.
        String urid = String.valueOf(prefs().getInt("urid", 0));
        assertEquals(urid, push.getAlias("Ywenrong"));
        SettingActivity_ setting = settings(home);
        // Borrowers do not see the push switch.
        assertFalse(view(setting, R.id.cb_is_receive_push).isShown());
        click(setting, R.id.btn_logout);
        click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        waitForToast("退出登录成功");
        next(LoginActivity_.class);
        assertNull(push.getAlias("Ywenrong"));
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        next(LoginActivity_.class);

        // The same push agent is checked for a certified counsellor, whose alias is kept under the
        // other alias type.
        setting = settings(counsellorHome(newMobile()));
        urid = String.valueOf(prefs().getInt("urid", 0));
        assertEquals(urid, push.getAlias("Gwenrong"));
        click(setting, R.id.btn_logout);
        click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        next(LoginActivity_.class);
        assertNull(push.getAlias("Gwenrong"));
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        next(LoginActivity_.class);
    }

    /**
     * Registers, logs in and taps the loan role, then returns the borrower home.
     */
    private static MainActivity_ borrowerHome(String mobile) {
        click(logIn(register(mobile, "pw1234"), mobile, "pw1234"), R.id.ll_loan);
        return next(MainActivity_.class);
    }

    private static CounselorActivity_ counsellorHome(String mobile) {
        ChooseRoleActivity_ role = logIn(register(mobile, "pw1234"), mobile, "pw1234");
        // Certifying before tapping the counsellor role sends it to the counsellor home instead of
        // the certification form.
        certify(role.getIntent().getIntExtra("counselor_urid", 0));
        click(role, R.id.ll_counselor);
        return next(CounselorActivity_.class);
    }

    private static SettingActivity_ settings(Activity home) {
        return open(home, R.id.tv_set, SettingActivity_.class);
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // Returns the screen the click started, typed as the given class.
        click(from, id);
        return next(type);
    }

    private static void click(Dialog dialog, int id) {
        // Idling runs whatever the click posted to the main thread before the caller checks
        // results.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Certification as a reviewer would approve it; its screens belong to the counsellor jobs. */
    private static void certify(int urid) {
        // Posts the approval with the logged-in session's token, and fails the test unless the
        // server answers code 200.
        assertEquals(200, post("/api/user/is_adviser", "urid", urid, "is_update", 1, "enterprise_name", "e", "enterprise_img", "i",
                "id_card", "110101199001011234", "id_card_img", "i", "real_name", "r", "token", prefs().getString("token", ""))
                .getIntValue("code"));
    }

    private static boolean getBool(String key) {
        // Reads booleans from the preferences file named askrongcomfig; a missing key reads as
        // false.
        return RuntimeEnvironment.getApplication().getSharedPreferences("askrongcomfig", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private static String text(int id) {
        // Resolves a string resource, so expected toasts follow the app's own texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
