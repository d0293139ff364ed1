/*
 * Runs the phone-installment confirmation screen. init reads the "phone" extra and picks a price
 * tier: phone1 to phone3 give tiers 1 to 3, and any other value gives tier 4. The tier sets the
 * limit text and the picture. The term radio group, the amount field and the percent popup each
 * recompute the down payment, the financed principal and the monthly total with the same formula.
 * They share percent, months, interestRate, principalAmount and totalMoney with the detail dialog
 * and the order submission. Submitting checks the amount against the tier range, a chosen term and
 * the agreement box before sending the order through OrderApi.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter.PopupListAdapter;
import cn.britenor.android.wruser.adapter.StageMoneyDetailAdapter;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.entity.StageMoneyDetail;
import cn.britenor.android.wruser.response.SstageResponse;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 手机分期确认界面
 **/
@EActivity(R.layout.activity_confirm_stage)
public class ConfirmStageActivity extends BaseActivity {
	/**
	 * Holds the most recently initialized screen; it is assigned in init.
	 */
	public static ConfirmStageActivity instance = null;
	@ViewById(R.id.ll_confirm_stage)
	LinearLayout confirmStageLayout;
	@ViewById(R.id.rl_percent)
	RelativeLayout percentLayout;
	@ViewById
	EditText amountEdit;
	/**
	 * 页面中控件传的值
	 **/
	@Extra("phone")
	String phone;
	@Extra("url")
	String imageUrl;
	@ViewById
	TextView percentText;
	@ViewById
	SimpleDraweeView stageImage;
	@ViewById
	RadioGroup termGroup;
	@ViewById
	RadioButton term6Button;
	@ViewById
	RadioButton term12Button;
	@ViewById
	RadioButton term24Button;
	@ViewById
	RadioButton term36Button;
	@ViewById
	TextView limitText;
	@ViewById
	TextView totalText;
	@ViewById
	TextView downPaymentText;
	@ViewById
	TextView agreementText;
	@ViewById
	CheckBox agreeCheck;

	private PopupWindow popupWindow;
	private View popupView;
	private ListView popupListView;
	private int stageIndex = 0;
	private int months = 0;
	private List<String> percentOptions = new ArrayList<>();
	private int uid;
	/**
	 * The entered amount as a whole number, filled in by validateInput and sent with the order.
	 */
	private int amount;
	/**
	 * Down-payment share in whole percent, one of 20, 40 or 60.
	 */
	private int percent;
	/**当前分期的类型:手机1 手机2 手机3 手机4**/
	private int stageType;
	private int msid;
	/**
	 * Financed part of the amount, (100 - percent)% of the entered value.
	 */
	private float principalAmount;
	private float interestRate;
	/**
	 * Monthly payment rounded to two decimals, shown in totalText and reused by the detail dialog.
	 */
	private float totalMoney;
	private String totalAmountText;
	private String downPaymentValue;
	private StageMoneyDetailAdapter moneyDetailAdapter;
	private List<StageMoneyDetail> moneyDetails = new ArrayList<>();
	private AlertDialog dialog;
	private ListView dialogListView;
	private TextView dialogTotalMoneyText;
	private TextView dialogConfirmText;
	private OrderApi requestClient;

