/*
 * Subclass of CounselorMyOrderActivity that finds the order list, wires the back button and list
 * taps to the base methods, and offers a builder for opening the screen. onCreate makes this
 * instance's notifier current while init_ registers the activity, then restores the previous
 * notifier and sets the layout. Setting the layout fires onViewChanged, which binds orderListView
 * and the listeners and finally calls init, so init attaches its adapter to a list view that has
 * already been found.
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
import android.widget.AdapterView;
import android.widget.ListView;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounselorMyOrderActivity_
    extends CounselorMyOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is kept so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers while this instance's notifier is current, which ties onViewChanged to this
        // activity's own layout changes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and so init, which then loads the orders.
        setContentView(R.layout.activity_counselor_my_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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
     * Entry point for opening this screen, as in
     * CounselorMyOrderActivity_.intent(context).start().
     */
    public static CounselorMyOrderActivityIntentBuilder intent(Context context) {
        return new CounselorMyOrderActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is not sent to onBackPressed by the platform, so a first,
        // non-repeated press is forwarded here before super handles the key.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        orderListView = ((ListView) hasViews.findViewById(R.id.lv_my_order));
        // The back button is wired only if the layout has it, and it calls onBackClick, which
        // finishes the screen.
        View view_ib_back = hasViews.findViewById(R.id.ib_back);
        if (view_ib_back!= null) {
            view_ib_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CounselorMyOrderActivity_.this.onBackClick(view);
                }

            }
            );
        }
        // A tap passes only the row position to openOrderDetail; the row view and id are not used.
        if (orderListView!= null) {
            orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    CounselorMyOrderActivity_.this.openOrderDetail(position);
                }

            }
            );
        }
        // Called last so init can set the adapter on the list view found above.
        init();
    }

    /**
     * Builder returned by intent. startForResult uses a support fragment first, then a platform
     * fragment, then an activity context, then a plain context start.
     */
    public static class CounselorMyOrderActivityIntentBuilder
        extends ActivityIntentBuilder<CounselorMyOrderActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CounselorMyOrderActivityIntentBuilder(Context context) {
            super(context, CounselorMyOrderActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options overload needs Jelly Bean; below it lastOptions is not passed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an activity context can return a result; on the plain context path
                    // requestCode is not used.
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
