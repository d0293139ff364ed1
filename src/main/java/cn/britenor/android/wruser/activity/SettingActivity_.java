/*
 * Subclass that puts SettingActivity's annotations into effect. onCreate makes this instance's
 * notifier current, registers itself and reads the roleType extra, then restores the previous
 * notifier and sets the layout; every setContentView override then calls onViewChanged, which
 * looks up the annotated views, forwards each clickable id to handleClick and finally calls init.
 * Views must be bound before init, because init and updateCounselorView use counselorShowLayout
 * and receivePushCheckBox. The static intent method returns a builder aimed at this class.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
  extends SettingActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it only receives this activity's registration because onCreate makes
     * it the current notifier while registration happens.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so it can be put back once
        // this activity has registered.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are injected before super.onCreate and before setContentView, so roleType is
        // already set when init runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the swap to registration; the setContentView
        // overrides below notify through the field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds the views and then calls
        // init.
        setContentView(R.layout.activity_setting);
    }

    /**
     * Registers this activity with the current notifier, which is viewChangedNotifier_ because
     * onCreate swapped it in first.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds every view and runs init again, so a second setContentView would
        // repeat init's work, such as registering with the application.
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

    /**
     * Opening the settings screen through this builder starts the subclass, which is the one that
     * performs the injection.
     */
    public static SettingActivity_.SettingActivityIntentBuilder_ intent(Context context) {
        return new SettingActivity_.SettingActivityIntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back press sent to onBackPressed; in
        // every case the default key handling still runs afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields take whatever findViewById returns, which is null when the layout has no such id;
        // the click targets below are checked for null and skipped.
        receivePushCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_is_receive_push));
        versionText = ((TextView) hasViews.findViewById(R.id.tv_verison));
        counselorShowLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_counselor_show));
        View view = hasViews.findViewById(R.id.ib_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.rl_change_phone);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.rl_alter_password);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.rl_feedback);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.rl_check_update);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.rl_about);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.btn_logout);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.handleClick(view);
                }
            });
        }
        // init runs last, after all fields and click listeners are in place.
        init();
    }

    /**
     * Without extras or without the key, roleType keeps its current value, which is 0 on first
     * creation and matches no role case in updateCounselorView.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("roleType")) {
                roleType = extras_.getInt("roleType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes only roleType; the counselor row keeps the state init gave it
        // until init runs again.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class SettingActivityIntentBuilder_ extends ActivityIntentBuilder<SettingActivity_.SettingActivityIntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public SettingActivityIntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        /**
         * The target is chosen in a fixed order: support fragment, then platform fragment, then
         * the context. lastOptions is passed only where the API accepts options, which for the
         * fragment and plain-context paths means Jelly Bean or later.
         */
        @Override
        public void startForResult(int requestCode) {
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
                    // A context that is not an Activity cannot receive a result, so the intent is
                    // started plainly and requestCode is dropped.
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
