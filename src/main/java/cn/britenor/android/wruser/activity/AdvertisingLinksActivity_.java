/*
 * Concrete advertising-link activity that injects the url extra, binds the WebView, progress bar
 * and back button for AdvertisingLinksActivity, and provides an intent builder to launch it.
 * onCreate registers this instance as a view listener and reads extras before the parent onCreate,
 * then sets the layout. setContentView then notifies onViewChanged, which assigns the view fields,
 * wires the click and calls init(). Because extras are read first, url is already set when init
 * loads it. setIntent re-reads the extras so url follows a replaced intent.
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
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.britenor.android.wruser.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvertisingLinksActivity_
        extends AdvertisingLinksActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While viewNotifier_ is current, registerViewListener's registration lands on this
        // instance's notifier; the previous one is restored right after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_advertising_links);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected here, before the layout is set, so url is in place before init()
        // calls loadUrl.
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached lets onViewChanged find views that now exist.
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
     * Returns a builder whose intent targets AdvertisingLinksActivity_; the page reads its address
     * from that intent's "url" extra.
     */
    public static AdvertisingLinksActivityIntentBuilder intent(Context context) {
        return new AdvertisingLinksActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back press is routed to onBackPressed here; the key is still
        // passed to super, which reaches the parent's WebView-history handling.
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
        // Both fields are assigned before init() runs below, because that method
        // uses them immediately.
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.pb_advertising_links));
        webView = ((WebView) hasViews.findViewById(R.id.wv_advertising_links));
        View view = hasViews.findViewById(R.id.ib_back);
        // Without ib_back in the layout the click stays unbound; init() still runs.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick(view);
                }
            });
        }
        init();
    }

    private void injectExtras() {
        // getExtras() is null for an intent with no extras. In that case, or when "url" is
        // missing, url keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent only refreshes url; nothing here reloads the WebView with the new
        // address.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class AdvertisingLinksActivityIntentBuilder
            extends ActivityIntentBuilder<AdvertisingLinksActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AdvertisingLinksActivityIntentBuilder(Context context) {
            super(context, AdvertisingLinksActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then context; lastOptions is
         * passed only on JELLY_BEAN or later, or via ActivityCompat.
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
                // A non-Activity context cannot deliver a result, so it uses startActivity and
                // requestCode is dropped.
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
