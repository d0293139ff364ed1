// Stand-in for the WeChat SDK's (obfuscated) API factory. setNextPayResult is for tests only: it sets the
// result of the next pay request (0 paid, -1 failed, -2 cancelled); after each use it goes back to -1.
package com.tencent.b.b.h;

import android.content.Context;

public class d {
    private static int nextPayResult = -1;

    public static a_2 a(Context context, String appId) {
        return new a_2(context);
    }

    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    static synchronized int takePayResult() {
        int result = nextPayResult;
        nextPayResult = -1;
        return result;
    }
}
