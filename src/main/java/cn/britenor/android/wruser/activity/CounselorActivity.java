/*
 * Counselor home page: a map that follows the device, a drawer with profile and tab entries, and
 * an order workflow driven by push messages. init reads urid, userId and token from the
 * saveusermessage preferences, sets up push, checks for a ban, starts location, loads the profile
 * and asks the server for an in-progress order; that request's onFinish replays a cached order
 * push. An order push opens the order dialog, and accepting it chains takeOrder, the call dialog,
 * a delayed connect prompt, reportConnect, the talk tip, the arrive prompt and reportArrive.
 * Worker threads only sleep and then post to uiHandler, sharing the isAlive and isStopRetry flags;
 * per-user flags persist as JSON maps keyed by urid.
 */
package cn.britenor.android.wruser.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.UserApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.api.impl.UserApiImpl;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.PushMessage;
import cn.britenor.android.wruser.entity.RegetCoordinateAround;
import cn.britenor.android.wruser.entity.Reis_adviser;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.ArriveResponse;
import cn.britenor.android.wruser.response.ChangeImgResponse;
import cn.britenor.android.wruser.response.ForbidResponse;
import cn.britenor.android.wruser.response.GetCoordinateAroundResponse;
import cn.britenor.android.wruser.response.HasOrderingResponse;
import cn.britenor.android.wruser.response.Is_AdviserResponse;
import cn.britenor.android.wruser.response.OperationResponse;
import cn.britenor.android.wruser.response.OrderTakingResponse;
import cn.britenor.android.wruser.utils.DrawableUtil;
import cn.britenor.android.wruser.utils.StoragePaths;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.utils.session.UserSession;
import cn.britenor.android.wruser.widget.ContentLinearLayout;
import cn.britenor.android.wruser.widget.CustomDialog;
import cn.britenor.android.wruser.widget.CustomDialog_Img;
import cn.britenor.android.wruser.widget.ShowTipsDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;
import org.apache.http.util.TextUtils;

//顾问页面
@EActivity(R.layout.activity_counselor)
public class CounselorActivity extends BaseActivity {

	/**
	 * Created in startLocation during init and stopped in onDestroy.
	 */
	private LocationClient locationClient; 		// 定位
	private BaiduMap baiduMap = null;
	@ViewById
	MapView mapView;

	private MyLocationConfiguration.LocationMode locationMode;
	private BitmapDescriptor locationIcon;

	/**
	 * Set by the map button through requestLocate and cleared by the next fix, which then
	 * recenters the map, uploads the position and rechecks arrival.
	 */
	private boolean isLocateRequested = false;
	/**
	 * True until the first fix arrives, so only that first fix (or a requested one) moves the
	 * camera; later fixes only move the location marker.
	 */
	boolean isFirstLocate = true;
	public LocationReceiver locationListener = new LocationReceiver();

	/**
	 * Points at the current page from init on.
	 */
	public static CounselorActivity instance = null;
	private CustomDialog arriveDialog;
	/**
	 * Passed to setCoorType, so the fixes shown on the map and the coordinates sent by
	 * reportLocation are in this one system.
	 */
	private String coordType = "bd09ll";// 设置坐标类型, gcj02ll国测局加密经纬度坐标,bd09ll百度加密经纬度坐标

	@ViewById
	TextView orderTab, stagingTab, screensaverTab, messageTab;
	/**
	 * Tab numbers 1 to 4 match the four drawer rows; 5 is used for settings, which updateTabs has
	 * no case for, so every tab is drawn unselected.
	 */
	private int selectedTab = 1;
	/**
	 * Time of the previous back press; onKeyDown closes the page only when two presses come less
	 * than 3000 ms apart.
	 */
	private long lastBackPressTime;
	@ViewById
	RelativeLayout orderRow, stagingRow, screensaverRow, messageRow;
	@ViewById
	ImageView orderIndicator, stagingIndicator, screensaverIndicator, messageIndicator;

	/**
	 * Indexed by tab number minus one, in drawer order: order, staging, screensaver, message;
	 * normalTabIcons below uses the same order.
	 */
	private int[] selectedTabIcons = { R.mipmap.menu_order_s, R.mipmap.stages_s,
			R.mipmap.screensaver_s, R.mipmap.message_s };
	private int[] normalTabIcons = { R.mipmap.menu_order_n, R.mipmap.stages_n,
			R.mipmap.screensaver_n, R.mipmap.message_n };

	@ViewById(R.id.iv_unread_news_message)
	ImageView unreadNewsIcon;

	@ViewById
	DrawerLayout drawerLayout;

	@ViewById
	ContentLinearLayout contentLayout;

	@ViewById
	ImageView menuIcon;

	private SimpleDraweeView avatarView; // 头像

	@ViewById
	TextView nameText;

	@ViewById
	TextView settingsText;//设置

	private String clientMobile;

	private WebView orderRuleWebView;

	private int hasReceivingRule = 0; //是否接收订单,0=不接收，1=接收
	private AlertDialog.Builder ruleDialog;

	private String registrationId;
	private String token;

	/**
	 * The order this page works on; 0 means none. Set from the in-progress order response and from
	 * pushes, and read by every order call, so a new push silently retargets the connect and
	 * arrive calls.
	 */
	private int orderId;
	private OrderApi orderApi = null;
	private UserApi adviserApi;

	/**
	 * Read from saveusermessage in init, with 0 when missing; urid keys the per-user maps and push
	 * aliases and goes into most API calls, while userId goes only into reportLocation.
	 */
	private int userId, urid, counselorOid;

	/**
	 * Overwritten by every fix; reportLocation sends whatever the latest fix left here.
	 */
	private double longitude, latitude;
	/**
	 * Both are rebuilt for each order, unlike the other prompts, because they show that order's
	 * client data.
	 */
	private CustomDialog_Img orderDialog, connectDialog;

	// 如未成功联系，每2分钟再次弹出联系确认框
	private boolean isStopRetry;
	/**
	 * Each start of a retry creates a new Thread from the shared retryRunnable or
	 * retryLoopRunnable.
	 */
	private Thread retryThread, retryLoopThread;
	/**
	 * True from init until onDestroy; uiHandler, the registration poller and delayArriveTip check
	 * it so no dialog is opened on a destroyed page.
	 */
	private boolean isAlive;// 页面是否存活
	/**
	 * what codes for uiHandler: 102 comes from the two-minute retry loop, 103 from the one-shot
	 * 30-second thread.
	 */
	private final int MSG_RETRY_ORDER = 101;
	private final int MSG_CHECK_ORDER = 102;
	private final int MSG_REFRESH_ORDER = 103;

	private PushAgent pushAgent;

