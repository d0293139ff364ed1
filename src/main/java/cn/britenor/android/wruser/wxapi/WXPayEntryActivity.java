/*
 * Shows the pay-result layout and hands each intent it receives, at creation or on relaunch, to
 * api with itself as handler. Its response callback ends the screen with an event or a toast.
 */
package cn.britenor.android.wruser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.utils.ToastUtil;

import com.tencent.b.b.h.b;
import com.tencent.b.b.h.d;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements b {

    private com.tencent.b.b.h.a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        api = d.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent, which the same api object from
        // onCreate then handles.
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(com.tencent.b.b.d.a_2 baseReq) {
    }

    /**
     * Acts only when a() returns 5; any other value, or a code other than 0, -1 or -2, leaves the
     * activity open. Success posts Events.LoginEvent on the default EventBus without a toast.
     */
    @Override
    public void a(com.tencent.b.b.d.b baseResp) {
        if(baseResp.a() == 5){
            if (baseResp.a == 0) { //支付成功
                EventBus.getDefault().post(new Events.LoginEvent());
                finish();
            } else if (baseResp.a == -1) {//支付错误
                ToastUtil.showTextToast("支付错误");
                finish();
            } else if (baseResp.a == - 2) {//取消支付
                ToastUtil.showTextToast("用户取消");
                finish();
            }
        }

    }

}
