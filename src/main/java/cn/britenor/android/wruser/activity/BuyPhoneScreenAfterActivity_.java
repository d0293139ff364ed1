/*
 * Wires the views for BuyPhoneScreenAfterActivity. onCreate installs this instance's notifier
 * while it registers itself and while the base onCreate runs, then puts the previous notifier
 * back. The setContentView call that follows notifies it, and onViewChanged then looks up each
 * view by id, attaches click listeners that forward to onViewClick, and calls init last. The
 * static intent method returns a builder that starts this subclass from an activity, a fragment or
 * a plain context.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyPhoneScreenAfterActivity_
    extends BuyPhoneScreenAfterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so registration lands
        // on this activity's notifier and an outer notifier that is in use is not lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after BaseActivity's onCreate. Its notification triggers onViewChanged, which ends
        // in init.
        setContentView(R.layout.activity_buyphonescreen_after);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later content change rebinds the fields and runs
        // init again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * @return a builder for the intent that starts this activity
     */
    public static BuyPhoneScreenIntentBuilder intent(Context context) {
        return new BuyPhoneScreenIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is the back key turned into onBackPressed, and then only on its
        // first, non-repeated press; in every case the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() <5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before init runs, so init can use them; an id missing from the
        // layout leaves its field null.
        offLineLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_off_line));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vp_buyphone_screen));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_show_pay));
        currentTimeText = ((TextView) hasViews.findViewById(R.id.tv_current_time));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_buyphonescreem));
        pointContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_viewpager_point));
        sureButton = ((Button) hasViews.findViewById(R.id.btn_setting_sure));
        choiceText = ((TextView) hasViews.findViewById(R.id.tv_show_choice));
        readSecondText = ((TextView) hasViews.findViewById(R.id.tv_read_second));
        backButton = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        pleaseChoiceLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_please_choice));
        {
            // Each click target is looked up separately and gets a listener only when found, so a
            // layout without that id just has no handler.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BuyPhoneScreenAfterActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_setting_sure);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BuyPhoneScreenAfterActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_read_second);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BuyPhoneScreenAfterActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            // ll_show_choice has no field; it is used only as the click target that opens the
            // price popup.
            View view = hasViews.findViewById(R.id.ll_show_choice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BuyPhoneScreenAfterActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // init runs last, after every field and listener is in place.
        init();
    }

    /**
     * The intent targets this subclass, so the view wiring above runs when the screen opens.
     */
    public static class BuyPhoneScreenIntentBuilder
        extends ActivityIntentBuilder<BuyPhoneScreenIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public BuyPhoneScreenIntentBuilder(Context context) {
            super(context, BuyPhoneScreenAfterActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The start path is chosen in order: support fragment, then framework fragment, then
            // an activity context, then any other context; a fragment that is set receives the
            // result itself.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle is passed only on API 16 and above, where the overloads
                    // that take it exist.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the
                        // activity is started plainly and requestCode is dropped.
                        if (Build.VERSION.SDK_INT >= 16) {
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
