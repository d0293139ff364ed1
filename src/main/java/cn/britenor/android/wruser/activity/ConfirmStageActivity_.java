/*
 * Wires ConfirmStageActivity to its layout and launch arguments with the AndroidAnnotations
 * runtime. onCreate copies the "phone" and "url" extras into fields before the superclass runs. It
 * then sets the layout, which fires the notifier, so onViewChanged binds every view field,
 * attaches the click listeners and finally calls init. The static intent method returns a builder
 * that starts this activity and picks a fragment, an Activity or a plain Context as the caller.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmStageActivity_
    extends ConfirmStageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers and is fired from every setContentView overload, so
     * view binding always follows a layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in first because registerOnViewChangedListener in init_ attaches
        // to whichever notifier is current. The previous one is restored after super.onCreate, so
        // later registrations elsewhere do not land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so phone and imageUrl are already filled in when the
        // superclass's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so views are bound and init is called only
        // after this line, never during super.onCreate.
        setContentView(R.layout.activity_confirm_stage);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the superclass has installed the layout, so
        // findViewById sees the new views. Replacing the content later rebinds every field and
        // runs init again.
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
     * Callers start this activity through the returned builder rather than building an Intent by
     * hand.
     */
    public static ConfirmStageIntentBuilder intent(Context context) {
        return new ConfirmStageIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only below SDK level 5 does the first press of the back key (repeat count 0) call
        // onBackPressed here. In every case the event is then passed on to the superclass and its
        // result is returned.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view with that id in the current layout, or null if the layout has
        // none. A view of another type under the id makes the cast throw ClassCastException.
        term12Button = ((RadioButton) hasViews.findViewById(R.id.rb_24));
        term36Button = ((RadioButton) hasViews.findViewById(R.id.rb_36));
        termGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_monthly_instalment));
        percentLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_percent));
        downPaymentText = ((TextView) hasViews.findViewById(R.id.tv_down_payment_money));
        totalText = ((TextView) hasViews.findViewById(R.id.tv_monthly_payment));
        term24Button = ((RadioButton) hasViews.findViewById(R.id.rb_30));
        percentText = ((TextView) hasViews.findViewById(R.id.tv_proportion));
        term6Button = ((RadioButton) hasViews.findViewById(R.id.rb_12));
        stageImage = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_pic));
        confirmStageLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_confirm_stage));
        agreementText = ((TextView) hasViews.findViewById(R.id.tv_service_agreement));
        limitText = ((TextView) hasViews.findViewById(R.id.tv_name));
        amountEdit = ((EditText) hasViews.findViewById(R.id.et_pee));
        agreeCheck = ((CheckBox) hasViews.findViewById(R.id.cb_agree));
        {
            // The back button, submit button, percent row and money-detail icon are looked up only
            // to attach a listener. A missing view is skipped without error.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfirmStageActivity_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfirmStageActivity_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_percent);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfirmStageActivity_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_show_moneydetail);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfirmStageActivity_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // agreementText reuses the field bound above. Clicks from all five views reach
        // onButtonClick, which gets the clicked view to tell them apart.
        if (agreementText!= null) {
            agreementText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmStageActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        // init runs last, after every field and listener is in place.
        init();
    }

    private void injectExtras_() {
        // Only keys that are present are copied. With no extras, or with a key missing, the field
        // keeps its earlier value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("phone")) {
                this.phone = extras_.getString("phone");
            }
            if (extras_.containsKey("url")) {
                this.imageUrl = extras_.getString("url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras makes phone and imageUrl follow a replaced intent. Keys absent
        // from the new intent leave the old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Carries the target class and any options that startForResult hands to the chosen caller.
     */
    public static class ConfirmStageIntentBuilder
        extends ActivityIntentBuilder<ConfirmStageActivity_ .ConfirmStageIntentBuilder >
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public ConfirmStageIntentBuilder(Context context) {
            super(context, ConfirmStageActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The caller is chosen in this order: supportFragment, then fragment, then the
            // context. While both fragment fields are null, the context alone decides.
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
                    // From an Activity, ActivityCompat passes requestCode and lastOptions so the
                    // result returns to that activity. From any other Context the intent is only
                    // started, and requestCode is dropped.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // startActivity with an options Bundle exists from JELLY_BEAN (API 16).
                        // Below that, lastOptions is dropped.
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
