/*
 * Wires AppealActivity to its layout and launching intent at runtime. onCreate makes this
 * activity's notifier current, registers with it and copies the "smid" extra, all before the
 * superclass onCreate runs, then restores the previous notifier. Each setContentView override
 * fires onViewChanged, which finds the edit text, routes both buttons to onViewClick and then
 * calls init. setIntent re-reads the extra, so a newer intent updates smId. The nested builder
 * launches this class from a context or a fragment.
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
import android.widget.EditText;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppealActivity_
    extends AppealActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; registration must happen while
        // viewChangedNotifier_ is current so that this activity's own setContentView calls reach
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the views and click listeners and then calls
        // init.
        setContentView(R.layout.activity_appeal);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so smId already holds the extra by the time init and any
        // click handler can run.
        injectExtras_();
    }

    /**
     * Every overload notifies, so each new content view rebinds the fields and runs
     * init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppealActivityIntentBuilder intent(Context context) {
        return new AppealActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first, non-repeated back press is sent to onBackPressed here, and
        // the key still passes on to the superclass afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view with id et_appeal is cast to EditText, so that id must refer to an EditText in
        // the layout.
        appealEditText = ((EditText) hasViews.findViewById(R.id.et_appeal));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        // The null check lets a layout without this button load without crashing; that button then
        // has no handler.
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        View view_btn_regist = hasViews.findViewById(R.id.btn_regist);
        if (view_btn_regist!= null) {
            view_btn_regist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        // Called after every binding, so a second setContentView creates a fresh requester for the
        // newly bound views.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // An intent without the key keeps the previous smId rather than resetting it to 0.
            if (extras_.containsKey("smid")) {
                smId = extras_.getInt("smid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent for AppealActivity_, so the runtime wiring in this class runs when
     * the screen starts.
     */
    public static class AppealActivityIntentBuilder
        extends ActivityIntentBuilder<AppealActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public  AppealActivityIntentBuilder(Context context) {
            super(context, AppealActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launchers are tried in order: support fragment, then framework fragment, then an
            // Activity context, then any other context. Launch options are passed only on
            // JELLY_BEAN or later, or through ActivityCompat.
            if (supportFragment!= null) {
                this.supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        this.fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        this.fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so requestCode is dropped and
                        // the activity is just started.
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
