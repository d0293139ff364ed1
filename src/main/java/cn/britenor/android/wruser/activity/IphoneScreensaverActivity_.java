/*
 * Makes IphoneScreensaverActivity run with its layout. onCreate inflates
 * activity_iphone_screensaver, and the resulting view-changed notification attaches handleClick to
 * the back button and to the iv_iphone_screensaver image before calling init. No view fields are
 * bound here, only the two listeners. The nested builder starts this class, so callers get the
 * wiring rather than the bare base activity.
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

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IphoneScreensaverActivity_
        extends IphoneScreensaverActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives notifications only from this activity's setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ happens while this notifier is current. The previous one is
        // put back afterwards, so the static slot is left as other activities had it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the override below, so both listeners are attached and init
        // has run by the end of onCreate.
        setContentView(R.layout.activity_iphone_screensaver);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which attaches the listeners again and calls
        // init again.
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

    public static IphoneScreensaverActivityIntentBuilder intent(Context context) {
        return new IphoneScreensaverActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5, where the platform doesn't send the back key to
        // onBackPressed, is the first back press forwarded manually.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // Each block looks up one view and attaches a listener only if the layout contains it.
            // A missing view is skipped without error.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IphoneScreensaverActivity_.this.handleClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_iphone_screensaver);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IphoneScreensaverActivity_.this.handleClick(view);
                    }
                });
            }
        }
        // init runs only after both listeners are in place.
        init();
    }

    public static class IphoneScreensaverActivityIntentBuilder
            extends ActivityIntentBuilder<IphoneScreensaverActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IphoneScreensaverActivityIntentBuilder(Context context) {
            super(context, IphoneScreensaverActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then Activity context, then
         * plain Context. Only the last cannot return a result, and it drops requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(this.intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, this.intent, requestCode, lastOptions);
                } else {
                    // The options Bundle overloads start at Jelly Bean; on earlier versions
                    // lastOptions is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(this.intent, lastOptions);
                    } else {
                        context.startActivity(this.intent);
                    }
                }
            }
        }
    }

}
