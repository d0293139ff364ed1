/*
 * Concrete password-change activity that binds the phone label, password and code fields and the
 * code button for AlterPasswordActivity, and provides an intent builder to launch it. Back, code
 * and submit clicks are all routed to its onViewClick. onCreate registers this instance on its own
 * notifier during the parent onCreate, then sets the layout. Each setContentView variant notifies
 * onViewChanged, which assigns the view fields, attaches the three click listeners and calls
 * init() last.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlterPasswordActivity_
        extends AlterPasswordActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener registers on viewNotifier_ because it is current here; the previous
        // notifier is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so init(); before this line none of the
        // view fields are set.
        setContentView(R.layout.activity_alter_password);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached lets onViewChanged find its views.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose intent targets AlterPasswordActivity_.
     */
    public static AlterPasswordActivityIntentBuilder intent(Context context) {
        return new AlterPasswordActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back press (repeat count 0) goes to onBackPressed; the key is
        // always passed on to super as well.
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
        // All four fields are assigned before init() runs, because it writes
        // phoneText straight away.
        codeButton = ((TextView) hasViews.findViewById(R.id.tv_code));
        codeEdit = ((EditText) hasViews.findViewById(R.id.et_code));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_new_password));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_phone));
        View view = hasViews.findViewById(R.id.ib_back);
        // Each view is null-checked before a listener is set, so a layout missing one of them just
        // leaves that click unbound.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        // The code button reuses the field just assigned instead of a new lookup; all three
        // listeners call the same onViewClick, which tells them apart by view id.
        if (codeButton!= null) {
            codeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        // The local view is reused for this lookup after ib_back.
        view = hasViews.findViewById(R.id.btn_alter_password);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        init();
    }

    public static class AlterPasswordActivityIntentBuilder
            extends ActivityIntentBuilder<AlterPasswordActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AlterPasswordActivityIntentBuilder(Context context) {
            super(context, AlterPasswordActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then context; lastOptions is
         * passed only on JELLY_BEAN or later, or through ActivityCompat.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(this.intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot get a result back, so it falls back to
                // startActivity and ignores requestCode.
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
