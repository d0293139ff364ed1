/*
 * Subclass of BuyPhoneScreenTextActivity that wires up its views at runtime. onCreate registers
 * the activity with its own OnViewChangedNotifier and then sets the layout. Each setContentView
 * overload fires onViewChanged, which looks up the back button and the web view, attaches the
 * click handler and calls init(). The static intent() factory returns a builder whose
 * startForResult picks a launcher to match the caller, and screens should be opened through this
 * class so the wiring runs.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyPhoneScreenTextActivity_
    extends BuyPhoneScreenTextActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier during
     * onCreate receive its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration below lands on it, and the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after registration, so the overridden setContentView triggers onViewChanged and
        // thereby init(); setting the layout earlier would leave backButton and webView
        // unassigned.
        setContentView(R.layout.activity_phone_screen_text);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView ensures findViewById in onViewChanged searches
        // the new view hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BuyPhoneScreenTextActivity_.BuyPhoneScreenTextIntentBuilder intent(Context context) {
        return new BuyPhoneScreenTextActivity_.BuyPhoneScreenTextIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 a first, non-repeated back press is routed to onBackPressed; the
        // event is still passed to super at every level.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id; the listener is attached only when the
        // button exists, but init() runs in every case.
        backButton = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        webView = ((WebView) hasViews.findViewById(R.id.wb_register_text));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyPhoneScreenTextActivity_.this.onViewClick(view);
                }

            }
            );
        }
        init();
    }

    public static class BuyPhoneScreenTextIntentBuilder
        extends ActivityIntentBuilder<BuyPhoneScreenTextActivity_.BuyPhoneScreenTextIntentBuilder>
    {

        /**
         * Both fragment fields stay null unless set elsewhere in the builder, and with both null
         * the launch falls through to the context branch.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public BuyPhoneScreenTextIntentBuilder(Context context) {
            super(context, BuyPhoneScreenTextActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch precedence is support fragment, then framework fragment, then an Activity
            // context. Only the final plain-context branch starts without a request code, so no
            // result can come back there. lastOptions is forwarded through ActivityCompat or on
            // Jelly Bean and later.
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
