/*
 * Runs the follow-up status screen. It copies the order and counselor ids from the intent,
 * inflates the layout, binds the list view and back button, then calls the parent's init, which
 * starts the request. Extras are read in init_ before super.onCreate, so both ids are set when
 * init runs. Every setContentView variant fires the notifier that leads to onViewChanged. The
 * nested builder creates the intent that opens this class.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowUpStatusActivity_
    extends FollowUpStatusActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed during super.onCreate so the registration in init_
        // attaches to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged, which assigns statusListView before init sets an
        // adapter on it.
        setContentView(R.layout.activity_follow_up_status);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static FollowUpStatusActivityIntentBuilder intent(Context context) {
        return new FollowUpStatusActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists from API level 5. Below that, the first back press (repeat count 0)
        // is forwarded to it by hand, and super still receives the event.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This runs on every layout change, and the init call at its end builds a new list and
        // adapter and sends a new status request each time.
        statusListView = ((ListView) hasViews.findViewById(R.id.lv_follow_up_status));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FollowUpStatusActivity_.this.onBackClick(view);
                }

            }
            );
        }
        init();
    }

    /**
     * Only keys that are present overwrite the fields. An intent without "urid" keeps the earlier
     * value, 0 at first, and with no extras bundle nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("oid")) {
                orderId = extras_.getInt("oid");
            }
            if (extras_.containsKey("urid")) {
                adviserUrid = extras_.getInt("urid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras makes the ids follow a later setIntent, but steps already shown
        // are not reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class FollowUpStatusActivityIntentBuilder
        extends ActivityIntentBuilder<FollowUpStatusActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public FollowUpStatusActivityIntentBuilder(Context context) {
            super(context, FollowUpStatusActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, platform fragment, the
            // context as an Activity, then a plain context, which uses startActivity and so
            // returns no result. Option bundles are passed only from Jelly Bean, where those
            // overloads exist.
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
