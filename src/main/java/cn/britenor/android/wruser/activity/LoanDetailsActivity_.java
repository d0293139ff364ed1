/*
 * Wires LoanDetailsActivity at runtime. It injects the "oid" and "page" extras, binds the tab
 * strip, pager and cancel-order view once the layout is set, routes back and cancel taps to
 * handleClick, and then runs init. onCreate temporarily installs this instance's notifier so its
 * own listener registration is captured, then restores the old one. The nested builder produces
 * intents for this class and chooses how to start them from the fragment or context it holds.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.widget.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanDetailsActivity_
    extends LoanDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; notifyViewChanged passes this activity to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the layout is set, so orderId is ready when init builds the pages
        // from it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps views created later from registering with this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, and onViewChanged ends by calling init. That builds
        // the pages and registers with EventBus.
        setContentView(R.layout.activity_loan_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Each overload rebinds and calls init again, which registers with EventBus
     * another time.
     */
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
     * Callers start this screen through the returned builder, whose intent targets this subclass
     * rather than LoanDetailsActivity.
     */
    public static LoanDetailsActivity_.LoanDetailsIntentBuilder_ intent(Context context) {
        return new LoanDetailsActivity_.LoanDetailsIntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is turned into onBackPressed by hand; the event is passed
        // to the superclass in every case.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // cancelOrderView is bound before init, since the event handlers toggle its visibility and
        // a tap on it opens the cancel dialog.
        cancelOrderView = ((TextView) hasViews.findViewById(R.id.tv_cancel_order));
        // tabStrip and viewPager must be assigned before init, because init reaches setupTabs,
        // which uses both.
        tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.pts_conent));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vp_conent));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoanDetailsActivity_.this.handleClick(view);
                }

            }
            );
        }
        // Both clicks go to handleClick, which switches on the view id; a view absent from the
        // layout is simply left without a listener.
        if (cancelOrderView!= null) {
            cancelOrderView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoanDetailsActivity_.this.handleClick(view);
                }

            }
            );
        }
        init();
    }

    private void injectExtras() {
        // Keys absent from the extras leave page and orderId unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("page")) {
                page = extras_.getInt("page");
            }
            if (extras_.containsKey("oid")) {
                orderId = extras_.getInt("oid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After setIntent the fields hold the new extras, but the pages built by init keep the
        // orderId they were created with.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class LoanDetailsIntentBuilder_
        extends ActivityIntentBuilder<LoanDetailsActivity_.LoanDetailsIntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public LoanDetailsIntentBuilder_(Context context) {
            super(context, LoanDetailsActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, then the context, so the
            // result returns to the most specific caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // lastOptions is passed only from Jelly Bean on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity context can receive a result; other contexts start the
                    // screen without requestCode.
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
