/*
 * Runs the evaluation screen. It copies the intent extras into the parent's fields, inflates the
 * layout, binds the three rating bars and both buttons, then calls the parent's init. Extras are
 * read in init_ before super.onCreate, so they are already set when init or a click runs. Every
 * setContentView variant fires the notifier, whose callback onViewChanged does the binding. The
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
import android.widget.RatingBar;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.entity.ReadviserData;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateActivity_
    extends EvaluateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed for the span of super.onCreate so the registration
        // in init_ attaches to it. The previous notifier is restored right afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged, so init and the click bindings only happen once all
        // three rating bars are assigned.
        setContentView(R.layout.activity_evaluate);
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

    public static EvaluateActivityIntentBuilder intent(Context context) {
        return new EvaluateActivityIntentBuilder(context);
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
        starBar = ((RatingBar) hasViews.findViewById(R.id.rb_star));
        star2Bar = ((RatingBar) hasViews.findViewById(R.id.rb_star2));
        star3Bar = ((RatingBar) hasViews.findViewById(R.id.rb_star3));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        // Both buttons route to the same onViewClick, which tells them apart by view id. A button
        // absent from the layout simply gets no listener.
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvaluateActivity_.this.onViewClick(view);
                }

            }
            );
        }
        View view_btn_submit = hasViews.findViewById(R.id.btn_submit);
        if (view_btn_submit!= null) {
            view_btn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvaluateActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // init runs again on every layout change, creating a new HttpUserApi and rereading the
        // token each time.
        init();
    }

    /**
     * Only keys that are present overwrite a field, so an intent without "position" leaves the
     * previous value (0 at first). With no extras bundle, nothing changes. The "readviserData"
     * extra must hold a Parcelable ReadviserData, because it is cast on reading.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("readviserData")) {
                readviserData = ((ReadviserData) extras_.getParcelable("readviserData"));
            }
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
            }
            if (extras_.containsKey("oid")) {
                orderId = extras_.getInt("oid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here makes a later setIntent change the row and order used by the next
        // submit. Keys absent from the new intent keep their old values.
        injectExtras_();
    }

    public static class EvaluateActivityIntentBuilder
        extends ActivityIntentBuilder<EvaluateActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EvaluateActivityIntentBuilder(Context context) {
            super(context, EvaluateActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, platform fragment, the
            // context as an Activity, then a plain context, which uses startActivity and returns
            // no result. Option bundles are passed only from Jelly Bean, where those overloads
            // exist.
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
