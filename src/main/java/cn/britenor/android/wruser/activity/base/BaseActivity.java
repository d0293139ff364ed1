/*
 * Base activity that, on creation, reports an app start to the push agent, logs the push
 * registration id, reads the screen metrics and creates one progress dialog for later use.
 * showMessage reuses that single dialog, re-showing it with new text, and onDestroy dismisses it.
 * Every touch-down is checked first, so the soft keyboard can be hidden before the touch reaches
 * the views.
 */
package cn.britenor.android.wruser.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import cn.britenor.android.wruser.utils.KeyboardUtils;
import cn.britenor.android.wruser.utils.LogUtil;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

/**
 * Activity基类
 */
public class  BaseActivity extends AppCompatActivity{

    /**
     * Created once in onCreate and reused by every showDialog call, so it is null only before
     * onCreate runs.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Filled once in onCreate; calling getScreenDensity before onCreate has run throws a
     * NullPointerException.
     */
    private DisplayMetrics displayMetrics;//屏幕信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();//统计应用启动数据
        String device_token = UmengRegistrar.getRegistrationId(this);
        LogUtil.debug("device_token:*******************************" + device_token);
        displayMetrics = new DisplayMetrics();
        // getMetrics fills the given object in place, so displayMetrics must be created first.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initProgressDialog();
    }

    public void clearState() {

    }

    /**
     * 获取屏幕缩放密度
     */
    public float getScreenDensity() {
        // The logical density is pixels per dp, e.g. 2.0 means a 10dp margin is 20 pixels.
        return displayMetrics.density;
    }

    /**
     * 进度框
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);

    }

    public static void logError(Throwable throwable) {

    }

    /**
     * 系统信息
     */
    protected void showMessage(final String message) {
        showDialog("", message);
    }

    /**
     * 对话框
     */
    private void showDialog(String title, String content) {
        // A dialog that is already showing is dismissed first, so the new title and message appear
        // on a fresh show.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-visible dialog from staying attached to this activity's
        // window after it is destroyed.
        dismissDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*隐藏软键盘*/
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getWindowToken is reached only when shouldHideKeyboard returns true for the focused
            // view and this touch.
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        // The event is always passed on, so views still receive the touch after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

}
