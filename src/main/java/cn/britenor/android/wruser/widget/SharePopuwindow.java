/*
 * A bottom popup with three icons that shares the invitation code through the Umeng ShareAction to
 * WeChat, QQ or SMS, then closes itself. The constructor inflates popu_share and routes the icon
 * clicks to onClick. onClick picks the platform and calls share. share builds a new ShareAction
 * for each tap and shows a toast on error or cancellation. A touch listener on the content view
 * closes the popup when a tap is released above the share panel.
 */
package cn.britenor.android.wruser.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.CounselorInviteAssistActivity;
import cn.britenor.android.wruser.utils.ToastUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharePopuwindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    ImageView iv_wx, iv_qq, iv_message;
    private CounselorInviteAssistActivity activity;
    private String invitationCode;
    private int limitMoney = 0;

    public SharePopuwindow(Activity context, String invitationCode, int limitMoney) {
        super(context);
        // The cast requires the caller to pass a CounselorInviteAssistActivity; any other Activity
        // makes the constructor throw ClassCastException.
        this.activity = (CounselorInviteAssistActivity) context;
        this.invitationCode = invitationCode;
        this.limitMoney = limitMoney;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout params on the root of popu_share are ignored and
        // the width and height set below size the window instead.
        mMenuView = inflater.inflate(R.layout.popu_share, null);
        iv_wx = (ImageView) mMenuView.findViewById(R.id.iv_wx);
        iv_qq = (ImageView) mMenuView.findViewById(R.id.iv_qq);
        iv_message = (ImageView) mMenuView.findViewById(R.id.iv_message);

        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        //设置按钮监听
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Share_Popup_Animation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is the panel's offset inside mMenuView, and the event y is in mMenuView's
                // coordinates, so a smaller y means the touch is in the dimmed area above the
                // panel. For example, with a panel top of 300, a release at y 120 closes the popup
                // and a release at y 450 does not.
                int height = mMenuView.findViewById(R.id.ll_popu_share).getTop();
                int y = (int) event.getY();
                // Only the release position is tested, so a drag that starts inside the panel and
                // ends above it still closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the content view itself,
                // whether or not it closes the popup.
                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the three icons are registered with this listener, so every click matches one case,
        // and each case calls share before dismiss.
        switch (view.getId()) {
            case R.id.iv_wx:
                share(SHARE_MEDIA.WEIXIN);
                dismiss();

                break;
            case R.id.iv_qq:
                share(SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.iv_message:
                share(SHARE_MEDIA.SMS);
                dismiss();
                break;
        }

    }

    /**
     * 分享
     */
    private void share(SHARE_MEDIA shareType) {
        // The logo bitmap is decoded again on every share rather than kept between calls.
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.register_logo));

        // A new ShareAction is made for each call, so nothing set for one platform carries over to
        // the next share.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareType);
        shareAction.a("分享邀请码:" + invitationCode);
        shareAction.b("http://dwz.cn/46GCTc");
        shareAction.a(image);
        // onResult is empty, so a successful share gives no feedback; only error and cancel show a
        // toast.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showTextToast("分享失败");
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                ToastUtil.showTextToast("分享取消");
            }
        });
        shareAction.d();
    }
}
