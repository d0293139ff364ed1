/*
 * Binds the WebView and back button for PhoneStageRuleActivity and then runs its init. onCreate
 * registers this activity with its own notifier, runs the parent onCreate and sets the layout.
 * Each setContentView overload notifies, and onViewChanged binds the views, wires the back button
 * and calls init. The screen takes no extras, and the nested builder opens it.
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

public final class PhoneStageRuleActivity_ extends PhoneStageRuleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Listener store that is current only during registration and the parent onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this notifier is current, because
        // registerOnViewChangedListener adds to the current one; the previous notifier is restored
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout calls the override below, which binds the views and loads the page.
        setContentView(R.layout.activity_phone_screen_text);
    }

    /**
     * Only registers; this screen reads no intent extras.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The parent call comes first so the views exist when onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PhoneStageRuleIntentBuilder intent(Context context) {
        return new PhoneStageRuleIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK; below API level 5 a first press goes to
        // onBackPressed, and the parent gets the event in every case.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == 4
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // webView is null if the layout lacks wb_register_text, and init would then
        // fail.
        webView = ((WebView) hasViews.findViewById(R.id.wb_register_text));
        // Unlike webView, a missing back button causes no failure: the listener is set only when
        // the button is found.
        backButton = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneStageRuleActivity_.this.onBackClicked(view);
                }
            });
        }
        // Runs after both bindings so init can load the page into webView.
        this.init();
    }

    public static class PhoneStageRuleIntentBuilder
            extends ActivityIntentBuilder<PhoneStageRuleIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PhoneStageRuleIntentBuilder(Context context) {
            super(context, PhoneStageRuleActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then the context; a
            // non-Activity context uses startActivity and gets no result back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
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
