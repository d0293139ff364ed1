/*
 * Shows the registration terms from a bundled HTML asset in a web view; the back button closes the
 * screen.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_provision)
public class RegistrationRightProvisionActivity extends BaseActivity {
    @ViewById
    WebView webView;
    @ViewById
    ImageButton backButton;

    @AfterViews
    void init() {


        // Registering lets finishAllActivities close this screen too.
        MyApplication.getInstance().addActivity(this);
        // UTF-8 is used for asset text that declares no encoding.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 加载本地网页
        webView.loadUrl("file:///android_asset/register.html");

    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Click(R.id.ib_back)
    void onViewClicked(View view) {

        // Only the back button is wired to this handler.
        switch (view.getId()) {

            case R.id.ib_back:
                finish();
                break;
        }

    }

}
