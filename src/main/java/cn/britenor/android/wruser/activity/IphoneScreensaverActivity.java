/*
 * Simple screen that adds itself to the application's activity list and handles two taps: back
 * closes it, and the screensaver image opens BuyNowActivity_.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_iphone_screensaver)
public class IphoneScreensaverActivity extends BaseActivity {

	@AfterViews
	void init(){
		// Being on this list lets finishAllActivities close this screen too, as happens on token
		// timeout.
		MyApplication.getInstance().addActivity(this);

	}

	@Click({R.id.ib_back,R.id.iv_iphone_screensaver})
	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;

		case R.id.iv_iphone_screensaver:
			BuyNowActivity_.intent(this).start();
			break;

		default:
			break;
		}
	}
}
