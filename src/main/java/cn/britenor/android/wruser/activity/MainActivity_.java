/*
 * Subclasses MainActivity to fill its view fields, wire its click handlers, read its intent extras
 * and route activity results. onCreate installs this instance's notifier, reads the extras and
 * runs MainActivity.onCreate. It then restores the previous notifier and sets the activity_main
 * layout. Every setContentView overload fires the notifier, which calls onViewChanged.
 * onViewChanged looks up the views into the parent's fields, sends their clicks to handleClick and
 * finally calls init. The static intent() returns an IntentBuilder that starts this class, and
 * onActivityResult sends request codes 7, 8 and 9 to the pick, camera and crop handlers.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.widget.ContentLinearLayout;

import com.baidu.mapapi.map.MapView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Swapping it in first makes the
        // static registerOnViewChangedListener call in initNotifier attach this activity to its
        // own notifier. Restoring it afterwards stops this instance staying the global current
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The bound fields are first set when a setContentView call fires onViewChanged. Here that
        // happens after MainActivity.onCreate returns, unless that method calls setContentView
        // itself.
        setContentView(R.layout.activity_main);
    }

    private void initNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so orderId and arrivedFlag are already set
        // when MainActivity.onCreate runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the content view by any route binds the fields and
        // listeners again against the new hierarchy.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static MainActivity_.IntentBuilder intent(Context context) {
        return new MainActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before platform version 5 the framework did not send the back key to onBackPressed. This
        // forwards only the first, non-repeated press. Newer versions go straight to the default
        // handling.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the current layout, so any of these fields
        // can be null. That is why each listener below is attached only after a null check.
        stagingIcon = ((ImageView) hasViews.findViewById(R.id.iv_iphone_staging));
        screensaverIcon = ((ImageView) hasViews.findViewById(R.id.iv_iphone_screensaver));
        userNameText = ((TextView) hasViews.findViewById(R.id.tv_user_name));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.dl_main));
        creditItemLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_credit_check));
        settingsText = ((TextView) hasViews.findViewById(R.id.tv_set));
        stagingItemLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_iphone_staging));
        loanItemLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_check_my_loan));
        loanIcon = ((ImageView) hasViews.findViewById(R.id.iv_check_my_loan));
        menuIcon = ((ImageView) hasViews.findViewById(R.id.iv_menu_s));
        creditIcon = ((ImageView) hasViews.findViewById(R.id.iv_credit_check));
        systemMsgText = ((TextView) hasViews.findViewById(R.id.tv_system_msg));
        messageItemLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_system_msg));
        unreadNewsIcon = ((ImageView) hasViews.findViewById(R.id.iv_unread_news_message));
        creditCheckText = ((TextView) hasViews.findViewById(R.id.tv_credit_check));
        messageIcon = ((ImageView) hasViews.findViewById(R.id.iv_system_msg));
        loanText = ((TextView) hasViews.findViewById(R.id.tv_check_my_loan));
        stagingText = ((TextView) hasViews.findViewById(R.id.tv_iphone_staging));
        contentLayout = ((ContentLinearLayout) hasViews.findViewById(R.id.fl_main_content));
        screensaverItemLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_iphone_screensaver));
        screensaverText = ((TextView) hasViews.findViewById(R.id.tv_iphone_screensaver));
        mapView = ((MapView) hasViews.findViewById(R.id.mv_main));
        {
            // This view has no field. It is looked up only to attach the shared click handler, and
            // it is not stored.
            View view = hasViews.findViewById(R.id.bt_one_key_loan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_map);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        // Every wired view uses the same handleClick, which tells the views apart by the view it
        // receives.
        if (menuIcon!= null) {
            menuIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (userNameText!= null) {
            userNameText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (loanItemLayout!= null) {
            loanItemLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (stagingItemLayout!= null) {
            stagingItemLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (screensaverItemLayout!= null) {
            screensaverItemLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (creditItemLayout!= null) {
            creditItemLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (messageItemLayout!= null) {
            messageItemLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (settingsText!= null) {
            settingsText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.handleClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.sd_pic);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        // Called last, so init sees every field already bound and every click listener in place.
        init();
    }

    /**
     * Reads the "oid" and "c_arrive" keys. When there are no extras, or a key is absent, orderId
     * or arrivedFlag keeps its current value instead of being reset.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("oid")) {
                orderId = extras_.getInt("oid");
            }
            if (extras_.containsKey("c_arrive")) {
                arrivedFlag = extras_.getBoolean("c_arrive");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Injecting again means a later setIntent call refreshes orderId and arrivedFlag from the
        // new intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch happens for any resultCode, including cancelled ones. Each handler gets
        // resultCode and decides for itself; other request codes are ignored.
        switch (requestCode) {
            case  7 :
                this.onPickResult(resultCode, data);
                break;
            case  8 :
                this.onCameraResult(resultCode, data);
                break;
            case  9 :
                this.onCropResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent for MainActivity_ and chooses who starts it, so a result can come back to
     * the right caller.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * Tries the starters in order: a support fragment, then a framework fragment (which passes
         * options only on Jelly Bean and later), then an Activity context through ActivityCompat.
         * Any other context falls back to plain startActivity. That context cannot receive a
         * result, so requestCode is dropped on that path.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
