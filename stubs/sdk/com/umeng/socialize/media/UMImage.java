// Stand-in for the Umeng share SDK's UMImage: the image to share, which the ShareAction stand-in does not send.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    /**
     * Both arguments are dropped here; the Umeng SDK's UMImage keeps the bitmap for the share.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
