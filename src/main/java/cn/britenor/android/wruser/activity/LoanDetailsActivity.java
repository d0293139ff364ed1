/*
 * Shows one loan order as three swipeable pages under a tab strip and lets the user cancel the
 * order. init reads the token and urid from preferences, builds the pages in a fixed order and
 * registers for EventBus events; onDestroy unregisters. Events from elsewhere can hide or show the
 * cancel-order button. Cancelling goes through a confirmation dialog and then an HTTP call. Its
 * reply shows a toast, the login screen on token expiry, or a message dialog.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.ViewPagerAdapter;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.applydetail.ApplyDetailView;
import cn.britenor.android.wruser.applydetail.ApplyStatusView;
import cn.britenor.android.wruser.applydetail.CounselorListPage;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.UsersOrderResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.PagerSlidingTabStrip;
import cn.britenor.android.wruser.widget.ShowTipsDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_loan_details)
public class LoanDetailsActivity extends BaseActivity {
	@Extra("oid")
	int orderId;
	@ViewById(R.id.pts_conent)
	PagerSlidingTabStrip tabStrip;
	@ViewById(R.id.vp_conent)
	ViewPager viewPager;

	/**
	 * Filled by the create methods with one view per page and handed to each new adapter in
	 * setupTabs.
	 */
	private List<View> pageViews = new ArrayList<View>();

	private ApplyStatusView firstPage;
	private CounselorListPage secondPage;
	private ApplyDetailView thirdPage;
	@ViewById
    TextView cancelOrderView;
	
	private int urid;
	private String token;
	@Extra("page")
	int page;

	private OrderApi orderService;
	private ShowTipsDialog dialog;
	@AfterViews
	void init(){
		MyApplication.getInstance().addActivity(this);
		// This loading message is closed by dismissDialog inside setupTabs.
		showMessage("正在加载数据");
		SharedPreferences sp = getSharedPreferences("saveusermessage",MODE_PRIVATE);
		// The current token, null on first run, is the default, so token stays null when none was
		// saved.
		token = sp.getString("token", token);
		urid = sp.getInt("urid", 0);
		    // Pages are created after token and urid are read, because their constructors receive
		    // both.
		    initPages();
	    EventBus.getDefault().register(this);

	}





	private void initPages() {
		// Built before the pages so cancelOrder always finds it set once init has run.
		orderService = new HttpUserApi();

		createFirstPage();
		createSecondPage();
		createThirdPage();
		setupTabs();
	}

	/**
	 * Each page is built once, so repeat calls add no duplicate views. The order the pages are added in
	 * sets the tab order, which must match the loan_details_title array.
	 */
	private void createFirstPage() {
		if (firstPage == null) {
			// ApplyStatusView takes urid before orderId, while CounselorListPage below takes
			// orderId before urid.
			firstPage = new ApplyStatusView(this,urid, orderId,token);
			pageViews.add(firstPage.getView());
		}
	}

	private void createSecondPage() {
		if (secondPage == null) {
			secondPage = new CounselorListPage(this,orderId, urid,token);
			pageViews.add(secondPage.getView());
		}
	}

	private void createThirdPage() {
		if (thirdPage == null) {
			thirdPage = new ApplyDetailView(this,orderId);
			pageViews.add(thirdPage.getView());
			setupTabs();
		}
	}

	/**
	 * Each call builds a new adapter from the current pageViews and reattaches the strip, so tab i
	 * shows page i with the i-th title.
	 */
	private void setupTabs() {
		
		dismissDialog();
		tabStrip.setTextColor(getResources().getColor(R.color.color_454545));
		tabStrip.setTextCheckedColor(getResources().getColor(R.color.color_0FD4E4), 0, true);
		// Text size is 16 scaled by screen density, e.g. 32 at density 2.0; the cast truncates any
		// fraction.
		tabStrip.setTextSize((int) (16 * getScreenDensity()));
		viewPager.setAdapter(new ViewPagerAdapter(pageViews, getResources()
				.getStringArray(R.array.loan_details_title)));
		tabStrip.setViewPager(viewPager);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Click({R.id.ib_back,R.id.tv_cancel_order})
	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			// Back posts a LogoutEvent on the default bus before closing this screen.
			EventBus.getDefault().post(new Events.LogoutEvent());
			finish();
			break;
		case R.id.tv_cancel_order:
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			View dialogView =  View.inflate(this, R.layout.dialog_activity_successfully, null);
			final Spinner sp_content = (Spinner) dialogView.findViewById(R.id.sp_content);
			// Measuring with 0,0 (unspecified) yields the spinner's natural height, which then
			// offsets the drop-down so it opens below the spinner instead of over it.
			sp_content.measure(0, 0);
			sp_content.setDropDownVerticalOffset(sp_content.getMeasuredHeight());
			  builder.setView(dialogView);
		        // The negative button's listener is empty; the dialog closes on either button.
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialognterface, int i) {
		            }
		        });
		        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialognterface, int i) {
		            	int position = sp_content.getSelectedItemPosition();
		            	String cause = (String) sp_content.getSelectedItem();
		            	cancelOrder();
		            }
		        });
		        builder.show();
			break;

		default:
			break;
		}
	}

	private void cancelOrder() {
		// This message is closed by onFinish in the handler below.
		showMessage("正在加载");


		// The arguments 0, "2" and "1" are fixed and sent with every cancel request.
		orderService.cancelOrder(LoanDetailsActivity.this, token,orderId, 0, "2", "1",
				new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						UsersOrderResponse usersorderresponse = JsonUtil.parseJson(responseBody, UsersOrderResponse.class);

						// Success only shows a toast; the pages are not reloaded here.
						if (usersorderresponse.isSuccess()) {
							ToastUtil.showTextToast("取消订单成功");
						} else {
							// An expired token opens login and finishes every tracked activity,
							// including this one.
							if (usersorderresponse.isTokenTimeout()) {
								LoginActivity_.intent(LoanDetailsActivity.this).start();
								MyApplication.getInstance().finishAllActivities();
							} else {
								showMessageDialog(usersorderresponse.getMsg());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						ToastUtil.showTextToast("取消订单失败");

					}

					@Override
					public void onFinish() {
						super.onFinish();

						dismissDialog();
					}

				});
	
	}

	private void showMessageDialog(String msg) {
		// One dialog is reused: a visible one is dismissed first, and only the first call creates
		// it.
		if (dialog != null && dialog.isShowing()) { // 如果dialog被创建，我就不希望他存在了
			dialog.dismiss();
		}
		if (dialog == null) { // 重复利用
			dialog = new ShowTipsDialog(this, R.style.Customdialog, "" + msg,
					new ShowTipsDialog.ButtonListener() {

						@Override
						public void ok() {
							dialog.dismiss();

						}

						@Override
						public void cancel() {
							dialog.dismiss();

						}
					}, "确定", "");

		}
		dialog.show();
		// Not cancelable, so only the ok or cancel callbacks, which both dismiss, close it.
		dialog.setCancelable(false);
	}

	/**
	 * EventBus calls these onEventMainThread methods on the UI thread, matching each one by its
	 * event parameter type.
	 */
	public void onEventMainThread(Events.OrderEvent counselorEvaluate) {
			ToastUtil.showTextToast("评价");		
	}
	/**
	 * A ToolbarShowEvent can only hide the button; showing it again takes a ToolbarHideEvent whose
	 * getHidden is false.
	 */
	public void onEventMainThread(Events.ToolbarShowEvent hideQuit) {
		if (hideQuit.getHidden()) {
			cancelOrderView.setVisibility(View.GONE);
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in init so the destroyed activity receives no further
		// events.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * getHidden true hides the cancel button, and false shows it.
	 */
	public void onEventMainThread(Events.ToolbarHideEvent hideCancelOrderBtn) {
		if (hideCancelOrderBtn.getHidden()) {
			cancelOrderView.setVisibility(View.GONE);
		}else {
			cancelOrderView.setVisibility(View.VISIBLE);
		}

	}

}
