/*
 * Splash screen that, once its views exist, sends the user to the borrower home, the counselor
 * home or the login screen according to the stored session, then closes itself.
 */
package cn.britenor.android.wruser.activity;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.utils.session.UserSession;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 启动页：按登录状态进入借款人首页、顾问首页或登录页
 */
@EActivity(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    @AfterViews
    void init() {
        // Login type 1 is the borrower and 2 the counselor. Anything else, or no login, goes to
        // the login screen.
        if (UserSession.isLoggedIn(this) && UserSession.getLoginType(this) == 1) {
            MainActivity_.intent(this).start();
        } else if (UserSession.isLoggedIn(this) && UserSession.getLoginType(this) == 2) {
            CounselorActivity_.intent(this).start();
        } else {
            LoginActivity_.intent(this).start();
        }
        // Closing the splash keeps it off the back stack, so Back from the next screen does not
        // land here.
        finish();
    }
}
