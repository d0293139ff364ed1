// Stand-in for the Umeng share SDK's ShareAction (obfuscated names: a(String) text, b(String) target url,
// a(UMImage) media, which it does not send, d() share). Sharing hands on to Android's ACTION_SEND chooser with the text and url.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction a(String text) {
        this.text = text;
        return this;
    }

    public ShareAction b(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction a(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void d() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
        activity.startActivity(Intent.createChooser(send, null));
        // onResult fires as the chooser opens, before anything is sent, and onError or onCancel
        // never fire; the Umeng SDK reports once the share ends.
        listener.onResult(platform);
    }
}