	/**
	 * Path of the photo being cropped or uploaded; onCropResult resets it to an empty string on
	 * any exception.
	 */
	private String photoPath = "";
	/**
	 * Output file of the crop request; onCropResult reads it back to find the cropped image.
	 */
	private Uri photoUri = null;
	private String photoUrl = "";
	/**
	 * Cleared when an upload starts and set only when the server reports success.
	 */
	private boolean photoUploaded = false;//头像是否上传成功

	/**
	 * Sent as the c_activity extra when the name is tapped; tapping the avatar always sends false
	 * instead.
	 */
	private boolean	isCounselorCertified = true;// 是否认证过

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void init() {
		//登录界面finish掉
		if (LoginActivity.instance != null) {
			// Closes the login screen so it no longer sits under this page.
			LoginActivity.instance.finish();
		}

		// Registers the page with the application, so finishAllActivities, called on every token
		// timeout here, closes it too.
		MyApplication.getInstance().addActivity(this);
		instance = this;
		isAlive = true;
		MyApplication.getInstance().addActivity(this);
		orderApi = new HttpUserApi();

		adviserApi = new UserApiImpl();

		// Needed for the onEventMainThread handlers to receive push and exit events; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);

		// Looked up by hand because it is not injected with @ViewById.
		avatarView = (SimpleDraweeView) findViewById(R.id.sd_pic);
		SharedPreferences sp = getSharedPreferences(
				"saveusermessage", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		// These reads must come before initPush and checkForbidden, which use urid for the alias,
		// the rules check and the ban request.
		urid = sp.getInt("urid", 0);
		userId = sp.getInt("uid", 0);
		counselorOid = sp.getInt("counselor_oid", 0);

		initPush();
		checkForbidden();

		token = sp.getString("token", "");
		hasReceivingRule = sp.getInt("has_order_receiving_rule", 0);

		setupDrawerListener();

		// The map must be fetched before initLocation, since startLocation configures its location
		// layer.
		baiduMap = mapView.getMap();
		initLocation();

		// When no accepted-rules entry exists for urid, the rules dialog is shown; accepting it in
		// the dialog is what records the entry.
		if (!isAcceptingOrders(urid)) {
			editor.putInt("has_order_receiving_rule", 1);
			editor.commit();

			showOrderRuleDialog();
		}

		// The unread dot follows the stored per-user flag: visible only when urid maps to true.
		if(hasUnRead(urid)) {
			unreadNewsIcon.setVisibility(View.VISIBLE);
		} else {
			unreadNewsIcon.setVisibility(View.GONE);
		}

		loadAdviser();

		// Runs last; its onFinish also handles any order push cached under order_coming while the
		// page was not listening.
		checkHasOrdering();
	}

	/**
	 * 判断当前用户是否已经被禁用
	 */
	private void checkForbidden() {
		// Failures are ignored, so the user stays on the page when the check cannot reach the
		// server.
		orderApi.checkForbids(this, urid, new ResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  String responseBody) {
				final ForbidResponse forbidResponse = JsonUtil.parseJson(
						responseBody, ForbidResponse.class);

				// The dialog appears only when the call succeeded and isforbids is 1; any other
				// reply leaves the page as it is.
				if(forbidResponse.isSuccess() && forbidResponse.getData().getIsforbids() == 1) {
					//弹出AlertDialog，告知用户已被禁用
					AlertDialog.Builder dialog = new AlertDialog.Builder(CounselorActivity.this);
					dialog.setTitle("提示");
					dialog.setMessage("你当前用户已经被禁用，请退出");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

					// The logout sits in the dismiss listener rather than the button, so it runs
					// however the dialog is closed, including by the back key, since it stays
					// cancelable.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							//退出登录
							if(forbidResponse.getData().getIsforbids() == 1) {
								LoginActivity_.intent(CounselorActivity.this).start();
								CounselorActivity.this.finish();
							}
						}
					});

					dialog.show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseBody, Throwable error) {

			}
		});
	}

	private void checkHasOrdering() {
		orderApi.hasOrdering(this, token, urid, 2, new ResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				HasOrderingResponse response = JsonUtil.parseJson(responseBody,
						HasOrderingResponse.class);
				// hasOrdering 1 marks an order in progress: the flag is set, which watchArrival
				// requires, and arrival checking starts; any other value closes every order
				// dialog.
				if (response.isSuccess()) {
					orderId = response.getData().getOid();
					int hasOrdering = response.getData().getHasOrdering();
					if (hasOrdering == 1) {
						// This is the only place the hasOrdering flag becomes true, so
						// watchArrival shows no prompts until this response has said an order is
						// in progress.
						CounselorActivity.this.hasOrdering = true;

						// 开始监测客户到达
						watchArrival(orderId);
					} else {
						dismissAllDialogs();
					}
				} else if (response.isTokenTimeout()) {
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
			}

			@Override
			public void onFinish() {
				// onFinish runs after success and after failure, so a cached push is replayed
				// either way; handleOrderPush clears the cache first.
				super.onFinish();

				String push = SharedPrefsUtil.getString(
						CounselorActivity.this, "order_coming");
				LogUtil.debug("*********push********" + push);
				if (push != null && !"".equals(push)) {
					handleOrderPush(push);
				}
			}
		});
	}

	private void initPush() {
		pushAgent = PushAgent.getInstance(this);
		// Push is on only after the rules are accepted for urid; then a stored user choice decides
		// if one was ever set, and otherwise push is enabled by default.
		if(isAcceptingOrders(urid)) {
			//是否设置了接收推送
			if (SharedPrefsUtil.getBoolean(this, "is_set_receive_push")) {
				if (UserSession.isReceivePush(this)) {
					pushAgent.enable();
					registrationId = pushAgent.getRegistrationId();
				} else {
					pushAgent.disable();
				}
			} else {
				pushAgent.enable();
				registrationId = pushAgent.getRegistrationId();
			}
		} else {
			pushAgent.disable();
		}

		Handler hand = new Handler();
		Runnable runnable = null;

		// With no registration id yet, it is polled every 2000 ms; the poller reschedules itself
		// until an id comes or the page is destroyed.
		if (registrationId == null) {
			Runnable registrationPoller = new Runnable() {
				public void run() {
					registrationId = pushAgent.getRegistrationId();
					if (registrationId == null && isAlive) {
						hand.postDelayed(this, 2000);
					}
				}
			};
			hand.postDelayed(registrationPoller, 2000);
		} else if (registrationId != null) {
			hand.removeCallbacks(runnable);
		}

		//添加别名
		try {
			// Binds urid, under the alias type "Gwenrong", to this device; setExclusiveAlias
			// follows with the same pair. Exceptions are only logged, so a failed alias leaves the
			// page running.
			pushAgent.setAlias(urid + "", "Gwenrong");
			pushAgent.setExclusiveAlias(urid + "", "Gwenrong");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param img
	 * 					头像
	 * @param real_name
	 * 					名字
	 * @param professional_identity
	 * 					职业身份
	 * @param enterprise_name
	 * 					公司名称
	 * @param cash
	 * 					金额
	 * @param oid
	 * 					订单id
	 * @param mobile
	 * 					手机号
	 */
	private void showOrderDialog(String img, String real_name, String professional_identity, String enterprise_name, String cash, int oid, String mobile) {
		LogUtil.debug("message*this.oid-----------"+orderId);
		LogUtil.debug("message*mOid-----------"+oid);

		// Kept in fields because showCallDialog builds its own dialog later from the same client
		// data.
		avatarUrl = img;
		clientMobile = mobile;
		clientName = real_name;
		enterpriseName = enterprise_name;
		cashText = cash;
		// Maps the professional_identity code to a label: "1" to "4" get four labels, and anything
		// else, including null, gets the no-fixed-job label.
		if("1".equals(professional_identity)) {
			identityText = "企业主";
		} else if("2".equals(professional_identity)) {
			identityText = "个体户";
		} else if("3".equals(professional_identity)) {
			identityText = "上班族";
		} else if("4".equals(professional_identity)) {
			identityText = "学生";
		} else {
			identityText = "无固定职业";
		}

		// Only one order dialog is on screen at a time: a newer push replaces the older one.
		if (orderDialog != null && orderDialog.isShowing()) {
			orderDialog.dismiss();
			orderDialog = null;
		}
		orderDialog = new CustomDialog_Img(CounselorActivity.this, R.style.Customdialog, avatarUrl,clientName,identityText,cashText,enterpriseName,
					new CustomDialog_Img.ButtonListener() {

						@Override
						public void ok() {
							// Accepts with the oid from the push that built this dialog, not with
							// the current orderId.
							takeOrder(oid);
						}

						@Override
						public void cancel() {
							// Declining only closes the dialog; orderId keeps this oid, so a
							// repeated push for the same order is ignored by handleUmengMessage.
							orderDialog.dismiss();
						}
					},
					getString(R.string.counselorreceive), getString(R.string.counselornoreceive));
			orderDialog.show();
			// Set after show, so the back key cannot close the dialog; a button must be used.
			orderDialog.setCancelable(false);
		}

	/**
	 * @param oid
	 * 			接收订单
	 */
	private void takeOrder(int oid) {
		orderApi.takeOrder(this, token, urid, oid,
				new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String responseBody) {
						OrderTakingResponse orderTakingResponse = JsonUtil.parseJson(responseBody,OrderTakingResponse.class);
						// On success the order dialog is replaced by the call dialog for the same
						// client.
						if (orderTakingResponse.isSuccess()) {
							// 显示Dialog
							ToastUtil.showTextToast("接收订单成功");
							orderDialog.dismiss();
							showCallDialog();
						} else if (orderTakingResponse.isTokenTimeout()) {
							 LoginActivity_.intent(CounselorActivity.this).start();
							 MyApplication.getInstance().finishAllActivities();
						} else {
							ToastUtil.showTextToast(orderTakingResponse.getMsg());
							orderDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
						ToastUtil.showTextToast("接收订单失败");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs on every outcome, so after a network failure the order dialog is
						// gone and only the toast remains.
						orderDialog.dismiss();
					}
				});
	}

	/**
	 * 确认接收订单后弹窗
	 */
	private void showCallDialog() {
		// A dialog still on screen is dismissed, then the dialog is built anew with this order's
		// client; the other prompts below are built once.
		if (connectDialog != null && connectDialog.isShowing()) {
			connectDialog.dismiss();
		}
			connectDialog = new CustomDialog_Img(CounselorActivity.this,
					R.style.Customdialog,clientName,clientMobile, cashText, enterpriseName,
					new CustomDialog_Img.ButtonListener() {

						@Override
						public void ok() {
							// Opens loan details with page 2, the current orderId and urid, then
							// starts the 30-second wait for the connect prompt.
							LoanDetailsActivity_.intent(CounselorActivity.this).extra("page",2).extra("oid", orderId).extra("urid", urid).start();
							connectDialog.dismiss();

							// 30秒后弹出联系结果确认框
							retryThread = new Thread(retryRunnable);
							retryThread.start();
						}

						@Override
						public void cancel() {
							// ACTION_DIAL opens the dialer with the number filled in and does not
							// place the call itself; the 30-second wait starts as in ok.
							Intent phone = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:" + clientMobile);
							phone.setData(data);
							startActivity(phone);
							connectDialog.dismiss();

							// 30秒后弹出联系结果确认框
							retryThread = new Thread(retryRunnable);
							retryThread.start();
						}
					},
					getString(R.string.checkorderdetail), getString(R.string.callphone));
		connectDialog.show();
		connectDialog.setCancelable(false);
	}

	/**
	 * 提示
	 */
	private void showTalkTip() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		// Built once and reused; later calls only show it again.
		if(tipDialog == null) {
			tipDialog = new ShowTipsDialog(CounselorActivity.this, R.style.Customdialog,"如客户需要面谈，请您尽快前往与客户面谈；否则遭到客户投诉将会影响您的信用分",
					new ShowTipsDialog.ButtonListener() {

						@Override
						public void ok() {
							// Confirming the tip moves the flow on to the arrive prompt.
							tipDialog.dismiss();
							// 与客户面谈后...
							showArriveDialog();
						}

						@Override
						public void cancel() {
							tipDialog.dismiss();
						}
					}, "确定", "");
		}

		tipDialog.show();
		tipDialog.setCancelable(false);
	}

	/**
	 * Built lazily in showRetryTip and reused.
	 */
	private ShowTipsDialog retryTipDialog;

	private void showConnectDialog() {
		if (connectConfirmDialog != null && connectConfirmDialog.isShowing()) {
			connectConfirmDialog.dismiss();
		}
		// Built once; ok reports the contact, while cancel starts the retry tip.
		if(connectConfirmDialog == null) {
			connectConfirmDialog = new CustomDialog(CounselorActivity.this,
					R.style.Customdialog, R.string.aaaaaaaaaaaaa, R.string.forward, new CustomDialog.ButtonListener() {

				@Override
				public void ok() {
					reportConnect();
				}

				@Override
				public void cancel() {
					connectConfirmDialog.dismiss();
					showRetryTip();
				}
			}, getString(R.string.connect_success),
					getString(R.string.connect_fail1));
		}
		connectConfirmDialog.show();
		connectConfirmDialog.setCancelable(false);
	}

	// 30秒后弹出联系结果确认框
	private Runnable retryRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Sleeps on the worker thread; an interrupt only cuts the wait short, and the
				// message is still sent.
				Thread.sleep(30 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Dialogs must be opened on the main thread, so the worker posts MSG_REFRESH_ORDER to
			// uiHandler, which shows the connect prompt.
			uiHandler.sendEmptyMessage(MSG_REFRESH_ORDER);
		}
	};

	private void showRetryTip() {
		// Set before the tip is shown, so any running loop ends after its current sleep; it is
		// cleared again only when the tip is confirmed.
		isStopRetry = true;
		if (retryTipDialog != null && retryTipDialog.isShowing()) {
			retryTipDialog.dismiss();
		}
		if(retryTipDialog == null) {
			retryTipDialog = new ShowTipsDialog(
					CounselorActivity.this,
					R.style.Customdialog,
					"如未成功联系，系统将会每3分钟后再次弹出提示，直至成功联系，将进入下一步",
					new ShowTipsDialog.ButtonListener() {

						@Override
						public void ok() {
							// Confirming restarts the two-minute loop; cancelling leaves
							// isStopRetry true, so no further connect prompts come.
							isStopRetry = false;

							retryTipDialog.dismiss();
							retryLoopThread = new Thread(retryLoopRunnable);
							retryLoopThread.start();
						}

						@Override
						public void cancel() {
							retryTipDialog.dismiss();
						}
					}, "确定", "");
		}

		retryTipDialog.show();
		retryTipDialog.setCancelable(false);
	}

	private Runnable retryLoopRunnable = new Runnable() {

		@Override
		public void run() {
			// The flag is checked only before each sleep: if it becomes true mid-sleep, one more
			// MSG_CHECK_ORDER is still sent. Confirming at time 0 gives prompts at about 120 s,
			// 240 s and so on.
			while (!isStopRetry) {
				try {
					Thread.sleep(120 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				uiHandler.sendEmptyMessage(MSG_CHECK_ORDER);
			}
		}
	};

	private void showArriveDialog() {
		if (arriveDialog != null && arriveDialog.isShowing()) {
			arriveDialog.dismiss();
		}
		// Built once; ok reports arrival, cancel shows the go-to-client tip.
		if(arriveDialog == null) {
			arriveDialog = new CustomDialog(
					CounselorActivity.this,
					R.style.Customdialog,
					R.string.aaaaaaaaaaaaa,
					"是否立即抵达",
					new CustomDialog.ButtonListener() {

						@Override
						public void ok() {
							reportArrive();
						}

						@Override
						public void cancel() {
							// Declining starts a cycle: the tip, then after 2 s this prompt again,
							// until arrival is reported.
							arriveDialog.dismiss();

							showGoToClientTip();
						}
					},
					getString(R.string.go_next),
					getString(R.string.now_go));
		}

		arriveDialog.show();
		arriveDialog.setCancelable(false);
	}

	private ShowTipsDialog goToClientTip;

	private void showGoToClientTip() {
		if (goToClientTip != null && goToClientTip.isShowing()) {
			goToClientTip.dismiss();
		}
		// Built once and reused on each cycle of the arrive prompt.
		if(goToClientTip == null) {
			goToClientTip = new ShowTipsDialog(CounselorActivity.this, R.style.Customdialog,
					"请尽快前往客户所在地，确定前往中请按下一步",
					new ShowTipsDialog.ButtonListener() {

						@Override
						public void ok() {
							goToClientTip.dismiss();
							// 2秒钟后提示到达
							delayArriveTip();
						}

						@Override
						public void cancel() {
							goToClientTip.dismiss();
						}
					}, "确定", "");
		}
		goToClientTip.show();
		goToClientTip.setCancelable(false);
	}

	private void delayArriveTip() {
		// Reopens the arrive prompt 2000 ms later without holding the main thread, unless the
		// page is destroyed by then.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isAlive) {
					showArriveDialog();
				}
			}
		}, 2 * 1000);
	}

	private void reportArrive() {
		// Uses the current orderId; the two literal 1 arguments are passed as they stand.
		orderApi.arrive(this, token, orderId, urid, 1, 1,
				new ResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						ArriveResponse response = JsonUtil.parseJson(
								responseBody, ArriveResponse.class);
						// Only success closes the prompt; another non-success reply without a
						// token timeout leaves it on screen, so the user can press ok again.
						if (response.isSuccess()) {
							arriveDialog.dismiss();

							showOrderTip();
						} else if (response.isTokenTimeout()) {
							LoginActivity_.intent(CounselorActivity.this).start();
							MyApplication.getInstance().finishAllActivities();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
					}
				});
	}

	private ShowTipsDialog orderTip;

	private void showOrderTip() {
		if (orderTip != null && orderTip.isShowing()) {
			orderTip.dismiss();
		}
		if(orderTip == null) {
			// Built once; its ok closes every order dialog, which ends the flow.
			orderTip = new ShowTipsDialog(CounselorActivity.this,
					R.style.Customdialog,
					"下一步操作请在“我的订单－顾问列表”中进行操作，取消或同意办理",
					new ShowTipsDialog.ButtonListener() {

						@Override
						public void ok() {
							dismissAllDialogs();
							orderTip.dismiss();
						}

						@Override
						public void cancel() {
							orderTip.dismiss();
						}
					}, "确定", "");
		}

		orderTip.show();
		orderTip.setCancelable(false);
	}

	private void reportConnect() {
		// All arguments are positional; the current orderId and urid identify the order and the
		// user.
		orderApi.operateOrder(this, token, urid, orderId, 2, 3, 2, 1, "", -1, "", -1, "", -1, "", -1, 1, 1,
				new ResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						OperationResponse response = JsonUtil.parseJson(
								responseBody, OperationResponse.class);
						// Success moves on to the talk tip and stops the retry loop, so no more
						// connect prompts follow.
						if (response.isSuccess()) {
							showTalkTip();
							isStopRetry = true;
							connectConfirmDialog.dismiss();
						} else if (response.isTokenTimeout()) {
							LoginActivity_.intent(CounselorActivity.this).start();
							MyApplication.getInstance().finishAllActivities();
						} else {
							connectConfirmDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						// Only a toast; onFinish still closes the prompt, and a running retry loop
						// will bring it back at its next tick.
						ToastUtil.showTextToast("操作失败");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						connectConfirmDialog.dismiss();
					}
				});
	}

	/**
	 * Closes whichever order-flow dialogs are showing and stops the retry loop after its current
	 * sleep. Called when the server reports no order in progress, on ExitEvent, from the order tip
	 * and from onDestroy.
	 */
	private void dismissAllDialogs() {
		if (orderDialog != null && orderDialog.isShowing()) {
			orderDialog.dismiss();
		}

		if (connectDialog != null && connectDialog.isShowing()) {
			connectDialog.dismiss();
		}

		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}

		if (connectConfirmDialog != null && connectConfirmDialog.isShowing()) {
			connectConfirmDialog.dismiss();
		}

		isStopRetry = true;
		if (goToClientTip != null && goToClientTip.isShowing()) {
			goToClientTip.dismiss();
		}

		if (arriveDialog != null && arriveDialog.isShowing()) {
			arriveDialog.dismiss();
		}

		if (orderTip != null && orderTip.isShowing()) {
			orderTip.dismiss();
		}
	}

	/**
	 * @param url
	 * @return 去除返回url中的"\"
	 */
	public static String formatUrl(String url) {
		// A null or empty url gives an empty string; otherwise every backslash is removed, so
		// "a\/b.png" becomes "a/b.png".
		if (TextUtils.isEmpty(url))
			return "";
		else
			return url.replace("\\", "");
	}

	/**
	 * 网络请求获取顾问数据和缓存设置头像和名字
	 */
	private void loadAdviser() {

		// The progress message opened here is closed in onFinish.
		showMessage("正在加载");
		adviserApi.updateUserInfo(this, urid, 0, "1111", "1111", "1111", "1111",
				"1111", token, new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						Is_AdviserResponse is_AdviserResponse = JsonUtil
								.parseJson(responseBody,
										Is_AdviserResponse.class);
						Reis_adviser reis_adviser = is_AdviserResponse
								.getData();

						if (is_AdviserResponse.isSuccess()) {
							if (reis_adviser != null) {
								// The image and the name are cached together, and only when an
								// image is present; a reply without an image leaves the earlier
								// cache in place.
								if (reis_adviser.getEnterprise_img() != null) {
									formatUrl(reis_adviser.getEnterprise_img());

									SharedPrefsUtil.putString(CounselorActivity.this, "user_head_icon", is_AdviserResponse.getData().getEnterprise_img());
									SharedPrefsUtil.putString(CounselorActivity.this, "user_counselor_real_name", is_AdviserResponse.getData().getReal_name());
								}
							}
						} else if (is_AdviserResponse.isTokenTimeout()) {
							LoginActivity_.intent(CounselorActivity.this).start();
							MyApplication.getInstance().finishAllActivities();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
					}

					@Override
					public void onFinish() {
						// Reads from the cache, not from the reply, so a failed request still
						// shows the name and avatar saved by an earlier run, or empty text and
						// role01 when none was saved.
						dismissDialog();

						nameText.setText(SharedPrefsUtil.getStringWithDefault(CounselorActivity.this,  "user_counselor_real_name", ""));
						ImageLoader.displayRound(
								avatarView,
								SharedPrefsUtil.getStringWithDefault(CounselorActivity.this, "user_head_icon", ""),
								R.mipmap.role01, R.mipmap.role01,
								R.mipmap.role01, true);
					}
				});
	}

	private void setupDrawerListener() {
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int state) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// The offset runs from 0 to 1, so the cast gives 1 only when the drawer is fully
				// open; 0.99 gives 0. setTouch(false) is passed only in that fully open state.
				if ((int) slideOffset == 1) {
					contentLayout.setTouch(false);
				} else {
					contentLayout.setTouch(true);
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});
	}

	@Click({ R.id.iv_menu_s, R.id.iv_map, R.id.tv_user_name, R.id.rl_my_order, R.id.rl_iphone_staging, R.id.rl_iphone_screensaver, R.id.rl_system_msg, R.id.tv_set, R.id.sd_pic })
	void onViewClick(View view) {
		// Every row except the avatar, menu, map and name updates selectedTab and the highlight
		// before opening its screen.
		switch (view.getId()) {
		case R.id.sd_pic:
			CounselorCertificationActivity_.intent(this).extra("from_counselor", "from_counselor").extra("c_activity", false).start();
			break;
			case R.id.iv_menu_s:
				drawerLayout.openDrawer(Gravity.START);
				break;
			case R.id.iv_map:
				requestLocate();
				break;
			case R.id.tv_user_name:
				CounselorCertificationActivity_.intent(this).extra("from_counselor", "from_counselor").extra(
						"c_activity", isCounselorCertified).start();
				break;
		case R.id.rl_my_order:
			selectedTab = 1;
			updateTabs(selectedTab);
			CounselorMyOrderActivity_.intent(this).start();
			break;
		case R.id.rl_iphone_staging:
			selectedTab = 2;
			updateTabs(selectedTab);
			PhoneStageActivity_.intent(this).start();
			break;
		case R.id.rl_iphone_screensaver:
			selectedTab = 3;
			updateTabs(selectedTab);
			BuyPhoneScreenAfterActivity_.intent(this).start();
			break;
		case R.id.rl_system_msg:
			 selectedTab = 4;
			 updateTabs(selectedTab);

			//保存未读消息
			Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
			map.put(urid, false);
			saveUnReadMap(map);
			unreadNewsIcon.setVisibility(View.GONE);

			SystemMessageActivity_.intent(this).start();
			break;
		case R.id.tv_set:
			selectedTab = 5;
			updateTabs(selectedTab);
			SettingActivity_.intent(this).extra("roleType", 2).start();
			break;
		default:
			break;
		}
	}

	private void updateTabs(int type) {
		// Every tab is first reset to the normal color, icon and a hidden indicator, then only the
		// chosen one is highlighted; values outside 1 to 4 leave all of them reset.
		orderTab.setTextColor(getResources().getColor(R.color.color_6C6263));
		// The icon arrays are indexed by type minus one, so case 1 uses index 0.
		orderTab.setCompoundDrawables(DrawableUtil.getDrawable(this, normalTabIcons[0]), null, null,
				null);
		orderIndicator.setVisibility(View.GONE);

		stagingTab.setTextColor(getResources().getColor(R.color.color_6C6263));
		stagingTab.setCompoundDrawables(DrawableUtil.getDrawable(this, normalTabIcons[1]),
				null, null, null);
		stagingIndicator.setVisibility(View.GONE);

		screensaverTab.setTextColor(getResources().getColor(R.color.color_6C6263));
		screensaverTab.setCompoundDrawables(DrawableUtil.getDrawable(this, normalTabIcons[2]),
				null, null, null);
		screensaverIndicator.setVisibility(View.GONE);

		messageTab.setTextColor(getResources().getColor(R.color.color_6C6263));
		messageTab.setCompoundDrawables(DrawableUtil.getDrawable(this, normalTabIcons[3]),
				null, null, null);
		messageIndicator.setVisibility(View.GONE);

		switch (type) {
		case 1:
			orderTab.setTextColor(getResources().getColor(R.color.color_B9B9B9));
			orderTab.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedTabIcons[0]),
					null, null, null);

			orderIndicator.setVisibility(View.VISIBLE);
			break;
		case 2:
			stagingTab.setTextColor(getResources().getColor(R.color.color_B9B9B9));
			stagingTab.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedTabIcons[1]), null, null, null);

			stagingIndicator.setVisibility(View.VISIBLE);
			break;
		case 3:
			screensaverTab.setTextColor(getResources().getColor(R.color.color_B9B9B9));
			screensaverTab.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedTabIcons[2]), null, null, null);

			screensaverIndicator.setVisibility(View.VISIBLE);
			break;
		case 4:
			messageTab.setTextColor(getResources().getColor(R.color.color_B9B9B9));
			messageTab.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedTabIcons[3]), null, null, null);

			messageIndicator.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void showOrderRuleDialog() {
		// Inflated with a null parent because the view is handed to the dialog.
		LayoutInflater inflater = LayoutInflater.from(this);
		View alert = inflater.inflate(R.layout.alertdialog_layout, null);
		orderRuleWebView = (WebView) alert.findViewById(R.id.wb_order_rule);
		// The rules text is an HTML file in the app's assets, shown in a WebView inside the
		// dialog.
		orderRuleWebView.loadUrl("file:///android_asset/order_rule.html");

		ruleDialog = new AlertDialog.Builder(this);
		ruleDialog.setView(alert);
		ruleDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				//开启推送
				pushAgent.enable();
				// Accepting turns push on regardless of the stored user push choice and reads the
				// registration id again.
				registrationId = pushAgent.getRegistrationId();

				Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
				// Starts from the stored map so other users' entries are kept; saveAcceptRules
				// writes only when urid has no entry yet.
				if (loadAcceptRules() != null) {
					map = loadAcceptRules();
				}
				map.put(urid, true);
				saveAcceptRules(map);
			}
		});
		ruleDialog.show();
		ruleDialog.setCancelable(false);
	}

	private void initLocation() {
		startLocation();
	}

	private void startLocation() { 						// 开始定位
		// The location layer must be on for setMyLocationData in the receiver to draw anything.
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		// The receiver is registered before start so the first fix is not missed.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_circle);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon, 0, 0));
		option.setOpenGps(true);// 打开gps
		option.setCoorType(coordType);// 设置坐标类型
		// A scan span of 1000 ms asks for a fix about every second; each fix updates the marker
		// and the stored position.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mapView is set to null in onDestroy, so this check drops fixes that arrive after the
			// page is destroyed.
			if (location == null || mapView == null) {
				return;
			}
			// Builds the marker data with the fix's accuracy radius and a fixed direction of 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);

			latitude = location.getLatitude();
			longitude = location.getLongitude();

			// Camera moves, coordinate upload and arrival checks happen only on the first fix or a
			// requested one, not on every one-second fix.
			if (isFirstLocate || isLocateRequested) {
				isFirstLocate = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());

				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(18.0f);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				isLocateRequested = false;

				reportLocation();

				// With an order known, a fresh position also rechecks arrival.
				if (orderId != 0) {
					watchArrival(orderId);
				}
			}
			isFirstLocate = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void requestLocate() {
		// The flag is set even when the client is not running, so the next fix that arrives still
		// recenters the map.
		isLocateRequested = true;
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		}
	}

	@OnActivityResult(7)
	void onPhotoPicked(int resultCode, Intent data) {
		// Request code 7: a cancelled pick returns here without touching any state.
		if (resultCode != RESULT_OK)
			return;
		cropPhoto(data.getData());
	}

	@OnActivityResult(8)
	void onCameraResult(int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		// Request code 8: the camera result is read from photoPath, the file path held in that
		// field, not from the returned intent.
		if (photoPath == null)
			return;
		File file = new File(photoPath);
		cropPhoto(Uri.fromFile(file));
	}

	private void cropPhoto(Uri uri) {
		// Asks the system crop activity for a 1:1 crop scaled to 300 by 300.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);

		// A timestamped name gives each crop its own file under the photo cache directory; an
		// existing file with that name is deleted first.
		String updateFileUri = StoragePaths.PHOTO_CACHE_DIR
				+ System.currentTimeMillis() + ".jpg";
		File file = new File(updateFileUri);
		if (file.exists()) {
			file.delete();
		}

		photoUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		// With return-data false the cropped image is written to photoUri instead of being
		// returned in the intent; the result comes back with request code 9.
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 9);
	}

	/**
	 * 得到裁切后头像
	 */
	@OnActivityResult(9)
	void onCropResult(int resultCode, Intent data) {

		try {

			// A content URI is resolved through its DATA column to a file path; a file URI gives
			// its path directly.
			if (photoUri != null && "content".equals(photoUri.getScheme())) {
				Cursor cursor = getContentResolver().query(photoUri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				cursor.moveToFirst();
				photoPath = cursor.getString(0);
				cursor.close();
			} else {
				photoPath = photoUri.getPath();
			}

			// The local file is shown at once, before the upload answers.
			ImageLoader.displayRound(avatarView, "file://" + photoPath,
					R.mipmap.role01, R.mipmap.role01,
					R.mipmap.role01, true);
			uploadHeadPhoto();
		} catch (Exception e) {
			e.printStackTrace();
			photoPath = "";
		}
	}

	/**
	 * 头像裁切后上传头像，成功后保存本地头像地址
	 */
	private void uploadHeadPhoto() {
		orderApi.changeImg(CounselorActivity.this, urid, photoPath, new ResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
				// Cleared at the start of each upload, so it is true only after the latest upload
				// succeeded.
				photoUploaded = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				ChangeImgResponse changeImgResponse = JsonUtil.parseJson(responseBody, ChangeImgResponse.class);
				if (changeImgResponse.isSuccess()) {

					photoUploaded = true;
					// Saves the local file path, not a server URL, under user_headurl.
					SharedPrefsUtil.putString(CounselorActivity.this, "user_headurl", photoPath);
				} else if (changeImgResponse.isTokenTimeout()) {
					LoginActivity_.intent(CounselorActivity.this).start();
					MyApplication.getInstance().finishAllActivities();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,	String json, Throwable error) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered first so no push or exit event reaches the page while it is being torn
		// down.
		EventBus.getDefault().unregister(this);
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// Setting the field to null makes LocationReceiver ignore any fix still in flight.
		mapView = null;

		// Cleared so queued uiHandler messages, the registration poller and the delayed arrive tip
		// do nothing from here on.
		isAlive = false;
        dismissAllDialogs();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view must get the page's resume and pause calls to run its rendering in step
		// with the activity.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * EventBus calls methods named onEventMainThread on the main thread, so the dialogs can be
	 * opened directly.
	 */
	public 	void onEventMainThread(Events.PushMessageEvent pushMessage) {
		LogUtil.debug("***********pushMessage***************");
		handleUmengMessage(pushMessage.getMessage());
	}

	private void handleUmengMessage(com.umeng.message.a.a_2 msg) {
		// Clears the cached copies first, so checkHasOrdering does not replay a push that is
		// already being handled live.
		SharedPrefsUtil.putString(CounselorActivity.this,"order_coming", "");
		SharedPrefsUtil.putString(CounselorActivity.this,"push_message", "");

		String messageTitle = msg.m;
		String messageText = msg.f;
		String messageTicker = msg.n;
		String messageSubtitle = msg.h;
		String messageGroup = msg.g;

		String push_type = msg.u.get("push_type");
		String roleTypeValue = msg.u.get("role_type");
		String isMessageValue = msg.u.get("is_message");
		String customValue = msg.u.get("custom");
		String professional_identity = msg.u.get("professional_identity");
		// push_type "2" carries an order and "4" a message notice; other types change nothing on
		// screen.
		if ("2".equals(push_type)) {
			String img = msg.u.get("img");
			String mobile = msg.u.get("mobile");
			String real_name = msg.u.get("real_name");
			// Integer.parseInt throws NumberFormatException when oid is missing or not numeric,
			// and nothing here catches it.
			int oid = Integer.parseInt(msg.u.get("oid"));

			SharedPreferences sp = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Persisted so init reads the last pushed order id back as counselorOid
			// on the next start.
			editor.putInt("counselor_oid", oid);
			editor.commit();

			LogUtil.debug("***************pushMessage----------************"+real_name);
			// The identity code decides what fills the dialog's company and amount slots: 1 or 2
			// use enterprise_name and total_management, 3 uses work_unit and wages_month, 4 uses
			// school with no amount, others use cash with no company.
			if("1".equals(professional_identity) || "2".equals(professional_identity)) {
				String enterprise_name = msg.u.get("enterprise_name");
				String total_management = msg.u.get("total_management");
				// A dialog opens only when no order is held or the oid differs: with orderId 57, a
				// second push for oid 57 shows nothing, while oid 58 replaces the dialog.
				if (orderId == 0) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, enterprise_name, total_management, oid, mobile);
				} else if (orderId != oid) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, enterprise_name, total_management, oid, mobile);
				}
			} else if("3".equals(professional_identity)) {
				String wages_month = msg.u.get("wages_month");
				String work_unit = msg.u.get("work_unit");
				if (orderId == 0) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, work_unit, wages_month, oid, mobile);
				} else if (orderId != oid) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, work_unit, wages_month, oid, mobile);
				}
			} else if("4".equals(professional_identity)) {
				String school = msg.u.get("school");
				if (orderId == 0) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, school, "", oid, mobile);
				} else if (orderId != oid) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, school, "", oid, mobile);
				}
			} else {
				String cash = msg.u.get("cash");
				if (orderId == 0) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, "", cash, oid, mobile);
				} else if (orderId != oid) {
					orderId = oid;
					showOrderDialog(img, real_name, professional_identity, "", cash, oid, mobile);
				}
			}
		} else if("4".equals(push_type)) {
			//消息推送栏显示未读图标
			Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
			map.put(urid, true);
			saveUnReadMap(map);
			unreadNewsIcon.setVisibility(View.VISIBLE);
		}
	}

	private void handleOrderPush(String pushOrderComing) {
		String img;
		String mobile;
		String real_name;
		int oid;
		String professional_identity;

		// Parses the cached JSON and then clears the cache, so each stored push is shown once.
		PushMessage pushMessage = JsonUtil.parseJson(pushOrderComing, PushMessage.class);
		LogUtil.debug("pushMessage---"+pushMessage.toString());
		SharedPrefsUtil.putString(CounselorActivity.this, "order_coming", "");

		String push_type = pushMessage.getPush_type();
		professional_identity = pushMessage.getProfessional_identity();
		// Unlike the live handler, this path has no duplicate check: an order push always sets
		// orderId and shows the dialog.
		if ("2".equals(push_type)) {
			img = pushMessage.getImg();
			mobile = pushMessage.getMobile();
			real_name = pushMessage.getReal_name();
			oid = pushMessage.getOid();
			orderId = oid;

			SharedPreferences sp = getSharedPreferences("saveusermessage", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("counselor_oid", oid);
			editor.commit();

			LogUtil.debug("***************pushMessage----------************"+real_name);

			if("1".equals(professional_identity) || "2".equals(professional_identity)) {
				String enterprise_name = pushMessage.getEnterprise_name();
				String total_management = pushMessage.getTotal_management();
				showOrderDialog(img, real_name, professional_identity, enterprise_name, total_management, oid, mobile);
			} else if("3".equals(professional_identity)) {
				String wages_month = pushMessage.getWages_month();
				String work_unit = pushMessage.getWork_unit();
				showOrderDialog(img, real_name, professional_identity, work_unit, wages_month, oid, mobile);
			} else if("4".equals(professional_identity)) {
				String school = pushMessage.getSchool();
				showOrderDialog(img, real_name, professional_identity, school, "", oid, mobile);
			} else {
				String cash = pushMessage.getCash();
				showOrderDialog(img, real_name, professional_identity, "", cash, oid, mobile);
			}
		} else if("4".equals(push_type)) {
			//消息推送栏显示未读图标
			Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
			map.put(urid, true);
			saveUnReadMap(map);

			unreadNewsIcon.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(Events.ExitEvent orderFinish) {
		// An exit event closes every order dialog and stops the retry loop.
		dismissAllDialogs();
	}

	private void reportLocation() {
		// Sends the latest longitude and latitude as strings, keyed by userId rather than urid;
		// the reply is only logged.
		orderApi.uploadCoordinate(CounselorActivity.this, String.valueOf(longitude), String.valueOf(latitude), userId,
			new ResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseBody) {
					LogUtil.debug("发送经纬度成功-------------------------");
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				}
		});
	}

	private void watchArrival(int oid) {
		// Asks the server for the arrival state of order oid; the 5000 argument is passed as it
		// stands.
		orderApi.getCoordinateAround(this, urid, oid, 5000,
				new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						GetCoordinateAroundResponse getCoordinateAroundResponse = JsonUtil.parseJson(
								responseBody, GetCoordinateAroundResponse.class);
						if (getCoordinateAroundResponse.isSuccess()) {
							RegetCoordinateAround regetCoordinateAround = getCoordinateAroundResponse.getData();
							arrivedG = regetCoordinateAround.getArrivedG();
							arrived = regetCoordinateAround.getArrived();
							// Prompts appear only while hasOrdering is true and arrived is not 2:
							// arrivedG 1 opens the connect prompt, and arrivedG 2 with arrived 1
							// opens the arrive prompt. For example, arrivedG 2 and arrived 1 opens
							// only the arrive prompt.
							if (hasOrdering && arrived != 2) {
								if (arrivedG == 1) {
									showConnectDialog();
								}

								if (arrivedG == 2 && arrived == 1) {
									showArriveDialog();
								}
							}
						} else if (getCoordinateAroundResponse.isTokenTimeout()) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
					}
				});
	}

	/**
	 * Set to true only by checkHasOrdering and never cleared here; watchArrival requires it.
	 */
	private boolean hasOrdering;
	private ShowTipsDialog tipDialog;

	private CustomDialog connectConfirmDialog;
	/**
	 * Latest arrival state from watchArrival, kept until the next response.
	 */
	private int arrivedG, arrived;
	/**
	 * Main-thread handler that the push callbacks post their alias work to.
	 */
	public Handler handler = new Handler();
	/**
	 * Client data of the latest order dialog, read again by showCallDialog when it builds the
	 * contact dialog.
	 */
	private String avatarUrl = "";
	private String clientName = "";
	private String identityText = "";
	private String enterpriseName = "";
	private String cashText = "";

	/**
	 * Created with the activity on the main thread, so worker threads post here to touch dialogs.
	 * A message that comes after onDestroy is dropped, since the page's window is gone.
	 */
	private android.os.Handler uiHandler = new android.os.Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (!isAlive) {
				return;
			}
			switch (msg.what) {
			case MSG_RETRY_ORDER:
					// Queries the arrival state again for the current orderId.
					watchArrival(orderId);

				break;
			case MSG_CHECK_ORDER:
				showConnectDialog();
				break;
			case MSG_REFRESH_ORDER:
				showConnectDialog();
				break;
			}

		}
	};

	@SuppressWarnings("unused")
	public IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {

		@Override
		public void onRegistered(String registrationId) {
			// Posts the alias calls to the main thread, using the same urid and alias type as
			// initPush.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						pushAgent.setAlias(urid + "", "Gwenrong");
						pushAgent.setExclusiveAlias(urid + "", "Gwenrong");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	};
	@SuppressWarnings("unused")
	public IUmengUnregisterCallback unregisterCallback = new IUmengUnregisterCallback() {

		@Override
		public void onUnregistered(String registrationId) {
			// Deletes the urid alias 2000 ms after unregistering; errors are only logged.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						pushAgent.deleteAlias(urid	+ "", "Gwenrong");
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			}, 2000);
		}
	};

	private void saveAcceptRules(Map<Integer, Boolean> isAcceptRules) {
		// Writes the given map as the whole stored value, and only when the stored map has no
		// entry for urid; with {5: true} stored and urid 5, nothing is written.
		boolean isPut = true;
		Map<Integer, Boolean> isAcceptRule = loadAcceptRules();

		if(isAcceptRule != null) {
			for(Map.Entry<Integer, Boolean> entry : isAcceptRule.entrySet()) {
				if(entry.getKey() == urid) {
					isPut = false;
				}
			}
		}

		if(isPut) {
			String json =JsonUtil.toJson(isAcceptRules);
			SharedPrefsUtil.putString(CounselorActivity.this, "is_accept_receiving_rule", json);
		}
	}

	private Map<Integer, Boolean> loadAcceptRules() {
		String json = SharedPrefsUtil.getString(CounselorActivity.this, "is_accept_receiving_rule");
		Map<Integer, Boolean> acceptRules = null;
		if(json != null && !"".equals(json)) {
			// The new map only supplies a class for parsing; the parsed result replaces it.
			// Nothing stored gives null.
			acceptRules = new HashMap<Integer, Boolean>();
			acceptRules = JsonUtil.parseJson(json, acceptRules.getClass());
		}
		return acceptRules;
	}

	private boolean isAcceptingOrders(int urid) {
		Map<Integer, Boolean> isAcceptRules = loadAcceptRules();
		boolean isAccept = false;
		if(isAcceptRules != null) {
			for (Map.Entry<Integer, Boolean> entry : isAcceptRules.entrySet()) {
				// True only when urid has an entry whose value is true; every entry is logged on
				// the way.
				if(entry.getKey() == urid && entry.getValue()) {
					isAccept = true;
				}
				LogUtil.debug("entry.getKey():" + String.valueOf(entry.getKey()) + "-----entry.getValue():" + String.valueOf(entry.getValue()));
			}
		}
		return isAccept;
	}

	/**
	 * @param isUnRead 是否有未读消息
	 */
	private void saveUnReadMap(Map<Integer, Boolean> isUnRead) {
		// Replaces the stored value for urid in place, or adds every given entry when urid is
		// absent, then writes the whole map back; marking read with {5: true} stored gives {5:
		// false}.
		boolean isPut = true;
		Map<Integer, Boolean> isUnReads = loadUnReadMap();
		if(isUnReads != null) {
			for (Map.Entry<Integer, Boolean> entry : isUnReads.entrySet()) {
				if (entry.getKey() == urid) {
					entry.setValue(isUnRead.get(urid));
					isPut = false;
				}
			}
		} else {
			isUnReads = new HashMap<Integer, Boolean>();
		}

		if(isPut) {
			isUnReads.putAll(isUnRead);
		}

		String json =JsonUtil.toJson(isUnReads);
		SharedPrefsUtil.putString(CounselorActivity.this, "is_un_read", json);
	}

	private Map<Integer, Boolean> loadUnReadMap() {
		String json = SharedPrefsUtil.getString(CounselorActivity.this, "is_un_read");
		Map<Integer, Boolean> unReadMap = null;
		// An empty or missing value gives null, which callers treat as no unread flags at all.
		if(json != null && !"".equals(json)) {
			unReadMap = new HashMap<Integer, Boolean>();
			unReadMap = JsonUtil.parseJson(json, unReadMap.getClass());
		}
		return unReadMap;
	}

	private boolean hasUnRead(int urid) {
		Map<Integer, Boolean> isUnRead = loadUnReadMap();
		boolean unRead = false;
		if(isUnRead != null) {
			for (Map.Entry<Integer, Boolean> entry : isUnRead.entrySet()) {
				// True only for an entry for urid whose value is true.
				if(entry.getKey() == urid && entry.getValue()) {
					unRead = true;
				}
				LogUtil.debug("entry.getKey():" + String.valueOf(entry.getKey()) + "-----entry.getValue():" + String.valueOf(entry.getValue()));
			}
		}
		return unRead;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long currentTime = System.currentTimeMillis();
				// Presses at 0 and 2500 ms close the page; at 0 and 4000 ms the second press only
				// shows the toast again, since the timestamp moves on every press.
				if (currentTime - lastBackPressTime < 3000) {
					finish();
				} else {
					ToastUtil.showTextToast("再点击一次退出问融");
				}
				lastBackPressTime = currentTime;
				// The back key never reaches super here; this method either closes the page or
				// shows the toast.
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
