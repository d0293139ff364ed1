/*
 * Launchable subclass of RegistrationRightProvisionActivity that binds its views before init runs.
 * onCreate swaps in this instance's notifier while registering itself as its listener, then
 * restores the previous notifier. Each setContentView overload then fires that notifier, and
 * onViewChanged looks up the web view and back button, forwards back clicks to onViewClicked and
 * calls init, which needs webView to be bound. The static intent method returns a builder used to
 * start the screen.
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

/**
 * This generated subclass is the class that is launched. It binds webView and the back button and
 * then calls init.
 */
public final class RegistrationRightProvisionActivity_
        extends RegistrationRightProvisionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity on onViewChangedNotifier_ rather than on
        // whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, which leads to onViewChanged and init.
        setContentView(R.layout.activity_provision);
    }

    private void init_(Bundle savedInstanceState) {
        // Called while the swapped-in notifier is current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each overload means binding happens for any way the layout is set.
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

    /**
     * Used by RegisterActivity to open the terms page.
     */
    public static RegistrationRightProvisionActivity_.RegistrationRightProvisionIntentBuilder intent(Context context) {
        return new RegistrationRightProvisionActivity_.RegistrationRightProvisionIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first, non-repeated back press is sent to onBackPressed; the key still
        // goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The back button is bound from ib_back, the id that onViewClicked switches on; webView is
        // bound from wb_register_text.
        backButton = (ImageButton) hasViews.findViewById(R.id.ib_back);
        webView = (WebView) hasViews.findViewById(R.id.wb_register_text);
        // Null-checked so a layout without the back button still binds.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegistrationRightProvisionActivity_.this.onViewClicked(view);
                }
            });
        }
        // Runs after binding, so init can load the page into webView.
        init();
    }

    /**
     * Builds the launch intent for RegistrationRightProvisionActivity_.
     */
    public static class RegistrationRightProvisionIntentBuilder
            extends ActivityIntentBuilder<RegistrationRightProvisionActivity_.RegistrationRightProvisionIntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public RegistrationRightProvisionIntentBuilder(Context context) {
            super(context, RegistrationRightProvisionActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins, then a framework fragment, then an Activity context; any
            // other context starts the activity without awaiting a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                // Options are passed only on Jelly Bean or later, where the overload that takes
                // them exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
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
