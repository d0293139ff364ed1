/*
 * Declares nothing, so it behaves exactly as Umeng's WXCallbackActivity.
 */
package cn.britenor.android.wruser.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
