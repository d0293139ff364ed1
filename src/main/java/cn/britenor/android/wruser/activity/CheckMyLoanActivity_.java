/*
 * Binds the loan list screen's views, back click and row clicks once its layout is set, then calls
 * init. onCreate makes this instance's notifier current while it registers itself and runs the
 * base onCreate, restores the previous notifier, then sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged. The nested builder starts the screen
 * from a fragment or from the context.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.widget.MySwipeRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete subclass that binds the views, back click and item click of CheckMyLoanActivity. Start
 * it through intent.
 */
public final class CheckMyLoanActivity_
  extends CheckMyLoanActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier fired by every setContentView overload; it holds listeners registered
   * while it is current.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping instead of overwriting lets registrations made during the base onCreate land here
    // and puts the previous notifier back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the overridden setContentView, so onViewChanged, and through it init, runs at
    // this point; the view fields are null before it.
    setContentView(R.layout.activity_check_my_loan);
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

  public static CheckMyLoanIntentBuilder intent(Context context) {
    return new CheckMyLoanIntentBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before platform level 5 the back key was not routed to onBackPressed, so a first,
    // non-repeated press is forwarded by hand and then also passed to the base handler.
    if ((SdkVersionHelper.getSdkInt()< 5)
      &&(keyCode == KeyEvent.KEYCODE_BACK)
      &&(event.getRepeatCount() == 0)
    ) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null if the layout lacks the id; the back listener and the row listener
    // are attached only when their views exist.
    titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
    emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no));
    refreshLayout = ((MySwipeRefreshLayout) hasViews.findViewById(R.id.user_refresh_srl_first));
    loanListView = ((ListView) hasViews.findViewById(R.id.lv_loan_info));
    {
      View view = hasViews.findViewById(R.id.ib_back);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            CheckMyLoanActivity_.this.onBackClick(view);
          }

        }
        );
      }
    }
    if (loanListView!= null) {
      loanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          // The clicked position is passed unchanged to openLoanDetail, which reads loanList at
          // that index.
          CheckMyLoanActivity_.this.openLoanDetail(position);
        }

      }
      );
    }
    // This must come after all the bindings, because init uses refreshLayout and
    // loanListView at once.
    init();
  }

  public static class CheckMyLoanIntentBuilder
    extends ActivityIntentBuilder<CheckMyLoanIntentBuilder>
  {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public CheckMyLoanIntentBuilder(Context context) {
      super(context, CheckMyLoanActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // The starter is chosen in order: support fragment, framework fragment, then the context; a
      // context that is not an Activity cannot take a result, so it just starts the intent and
      // drops requestCode.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          // The options Bundle overloads exist only from Jelly Bean on, so older platforms start
          // without lastOptions.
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
