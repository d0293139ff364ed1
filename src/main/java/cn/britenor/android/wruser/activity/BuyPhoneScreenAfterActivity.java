/*
 * Shows a swipeable carousel of advertisement images with a row of matching dots, plus a wheel
 * popup for choosing a price that is then saved to shared preferences under "phoneprice". init
 * saves 49 as the starting price, shows a date seven days ahead and requests the advertisements.
 * Both network callbacks post message 1 to the handler, which builds the pages and dots together.
 * Swiping and tapping a dot both go through selectPoint, so the highlighted dot follows the
 * current page. The confirm button only opens the next screen after the wheel in the popup has
 * reported a choice.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.response.AdvertisementResponse;
import cn.britenor.android.wruser.utils.ImageUtils;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.OneLevelWheelView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * Screen with an advertisement carousel, a picker over four fixed prices (49, 99, 129, 169) and a
 * date seven days ahead. BuyPhoneScreenAfterActivity_ binds the views and clicks, then calls
 * init.
 */
@EActivity(R.layout.activity_buyphonescreen_after)
public class BuyPhoneScreenAfterActivity extends BaseActivity {

    /**
     * Set to the most recently initialised instance in init; never cleared here.
     */
    public static BuyPhoneScreenAfterActivity instance = null;
    @ViewById(R.id.ll_off_line)
    LinearLayout offLineLayout;
    @ViewById
    LinearLayout rootLayout;
    @ViewById
    ImageButton backButton;
    @ViewById
    TextView currentTimeText;
    @ViewById
    TextView choiceText;
    @ViewById
    TextView priceText;
    @ViewById
    TextView readSecondText;
    @ViewById
    Button sureButton;
    @ViewById
    ViewPager viewPager;
    @ViewById(R.id.rl_please_choice)
    RelativeLayout pleaseChoiceLayout;

    @ViewById(R.id.ll_viewpager_point)
    LinearLayout pointContainer;
    AlertDialog.Builder dialogBuilder;
    private OrderApi apiService;
    private ArrayList<SimpleDraweeView> pageViews;
    private AdvertisementResponse advertisement;
    /**
     * Number of advertisement entries from the last success reply. It stays 0 after a failure, a
     * non-success reply or an empty list. That sends the handler to the placeholder branch and
     * makes every page fail the link check in the pager's click handler.
     */
    private int advertisementCount = 0;
    private ArrayAdapter<String> priceAdapter;
    private PopupWindow popupWindow;
    private View popupView;
    private OneLevelWheelView wheelView;
    /**
     * Set only by the wheel's onSelected callback, so it stays null until the user picks in the
     * popup, and the confirm button refuses to go on until then.
     */
    private String selectedPrice;
    private TextView dialogTextView;
    private String insuranceText = "保险条款";
    /**
     * Filled in init and given to the popup wheel; the values are in the same order as the cases
     * in onSelected.
     */
    private List<String> prices = new ArrayList<>();

