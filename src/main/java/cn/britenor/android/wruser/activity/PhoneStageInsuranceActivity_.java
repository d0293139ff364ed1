/*
 * Adds view binding and urid reading to PhoneStageInsuranceActivity. onCreate reads the extra,
 * runs the parent onCreate and sets the layout. setContentView then notifies, and onViewChanged
 * binds the list and empty-state text, wires the back button and item taps, and calls init, which
 * starts loading. The nested builder creates and launches the Intent for this screen.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneStageInsuranceActivity_ extends PhoneStageInsuranceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity's view listeners; it is current only around registration and the
     * parent onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration below lands in it; the returned
        // notifier goes back once the parent onCreate has run.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        // Reads "urid" before super.onCreate and before the views are bound. init
        // sends the request with that id, so it must already be set.
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overridden setContentView, so views are bound and
        // loading starts here.
        setContentView(R.layout.activity_phone_stage_insurance);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every overload lets the parent set the content first, then notifies so findViewById finds
     * the new views.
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

    /**
     * Returns a builder whose Intent targets this class; callers add urid before starting it.
     */
    public static PhoneStageInsuranceIntentBuilder intent(Context context) {
        return new PhoneStageInsuranceIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK; only below API level 5 does a first press go to
        // onBackPressed, and the parent still receives the event.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == 4
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is bound to lv_phone_stage_insurance and noMessageText to tv_no_message. The
        // field names do not match these ids, so a renamed id must change here too.
        listView = ((ListView) hasViews.findViewById(R.id.lv_phone_stage_insurance));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no));
        noMessageText = ((TextView) hasViews.findViewById(R.id.tv_no_message));
        View view = hasViews.findViewById(R.id.ib_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneStageInsuranceActivity_.this.onBackClicked(view);
                }
            });
        }
        // Taps pass only the row position, which onItemSelected uses to index the last response.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    PhoneStageInsuranceActivity_.this.onItemSelected(position);
                }
            });
        }
        // Called after all bindings so the response handler started by init can use noMessageText
        // and listView.
        this.init();
    }

    // Copies the intent extras into the activity's fields
    private void injectExtras_() {
        Bundle extras = this.getIntent().getExtras();
        // Without urid, userRecordId keeps its earlier value, 0 on first creation.
        if (extras != null && extras.containsKey("urid")) {
            userRecordId = extras.getInt("urid");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only refreshes userRecordId; no new request is sent unless init runs again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class PhoneStageInsuranceIntentBuilder
            extends ActivityIntentBuilder<PhoneStageInsuranceIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PhoneStageInsuranceIntentBuilder(Context context) {
            super(context, PhoneStageInsuranceActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then the context; the
            // platform fragment gets options only on API 16 and up.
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
                    // A non-Activity context uses startActivity, which takes no request code, so
                    // no result comes back.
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
