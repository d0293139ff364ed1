/*
 * Base for end-to-end tests under Robolectric. One StubServer is shared by every test in the JVM;
 * it is started lazily on a free port, and HOST_SETTING points the app's HTTP client at it.
 * Helpers act on the UI and then idle the main looper. next() takes one started intent and builds
 * its activity. waitFor polls because server answers arrive on other threads. Started activities
 * queue on the application shadow, so each next() or answer call takes exactly one start, and
 * tests must take them in the order they happen.
 */
package cn.britenor.android.wruser;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.britenor.android.wruser.activity.ChooseRoleActivity_;
import cn.britenor.android.wruser.activity.LoginActivity_;
import cn.britenor.android.wruser.activity.RegisterActivity_;
import cn.britenor.android.wruser.activity.WelcomeActivity_;
import cn.britenor.android.wruser.service.MyPushIntentService;
import cn.britenor.android.wruser.utils.http.AsyncHttpManager;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's jobs from its launcher under Robolectric, against the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /**
     * Static and never stopped, so all test classes in one JVM share the same server and its data.
     */
    protected static StubServer server;
    /**
     * Seeded from the clock so the numbers change from run to run; newMobile increments it for
     * each new account.
     */
    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void startServer() {
        // Only the first test starts the server. start(0) takes any free port and returns the one
        // it bound.
        if (server == null) {
            server = new StubServer();
            int port = server.start(0);
            System.setProperty(HttpClientHelper.HOST_SETTING, "http://127.0.0.1:" + port);
        }
    }

    /** A mobile number nobody has registered yet. */
    protected static String newMobile() {
        // For example, a counter value of 42 gives 13900000042. The modulo keeps the suffix at
        // eight digits, wrapping after 100,000,000.
        return String.format("139%08d", mobiles.incrementAndGet() % 100000000);
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // Ten seconds is the limit. fail() throws an AssertionError, which is not an Exception, so
        // it passes through the catch unwrapped; only exceptions thrown by the condition get
        // wrapped.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The looper is idled once more after the condition holds, so work the answer posted has
        // run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has no request in flight. */
    protected static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncHttpManager.getInstance().getClient().getThreadPool();
        int[] quiet = {0};
        // quiet[0] counts polls in a row with no active or queued request, and any busy poll
        // resets it to 0. Five quiet polls, about 50 ms, are needed because one request can start
        // right after another ends.
        waitFor("requests", () -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0) >= 5);
    }

    /** Makes the system report this app's screen, or the launcher, as the top task. */
    protected static void foreground(boolean app) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = app ? new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity_.class)
                : new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Delivers a push message as the push channel does, and runs the push service that the app installed. */
    protected static void deliverPush(String json) {
        // The service this starts must be MyPushIntentService. It is run with start id 1, and the
        // wait ends only when it stops itself with that id.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(json);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyPushIntentService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyPushIntentService> service = Robolectric.buildService(MyPushIntentService.class, started).create();
        service.startCommand(0, 1);
        waitFor("push service", () -> shadowOf(service.get()).getStopSelfId() == 1);
    }

    /** Waits for the next activity the app starts, checks its class, and creates it as Android would. */
    protected static <T extends Activity> T next(Class<T> type) {
        // The peek waits without taking the intent; getNextStartedActivity then removes it.
        // setup() runs the activity through create, start and resume.
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        view(activity, id).performClick();
        // Idling here runs the work the click posted before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View view(Activity activity, int id) {
        View view = activity.findViewById(id);
        // On a missing view, the failure message is the resource entry name.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the item with the given text on the open wheel picker, then closes it. */
    protected static void pick(String item) {
        PopupWindow picker = popup();
        // The wheel's first child holds one TextView per item. An item that is not among them
        // fails the test.
        ViewGroup items = (ViewGroup) ((ViewGroup) picker.getContentView().findViewById(R.id.wv_chose_profession)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                picker.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast with the same text left over from an
        // earlier step would pass at once. That is why tests reset ShadowToast before repeating a
        // wait.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Picks a gallery photo for the view and answers the crop as the crop app would, or cancels it;
     * then lets the upload finish.
     */
    protected static void photo(Activity activity, int id, boolean cropped) {
        // Opens the chooser dialog, picks its first row and answers that request with a media Uri.
        // The app then asks for a crop whose EXTRA_OUTPUT gives the file path. If cropped is true,
        // a four-byte file is written there. The crop answer is delivered after a toast reset, and
        // settle() waits for the upload to finish.
        click(activity, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Only peeked, because answer() takes this request when it delivers the crop result.
        Uri out = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (cropped) {
            try {
                File file = new File(out.getPath());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        ShadowToast.reset();
        answer(activity, cropped ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
        settle();
    }

    private static void answer(Activity activity, int resultCode, Intent data) {
        // Also drops the start from the application's queue so that a later next() does not see
        // it. The result then goes to the activity's latest startActivityForResult request.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** The asset page the WebView last loaded, read back through the app's own AssetManager. */
    protected static String page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream in = web.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            // With \A as the delimiter, the whole stream is read as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain form POST to the stand-in server, as another phone would send it; path starts with /api/. */
    protected static JSONObject post(String path, Object... kv) {
        try {
            StringBuilder form = new StringBuilder();
            // Arguments come in key, value pairs. Only values are URL-encoded. For example,
            // ("uid", 7, "type", 4) gives uid=7&type=4 once substring(1) drops the leading &.
            for (int i = 0; i < kv.length; i += 2) {
                form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            }
            URLConnection c = new URL(System.getProperty(HttpClientHelper.HOST_SETTING) + path).openConnection();
            // Enabling output turns the connection into a POST carrying the form body.
            c.setDoOutput(true);
            c.getOutputStream().write(form.substring(1).getBytes(StandardCharsets.UTF_8));
            return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new mobile through the register screen reached from the launcher; returns to login. */
    protected static LoginActivity_ register(String mobile, String password) {
        // Launches from the welcome screen, which must start the login screen.
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        LoginActivity_ login = next(LoginActivity_.class);
        click(login, R.id.tv_regist);
        RegisterActivity_ register = next(RegisterActivity_.class);
        type(register, R.id.et_phone, mobile);
        click(register, R.id.tv_code);
        // The verification code for the mobile is read from the server instead of an SMS. The test
        // polls until codeFor returns it.
        waitFor("code for " + mobile, () -> server.codeFor(mobile, 1) != null);
        type(register, R.id.et_code, server.codeFor(mobile, 1));
        type(register, R.id.et_password, password);
        click(register, R.id.btn_regist);
        waitForToast("注册成功");
        return next(LoginActivity_.class);
    }

    /** Logs in on the given login screen and returns the role screen it opens. */
    protected static ChooseRoleActivity_ logIn(LoginActivity_ login, String mobile, String password) {
        // A successful login must open the role screen, which is returned for the next step.
        type(login, R.id.mobileInput, mobile);
        type(login, R.id.passwordInput, password);
        click(login, R.id.btn_login);
        return next(ChooseRoleActivity_.class);
    }
}