    /**
     * One dot per carousel page; selectPoint indexes it by page position, so it has to be rebuilt
     * whenever pageViews is.
     */
    private List<View> pointViews = new ArrayList<View>();
    /**
     * Built as a field initialiser while the activity is created on the main thread, so it binds
     * to that looper and handleMessage can change views in response to the network callbacks'
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A present but empty list shows the offline layout; a null response, null
                    // data or null list skips this and still falls through to the placeholder
                    // pages.
                    if (advertisement != null && advertisement.getData() != null && advertisement.getData().getList() != null && advertisement.getData().getList().size() == 0) {
                        offLineLayout.setVisibility(View.VISIBLE);
                    }
                    //加载轮播广告
                    pageViews = new ArrayList<>();

                    AdvertisementPagerAdapter pagerAdapter = new AdvertisementPagerAdapter();
                    // With a count of 0, five local placeholder images fill the carousel, so the
                    // pager is never empty.
                    if (advertisementCount == 0) {

                        for (int i = 0; i < 5; i++) {
                            SimpleDraweeView im = new SimpleDraweeView(BuyPhoneScreenAfterActivity.this);
                            im.setImageResource(R.mipmap.phonescreen);
                            im.setScaleType(ImageView.ScaleType.FIT_XY);
                            pageViews.add(im);
                        }

                        initPointViews(5);
                    } else if (advertisementCount > 0) {
                        for (int i = 0; i < advertisementCount; i++)

                        {
                            SimpleDraweeView iv = new SimpleDraweeView(BuyPhoneScreenAfterActivity.this);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageUtils.ImageLoader.displayRoundFitXy(iv, advertisement.data.getList().get(i).getImg(), R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false, 0);
                            pageViews.add(iv);
                        }
                        initPointViews(advertisementCount);
                    }

                    // The adapter reads pageViews live through getCount, so it is attached only
                    // after the list is complete.
                    viewPager.setAdapter(pagerAdapter);
                    break;
                case 2:
                    // Dismisses any dialog the base class is showing, then builds an alert whose
                    // body is insuranceText rendered as HTML; the positive button only closes it.
                    BuyPhoneScreenAfterActivity.this.dismissDialog();
                    LayoutInflater inflater = LayoutInflater.from(BuyPhoneScreenAfterActivity.this);
                    View dialogView = inflater.inflate(R.layout.alertdialog_layout, null);
                    dialogTextView = (TextView) dialogView.findViewById(R.id.tv_text);
                    dialogTextView.setText(Html.fromHtml(insuranceText));
                    dialogBuilder = new AlertDialog.Builder(BuyPhoneScreenAfterActivity.this);
                    dialogBuilder.setTitle("保险条款");
                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    dialogBuilder.show();
                    break;
                default:
                    break;
            }
        }
    };

    @AfterViews
    void init() {
        // Registers with the application's activity list, which loadAdvertisements clears through
        // finishAllActivities on a token timeout.
        MyApplication.getInstance().addActivity(this);
        instance = this;
        prices.add("49");
        prices.add("99");
        prices.add("129");
        prices.add("169");
        apiService = new HttpUserApi();
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        String month = str.substring(0, 11);

        // The request starts before the rest of the screen is filled; the carousel itself is built
        // later in the handler, not here.
        loadAdvertisements();
        SharedPreferences sp = getSharedPreferences(
                "saveusermessage", MODE_PRIVATE);
        SharedPreferences.Editor editor0 = sp.edit();
        // Saves 49 as the starting price so preferences hold a value even if the picker is never
        // opened; commit writes synchronously.
        editor0.putInt("phoneprice", 49);
        priceText.setText("49");
        editor0.commit();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar c = Calendar.getInstance();
        int days = 7;
        // Calendar.add rolls the month and year over as needed, so the text is always seven
        // calendar days from now.
        c.add(Calendar.DATE, days);
        Date weekLater = c.getTime();
        String weekLaterText = sdf.format(weekLater);
        currentTimeText.setText(weekLaterText);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with swipes.
                selectPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        priceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, prices);
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The popup content and its wheel are inflated once here; every showPricePopup call wraps
        // and reconfigures this same view.
        popupView = View.inflate(this, R.layout.popu_one_wheelview, null);
        wheelView = (OneLevelWheelView) popupView.findViewById(R.id.wv_chose_profession);
    }

    @Click({R.id.ib_back, R.id.ll_show_choice,
            R.id.tv_read_second, R.id.btn_setting_sure})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_show_choice:
                showPricePopup(view, prices);
                break;
            case R.id.tv_read_second:
                BuyPhoneScreenTextActivity_.intent(this).start();
                break;
            case R.id.btn_setting_sure:
                // The 49 saved in init does not count as a choice, because selectedPrice is only
                // set by onSelected.
                if (selectedPrice != null && !"".equals(selectedPrice)) {
                    BuyNowActivity_.intent(this).start();
                } else {
                    ToastUtil.showTextToast("请选择手机屏保");
                }
                break;
        }
    }

    /**
     * Clears the list and adds one ImageView per page to pointContainer, with the first using dot1
     * as the highlighted image.
     */
    private void initPointViews(int pointSize) {
        pointViews.clear();
        for (int i = 0; i < pointSize; i++) {
            if (pointViews.size() < pointSize) {
                ImageView iv_point = new ImageView(this);
                if (i == 0)
                    iv_point.setImageResource(R.mipmap.dot1);
                else {
                    iv_point.setImageResource(R.mipmap.dot);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                iv_point.setLayoutParams(params);
                // The dot's id is its page index, which the click listener reads back; for
                // example, tapping the dot with id 2 moves the pager to page 2.
                iv_point.setId(i);
                iv_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = v.getId();
                        viewPager.setCurrentItem(position);
                        selectPoint(position);
                    }
                });
                pointViews.add(iv_point);
                this.pointContainer.addView(iv_point);
            }

        }
    }

    /**
     * Resets every dot to the plain image, then marks the one at position; position must be below
     * pointViews.size(), which holds while pages and dots come from the same count.
     */
    private void selectPoint(int position) {
        for (View point : pointViews)
            ((ImageView) point).setImageResource(R.mipmap.dot);
        ((ImageView) pointViews.get(position)).setImageResource(R.mipmap.dot1);
    }

    private void loadAdvertisements() {

        // Both callbacks end by sending message 1, so the carousel is built after success, failure
        // or a token timeout.
        apiService.getAdvertisement(this, 2, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                advertisement = JsonUtil.parseJson(responseBody, AdvertisementResponse.class);

                if (advertisement.isSuccess()) {
                    // Only a success reply sets the count, and this line needs data and its list
                    // to be non-null.
                    advertisementCount = advertisement.data.getList().size();
                } else if (advertisement.isTokenTimeout()) {
                    // On a token timeout the login screen starts and every registered activity is
                    // finished, this one included.
                    LoginActivity_.intent(BuyPhoneScreenAfterActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                ToastUtil.showTextToast("联网获取保险轮播图失败");
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Each page object is the view itself: instantiateItem adds it to the container and returns
     * it, isViewFromObject compares by identity, and destroyItem removes it again.
     */
    private class AdvertisementPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(pageViews.get(position));

            // The listener is attached again each time the page is instantiated and captures that
            // page's position.
            pageViews.get(position).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // placeholder pages have no advertisement link behind them
                    if (position < advertisementCount) {
                        AdvertisingLinksActivity_.intent(BuyPhoneScreenAfterActivity.this).extra("url", advertisement.data.getList().get(position).getLink()).start();
                    }
                }
            });
            return pageViews.get(position);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the default result, so existing pages are not recreated on
            // notifyDataSetChanged.
            return super.getItemPosition(object);
        }

    }

    /**
     * Creates a new full-width PopupWindow around the shared popupView on each call, shows it at
     * the bottom of the root layout, and dims the screen to 0.6 alpha until it is dismissed.
     */
    private void showPricePopup(View parent, List<String> prices) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int popuWidth = windowManager.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(popupView, popuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a background drawable lets an outside touch or the
        // back key close the popup, which fires the dismiss listener and restores full alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Down_Popup_Animation);
        popupWindow.showAtLocation(findViewById(R.id.ll_buyphonescreem), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(0.6f);
        // 设置PopupWindow的消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色为不透明
                setBackgroundAlpha(1f);
            }
        });
        wheelView.setOffset(1);
        // Uses the field prices, the same list the only caller passes in as the parameter.
        wheelView.setItems(this.prices);
        wheelView.setSeletion(0);
        wheelView.setOnWheelViewListener(new OneLevelWheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                selectedPrice = item;
                choiceText.setText("" + item);
                SharedPreferences sp = getSharedPreferences(
                        "saveusermessage", MODE_PRIVATE);
                SharedPreferences.Editor editor0 = sp.edit();
                // Indices 1 to 4 map to 49, 99, 129 and 169; for example, index 3 shows and stores
                // 129. Any other index updates only choiceText and selectedPrice and leaves the
                // shown and stored price unchanged.
                switch (selectedIndex) {
                    case 1:
                        priceText.setText("49");
                        editor0.putInt("phoneprice", 49);
                        editor0.commit();
                        break;
                    case 2:
                        priceText.setText("99");
                        editor0.putInt("phoneprice", 99);
                        editor0.commit();
                        break;
                    case 3:
                        priceText.setText("129");
                        editor0.putInt("phoneprice", 129);
                        editor0.commit();
                        break;
                    case 4:
                        priceText.setText("169");
                        editor0.putInt("phoneprice", 169);
                        editor0.commit();
                        break;
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setBackgroundAlpha(float bgAlpha) {
        // View.setAlpha needs API 11, which is why the method is marked for Honeycomb.
        rootLayout.setAlpha(bgAlpha);
    }
}
