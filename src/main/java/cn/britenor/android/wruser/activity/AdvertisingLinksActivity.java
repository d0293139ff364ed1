/*
 * Displays a web page whose address arrives as the "url" intent extra, in a WebView with a
 * progress bar. After views are bound, init registers the page with the application and configures
 * the WebView. A chrome client drives the progress bar, and a web client keeps links inside the
 * view and cancels loading on certificate errors. The back key steps through WebView history
 * before closing the page, while the on-screen back button closes it directly.
 */
package cn.britenor.android.wruser.activity;

import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 广告链接网页
 */
@EActivity(R.layout.activity_advertising_links)
public class AdvertisingLinksActivity extends BaseActivity {
    /**
     * Filled from the intent extras before init() runs; stays null if the extra is absent.
     */
    @Extra("url")
    String url;
    @ViewById(R.id.wv_advertising_links)
    WebView webView;
    @ViewById(R.id.pb_advertising_links)
    ProgressBar progressBar;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        setupWebView();
    }

    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the bar is hidden. Any lower value shows it again with that progress, so
                // a later navigation reporting 40 brings the bar back at 40.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
            }
        });
        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();  // 证书错误时停止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load the tapped link itself rather than passing
                // it to another app.
                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Click(R.id.ib_back)
    void onBackClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes one page back and consumes the key by returning
        // true. Only when there is no history does default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
