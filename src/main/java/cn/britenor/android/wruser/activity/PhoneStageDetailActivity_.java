/*
 * Binds the detail screen's views and reads its three id extras for PhoneStageDetailActivity, then
 * hands control to its init. onCreate reads the extras, runs the parent onCreate and sets the
 * layout. Each setContentView overload tells the notifier, whose listener onViewChanged looks up
 * every view, wires the back button and runs init. The nested builder makes the Intent that opens
 * this screen and chooses how to launch it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity that adds view binding and intent-extra reading to PhoneStageDetailActivity. Views
 * exist only after setContentView, and onViewChanged then binds them and runs init.
 */
public final class PhoneStageDetailActivity_ extends PhoneStageDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view listeners; onCreate makes it the current notifier only while
     * registering and running the parent onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the listener registered next is added to it;
        // the one returned here is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Reads the extras before super.onCreate and before any view is bound, so the ids are
        // already set when init runs.
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires onViewChanged and so init; the
        // view fields stay null until this point.
        setContentView(R.layout.activity_phone_stage_detail);
    }

    /**
     * Must run while this activity's notifier is current, since registerOnViewChangedListener adds
     * to whichever notifier is current at that moment.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload calls the parent first so the views exist, then notifies; a second
     * setContentView call rebinds the fields and runs init again.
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
     * Returns a builder for an Intent aimed at this class; callers add msid, mpid and isSuccess to
     * it before starting.
     */
    public static PhoneStageDetailIntentBuilder intent(Context context) {
        return new PhoneStageDetailIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Only below API level 5 is a first press (repeat
        // count 0) sent to onBackPressed; the parent gets the event either way.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == 4
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids (layoutType0 is ll_refuse, layoutType1 ll_pass,
        // layoutType2 ll_no_pass), so renaming an id means changing it here; an id missing from
        // the layout leaves its field null.
        tvMobile1 = ((TextView) hasViews.findViewById(R.id.tv_phone_num));
        tvIdNumber = ((TextView) hasViews.findViewById(R.id.tv_ID_card));
        tvName1 = ((TextView) hasViews.findViewById(R.id.tv_relative_real_name));
        imgStudentCard = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_student_card));
        tvProportion = ((TextView) hasViews.findViewById(R.id.tv_down_payment_scale));
        tvMobile2 = ((TextView) hasViews.findViewById(R.id.tv_friend_phone_num));
        tvPayment = ((TextView) hasViews.findViewById(R.id.tv_down_payment_sum));
        tvRelation2 = ((TextView) hasViews.findViewById(R.id.tv_friend_relationship));
        layoutType2 = ((LinearLayout) hasViews.findViewById(R.id.ll_no_pass));
        layoutType1 = ((LinearLayout) hasViews.findViewById(R.id.ll_pass));
        tvRelation1 = ((TextView) hasViews.findViewById(R.id.tv_relationship_with_self));
        tvMonthly = ((TextView) hasViews.findViewById(R.id.tv_stage_month));
        tvType = ((TextView) hasViews.findViewById(R.id.tv_work_status));
        tvMortgage = ((TextView) hasViews.findViewById(R.id.tv_stage_pay));
        layoutEducation = ((RelativeLayout) hasViews.findViewById(R.id.rl_xueli));
        tvAge = ((TextView) hasViews.findViewById(R.id.tv_age));
        tvName2 = ((TextView) hasViews.findViewById(R.id.tv_friend_real_name));
        tvCreateTime = ((TextView) hasViews.findViewById(R.id.tv_apply_for_time));
        tvRealName = ((TextView) hasViews.findViewById(R.id.tv_real_name));
        layoutType0 = ((LinearLayout) hasViews.findViewById(R.id.ll_refuse));
        tvEducation = ((TextView) hasViews.findViewById(R.id.tv_education));
        tvPrice = ((TextView) hasViews.findViewById(R.id.tv_loan_sum));
        tvSex = ((TextView) hasViews.findViewById(R.id.tv_sex));
        // No listener is set if the layout lacks ib_back.
        View view = hasViews.findViewById(R.id.ib_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneStageDetailActivity_.this.onBackClick(view);
                }
            });
        }
        // Runs last so init sees every field bound and the extras already read.
        this.init();
    }

    // Copies the intent extras into the activity's fields
    private void injectExtras_() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Each key is read only if present; a missing key leaves its field at its earlier
            // value, 0 on first creation.
            if (extras.containsKey("mpid")) {
                this.personId = extras.getInt("mpid");
            }
            // The "isSuccess" extra is stored in successFlag. Callers must use these exact key
            // names.
            if (extras.containsKey("isSuccess")) {
                this.successFlag = extras.getInt("isSuccess");
            }
            if (extras.containsKey("msid")) {
                this.stageId = extras.getInt("msid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the ids from the new intent. Views and init are not run again.
        this.injectExtras_();
    }

    public static class PhoneStageDetailIntentBuilder
            extends ActivityIntentBuilder<PhoneStageDetailIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PhoneStageDetailIntentBuilder(Context context) {
            super(context, PhoneStageDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries launchers in order: support fragment, then platform fragment, then the
            // context. The platform fragment gets the stored options only on API 16 and up.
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
                    // An Activity context gets a result through ActivityCompat; any other context
                    // falls back to startActivity, which takes no request code, so no result comes
                    // back.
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
