/*
 * Shows the about page from the activity_about layout, registers itself with the application's
 * activity list once its views are bound, and closes when the back button is tapped.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 关于页面
 */
@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    /**
     * Registers this page with MyApplication.
     */
    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
    }

    @Click(R.id.ib_back)
    void onBackClick(View v) {
        // The switch matches only ib_back, the one view bound to this handler; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