	@AfterViews
	void init() {
		MyApplication.getInstance().addActivity(this);
		instance = this;
		SharedPreferences sharedPreferences = getSharedPreferences("saveusermessage", MODE_PRIVATE);
		// uid falls back to 0 when nothing was saved under "uid".
		uid = sharedPreferences.getInt("uid", 0);
		// Starts at 20 to match the first popup option.
		percent = 20;
		requestClient = new HttpUserApi();

		if (phone.equals("phone1")) {
			stageType = 1;
			limitText.setText("1000-2000元");
			// A null or empty URL falls back to the tier's bundled picture.
			if (imageUrl == null || "".equals(imageUrl)) {
				stageImage.setImageResource(R.mipmap.phone_stage_pic02);
			} else {
				ImageLoader.displayDefault(stageImage,imageUrl);
			}
		} else if (phone.equals("phone2")) {
			stageType = 2;
			limitText.setText("2000-3000元");
			if (imageUrl == null || "".equals(imageUrl)) {
				stageImage.setImageResource(R.mipmap.phone_stage_pic03);
			} else {
				ImageLoader.displayDefault(stageImage,imageUrl);
			}
		} else if (phone.equals("phone3")) {
			stageType = 3;
			limitText.setText("3000-4000元");
			if (imageUrl == null || "".equals(imageUrl)) {
				stageImage.setImageResource(R.mipmap.phone_stage_pic04);
			} else {
				ImageLoader.displayDefault(stageImage,imageUrl);
			}
		} else {
			stageType = 4;
			limitText.setText("4000元以上");
			if (imageUrl == null || "".equals(imageUrl)) {
				stageImage.setImageResource(R.mipmap.phone_stage_pic05);
			} else {
				ImageLoader.displayDefault(stageImage,imageUrl);
			}
		}

		termGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each term sets both the rate and the month count; months stays 0 until a term is
				// checked.
				if (checkedId == term6Button.getId()) {
					interestRate = 0.0269f;
					months = 6;
				} else if (checkedId == term12Button.getId()) {
					interestRate = 0.0209f;
					months = 12;
				} else if (checkedId == term24Button.getId()) {
					interestRate = 0.0229f;
					months = 24;
				} else if (checkedId == term36Button.getId()) {
					interestRate = 0.0249f;
					months = 36;
				}

				// With the amount field empty, only the rate and the months change; the shown
				// total keeps its old value.
				if (!"".equals(amountEdit.getText().toString().trim())) {
					float enteredAmount = Float.parseFloat("" + amountEdit.getText().toString().trim());
					principalAmount = (float) ((100 - percent) * enteredAmount * 0.01);
					// Monthly total = financed × rate + financed / months + 10. For example,
					// amount 2000 at 20% over 12 months gives financed 1600 and 1600 × 0.0209 +
					// 1600 / 12 + 10 ≈ 176.77.
					float floatPee = (float) ((100 - percent) * enteredAmount * 0.01 * interestRate + (100 - percent) * enteredAmount * 0.01 / months + 10);
					// Multiplying by 100, rounding and dividing back keeps two decimals, e.g.
					// 176.7733 → 17677 → 176.77.
					totalMoney = Math.round(floatPee * 100) / (float) 100;//小数点后保留两位
					totalText.setText("" + totalMoney);
				}

			}
		});

		// The popup view and its list are created once and reused by every showPercentPopup call.
		popupView = View.inflate(this, R.layout.popu_below_list, null);
		popupListView = (ListView) popupView.findViewById(R.id.lv_popu_below_list);
		// Each option must start with two digits, because the selection handler reads percent from
		// the first two characters.
		percentOptions.add("20%");
		percentOptions.add("40%");
		percentOptions.add("60%");

		amountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String strPee = s.toString().trim();
				if (strPee.length() > 0) {
					// The down payment is amount / 100 × percent, unrounded; for example, 2000 at
					// 20% shows 400.0.
					float floatPee = Float.parseFloat(strPee) / 100 * percent;
					downPaymentText.setText("" + floatPee);
					//已选择分期期数时,重新计算每月应还金额
					if (term6Button.isChecked() || term12Button.isChecked()
							|| term24Button.isChecked() || term36Button.isChecked()) {
						// A checked term means months has been set above 0, so the division by
						// months is defined here.
						float enteredAmount = Float.parseFloat("" + amountEdit.getText().toString().trim());
						principalAmount = (float) ((100 - percent) * enteredAmount * 0.01);
						float floatPee2 = (float) ((100 - percent) * enteredAmount * 0.01 * interestRate + (100 - percent) * enteredAmount * 0.01 / months + 10);
						totalMoney = Math.round(floatPee2 * 100) / (float) 100;//小数点后保留两位
						totalText.setText("" + totalMoney);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setBackgroundAlpha(float bgAlpha) {
		// Only this layout is faded, which dims the screen behind the percent popup.
		confirmStageLayout.setAlpha(bgAlpha);
	}

	@Click({R.id.ib_back, R.id.ll_percent, R.id.iv_show_moneydetail, R.id.tv_service_agreement, R.id.btn_submit})
	void onButtonClick(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				finish();
				break;
			case R.id.ll_percent:
				showPercentPopup(percentLayout, percentOptions);
				break;
			case R.id.iv_show_moneydetail:
				showMoneyDetail();
				break;
			case R.id.tv_service_agreement:
				PhoneStageRuleActivity_.intent(ConfirmStageActivity.this).start();
				break;
			case R.id.btn_submit:
				// The displayed total and down-payment strings are captured as shown and sent as
				// text with the order.
				totalAmountText = totalText.getText().toString().trim();
				downPaymentValue = downPaymentText.getText().toString().trim();
				if (validateInput()) {
					submitOrder();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns false after the first failing check, with a toast for it. The checks run in order:
	 * empty amount, tier range, chosen term, agreement.
	 */
	private boolean validateInput() {
		boolean isValid = false;
		String strPee = amountEdit.getText().toString().trim();
		if (strPee == null || "".equals(strPee)) {
			ToastUtil.showTextToast("请输入手机分期金额");
		} else {
			amount = Integer.parseInt(strPee);

			if (stageType == 1) {
				// Tier 1 accepts 1000 to 2000 inclusive. Tiers 2 and 3 exclude their lower bound,
				// so 2000 fails tier 2 while 2001 passes. Tier 4 needs more than 4000.
				if (1000 > amount || amount > 2000) {
					ToastUtil.showTextToast("手机分期金额应在1000-2000元之间");
					return isValid;
				}
			} else if (stageType == 2) {
				if (2000 >= amount || amount > 3000) {
					ToastUtil.showTextToast("手机分期金额应在2000-3000元之间");
					return isValid;
				}
			} else if (stageType == 3) {
				if (3000 >= amount || amount > 4000) {
					ToastUtil.showTextToast("手机分期金额应在3000-4000元之间");
					return isValid;
				}
			} else {
				if (4000 >= amount) {
					ToastUtil.showTextToast("手机分期金额应在4000元以上");
					return isValid;
				}
			}

			// months is still 0 when no term radio button has been checked.
			if (months == 0) {
				ToastUtil.showTextToast("请选择分期月数");
			} else if (!agreeCheck.isChecked()) {
				ToastUtil.showTextToast("你还没同意服务协议,不能进行购买");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	private void submitOrder() {
		// Sends the user, the amount, the percent, the months, the captured texts and the tier
		// together.
		requestClient.submitStageDetail(this, uid, amount, percent, months, totalAmountText, downPaymentValue, stageType, 1, new ResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				SstageResponse sstageResponse = JsonUtil.parseJson(responseBody,
						SstageResponse.class);
				// On success, the returned msid is passed on to the data-completion screen. Any
				// other result except a token timeout leaves this screen as it is.
				if(sstageResponse.isSuccess()){
					msid = sstageResponse.getData().getMsid();
					PerfectDataActivity_.intent(ConfirmStageActivity.this).extra("isFromStage", true).extra("msid", msid).start();
				} else if (sstageResponse.isTokenTimeout()) {
					LoginActivity_.intent(ConfirmStageActivity.this).start();
					// The login screen is started first, then every tracked activity is finished.
					MyApplication.getInstance().finishAllActivities();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				ToastUtil.showTextToast("下单失败");
			}
		});
	}

	private void showMoneyDetail() {
		// Clearing first keeps rows from piling up when the dialog is opened again.
		moneyDetails.clear();
		// Every row carries the same figures. With months 0 the list is empty, and the financed
		// 1600 over 12 months gives 133.33 principal and 176.77 − 133.33 = 43.44 other charges.
		for (int i = 0; i < months; i++) {
			StageMoneyDetail stageMoneyDetail = new StageMoneyDetail();
			stageMoneyDetail.setIndex(i + 1);
			float benJin = Math.round(principalAmount / months* 100) / (float)100;//小数点后保留两位
			float zhongHe = Math.round((totalMoney - benJin) * 100) / (float)100;//小数点后保留两位
			stageMoneyDetail.setPrincipalMoney("" + benJin);
			stageMoneyDetail.setMultipleMoney("" + zhongHe);
			moneyDetails.add(stageMoneyDetail);
		}

		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_confirm_phonestage, null);
		dialogListView = (ListView) layout.findViewById(R.id.lv_dialog_confirm_phonestage);
		dialogTotalMoneyText = (TextView) layout.findViewById(R.id.tv_total_money);
		dialogConfirmText = (TextView) layout.findViewById(R.id.tv_confirm);
		dialogTotalMoneyText.setText("" + totalMoney);
		dialogConfirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		moneyDetailAdapter = new StageMoneyDetailAdapter(this, R.layout.item_dialog_confirm_phonestage, moneyDetails);
		dialogListView.setAdapter(moneyDetailAdapter);
		// The dialog is shown before its window content is replaced with the custom layout, then
		// the window is sized from the screen.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();//显示对话框
		dialog.getWindow().setContentView(layout);


		Window dialogWindow = dialog.getWindow();
		Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		int height = (int) (display.getHeight() * 0.6); // 高度设置为屏幕的0.6
		int width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setLayout(width, height);

	}

	private void showPercentPopup(View parent, final List<String> list) {
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int popuWidth = windowManager.getDefaultDisplay().getWidth();
		// A new PopupWindow wraps the shared popupView on each call, at the full screen width.
		popupWindow = new PopupWindow(popupView, popuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);// 取得焦点
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable, so a tap outside closes
		// the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int xPos = 0;
		int yPos = 0;
		popupWindow.showAsDropDown(parent, xPos, yPos);
		setBackgroundAlpha(0.6f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores full opacity whenever the popup closes, whether by a pick or by an
				// outside tap.
				setBackgroundAlpha(1f);
			}
		});

		popupListView.setAdapter(new PopupListAdapter(ConfirmStageActivity.this, R.layout.item_popu_below_list, list));
		popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				percentText.setText(list.get(position));
				// For example, "40%".substring(0, 2) gives "40", so percent becomes 40.
				percent = Integer.parseInt(list.get(position).substring(0, 2));

				// With a term already chosen, the principal and the monthly total follow the new
				// percent at once.
				if (!"".equals(amountEdit.getText().toString().trim())) {
					float floatPee = Float.parseFloat("" + amountEdit.getText().toString().trim()) / 100 * percent;
					downPaymentText.setText("" + floatPee);
					// months > 0 means a term is chosen, which guards the division below.
					if (months > 0) {
						float enteredAmount = Float.parseFloat("" + amountEdit.getText().toString().trim());
						principalAmount = (float) ((100 - percent) * enteredAmount * 0.01);
						float floatPee2 = (float) ((100 - percent) * enteredAmount * 0.01 * interestRate + (100 - percent) * enteredAmount * 0.01 / months + 10);
						totalMoney = Math.round(floatPee2 * 100) / (float) 100;//小数点后保留两位
						totalText.setText("" + totalMoney);
					}
				}

				// Dismissing the popup fires onDismiss, which restores the layout's opacity.
				popupWindow.dismiss();
			}
		});
	}
}
