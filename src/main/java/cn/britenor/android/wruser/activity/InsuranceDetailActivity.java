/*
 * Shows the details of one insurance order. Once views are bound, init reads the saved user ids,
 * builds the HTTP API and requests the order named by the "oid" extra. On a successful reply,
 * fillViews copies fields from the parsed response into the text views. On an expired token it
 * opens login and closes every tracked activity. The parsed reply is kept in searchResponse, and
 * fillViews reads it from there after the callback stores it.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.Research;
import cn.britenor.android.wruser.response.SearchResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_insurance_detail)
public class InsuranceDetailActivity extends BaseActivity {
	@ViewById
	SimpleDraweeView picture;//商品图片
	@ViewById
	TextView priceView;//手机价格
	@ViewById
	TextView applyTimeView;//提交时间
	@ViewById
	TextView nameView;//真实姓名
	@ViewById
	TextView phoneView;//手机号码
	@ViewById
	TextView idCardView;//身份证号
	@ViewById
	TextView emailView;//邮箱
	@ViewById
	TextView payTypeView;//支付方式
	@ViewById
	TextView sumView;//提交金额
	@ViewById
	TextView orderIdView;//交易单号
	/**
	 * Order id sent with the request; stays 0 when the intent has no "oid" extra, because
	 * injection sets it only when the key is present.
	 */
	@Extra("oid")
	int orderId;
	@Extra("isSuccess")
	int successFlag;
	
	private OrderApi orderService;
	
	private SearchResponse searchResponse;
	private int uid;								//用户id
	private int urid;

	@AfterViews
	void init(){
		MyApplication.getInstance().addActivity(this);
		// Both ids fall back to 0 when nothing was saved under the "saveusermessage" preferences.
		SharedPreferences sp = getSharedPreferences("saveusermessage",MODE_PRIVATE);
		orderService = new HttpUserApi();
		uid = sp.getInt("uid", 0);
		urid = sp.getInt("urid", 0);
		// Runs last so orderService is already built when the request is sent.
		loadDetail();
	}
    
	private void loadDetail(){
		orderService.searchInsurance(this, orderId, new ResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				// Stored in the field because fillViews reads it from there instead of taking a
				// parameter.
				searchResponse = JsonUtil.parseJson(responseBody, SearchResponse.class);
				Research research = searchResponse.getData();
				LogUtil.debug("research:---"+research);
		       if (searchResponse.isSuccess()) {
					fillViews();
				}else {
					// A failed reply that is not a token timeout leaves every view at its layout
					// text.
					if (searchResponse.isTokenTimeout()) {
						LoginActivity_.intent(InsuranceDetailActivity.this).start();
						MyApplication.getInstance().finishAllActivities();
						
					} 
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				
			}
		});
	}
	
	private void fillViews(){
		// mobile_type selects a price band, e.g. 3 shows 3000-4999元; any value outside 1 to 4
		// falls to default and leaves priceView unchanged.
		switch (searchResponse.getData().getList().getMobile_type()) {
		case 1:
			TextViewUtil.setText(priceView, "999元以下");
			break;
		case 2:
			TextViewUtil.setText(priceView, "1000-2999元");
			break;
		case 3:
			TextViewUtil.setText(priceView, "3000-4999元");
			break;
		case 4:
			TextViewUtil.setText(priceView, "5000元以上");
			break;

		default:
			break;
		}
		TextViewUtil.setText(applyTimeView, searchResponse.getData().getList().getCreate_time());
		TextViewUtil.setText(nameView, searchResponse.getData().getList().getName());
		TextViewUtil.setText(phoneView, searchResponse.getData().getList().getMobile());
		// Concatenating with an empty string turns the value into its string form, as for pee and
		// order_id below.
		TextViewUtil.setText(idCardView, searchResponse.getData().getList().getId_card()+"");
		TextViewUtil.setText(emailView, searchResponse.getData().getList().getMail());
		// pay_type 1 shows the first payment label; every other value, including 0, shows the
		// second one.
		if (searchResponse.getData().getList().getPay_type()==1) {
			TextViewUtil.setText(payTypeView, "支付宝");
		}else {
			TextViewUtil.setText(payTypeView, "微信");
		}
		
		TextViewUtil.setText(sumView, searchResponse.getData().getList().getPee()+"");
		TextViewUtil.setText(orderIdView, searchResponse.getData().getList().getOrder_id()+"");
	}
	
	@Click({R.id.ib_back})
	void handleClick(View view) {
        switch (view.getId()) {
        case R.id.ib_back:
        	
    		finish();
            break;
        default:
            break;
        }
    }
}
