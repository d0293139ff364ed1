/*
 * Launchable subclass of RegisterActivity that binds its views and clicks. In onCreate it briefly
 * installs its own notifier, so that registering itself as a listener lands on that notifier.
 * setContentView then fires the notifier, which calls onViewChanged to look up the views, attach
 * click listeners that forward to onViewClicked, and finally call init. Callers start the screen
 * through the builder that intent returns.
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
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This generated subclass is the class that is launched. It binds the views and clicks and then
 * calls init.
 */
public final class RegisterActivity_
        extends RegisterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that onViewChanged listens on.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static swap makes registerOnViewChangedListener in init_ attach to this instance's
        // notifier; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies the listeners, which runs onViewChanged below. That binds the
        // views and then runs init.
        setContentView(R.layout.activity_regist);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onViewChangedNotifier_ is the current notifier, so this activity becomes its
        // listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so binding and init happen whichever one a
        // caller uses.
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
     * Entry point for launching, e.g. RegisterActivity_.intent(context).start().
     */
    public static RegisterActivity_.RegisterIntentBuilder intent(Context context) {
        return new RegisterActivity_.RegisterIntentBuilder(context);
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
        // Fields are filled by id from the inflated layout; a missing id yields null.
        consentText = (TextView) hasViews.findViewById(R.id.tv_consent);
        codeButton = (TextView) hasViews.findViewById(R.id.tv_code);
        phoneEdit = (EditText) hasViews.findViewById(R.id.et_phone);
        passwordEdit = (EditText) hasViews.findViewById(R.id.et_password);
        codeEdit = (EditText) hasViews.findViewById(R.id.et_code);
        // The back and register buttons only get click listeners, so they are kept as locals.
        View ib_back = hasViews.findViewById(R.id.ib_back);
        // Click views are null-checked so a layout without one of them still binds.
        if (ib_back != null) {
            ib_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onViewClicked(view);
                }
            });
        }
        if (codeButton != null) {
            codeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onViewClicked(view);
                }
            });
        }
        View btn_regist = hasViews.findViewById(R.id.btn_regist);
        if (btn_regist != null) {
            btn_regist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onViewClicked(view);
                }
            });
        }
        if (consentText != null) {
            consentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onViewClicked(view);
                }
            });
        }
        // Called last, so init and the click handlers see bound fields.
        init();
    }

    /**
     * Builds the launch intent for RegisterActivity_.
     */
    public static class RegisterIntentBuilder
            extends ActivityIntentBuilder<RegisterActivity_.RegisterIntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public RegisterIntentBuilder(Context context) {
            super(context, RegisterActivity_.class);
        }

        /**
         * A support fragment wins, then a framework fragment, then an Activity context; any other
         * context starts the activity without awaiting a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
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
