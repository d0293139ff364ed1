// Stand-in for the Umeng push SDK's UTrack: message statistics, only logged here.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.a.a_2;

public class UTrack {
    private static UTrack instance;

    /**
     * The context is ignored here, whereas the Umeng SDK's UTrack keeps it to report its
     * statistics.
     */
    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(a_2 msg) {
        Log.d("UTrack", "click " + msg.m);
    }

    public void trackMsgDismissed(a_2 msg) {
        Log.d("UTrack", "dismissed " + msg.m);
    }
}
