/*
 * Wires CounselorActivity to its drawer-and-map layout with the AndroidAnnotations runtime.
 * onCreate registers this activity on its own notifier, runs the superclass, then sets the layout.
 * That triggers onViewChanged, which binds the view fields, sends clicks from nine views to
 * onViewClick and calls init. onActivityResult passes request codes 7, 8 and 9 to three result
 * handlers after the superclass has seen them. The static intent method returns a builder that
 * starts this activity from a fragment, an Activity or a plain Context.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.widget.ContentLinearLayout;

import com.baidu.mapapi.map.MapView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounselorActivity_
    extends CounselorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. Its only listener is this activity, registered in
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the static registration in init_ attach here. Restoring
        // the previous one after super.onCreate keeps other registrations off this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view fields are still null during the
        // superclass's onCreate and are bound only once this call fires onViewChanged.
        setContentView(R.layout.activity_counselor);
    }

    private void init_(Bundle savedInstanceState) {
        // No extras are read here, so unlike other launch paths this activity takes no arguments
        // from its intent.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass installs the layout lets onViewChanged find the new
        // views. Calling any overload again rebinds all fields and reattaches the listeners.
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
     * Returns a fresh builder for each call, bound to the given context.
     */
    public static CounselorActivity_.CounselorIntentBuilder intent(Context context) {
        return new CounselorActivity_.CounselorIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below SDK level 5, a first back-key press (repeat count 0) calls onBackPressed directly.
        // The key is still passed to the superclass afterwards, whose return value is used.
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
        // Each field takes the view with that id in the current layout, or null if it is absent.
        // The casts throw ClassCastException if a view has another type. The drawer, map and
        // content container are bound here too, for use in init and later.
        menuIcon = ((ImageView) hasViews.findViewById(R.id.iv_menu_s));
        screensaverTab = ((TextView) hasViews.findViewById(R.id.tv_iphone_screensaver));
        nameText = ((TextView) hasViews.findViewById(R.id.tv_user_name));
        messageRow = ((RelativeLayout) hasViews.findViewById(R.id.rl_system_msg));
        messageIndicator = ((ImageView) hasViews.findViewById(R.id.iv_system_msg));
        messageTab = ((TextView) hasViews.findViewById(R.id.tv_system_msg));
        unreadNewsIcon = ((ImageView) hasViews.findViewById(R.id.iv_unread_news_message));
        screensaverRow = ((RelativeLayout) hasViews.findViewById(R.id.rl_iphone_screensaver));
        contentLayout = ((ContentLinearLayout) hasViews.findViewById(R.id.fl_main_content));
        stagingTab = ((TextView) hasViews.findViewById(R.id.tv_iphone_staging));
        stagingRow = ((RelativeLayout) hasViews.findViewById(R.id.rl_iphone_staging));
        orderRow = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_order));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.dl_main));
        settingsText = ((TextView) hasViews.findViewById(R.id.tv_set));
        orderTab = ((TextView) hasViews.findViewById(R.id.tv_my_order));
        orderIndicator = ((ImageView) hasViews.findViewById(R.id.iv_my_order));
        stagingIndicator = ((ImageView) hasViews.findViewById(R.id.iv_iphone_staging));
        mapView = ((MapView) hasViews.findViewById(R.id.mv_main));
        screensaverIndicator = ((ImageView) hasViews.findViewById(R.id.iv_iphone_screensaver));
        {
            // The iv_map and sd_pic views have no field and are looked up only to attach a
            // listener. A missing view is silently skipped.
            View view = hasViews.findViewById(R.id.iv_map);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Every clickable view here goes to the one onViewClick handler, which has to
                        // branch on the view id.
                        CounselorActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // The remaining listeners go on fields bound above, each guarded against null. Row
        // containers such as orderRow take the click for the whole row, not just its label.
        if (menuIcon!= null) {
            menuIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (nameText!= null) {
            nameText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (orderRow!= null) {
            orderRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (stagingRow!= null) {
            stagingRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (screensaverRow!= null) {
            screensaverRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (messageRow!= null) {
            messageRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (settingsText!= null) {
            settingsText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CounselorActivity_.this.onViewClick(view);
                }

            }
            );
        }
        {
            // sd_pic is looked up again by id here. A click on it goes through the same
            // onViewClick handler as the rest.
            View view = hasViews.findViewById(R.id.sd_pic);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounselorActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // init runs last, once every field is bound and every listener attached.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. The switch then calls at most one handler, and
        // codes other than 7, 8 and 9 are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  7:
                // Each handler gets the resultCode as well as the data Intent, so cancelled
                // results also reach it, possibly with null data.
                onPhotoPicked(resultCode, data);
                break;
            case  8:
                onCameraResult(resultCode, data);
                break;
            case  9:
                onCropResult(resultCode, data);
                break;
        }
    }

    /**
     * Stores this activity's class as the target. Options set on the builder reach the caller as
     * lastOptions.
     */
    public static class CounselorIntentBuilder
        extends ActivityIntentBuilder<CounselorActivity_ .CounselorIntentBuilder >
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public CounselorIntentBuilder(Context context) {
            super(context, CounselorActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The caller is chosen in this order: supportFragment, then fragment, then the
            // context. While both fragment fields are null, the context alone decides.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Fragment.startActivityForResult with an options Bundle exists from
                    // JELLY_BEAN (API 16). Older versions lose lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can receive the result for requestCode. Any other Context
                    // just starts the intent, and the code is dropped.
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
