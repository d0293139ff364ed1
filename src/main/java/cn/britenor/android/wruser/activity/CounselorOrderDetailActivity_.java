/*
 * Subclass of CounselorOrderDetailActivity that copies the oid, want_loan and c_type extras into
 * orderId, wantLoan and counselorType, binds the pager, tabs and action buttons, and offers a
 * builder for starting the screen. onCreate registers with this instance's notifier and injects
 * the extras before the base onCreate, restores the earlier notifier, then sets the layout.
 * Setting the layout calls onViewChanged, which finds the views, routes back, report,
 * invite-assist and cancel-order clicks to onButtonClick, and ends by calling init, so init has
 * both the extras and the views.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounselorOrderDetailActivity_
        extends CounselorOrderDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and before the layout is set, so the listener is registered
        // and the extras are in the fields by the time init runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what fires onViewChanged and, through it, init.
        setContentView(R.layout.activity_counselor_order_detail);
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

    /**
     * Entry point used by CounselorMyOrderActivity, which adds oid, want_loan and c_type on the
     * builder before calling start.
     */
    public static CounselorOrderDetailActivityIntentBuilder intent(Context context) {
        return new CounselorOrderDetailActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first, non-repeated back press is handed to onBackPressed by hand, since
        // the platform does not do it there; the key still goes to super afterwards.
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
        // The fields are filled by id from the layout. The report, invite-assist and cancel-order
        // views are kept as fields and also get click handlers below.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        inviteAssistButton = ((ImageButton) hasViews.findViewById(R.id.ib_invite_assist));
        reportButton = ((ImageButton) hasViews.findViewById(R.id.ib_report));
        cancelOrderButton = ((TextView) hasViews.findViewById(R.id.tv_cancel_order));
        {
            // Each click target gets a listener only if the layout contains it, and all four share
            // onButtonClick, which must tell them apart by id.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CounselorOrderDetailActivity_.this.onButtonClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_report);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CounselorOrderDetailActivity_.this.onButtonClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_invite_assist);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CounselorOrderDetailActivity_.this.onButtonClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_cancel_order);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CounselorOrderDetailActivity_.this.onButtonClick(view);
                    }
                });
            }
        }
        // Runs last so init finds the pager, tabs and buttons already assigned.
        init();
    }

    /**
     * The keys match those put by CounselorMyOrderActivity.openOrderDetail. oid and c_type are
     * read with getInt, so they must be stored as ints, and a value stored under another type
     * reads as 0. A missing key leaves its field unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("oid")) {
                orderId = extras_.getInt("oid");
            }
            if (extras_.containsKey("want_loan")) {
                wantLoan = extras_.getString("want_loan");
            }
            if (extras_.containsKey("c_type")) {
                counselorType = extras_.getInt("c_type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder returned by intent; the extras added on it travel in its intent to injectExtras_.
     */
    public static class CounselorOrderDetailActivityIntentBuilder
            extends ActivityIntentBuilder<CounselorOrderDetailActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CounselorOrderDetailActivityIntentBuilder(Context context) {
            super(context, CounselorOrderDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, and only then the
            // context the builder was made with.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (fragment != null) {
                // The options overload exists only from Jelly Bean, so earlier platforms start
                // without lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(this.intent, requestCode);
                }
            } else {
                // An activity context can deliver the result through ActivityCompat; any other
                // context starts the screen without one, and requestCode is dropped.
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
