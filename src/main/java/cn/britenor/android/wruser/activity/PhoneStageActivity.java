/*
 * Shows the phone instalment screen: an ad carousel on top and up to four product tiles below,
 * each filled from the server. On start it fires two independent requests. The ad request (type 1)
 * ends by posting message 1 and the stage request (type 3) ends by posting message 2, whether it
 * succeeded or failed. The handler builds the banner or fills the tiles on the main thread from
 * the saved responses and counts. A tile click reads the same stage response to open the confirm
 * screen for that item, so tiles do nothing useful until the stage request has answered.
 */
package cn.britenor.android.wruser.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.entity.AD;
import cn.britenor.android.wruser.response.AdvertisementResponse;
import cn.britenor.android.wruser.utils.AspectRatioUtil;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.widget.ADView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_phone_stage)
public class PhoneStageActivity extends BaseActivity {
    /**
     * Created in init before any request is sent; both loaders call through it.
     */
    private OrderApi apiClient;
    /**
     * Static handle to the most recently initialised instance; it is set in init and never cleared
     * here.
     */
    public static PhoneStageActivity instance = null;
    @ViewById
    ADView adBanner;
    @ViewById
    SimpleDraweeView productImage1;
    @ViewById
    SimpleDraweeView productImage2;
    @ViewById
    SimpleDraweeView productImage3;
    @ViewById
    SimpleDraweeView productImage4;
    @ViewById(R.id.ll_off_line)
    LinearLayout offlineLayout;
    /**
     * Rebuilt from scratch each time message 1 is handled, then handed to the banner.
     */
    private List<AD.TopAdListEntity> adItems;
    /**
     * Held beyond the callback so the message 2 branch can check whether the ad list came back
     * empty.
     */
    private AdvertisementResponse adResponse;
    /**
     * Read both by the tile click handler and by message 2; it stays null until the type 3 request
     * answers.
     */
    private AdvertisementResponse stageResponse;
    /**
     * -1 means no position recorded yet; the touch listener resets both to -1 after each down/up
     * pair is judged.
     */
    private float touchDownX = -1;
    private float touchUpX = -1;
    /**
     * Set only when the matching response reports success, so a failed, timed-out or unparsed
     * request leaves 0, which the handler treats as no items.
     */
    private int adCount = 0;
    private int stageCount = 0;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        // instance and apiClient must be assigned before loadData, because both requests go
        // through apiClient.
        instance = this;
        apiClient = new HttpUserApi();
        loadData();
    }

    /**
     * All five clickable views share this method and are told apart by view id; the back button
     * just closes the screen.
     */
    @Click({R.id.ib_back, R.id.rl_product_one, R.id.rl_product_two, R.id.rl_product_three, R.id.rl_product_four})
    void onProductClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.rl_product_one:
                // A tile opens only when the stage list is present and holds its item; otherwise a
                // connection-failure toast is shown. Tiles one to four pass list items 0 to 3 as
                // the image URL.
                if (stageResponse == null || stageResponse.getData() == null ||
                        stageResponse.getData().getList() == null
                        || stageResponse.getData().getList().size() == 0) {
                    ToastUtil.showTextToast("服务器连接失败");
                } else {
                    ConfirmStageActivity_.intent(this)
                            .extra("phone", "phone1")
                            .extra("url", stageResponse.getData().getList().get(0).getImg())
                            .start();
                }
                break;
            case R.id.rl_product_two:
                // The size check must be at least the index plus one (here 2 for get(1)), so get
                // never runs past the end of a short list.
                if (stageResponse == null || stageResponse.getData() == null ||
                        stageResponse.getData().getList() == null
                        || stageResponse.getData().getList().size() < 2) {
                    ToastUtil.showTextToast("服务器连接失败");
                } else {
                    ConfirmStageActivity_.intent(this)
                            .extra("phone", "phone2")
                            .extra("url", stageResponse.getData().getList().get(1).getImg())
                            .start();
                }
                break;
            case R.id.rl_product_three:
                if (stageResponse == null || stageResponse.getData() == null ||
                        stageResponse.getData().getList() == null
                        || stageResponse.getData().getList().size() < 3) {
                    ToastUtil.showTextToast("服务器连接失败");
                } else {
                    ConfirmStageActivity_.intent(this)
                            .extra("phone", "phone3")
                            .extra("url", stageResponse.getData().getList().get(2).getImg())
                            .start();
                }
                break;
            case R.id.rl_product_four:
                if (stageResponse == null || stageResponse.getData() == null ||
                        stageResponse.getData().getList() == null
                        || stageResponse.getData().getList().size() < 4) {
                    ToastUtil.showTextToast("服务器连接失败");
                } else {
                    ConfirmStageActivity_.intent(this)
                            .extra("phone", "phone4")
                            .extra("url", stageResponse.getData().getList().get(3).getImg())
                            .start();
                }
                break;
        }
    }

    /**
     * Both requests are started back to back without waiting, so their callbacks may arrive in
     * either order. The catch only covers exceptions thrown while starting them; errors inside the
     * callbacks are not caught here.
     */
    private void loadData() {
        try {
            loadAdvertisements();
            loadStages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAdvertisements() {
        // Type 1 selects the carousel ads. The completion message is sent on every path, so the
        // banner is always built, falling back to defaults when nothing usable arrived.
        apiClient.getAdvertisement(this, 1, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                adResponse = JsonUtil.parseJson(responseBody, AdvertisementResponse.class);
                if (adResponse.isSuccess()) {
                    adCount = adResponse.getData().getList().size();
                } else if (adResponse.isTokenTimeout()) {
                    LoginActivity_.intent(PhoneStageActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("联网获取轮播图失败");
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void loadStages() {
        // Type 3 selects the four instalment products; the same AdvertisementResponse shape is
        // reused for them.
        apiClient.getAdvertisement(this, 3, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                stageResponse = JsonUtil.parseJson(responseBody, AdvertisementResponse.class);
                if (stageResponse.isSuccess()) {
                    stageCount = stageResponse.getData().getList().size();
                } else if (stageResponse.isTokenTimeout()) {
                    LoginActivity_.intent(PhoneStageActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("联网获取信息失败");
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views. Message 1 builds the banner and
     * message 2 fills the product tiles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adItems = new ArrayList<>();
                    // With no ads (failure, timeout or an empty list), five identical default
                    // entries with empty links are shown so the carousel is never empty.
                    if (adCount == 0) {
                        for (int i = 0; i < 5; i++) {
                            AD.TopAdListEntity topAdItem = new AD.TopAdListEntity();
                            topAdItem.setPicUrl("http://e.picphotos.baidu.com/album/s%3D1600%3Bq%3D90/sign=7fd25119d262853596e0d627a0df4db7/728da9773912b31b54d3e6c28118367adbb4e19a.jpg");
                            topAdItem.setLinkUrl("");
                            adItems.add(topAdItem);
                        }
                    } else {
                        // Each server item gives one entry in order, copying its image as the
                        // picture URL and its link as the click target.
                        for (int i = 0; i < adCount; i++) {
                            AD.TopAdListEntity topAdItem = new AD.TopAdListEntity();
                            topAdItem.setPicUrl(adResponse.getData().getList().get(i).getImg());
                            topAdItem.setLinkUrl(adResponse.getData().getList().get(i).getLink());
                            adItems.add(topAdItem);
                        }
                    }
                    adBanner.setADPic(adItems, 2);
                    adBanner.start();
                    // The listener is replaced each time message 1 is handled, so only one is ever
                    // attached to the pager.
                    adBanner.getVp().setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                touchDownX = event.getX();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                touchUpX = event.getX();
                            }
                            // a short horizontal movement counts as a tap and opens the ad link
                            if (touchDownX != -1 && touchUpX != -1) {
                                if (Math.abs(touchDownX - touchUpX) < 50) {
                                    adBanner.openUrl();
                                }
                                touchDownX = -1;
                                touchUpX = -1;
                            }
                            // Returning false leaves the event to the pager itself, so swiping
                            // between pages still works.
                            return false;
                        }
                    });
                    // The existing layout params are changed in place for a 16:9 ratio and set
                    // back, so the view is laid out again with the new size.
                    ViewGroup.LayoutParams lp = adBanner.getLayoutParams();
                    AspectRatioUtil.setRatio16x9(PhoneStageActivity.this, lp);
                    adBanner.setLayoutParams(lp);
                    break;
                case 2:
                    // The offline view appears only when both responses have arrived and both
                    // carry a non-null, empty list. A failed request leaves its response null, so
                    // the offline view stays hidden. If the ad response has not arrived yet when
                    // message 2 runs, the offline view is not shown.
                    if (stageCount == 0) {
                        if (adCount == 0 && adResponse != null && adResponse.getData() != null &&
                                adResponse.getData().getList() != null && adResponse.getData().getList().size() == 0
                                && stageResponse != null && stageResponse.getData() != null &&
                                stageResponse.getData().getList() != null && stageResponse.getData().getList().size() == 0) {
                            offlineLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (stageCount > 0) {
                        // Tiles 1 to 4 show list items 0 to 3 in order; a tile with no item is left
                        // as it is.
                        ImageLoader.displayRound(productImage1, stageResponse.getData().getList().get(0).getImg(),
                                R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false);
                        if (stageCount > 1) {
                            ImageLoader.displayRound(productImage2, stageResponse.getData().getList().get(1).getImg(),
                                    R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false);
                        }
                        if (stageCount > 2) {
                            ImageLoader.displayRound(productImage3, stageResponse.getData().getList().get(2).getImg(),
                                    R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false);
                        }
                        if (stageCount > 3) {
                            ImageLoader.displayRound(productImage4, stageResponse.getData().getList().get(3).getImg(),
                                    R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false);
                        }
                    } else {
                        ToastUtil.showTextToast("手机分期的四个图获取失败");
                    }
                    break;
            }
        }
    };
}
