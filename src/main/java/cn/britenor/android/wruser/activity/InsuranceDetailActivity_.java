/*
 * Wires InsuranceDetailActivity at runtime. It copies intent extras into the fields, finds each
 * view by id once the layout is set, attaches the back-button click and then runs init. onCreate
 * installs this instance's notifier around the super call so listener registration during creation
 * is captured, then restores the notifier that was there before. The nested builder creates
 * intents targeting this class. It starts them from a support fragment, a platform fragment or a
 * context, in that order of preference.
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
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceDetailActivity_
    extends InsuranceDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; notifyViewChanged hands this activity to onViewChanged so the fields
     * are rebound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before the layout is set, so orderId already holds the "oid" value
        // when init sends the request.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so views created later do not register with this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds views through onViewChanged, which then calls init and
        // starts the request.
        setContentView(R.layout.activity_insurance_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Every setContentView overload notifies, so views are rebound whenever the content changes.
     * Each rebind calls init again and sends another request.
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
     * Returns a fresh builder on each call; the intent it builds targets this subclass, not
     * InsuranceDetailActivity.
     */
    public static InsuranceDetailActivity_.InsuranceDetailIntentBuilder_ intent(Context context) {
        return new InsuranceDetailActivity_.InsuranceDetailIntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed by hand; in every case the
        // event still goes on to the superclass.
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
        // findViewById returns null for an id absent from the layout, so the matching field
        // becomes null.
        idCardView = ((TextView) hasViews.findViewById(R.id.tv_ID_card));
        applyTimeView = ((TextView) hasViews.findViewById(R.id.tv_apply_for_time));
        orderIdView = ((TextView) hasViews.findViewById(R.id.tv_transaction_number));
        sumView = ((TextView) hasViews.findViewById(R.id.tv_sum));
        priceView = ((TextView) hasViews.findViewById(R.id.tv_price));
        phoneView = ((TextView) hasViews.findViewById(R.id.tv_phone));
        payTypeView = ((TextView) hasViews.findViewById(R.id.tv_pay_type));
        emailView = ((TextView) hasViews.findViewById(R.id.tv_email));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_real_name));
        picture = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_pic));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        // The click binding is skipped when the layout has no ib_back view.
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InsuranceDetailActivity_.this.handleClick(view);
                }

            }
            );
        }
        // init runs only after every field above is assigned, because it starts the request whose
        // reply fills these views.
        init();
    }

    private void injectExtras() {
        // With no extras, both fields keep their current values, 0 on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // containsKey guards keep a field unchanged when its key is absent, instead of writing
            // getInt's default of 0.
            if (extras_.containsKey("isSuccess")) {
                successFlag = extras_.getInt("isSuccess");
            }
            if (extras_.containsKey("oid")) {
                orderId = extras_.getInt("oid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras updates orderId and successFlag, but the views and the earlier request
        // are not redone here.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class InsuranceDetailIntentBuilder_
        extends ActivityIntentBuilder<InsuranceDetailActivity_.InsuranceDetailIntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public InsuranceDetailIntentBuilder_(Context context) {
            super(context, InsuranceDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred over a platform fragment, which is preferred over
            // the context, so the result returns to the most specific caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Start options can be passed only from Jelly Bean on; older levels start
                    // without lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity context can receive a result; any other context starts the
                    // screen plainly, and requestCode goes unused.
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
