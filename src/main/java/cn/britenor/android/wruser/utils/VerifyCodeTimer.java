/*
 * Runs a 60-second countdown on a verify-code button, ticking once a second. The caller starts it
 * with CountDownTimer.start. Each tick disables the TextView and shows the remaining seconds. The
 * finish step restores "重新获取" and enables the view again, with optional colors for the two states.
 */
package cn.britenor.android.wruser.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 */
public class VerifyCodeTimer extends CountDownTimer {

    private TextView button;
    private String idleText;
    private int normalColor;
    private int timingColor;


    public VerifyCodeTimer(TextView btn) {
        super(60 * 1000, 1000);//倒计时时间，单位毫秒60s，倒计时间隔，单位毫秒1s
        button = btn;
        idleText = "重新获取";
    }

    public VerifyCodeTimer(TextView tv_varify, int normalColor, int timingColor) {
        this(tv_varify);
        this.normalColor = normalColor;
        this.timingColor = timingColor;
    }


    @Override
    public void onFinish() {
        // Colors apply only when nonzero. The one-argument constructor leaves them 0, so the
        // text color is untouched.
        if (this.normalColor != 0) {
            button.setTextColor(normalColor);
        }
        button.setText(idleText);
        button.setEnabled(true);
        if (button != null)
            this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.timingColor != 0) {
            button.setTextColor(timingColor);
        }
        button.setEnabled(false);
        // Integer division drops the milliseconds, so 59,800 ms left shows "59秒重发".
        button.setText(millisUntilFinished / 1000 + "秒重发");
    }
}
