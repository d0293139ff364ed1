// Stand-in for the WeChat SDK's (obfuscated) API object; a billing stand-in. a(req) plays the WeChat app:
// it opens the app's own wxapi.WXPayEntryActivity with a pay result, which is unpaid (-1) unless a test set
// it through d.setNextPayResult. a(intent, handler) reads that result back and hands it to the handler.
package com.tencent.b.b.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class a_2 {
    private static final String EXTRA_TYPE = "wxpay_resp_type";
    private static final String EXTRA_ERR_CODE = "wxpay_resp_err_code";
    private final Context context;
    a_2(Context context) {
        this.context = context;
    }

    public boolean a(com.tencent.b.b.d.a_2 req) {
        Intent intent = new Intent().setClassName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_TYPE, 5);
        intent.putExtra(EXTRA_ERR_CODE, d.takePayResult());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public boolean a(Intent intent, b handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        handler.a(new com.tencent.b.b.d.b(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, -1)));
        return true;
    }
}
