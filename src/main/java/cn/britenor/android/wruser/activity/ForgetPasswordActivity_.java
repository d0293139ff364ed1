/*
 * Subclass that makes ForgetPasswordActivity work on screen. It inflates activity_forget_password,
 * looks up the four input views, attaches onViewClick to the back, code and submit views, and only
 * then calls init. The link between these steps is the notifier: onCreate registers this instance
 * on onViewChangedNotifier_, and every setContentView variant fires it, which runs onViewChanged.
 * The nested builder creates intents aimed at this class, which is the one callers should start,
 * since the base class never sets its own layout or fills its view fields.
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

public final class ForgetPasswordActivity_
    extends ForgetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier with this activity as its listener, so only this activity's
     * setContentView calls reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one only while init_ and super.onCreate
        // run, so the registration lands here. The previous notifier is then restored, leaving
        // other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The override below still fires
        // onViewChangedNotifier_ directly, and that binds the views.
        setContentView(R.layout.activity_forget_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById sees the new hierarchy. Any
        // later setContentView call rebinds the fields and runs init again.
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
     * Entry point for starting this screen; the builder's intent names this subclass, not the base
     * class.
     */
    public static ForgetPasswordActivityIntentBuilder intent(Context context) {
        return new ForgetPasswordActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform doesn't route a back press to onBackPressed, so the
        // first, non-repeated press is forwarded by hand. The key event still goes to super either
        // way.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even if the lookup returns null. The listeners below, by contrast,
        // are attached only when their view exists.
        phoneEdit = ((EditText) hasViews.findViewById(R.id.et_phone));
        codeEdit = ((EditText) hasViews.findViewById(R.id.et_code));
        codeButton = ((TextView) hasViews.findViewById(R.id.tv_code));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_new_password));
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // tv_code is looked up again for its listener, although codeButton already holds the same
        // view.
        View view_tv_code = hasViews.findViewById(R.id.tv_code);
        if (view_tv_code!= null) {
            view_tv_code.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onViewClick(view);
                }

            }
            );
        }
        View view_btn_forget_password = hasViews.findViewById(R.id.btn_forget_password);
        if (view_btn_forget_password!= null) {
            view_btn_forget_password.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // This is the last step, so init and everything it sets up run with the views already
        // bound.
        init();
    }

    public static class ForgetPasswordActivityIntentBuilder
        extends ActivityIntentBuilder<ForgetPasswordActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ForgetPasswordActivityIntentBuilder(Context context) {
            super(context, ForgetPasswordActivity_.class);
        }

        /**
         * Picks the most specific launcher available: support fragment, then platform fragment,
         * then an Activity context. A plain Context cannot receive a result, so it falls back to
         * startActivity and requestCode is ignored.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overloads that take an options Bundle exist only from Jelly Bean on, so
                    // older devices start without lastOptions.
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
