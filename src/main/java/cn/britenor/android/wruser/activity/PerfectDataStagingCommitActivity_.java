/*
 * Wires up PerfectDataStagingCommitActivity: it reads the msid and mpid extras, binds the six
 * EditText fields, attaches the click handler and then starts the screen's own setup. onCreate
 * makes this instance's notifier current, registers itself on it and injects the extras. It then
 * lets the base class create, restores the earlier notifier and sets the layout. Setting the
 * layout triggers onViewChanged, which binds the views, sets listeners and finally calls init, so
 * init always runs with views bound and extras injected.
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

public final class PerfectDataStagingCommitActivity_
    extends PerfectDataStagingCommitActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView override fires it, so onViewChanged runs every
     * time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current, and that one is put back once
        // super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this instance's notifier is current, because registration goes to
        // whichever notifier is current at that moment.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps registrations made elsewhere afterwards from
        // landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the base onCreate, so any setup there happens before the views are bound and
        // init runs.
        setContentView(R.layout.activity_perfect_data_staging_commit);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the content is in place, so findViewById in
        // onViewChanged can see the new views.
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
     * Launching through this builder starts the subclass, so the wiring here applies; starting the
     * bare base class would skip it.
     */
    public static PerfectDataStagingCommitActivityIntentBuilder intent(Context context) {
        return new PerfectDataStagingCommitActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does the first back press call onBackPressed here; on SDK 4,
        // a back key with repeat count 0 calls onBackPressed and then the default handling, while
        // on 5 and later only the default handling runs.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast straight from findViewById, so an id missing from the layout leaves
        // that field null.
        relativesRelationshipEdit = ((EditText) hasViews.findViewById(R.id.et_relatives_relationship));
        relativesNameEdit = ((EditText) hasViews.findViewById(R.id.et_relatives_name));
        relativesMobileEdit = ((EditText) hasViews.findViewById(R.id.et_relatives_mobile));
        friendsRelationshipEdit = ((EditText) hasViews.findViewById(R.id.et_friends_relationship));
        friendsNameEdit = ((EditText) hasViews.findViewById(R.id.et_friends_name));
        friendsMobileEdit = ((EditText) hasViews.findViewById(R.id.et_friends_mobile));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        // A listener is set only when the view exists; both buttons go to onViewClick, which tells
        // them apart by id.
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PerfectDataStagingCommitActivity_.this.onViewClick(view);
                }

            }
            );
        }
        View view_btn_commit = hasViews.findViewById(R.id.btn_commit);
        if (view_btn_commit!= null) {
            view_btn_commit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PerfectDataStagingCommitActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // Called last, after every field is bound and both listeners are set, which is what the
        // @AfterViews mark on init expects.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each extra is read only if present, so a missing key keeps the field's current
            // value, which is 0 on first creation.
            if (extras_.containsKey("msid")) {
                stageId = extras_.getInt("msid");
            }
            if (extras_.containsKey("mpid")) {
                mpid = extras_.getInt("mpid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again lets a later intent replace stageId and mpid on this instance.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder whose intent targets this subclass; callers add msid and mpid as extras before
     * starting it.
     */
    public static class PerfectDataStagingCommitActivityIntentBuilder
        extends ActivityIntentBuilder<PerfectDataStagingCommitActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PerfectDataStagingCommitActivityIntentBuilder(Context context) {
            super(context, PerfectDataStagingCommitActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries a support fragment first, then a framework fragment, then an Activity context,
            // so the result goes back to the most specific caller that is set.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options Bundle overload exists only from Jelly Bean on, so older
                    // versions start without lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A plain Context cannot receive a result, so here the activity is only
                    // started and the request code goes unused.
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
