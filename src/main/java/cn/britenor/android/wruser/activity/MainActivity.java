/*
 * The home screen: a Baidu map follows the device location, a side drawer offers the menu, and a
 * round head image is shown, while the server is checked for an in-progress order. init reads the
 * user id, account id, token, role and last assigned order id from the "saveusermessage"
 * preferences, then starts push, the drawer, location, the profile load and polling. A background
 * thread posts MSG_POLL to pollHandler every 30 seconds; checkHasOrdering then runs on the main
 * thread, sets orderId and, while an order exists, calls checkArrival, which can open the chain of
 * arrival dialogs. Push and refresh events arrive through EventBus onEventMainThread methods and
 * open assignment or cancellation dialogs or set the unread-message flag. Image pick, camera and
 * crop results come back through onActivityResult, get cropped, displayed and uploaded as the head
 * image.
 */
package cn.britenor.android.wruser.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import cn.britenor.android.wruser.entity.RegetCoordinateAround;
import cn.britenor.android.wruser.entity.Reorders;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.ArriveResponse;
import cn.britenor.android.wruser.response.GetCoordinateAroundResponse;
import cn.britenor.android.wruser.response.GetCoordinateResponse;
import cn.britenor.android.wruser.response.HasOrderingResponse;
import cn.britenor.android.wruser.response.OrdersResponse;
import cn.britenor.android.wruser.response.UploadPicsResponse;
import cn.britenor.android.wruser.utils.DrawableUtil;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.StoragePaths;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.widget.ContentLinearLayout;
import cn.britenor.android.wruser.widget.CustomDialog;
import cn.britenor.android.wruser.widget.CustomDialog_Img;
import cn.britenor.android.wruser.widget.CustomDialog_OneButton;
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
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 首页
 */

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Set to the activity under construction in init; public and static so other classes can reach
     * it without a reference.
     */
    public static MainActivity instance = null;
    private GoogleApiClient googleApiClient;
    private LocationClient locationClient;
    /**
     * Last fix from LocationReceiver; uploadLocation sends it as a string, longitude first.
     */
    private double latitude;
    private double longitude;
    /**
     * Read from preferences in init (empty string if none is stored) and passed to each API call
     * that takes a token.
     */
    private String token;
    @ViewById(R.id.dl_main)
    DrawerLayout drawerLayout;
    @ViewById(R.id.fl_main_content)
    ContentLinearLayout contentLayout;
    @ViewById(R.id.tv_user_name)
    TextView userNameText;
    @ViewById(R.id.tv_check_my_loan)
    TextView loanText;
    @ViewById(R.id.tv_iphone_staging)
    TextView stagingText;
    @ViewById(R.id.tv_iphone_screensaver)
    TextView screensaverText;
    @ViewById(R.id.tv_credit_check)
    TextView creditCheckText;
    @ViewById(R.id.tv_system_msg)
    TextView systemMsgText;
    @ViewById(R.id.iv_unread_news_message)//消息图标
            ImageView unreadNewsIcon;
    @ViewById(R.id.tv_set)
    TextView settingsText;
    @ViewById(R.id.iv_menu_s)
    ImageView menuIcon;
    @ViewById
    RelativeLayout loanItemLayout;
    @ViewById
    ImageView loanIcon;
    @ViewById
    RelativeLayout stagingItemLayout;
    @ViewById
    ImageView stagingIcon;
    @ViewById
    RelativeLayout screensaverItemLayout;
    @ViewById
    ImageView screensaverIcon;
    @ViewById
    RelativeLayout creditItemLayout;
    @ViewById
    ImageView creditIcon;
    @ViewById
    RelativeLayout messageItemLayout;
    @ViewById
    ImageView messageIcon;
    /**
     * Order id from the "oid" extra; later overwritten by checkHasOrdering and by push handling,
     * where 0 means no order is known yet.
     */
    @Extra("oid")
    int orderId;
    @Extra("c_arrive")
    boolean arrivedFlag;
    /**
     * Read from preferences in init; the value 2 relabels the first menu entry as "view my
     * orders".
     */
    private int roleType;
    /**
     * Menu tab 1 to 5 maps to selectMenu highlights; 6 (settings) highlights nothing.
     */
    private int currentTab = 1;
    /**
     * Indexed by tab number minus one; this array and normalIcons must keep the same five-entry
     * order as the cases in selectMenu.
     */
    private int[] selectedIcons = {R.mipmap.loan_s, R.mipmap.stages_s, R.mipmap.screensaver_s, R.mipmap.inquire_s,
            R.mipmap.message_s};
    private int[] normalIcons = {R.mipmap.loan_n, R.mipmap.stages_n, R.mipmap.screensaver_n, R.mipmap.inquire_n,
            R.mipmap.message_n};
    private SimpleDraweeView headImage;
    private PushAgent pushAgent;
    private String registrationId;
    @ViewById
    MapView mapView;
    private BaiduMap baiduMap = null;
    /**
     * Set by requestLocateNow and cleared by the next location callback, which then recenters the
     * map even after the first fix.
     */
    private boolean locateRequested = false;//定位请求
    /**
     * True until the first fix arrives; that fix recenters the map and triggers the location
     * upload.
     */
    boolean firstLocation = true;//首次定位
    BitmapDescriptor locationCircleIcon;//自定义的定位图标
    public LocationReceiver locationListener = new LocationReceiver();//接收定位信息
    /**
     * Coordinate type handed to LocationClientOption, so every fix arrives in this system and can
     * go straight onto the map.
     */
    private String coordType = "bd09ll";
    private MyLocationConfiguration.LocationMode locationMode;
    private int locationModeInit = 2;
    /**
     * Handles order, profile and coordinate requests; uploadApi below is used only for the head
     * image file upload.
     */
    private OrderApi api;
    private UserApi uploadApi;
    private CustomDialog_Img imgDialog;
    private CustomDialog confirmDialog;
    private ShowTipsDialog remindDialog;
    private ShowTipsDialog nextStepDialog;
    private CustomDialog_OneButton noOrderDialog;
    /**
     * Becomes true once checkHasOrdering sees hasOrdering == 1; checkArrival shows the arrival
     * dialog only while it is true.
     */
    private boolean hasOrder;
    /**
     * Arrival fields from the getCoordinate response, compared in checkArrival to decide whether
     * to ask about meeting.
     */
    private int arrivedGpsState;
    private int arrivedState;
    /**
     * Loop condition of every polling thread; set true before startPolling, false in onDestroy and
     * after a successful arrive call.
     */
    private boolean polling;
    /**
     * Time of the previous back press, compared against the next one in onKeyDown.
     */
    private long lastBackPressTime;
    private int currentOid;
    private int hasOrderingState;
    private int userOid;
    private final int REQUEST_PICK = 101;
    /**
     * Message code posted by the polling thread and matched in pollHandler.
     */
    private final int MSG_POLL = 102;
    private int userId = 0;
    private int accountId = 0;
    /**
     * File path of the cropped head image; onCropResult fills it and uploadHeadImage reads it, and
     * it is reset to empty when resolving the path throws.
     */
    private String photoPath = "";
    /**
     * Output file of the crop started by cropImage, kept so onCropResult can find the result.
     */
    private Uri photoUri = null;
    private String headUrl = "";
    /**
     * Reset in onStart of each upload and set only when the server reports success.
     */
    private boolean uploadDone = false;
    /**
     * Created while the activity is constructed on the main thread, so its posted runnables
     * (delayed dialogs, push alias calls) run there.
     */
    public Handler mainHandler = new Handler();

    /**
     * Runs once the views are injected; order matters: the API objects exist before loadUserInfo
     * and polling, prefs are read before initPush uses userId, and baiduMap is fetched before
     * initMap needs it.
     */
    @AfterViews
    void init() {
        // Registered in the application's activity list so finishAllActivities can close this
        // screen when the token expires.
        MyApplication.getInstance().addActivity(this);
        api = new HttpUserApi();
        uploadApi = new UserApiImpl();
        instance = this;
        // Needed for the onEventMainThread handlers to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        headImage = (SimpleDraweeView) findViewById(R.id.sd_pic);
        // Missing keys fall back to 0 or an empty string, so a user who never logged in runs with
        // id 0 and an empty token.
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        userId = sp.getInt("urid", 0);//获取用户id
        accountId = sp.getInt("uid", 0);//获取用户id
        token = sp.getString("token", "");
        roleType = sp.getInt("roletype", 0);
        // Order id saved by handlePushMessage when an order was assigned; checkArrival queries
        // with it.
        userOid = sp.getInt("user_oid", 0);
        initPush();
        if (roleType == 2) {
            loanText.setText("查看我的订单");
        }
        initDrawer();
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0F));//地图缩放到 15级别
        initMap();
        // Falls back to the label "用户" when no real name is stored.
        userNameText.setText(SharedPrefsUtil.getStringWithDefault(this, "user_user_real_name", "用户"));//获取顾问的真实姓名,并显示
        loadUserInfo();
        // Read from the JSON map kept by saveUnread, so the badge survives restarts.
        if (hasUnread(userId)) {
            unreadNewsIcon.setVisibility(View.VISIBLE);
        } else {
            unreadNewsIcon.setVisibility(View.GONE);
        }
        // Must be set before startPolling, otherwise the new thread's loop exits at once.
        polling = true;
        startPolling();
    }

    /**
     * 检查是否有进行中的订单，有的话赋值 orderId
     */
    private void checkHasOrdering() {
        // Called from each poll; on success orderId takes whatever oid the server returns, and an
        // in-progress order (hasOrdering == 1) marks hasOrder and goes on to check arrival.
        api.hasOrdering(MainActivity.this, token, userId, 1, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                HasOrderingResponse hasorderingresponse = JsonUtil.parseJson(responseBody, HasOrderingResponse.class);
                if (hasorderingresponse.isSuccess()) {
                    orderId = hasorderingresponse.getData().getOid();
                    if (hasorderingresponse.getData().getHasOrdering() == 1) {
                        hasOrder = true;
                        checkArrival();
                    }
                    hasOrderingState = hasorderingresponse.getData().getHasOrdering();
                } else if (hasorderingresponse.isTokenTimeout()) {//token失效
                    // On token expiry this poll just stops; the next poll 30 seconds later asks
                    // again.
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }
        });
    }

    /**
     * 一键贷款
     */
    private void startOneKeyLoan() {
        // Asks the server again instead of trusting hasOrder, so an order started elsewhere still
        // blocks a new one; only hasOrdering == 0 opens the profile entry screen with isFromStage
        // false, and a non-success reply does nothing.
        api.hasOrdering(this, token, userId, 1, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                HasOrderingResponse hasorderingresponse = JsonUtil.parseJson(responseBody, HasOrderingResponse.class);
                if (hasorderingresponse.isSuccess()) {
                    if (hasorderingresponse.getData().getHasOrdering() == 0) {
                        PerfectDataActivity_.intent(MainActivity.this).extra("isFromStage", false).start();
                    } else {
                        ToastUtil.showTextToast("您当前有正在进行的订单，不能发单");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }
        });
    }

    /**
     * 获取用户数据
     */
    private void loadUserInfo() {
        // Sends a profile request with fixed literal arguments; the reply's order record carries
        // the head image URL, cached under "user_head_icon".
        api.submitFullProfile(MainActivity.this, userId, 0, token, "1", "1", 1, "1", "1", "1", 1, 1, 1, "1", "1", "1", 1, "1",
                1, "1", "1", "1", "1", 1, "1", "1", "1", 1, "", "1", 1, 1, 1, "1", 1, "1", "1", "1", 1, "1", 1, 1, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OrdersResponse ordersresponse = JsonUtil.parseJson(responseBody, OrdersResponse.class);
                        Reorders reorders = ordersresponse.getData();
                        if (ordersresponse.isSuccess()) {
                            SharedPrefsUtil.putString(MainActivity.this, "user_head_icon", reorders.getImg());
                        } else if (ordersresponse.isTokenTimeout()) {//token失效
                            // On token expiry the login screen is started before all tracked
                            // activities, this one included, are finished.
                            LoginActivity_.intent(MainActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("获取信息失败");
                    }

                    // onFinish runs after success and after failure alike, so the head image is
                    // always drawn, from the cached URL or the role02 fallback.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ImageLoader.displayRound(headImage, SharedPrefsUtil.getStringWithDefault(MainActivity.this, "user_head_icon", "")
                                , R.mipmap.role02, R.mipmap.role02, R.mipmap.role02, true);
                    }
                });
    }

    /**
     * 每隔30秒调用接口，查询订单情况
     */
    private void startPolling() {
        // The first message is sent at once and later ones every 30 seconds; because the flag is
        // checked only after each sleep, clearing polling can take up to 30 seconds to end a
        // thread. Each call starts its own thread, and all of them end once polling is false.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (polling) {
                    try {
                        pollHandler.sendEmptyMessage(MSG_POLL);
                        Thread.sleep(30 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * Built in a field initializer on the main thread, so the poll request runs there even though
     * the polling thread sends the message.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_POLL:
                    checkHasOrdering();
                    break;
            }
        }
    };

    /**
     * Asks for arrival state of the order id stored from the last assignment push, with the same
     * 5000 argument as the around query.
     */
    private void checkArrival() {
        api.getCoordinate(MainActivity.this, userId, userOid, 5000, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                GetCoordinateResponse getCoordinateResponse = JsonUtil.parseJson(responseBody, GetCoordinateResponse.class);
                if (getCoordinateResponse.isSuccess()) {
                    arrivedGpsState = getCoordinateResponse.getData().getArrivedg();
                    arrivedState = getCoordinateResponse.getData().getArrived();
                    // Opens the arrival dialog only when an order exists, arrived is 1 and
                    // arrivedg is 2; for example arrived 1 with arrivedg 2 shows it, arrived 2
                    // never does. The assignment dialog is closed at the same time.
                    if (hasOrder && arrivedState != 2 && arrivedGpsState == 2 && arrivedState == 1) {
                        showArriveDialog();
                        if (imgDialog != null && imgDialog.isShowing()) {
                            imgDialog.dismiss();
                            imgDialog = null;
                        }
                    }
                } else if (getCoordinateResponse.isTokenTimeout()) {//token失效
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }

        });
    }

    /**
     * Enables push, reads the registration id, and when it is still null keeps rereading it every
     * 2 seconds; the user id is then bound as alias and exclusive alias, and any exception from
     * that is only logged.
     */
    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.enable();
        registrationId = pushAgent.getRegistrationId();
        final Handler hand = new Handler();
        Runnable runnable = null;
        if (registrationId == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    registrationId = pushAgent.getRegistrationId();
                    // Each run schedules the next one, so the reread repeats every 2 seconds.
                    hand.postDelayed(this, 2000);
                }
            };
            hand.postDelayed(runnable, 2000);
        } else if (registrationId != null) {
            hand.removeCallbacks(runnable);
        }
        try {
            pushAgent.setAlias("" + userId, "Ywenrong");
            pushAgent.setExclusiveAlias("" + userId, "Ywenrong");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * init 左侧菜单
     */
    private void initDrawer() {
        // The cast truncates the offset: only a fully open drawer (1.0) gives 1, while 0.99 gives
        // 0, so content touches are blocked only while it is fully open.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                int isOpened = (int) slideOffset;
                if (isOpened == 1) {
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

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 一些点击事件
     */
    @Click({2131624217, 2131624144, 2131624142, 2131624161, 2131624229, 2131624165, 2131624168, 2131624232, 2131624170,
            2131624174, 2131624064})
    void handleClick(View view) {
        // Menu entries set currentTab, repaint the drawer via selectMenu and then open their
        // screen; the map button forces a fresh fix and the one-key loan button first checks the
        // server for a running order.
        switch (view.getId()) {
            case R.id.iv_menu_s://打开侧滑栏
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.iv_map:
                requestLocateNow();
                break;
            case R.id.rl_iphone_staging//手机分期
                    :
                currentTab = 2;
                selectMenu(currentTab);
                PhoneStageActivity_.intent(this).start();
                break;
            case R.id.rl_iphone_screensaver://手机除尘
                currentTab = 3;
                selectMenu(currentTab);
                BuyPhoneScreenAfterActivity_.intent(this).start();
                break;
            case R.id.rl_system_msg://系统消息
                currentTab = 5;
                selectMenu(currentTab);
                // Only the current user's entry is turned to read, so other users stored on the
                // device keep their own flag.
                Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
                map.put(userId, false);//将消息改为已读
                saveUnread(map);
                unreadNewsIcon.setVisibility(View.GONE);//标志为已读
                SystemMessageActivity_.intent(this).start();
                break;
            case R.id.tv_set:
                currentTab = 6;
                selectMenu(currentTab);
                SettingActivity_.intent(this).extra("roleType", 1).start();
                break;
            case R.id.bt_one_key_loan:
                startOneKeyLoan();
                break;
            case R.id.rl_check_my_loan:
                currentTab = 1;
                selectMenu(currentTab);
                CheckMyLoanActivity_.intent(this).start();
                break;
            case R.id.rl_credit_check://征信查询
                currentTab = 4;
                selectMenu(currentTab);
                CreditCheckActivity_.intent(this).start();
                break;
        }
    }

    /**
     * Request 7 returns a picked image, which is cropped through cropImage.
     */
    @OnActivityResult(7)
    void onPickResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            cropImage(data.getData());
        }
    }

    //-------------------------------图片相关 start------------------------------------
    @OnActivityResult(8)
    void onCameraResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && photoPath != null) {
            File file = new File(photoPath);
            cropImage(Uri.fromFile(file));
        }
    }

    /**
     * Asks the system crop screen for a 1:1, 300 by 300 image written to a new timestamped jpg
     * under the photo cache directory; "return-data" false means the result is read from that
     * file, not from the extras. The result comes back as request 9.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        String updateFileUri = StoragePaths.PHOTO_CACHE_DIR + System.currentTimeMillis() + ".jpg";// 缓存图片地址；
        File file = new File(updateFileUri);
        if (file.exists()) {
            file.delete();
        }
        photoUri = Uri.fromFile(file);
        intent.putExtra("output", photoUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 9);
    }

    @OnActivityResult(9)
    void onCropResult(int resultCode, Intent data) {

        try {
            if (photoUri != null && "content".equals(photoUri.getScheme())) {
                Cursor cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
                cursor.moveToFirst();
                photoPath = cursor.getString(0);
                cursor.close();
            } else {
                photoPath = photoUri.getPath();
            }

            ImageLoader.displayRound(headImage, "file://" + photoPath, R.mipmap.role02, R.mipmap.role02, R.mipmap.role02, true);

            uploadHeadImage();
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the path so a failed crop leaves no stale file for a later upload.
            photoPath = "";
        }

    }

    /**
     * Uploads the file at photoPath as type 1; a successful reply's URL is stored under
     * "user_headurl", the key the refresh event handler reads.
     */
    private void uploadHeadImage() {
        uploadApi.uploadFile(MainActivity.this, 1, token, new File(photoPath), new ResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                uploadDone = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UploadPicsResponse uploadPicsResponse = JsonUtil.parseJson(responseBody, UploadPicsResponse.class);
                if (uploadPicsResponse.isSuccess()) {
                    uploadDone = true;
                    headUrl = uploadPicsResponse.getData().getFileUrl();
                    SharedPrefsUtil.putString(MainActivity.this, "user_headurl", headUrl);
                } else if (uploadPicsResponse.isTokenTimeout()) {
                    // Token expiry sends the user to login and closes every tracked activity.
                    LoginActivity_.intent(MainActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                logError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (uploadDone)
                    ;
            }
        });
    }

    /**
     * 切换菜单
     *
     * @param type
     */
    private void selectMenu(int type) {
        loanText.setTextColor(getResources().getColor(R.color.color_6C6263));
        loanText.setCompoundDrawables(DrawableUtil.getDrawable(this, normalIcons[0]), null, null, null);
        loanIcon.setVisibility(View.GONE);

        stagingText.setTextColor(getResources().getColor(R.color.color_6C6263));
        stagingText.setCompoundDrawables(DrawableUtil.getDrawable(this, normalIcons[1]), null, null, null);
        stagingIcon.setVisibility(View.GONE);

        screensaverText.setTextColor(getResources().getColor(R.color.color_6C6263));
        screensaverText.setCompoundDrawables(DrawableUtil.getDrawable(this, normalIcons[2]), null, null, null);
        screensaverIcon.setVisibility(View.GONE);

        creditCheckText.setTextColor(getResources().getColor(R.color.color_6C6263));
        creditCheckText.setCompoundDrawables(DrawableUtil.getDrawable(this, normalIcons[3]), null, null, null);
        creditIcon.setVisibility(View.GONE);

        systemMsgText.setTextColor(getResources().getColor(R.color.color_6C6263));
        systemMsgText.setCompoundDrawables(DrawableUtil.getDrawable(this, normalIcons[4]), null, null, null);
        messageIcon.setVisibility(View.GONE);

        switch (type) {
            case 1:
                loanText.setTextColor(getResources().getColor(R.color.color_B9B9B9));
                loanText.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedIcons[0]), null, null, null);
                loanIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                stagingText.setTextColor(getResources().getColor(R.color.color_B9B9B9));
                stagingText.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedIcons[1]), null, null, null);
                stagingIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                screensaverText.setTextColor(getResources().getColor(R.color.color_B9B9B9));
                screensaverText.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedIcons[2]), null, null, null);
                screensaverIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                creditCheckText.setTextColor(getResources().getColor(R.color.color_B9B9B9));
                creditCheckText.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedIcons[3]), null, null, null);
                creditIcon.setVisibility(View.VISIBLE);
                break;
            case 5:
                systemMsgText.setTextColor(getResources().getColor(R.color.color_B9B9B9));
                systemMsgText.setCompoundDrawables(DrawableUtil.getDrawable(this, selectedIcons[4]), null, null, null);
                messageIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    //-------------------------------地图相关 start------------------------------------
    private void initMap() {
        // Location setup is the only map setup step beyond the zoom set in init.
        startLocation();
    }

    /**
     * 接收定位信息
     */
    private void startLocation() {
        // Configures and starts the location client; the option must be set before start, and each
        // fix, about one per 1000 ms, is delivered to locationListener.
        baiduMap.setMyLocationEnabled(true);//开启定位图层
        baiduMap.setTrafficEnabled(true);//允许路况
        locationClient = new LocationClient(this);//使用这个相当于托管了定位服务
        locationClient.registerLocationListener(locationListener);//把LocationReceiver 作为服务每隔一定的时间返回结果
        LocationClientOption option = new LocationClientOption();
        locationCircleIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_circle);//引入自定义位图装到一个类中
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true,
                locationCircleIcon, 0, 0));
        option.setOpenGps(true);//打开GPS
        option.setCoorType(coordType);//设置坐标类型
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        locationClient.setLocOption(option);//设置定位参数
        locationClient.start();//开始定位 ，定位的结果由locationListener函数回调
    }

    /**
     * Builds a client for the app indexing API when the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets the flag first so the fix produced by requestLocation recenters the map; if the client
     * is not running, the flag waits for the next regular fix.
     */
    private void requestLocateNow() {
        locateRequested = true;
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation();
        }
    }

    /**
     * Clears queued poll messages and the polling flag so polling threads end, closes dialogs, and
     * stops location; mapView is nulled so a late LocationReceiver callback fails its null check
     * and is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pollHandler.removeMessages(MSG_POLL);
        polling = false;
        dismissDialogs();
        EventBus.getDefault().unregister(this);
        locationClient.stop();//停止定位
        baiduMap.setMyLocationEnabled(false);//将地图显示关闭
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity's resume and pause or it keeps rendering in the
        // background.
        mapView.onResume();//需要在生命周期中处理
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();//需要在生命周期中处理
    }

    //-------------------------------地图相关 end------------------------------------


    /**
     * 头像修改后刷新显示
     */
    public void onEventMainThread(Events.RefreshEvent modifyHeadIcon) {
        ImageLoader.displayRound(headImage, SharedPrefsUtil.getStringWithDefault(this, "user_headurl", "")
                , R.mipmap.role02, R.mipmap.role02, R.mipmap.role02, true);
    }

    /**
     * Cancelled results are dropped, including the call to super. Request 0 crops a picked image,
     * 1 crops the temp camera file on external storage if it is mounted, and 2 shows the bitmap
     * returned by startCrop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_CANCELED) { //返回
            switch (requestCode) {
                case 0:
                    startCrop(intent.getData());
                    break;
                case 1:
                    if (isSdCardMounted()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "temp_head_image.jpg");
                        startCrop(Uri.fromFile(tempFile));
                    }
                    break;
                case 2:
                    if (intent != null) {
                        showCroppedBitmap(intent);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Asks the crop screen for a 1:1, 120 by 120 image returned inside the result extras
     * ("return-data" true) under request 2.
     */
    public void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Shows the bitmap from the "data" extra directly; nothing is uploaded on this path.
     */
    private void showCroppedBitmap(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            headImage.setImageBitmap(photo);
        }
    }

    /**
     * Compares the external storage state with MEDIA_MOUNTED.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * After push registration, the alias is set again on the main thread; exceptions are logged
     * only.
     */
    public IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {
        @Override
        public void onRegistered(String registrationId) {
            // 注册成功之后，调用setAlias方法
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        pushAgent.setAlias("" + userId, "Ywenrong");
                        pushAgent.setExclusiveAlias("" + userId, "Ywenrong");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * After unregistering, the alias is removed 2 seconds later on the main thread.
     */
    public IUmengUnregisterCallback unregisterCallback = new IUmengUnregisterCallback() {
        @Override
        public void onUnregistered(String registrationId) {
            // 注销成功之后，延迟调用deleteAlias方法
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        pushAgent.deleteAlias("" + userId, "Ywenrong");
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


    /**
     * 接收推送消息
     */
    public void onEventMainThread(Events.PushMessageEvent pushMessage) {
        // Runs on the main thread via EventBus, so handlePushMessage may touch views and dialogs.
        LogUtil.debug("***********pushMessage***************");
        handlePushMessage(pushMessage.getMessage());
    }

    /**
     * 处理消息
     *
     * @param msg
     */
    private void handlePushMessage(com.umeng.message.a.a_2 msg) {
        // The branch is picked by push_type: "1" assigns an order, "5" cancels an assignment, "4"
        // is an announcement, and any other value does nothing.
        String push_type = msg.u.get("push_type");//1，指派，4.公告推送, 5，取消指派
        String role_type = msg.u.get("role_type");
        String is_message = msg.u.get("is_message");
        String custom = msg.u.get("custom");
        String img = msg.u.get("img");
        String mobile = msg.u.get("mobile");
        String real_name = msg.u.get("real_name");
        String enterprise_name = msg.u.get("enterprise_name");
        String professional_identity = msg.u.get("professional_identity");
        LogUtil.debug("pushMessage***********************************" + real_name);
        if ("1".equals(push_type)) {//1，指派
            SharedPreferences sp;
            SharedPreferences.Editor editor;
            // Integer.parseInt throws NumberFormatException if the oid is missing or not numeric,
            // and the rest of the handling is skipped.
            int oid = Integer.parseInt(msg.u.get("oid"));
            LogUtil.debug("oid---------------------" + oid);
            LogUtil.debug("this.oid****************" + orderId);
            userOid = oid;
            currentOid = oid;
            userOid = oid;
            currentOid = oid;
            // The oid is saved under "user_oid" so init reads it on the next launch and
            // checkArrival queries it.
            sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
            editor = sp.edit();
            editor.putInt("user_oid", oid);
            editor.commit();
            // Either branch sets orderId to the new oid and shows the assignment dialog.
            if (orderId == 0) {
                orderId = oid;
                showOrderDialog(img, real_name, mobile, enterprise_name, oid);
            } else {
                orderId = oid;
                showOrderDialog(img, real_name, mobile, enterprise_name, oid);
            }
            // Closes the profile entry and submit-success screens if they are open.
            if (PerfectDataActivity.instance != null)
                PerfectDataActivity.instance.finish();
            if (SubmittedSuccessfullyActivity.instance != null)
                SubmittedSuccessfullyActivity.instance.finish();
        } else if ("5".equals(push_type)) {//5，取消指派
            int oid = Integer.parseInt(msg.u.get("oid"));
            if (PerfectDataActivity.instance != null)
                PerfectDataActivity.instance.finish();
            if (SubmittedSuccessfullyActivity.instance != null)
                SubmittedSuccessfullyActivity.instance.finish();
            // A cancellation shows the no-order dialog only when no order is known or it matches
            // the current one; with orderId 12, a cancel for 15 is ignored.
            if (orderId == 0) {
                orderId = oid;
                showNoOrderDialog();
            } else if (orderId == oid) {
                orderId = oid;
                showNoOrderDialog();
            }
        } else if ("4".equals(push_type)) {//4.公告推送
            // Marks the current user as having unread messages, stores it, and shows the badge.
            Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
            map.put(userId, true);//标记为有未读消息
            saveUnread(map);
            unreadNewsIcon.setVisibility(View.VISIBLE);//显示有未读消息

        }
    }


    public void onEventMainThread(Events.ExitEvent orderFinish) {
        dismissDialogs();
    }

    /**
     * Closes each dialog only if it was created and is showing; the references are kept, so
     * showArriveDialog and the others reuse them.
     */
    private void dismissDialogs() {
        if (imgDialog != null && imgDialog.isShowing())
            imgDialog.dismiss();
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
        if (remindDialog != null && remindDialog.isShowing())
            remindDialog.dismiss();
        if (nextStepDialog != null && nextStepDialog.isShowing())
            nextStepDialog.dismiss();
        if (noOrderDialog != null && noOrderDialog.isShowing())
            noOrderDialog.dismiss();
    }

    /**
     * 订单提醒弹窗
     *
     * @param real_name
     * @param oid
     */
    private void showOrderDialog(String img, final String real_name, final String mobile, String enterprise_name, final int oid) {
        if (imgDialog != null && imgDialog.isShowing()) {
            imgDialog.dismiss();
            imgDialog = null;
        }
        imgDialog = new CustomDialog_Img(this, R.style.Customdialog, img, real_name, "", mobile, enterprise_name, new CustomDialog_Img.ButtonListener() {
            @Override
            public void ok() {//查看订单详情
                LoanDetailsActivity_.intent(MainActivity.this).extra("page", 2).extra("urid", userId).extra("oid", oid).start();
                imgDialog.dismiss();
                polling = true;
                startPolling();
            }

            @Override
            public void cancel() {//呼叫电话
                imgDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                MainActivity.this.startActivity(intent);
                imgDialog.dismiss();
                polling = true;
                startPolling();
            }
        }, getString(R.string.checkorderdetail), getString(R.string.callphone));
        imgDialog.show();
        imgDialog.setCancelable(false);//不可用返回按钮取消
    }

    /**
     * The dialog is built once and reused. Its first button reports the meeting through
     * confirmArrive; its second closes it and opens the reminder dialog.
     */
    private void showArriveDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(this, R.style.Customdialog, "提示", "是否需要与顾问面谈", new CustomDialog.ButtonListener() {

                @Override
                public void ok() {
                    confirmArrive();
                }

                @Override
                public void cancel() {
                    confirmDialog.dismiss();
                    showRemindDialog();
                }
            }, getString(R.string.next_step), getString(R.string.meet));
        }
        confirmDialog.show();
        confirmDialog.setCancelable(false);//不可用返回按钮取消
    }

    /**
     * 下一步操作，告诉业务员已经面谈
     */
    private void confirmArrive() {
        // Reports arrival for orderId; on success polling stops so the arrival dialog is not asked
        // again, and the next-step notice is shown. A failed request is ignored and the dialog
        // stays open.
        api.arrive(MainActivity.this, token, orderId, userId, 1, 1, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                ArriveResponse arriveresponse = JsonUtil.parseJson(responseBody, ArriveResponse.class);
                if (arriveresponse.isSuccess()) {
                    polling = false;
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                    showNextStepDialog();
                } else if (arriveresponse.isTokenTimeout()) {//token失效
                    LoginActivity_.intent(MainActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }
        });
    }

    /**
     * Confirming the reminder re-opens the arrival question 10 seconds later; the other button
     * only closes it.
     */
    private void showRemindDialog() {
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        if (remindDialog == null) {
            remindDialog = new ShowTipsDialog(this, R.style.Customdialog, "已为你提醒顾问，如你已与顾问约定好面谈的时间地点，请点击下一步", new ShowTipsDialog.ButtonListener() {

                @Override
                public void ok() {
                    remindDialog.dismiss();
                    //延迟弹窗显示
                    delayShowArriveDialog();
                }

                @Override
                public void cancel() {
                    remindDialog.dismiss();
                }
            }, "确定", "");
        }
        remindDialog.show();
        remindDialog.setCancelable(false);//不可用返回按钮取消
    }

    /**
     * 延迟10秒显示弹窗
     */
    private void delayShowArriveDialog() {
        // Posted on mainHandler, so showArriveDialog runs on the main thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showArriveDialog();
            }
        }, 10000);
    }

    /**
     * Its OK button closes every dialog through dismissDialogs, not just this one.
     */
    private void showNextStepDialog() {
        if (nextStepDialog != null && nextStepDialog.isShowing()) {
            nextStepDialog.dismiss();
        }
        if (nextStepDialog == null) {
            nextStepDialog = new ShowTipsDialog(this, R.style.Customdialog, "下一步操作请在“我的贷款－顾问列表”中进行操作，取消或同意办理", new ShowTipsDialog.ButtonListener() {

                @Override
                public void ok() {
                    dismissDialogs();
                    nextStepDialog.dismiss();
                }

                @Override
                public void cancel() {
                    nextStepDialog.dismiss();
                }
            }, "确定", "");
        }
        nextStepDialog.show();
        nextStepDialog.setCancelable(false);//不可用返回按钮取消
    }

    /**
     * Built once and reused; its single button only closes it.
     */
    private void showNoOrderDialog() {
        if (noOrderDialog != null && noOrderDialog.isShowing()) {
            noOrderDialog.dismiss();
        }
        if (noOrderDialog == null) {
            noOrderDialog = new CustomDialog_OneButton(this, R.style.Customdialog, "提示", "没有顾问接单", new CustomDialog_OneButton.ButtonListener() {

                @Override
                public void ok() {
                    noOrderDialog.dismiss();
                }
            }, "确定");
        }
        noOrderDialog.show();
    }

    /**
     * 上传当前的经纬度
     */
    private void uploadLocation() {
        // Sends the last fix as strings, longitude before latitude, keyed by the account id
        // ("uid") rather than the user id.
        api.uploadCoordinate(this, String.valueOf(longitude), String.valueOf(latitude), accountId, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                LogUtil.debug("发送经纬度成功-------------------------");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }
        });
    }

    /**
     * 获取周围顾问的经纬度
     */
    private void loadAroundCoordinates() {
        // Requests coordinates around the user for the current orderId with the 5000 argument; a
        // failed request shows a toast.
        api.getCoordinateAround(this, userId, orderId, 5000, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                GetCoordinateAroundResponse getcoordinatearoundresponse = JsonUtil.parseJson(responseBody, GetCoordinateAroundResponse.class);
                if (getcoordinatearoundresponse.isSuccess()) {
                    RegetCoordinateAround regetcoordinatearound = getcoordinatearoundresponse.getData();
                    if (regetcoordinatearound.getAroundCoordinate() != null && regetcoordinatearound.getAroundCoordinate().size() > 0) {
                        for (int i = 0; i < regetcoordinatearound.getAroundCoordinate().size(); i++) {
                            double x = regetcoordinatearound.getAroundCoordinate().get(i).getX();
                            double y = regetcoordinatearound.getAroundCoordinate().get(i).getY();
                        }
                    }
                } else if (getcoordinatearoundresponse.isTokenTimeout()) {//token失效
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("周围经纬度获取失败");
            }
        });
    }

    // 保存是否有未读消息
    private void saveUnread(Map<Integer, Boolean> isUnRead) {
        boolean isPut = true;
        Map<Integer, Boolean> isUnReads = loadUnreadMap();
        if (isUnReads != null) {
            for (Map.Entry<Integer, Boolean> entry : isUnReads.entrySet()) {
                if (entry.getKey() == userId) {
                    entry.setValue(isUnRead.get(userId));
                    isPut = false;
                }
            }
        } else {
            isUnReads = new HashMap<Integer, Boolean>();
        }
        if (isPut) {
            isUnReads.putAll(isUnRead);
        }
        String json = JsonUtil.toJson(isUnReads);
        SharedPrefsUtil.putString(this, "is_un_read", json);
    }

    // 获取是否有未读消息
    private Map<Integer, Boolean> loadUnreadMap() {
        Map<Integer, Boolean> isUnRead = null;
        String json = SharedPrefsUtil.getString(this, "is_un_read");
        if (json != null && !"".equals(json)) {
            Map<Integer, Boolean> mapType = new HashMap<Integer, Boolean>();
            isUnRead = JsonUtil.parseJson(json, mapType.getClass());
        }
        return isUnRead;
    }

    // 是否有未读消息
    private boolean hasUnread(int urid) {
        Map<Integer, Boolean> isUnRead = loadUnreadMap();
        boolean unRead = false;
        if (isUnRead != null) {
            for (Map.Entry<Integer, Boolean> entry : isUnRead.entrySet()) {
                if (entry.getKey() == urid && entry.getValue()) {
                    unRead = true;
                }
                LogUtil.debug("entry.getKey():" + entry.getKey() + "-----" + "entry.getValue():" + entry.getValue());
            }
        }
        return unRead;
    }

    /**
     * Two back presses within 3000 ms close the activity; otherwise a toast asks for another
     * press. The time is updated on each press, so presses at 0, 3500 and 5000 ms exit on the
     * third.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long time = System.currentTimeMillis();
                if (time - lastBackPressTime < 3000) {
                    finish();
                } else {
                    ToastUtil.showTextToast("再点击一次退出问融");
                }
                lastBackPressTime = time;
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 定位监听 继承百度定位类
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The mapView check skips fixes that arrive after onDestroy has released the map.
            if (location != null && mapView != null) {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()//把定位的数据封装到 locData中
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                // The map's location layer is updated on every fix, with a fixed direction of 100
                // degrees.
                baiduMap.setMyLocationData(locData);

                latitude = location.getLatitude();
                longitude = location.getLongitude();

                // 第一次定位时，将地图位置移动到当前位置
                if (firstLocation || locateRequested) {
                    firstLocation = false;
                    //设置地图定位当前位置
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(19f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                            .build()));
                    locateRequested = false;
                    uploadLocation();
                    loadAroundCoordinates();
                }
                firstLocation = false;
            }
        }
    }

}
