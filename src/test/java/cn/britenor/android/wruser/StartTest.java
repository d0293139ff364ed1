/*
 * Checks the first launch in a fresh Robolectric application: WelcomeActivity_, once set up, must
 * hand over to LoginActivity_, whose login button is shown.
 */
package cn.britenor.android.wruser;

import cn.britenor.android.wruser.activity.LoginActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.britenor.android.wruser.activity.WelcomeActivity_;

import static org.junit.Assert.assertTrue;

public class StartTest extends JobTest {

    @Test
    public void emptySessionStartsAtLogin() {
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        LoginActivity_ login = next(LoginActivity_.class);
        assertTrue(view(login, R.id.btn_login).isShown());
    }
}
