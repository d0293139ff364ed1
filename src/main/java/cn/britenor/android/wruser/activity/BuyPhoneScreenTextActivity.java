/*
 * Shows an HTML page bundled in the app's assets inside a WebView, after registering with the
 * application's activity list; the back button finishes the screen.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_phone_screen_text)
public class BuyPhoneScreenTextActivity extends BaseActivity {
    @ViewById
    WebView webView;
    @ViewById
    ImageButton backButton;
    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        WebSettings webSettings=webView.getSettings();
        // This encoding applies to the asset only when the page does not declare its own.
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/buyphonescreen_after_rule.html");
    }

    @Click(R.id.ib_back)
    void onViewClick(View view) {
        // Only ib_back is bound to this method, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

}
