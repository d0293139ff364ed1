/*
 * Sets up the role-choosing screen and lets other code build intents to open it. onCreate installs
 * its own change notifier, registers itself and copies the intent extras into fields, then calls
 * super.onCreate and restores the previous notifier. It then sets the layout, and every
 * setContentView variant fires the notifier. That makes onViewChanged bind the click handlers and
 * call init once the views exist. The nested builder makes intents for this screen and starts it
 * from a support fragment, a platform fragment or a plain context.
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

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseRoleActivity_
    extends ChooseRoleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so this instance registers as a
        // listener on its own notifier and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the setContentView override below
        // then triggers onViewChanged.
        setContentView(R.layout.activity_choose_role);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so click bindings and init run once
        // per content change.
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

    public static ChooseRoleActivity_.ChooseRoleIntentBuilder_ intent(Context context) {
        return new ChooseRoleActivity_.ChooseRoleIntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first (non-repeated) back key press calls onBackPressed directly,
        // and the event is still passed on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null-checked, so a layout without one of these ids skips that binding.
        // All three views share onRoleClick, which tells them apart by the view it receives.
        View view = hasViews.findViewById(R.id.ll_loan);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseRoleActivity_.this.onRoleClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_counselor);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseRoleActivity_.this.onRoleClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ib_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseRoleActivity_.this.onRoleClick(view);
                }

            }
            );
        }
        // init runs after the handlers are bound, so it can rely on every view found above.
        init();
    }

    private void injectExtras() {
        // With no extras, or with a key missing, the matching field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("user_urid")) {
                userUrid = extras_.getInt("user_urid");
            }
            if (extras_.containsKey("counselor_urid")) {
                counselorUrid = extras_.getInt("counselor_urid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again here, so a replacement intent overrides userUrid and
        // counselorUrid.
        injectExtras();
    }

    public static class ChooseRoleIntentBuilder_
        extends ActivityIntentBuilder<ChooseRoleActivity_.ChooseRoleIntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public ChooseRoleIntentBuilder_(Context context) {
            super(context, ChooseRoleActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, then platform fragment, then
            // an Activity context, then any other context. Launch options are passed to the
            // platform fragment only on Jelly Bean or later. A non-Activity context uses
            // startActivity, so requestCode goes unused on that path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode,lastOptions);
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
