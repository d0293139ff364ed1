/*
 * Concrete about-page activity that binds views and clicks for AboutActivity and provides an
 * intent builder to launch it. onCreate makes this instance's notifier the current one while the
 * parent onCreate runs, then restores the previous notifier and sets the layout. Each
 * setContentView override notifies onViewChanged. That method attaches the back-button listener
 * and then calls init(). The nested builder picks how to start the activity for a result: through
 * a support fragment, a platform fragment or the plain context.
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

public final class AboutActivity_
        extends AboutActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener adds this activity to whichever notifier is current at that moment,
        // which is viewNotifier_ here; restoring the previous notifier afterwards limits the swap
        // to the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the overridden setContentView, and that is what runs
        // onViewChanged and so init().
        setContentView(R.layout.activity_about);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached lets findViewById in onViewChanged find the
        // views.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers launch the page with AboutActivity_.intent(context) and then start the builder; its
     * intent targets this class.
     */
    public static AboutActivityIntentBuilder intent(Context context) {
        return new AboutActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is a first back press (repeat count 0) sent to onBackPressed
        // here; in every case the key still goes on to super.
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
        View view = hasViews.findViewById(R.id.ib_back);
        // If the layout has no ib_back the click is simply not bound, and the page still opens.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick(view);
                }
            });
        }
        init();
    }

    public static class AboutActivityIntentBuilder
            extends ActivityIntentBuilder<AboutActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AboutActivityIntentBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then context. Options
         * (lastOptions) are passed only on JELLY_BEAN or later, or through ActivityCompat.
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
                // A context that is not an Activity cannot receive a result, so it falls back to a
                // plain startActivity and requestCode is not used.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, this.intent, requestCode, lastOptions);
                } else {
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
