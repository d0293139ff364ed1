/*
 * Shows the phone-stage rules page from the app's bundled assets in a WebView, with a back button.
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

/**
 * 功能：手机分期的说明
 */
@EActivity(R.layout.activity_phone_screen_text)
public class PhoneStageRuleActivity extends BaseActivity {
    @ViewById
    WebView webView;
    @ViewById
    ImageButton backButton;


    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        // Sets UTF-8 as the text encoding for pages that do not declare their own, before the
        // asset is loaded.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/phone_stage_rule.html");
    }

    @Click(R.id.ib_back)
    void onBackClicked(View view) {
        // Only ib_back finishes the screen; other ids are ignored.
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
        }
    }


}
