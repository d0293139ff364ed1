/*
 * Extends the certification screen to wire up its annotations at run time. onCreate injects the
 * from_counselor and c_activity extras, then setContentView notifies onViewChanged. onViewChanged
 * binds the views by id, attaches click listeners that all call onButtonClick, and calls init
 * last. onActivityResult sends request codes 7, 8 and 9 to the gallery, camera and crop handlers,
 * and the nested builder starts this screen with an optional request code.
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
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounselorCertificationActivity_ extends CounselorCertificationActivity implements HasViews, OnViewChangedListener {


    /**
     * Delivers onViewChanged for this instance; each setContentView override fires it after the
     * layout is set.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are injected before setContentView, so fromCounselor is already set when
        // init reads it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers notifyViewChanged, which leads to onViewChanged and then init.
        setContentView(R.layout.activity_counselor_certification);
    }

    private void registerListener(Bundle savedInstanceState) {
        // Registers this screen with the notifier that onCreate has just installed, so the later
        // notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * All three setContentView forms notify only after the base call, so the views exist when
     * onViewChanged looks them up.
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
     * Callers write CounselorCertificationActivity_.intent(context), add extras through the
     * builder and then start it.
     */
    public static CounselorCertificationIntentBuilder intent(Context context) {
        return new CounselorCertificationIntentBuilder(context);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is a first back press turned into onBackPressed; in every case the key
        // then reaches the base onKeyDown, which handles back itself.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found by layout id, so et_real_name fills realNameInput; an id missing from
        // the layout leaves its field null and skips its listener.
        businessCardImage = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_business_card));
        realNameInput = ((EditText) hasViews.findViewById(R.id.et_real_name));
        identityCardImage = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_identity_card));
        backButton = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        allowStatusText = ((TextView) hasViews.findViewById(R.id.tv_is_allow));
        idCardInput = ((EditText) hasViews.findViewById(R.id.et_id_card));
        enterpriseNameInput = ((EditText) hasViews.findViewById(R.id.et_enterprise_name));
        {
            View view = hasViews.findViewById(R.id.btn_submit_certificatioin);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CounselorCertificationActivity_.this.onButtonClick(view);
                    }
                });
            }
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CounselorCertificationActivity_.this.onButtonClick(view);
                }
            });
        }
        if (identityCardImage != null) {
            identityCardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CounselorCertificationActivity_.this.onButtonClick(view);
                }
            });
        }
        if (businessCardImage != null) {
            businessCardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CounselorCertificationActivity_.this.onButtonClick(view);
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.btn_submit_certificatioin);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CounselorCertificationActivity_.this.onButtonClick(view);
                    }
                });
            }
        }
        // init runs last, after every field and listener is in place, because it reads
        // fromCounselor and its callbacks fill these views.
        init();
    }

    private void injectExtras() {
        // Only keys present in the intent overwrite fields, so a missing key keeps the field's
        // earlier value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("from_counselor")) {
                fromCounselor = extras_.getString("from_counselor");
            }
            if (extras_.containsKey("c_activity")) {
                counselorActivity = extras_.getBoolean("c_activity");
            }
        }
    }

    /**
     * New extras replace the old ones, but init is not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes other than 7, 8 and 9 reach only the base implementation.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                onPickPhotoResult(resultCode, data);
                break;
            case 8:
                onCameraResult(resultCode, data);
                break;
            case 9:
                onCropResult(resultCode, data);
                break;
        }
    }

    /**
     * Builds the intent for this class; startForResult picks the first starter that is available.
     */
    public static class CounselorCertificationIntentBuilder
            extends ActivityIntentBuilder<CounselorCertificationIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public CounselorCertificationIntentBuilder(Context context) {
            super(context, CounselorCertificationActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an Activity context; a
            // fragment below Jelly Bean starts without the options bundle.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
                        // A context that is not an Activity cannot receive a result, so the screen
                        // starts plainly and the request code goes unused.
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
