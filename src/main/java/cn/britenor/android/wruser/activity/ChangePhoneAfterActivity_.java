/*
 * Binds the change-phone screen's views once its layout is set and sends their clicks to
 * onButtonClick. onCreate makes this instance's notifier current while it registers itself and
 * runs the base onCreate, then puts the previous notifier back and sets the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up the views,
 * attach listeners and finally call init. The nested builder makes the launch intent and picks
 * what starts it.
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

/**
 * Concrete subclass that binds the views and click handlers of ChangePhoneAfterActivity. Start it
 * through intent, not through the base class, or no fields get bound.
 */
public final class ChangePhoneAfterActivity_
  extends ChangePhoneAfterActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that every setContentView overload fires; it holds the listeners
   * registered while it is the current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier is swapped, not overwritten, so registrations made during init_ and the
    // base onCreate land here, and the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the restore, through the overridden setContentView, so the view
    // fields stay null until onViewChanged runs from here.
    setContentView(R.layout.activity_change_phone_after);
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

  public static ChangePhoneAfterIntentBuilder intent(Context context) {
    return new ChangePhoneAfterIntentBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before platform level 5 the back key was not routed to onBackPressed, so a first,
    // non-repeated press is forwarded by hand; the key still goes on to the base handler.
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
    // A lookup returns null when the layout lacks the id; the back and confirm views get listeners
    // only when found, and codeButton is kept as a field.
    phoneEdit = ((EditText) hasViews.findViewById(R.id.et_phone));
    codeButton = ((TextView) hasViews.findViewById(R.id.tv_code));
    codeEdit = ((EditText) hasViews.findViewById(R.id.et_code));
    {
      View view = hasViews.findViewById(R.id.ib_back);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ChangePhoneAfterActivity_.this.onButtonClick(view);
          }

        }
        );
      }
    }
    if (codeButton != null) {
      codeButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ChangePhoneAfterActivity_.this.onButtonClick(view);
        }

      }
      );
    }
    {
      View view = hasViews.findViewById(R.id.btn_setting_new_phone);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ChangePhoneAfterActivity_.this.onButtonClick(view);
          }

        }
        );
      }
    }
    // init runs last so it sees every field assigned above.
    init();
  }

  public static class ChangePhoneAfterIntentBuilder
    extends ActivityIntentBuilder<ChangePhoneAfterIntentBuilder>
  {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChangePhoneAfterIntentBuilder(Context context) {
      super(context, ChangePhoneAfterActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // The starter is chosen in this order: support fragment, framework fragment, then the
      // context. Only an Activity context can take a result; a plain context just starts the
      // intent and drops requestCode.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          // The overloads that take an options Bundle exist only from Jelly Bean on, so older
          // platforms start without lastOptions.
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
