/*
 * Waiting screen after an order is submitted: a rotating image plays while a background thread
 * counts seconds and posts one tick message per second to a main-thread handler. At 60, 120 and
 * 180 counted seconds the handler shows three dialogs in turn, each closing the one shown before
 * it; closing the third dialog or the cancel-reason dialog sets the count back to 0, so the cycle
 * starts over. The cancel-order button, or the cancel button of the third dialog, opens the reason
 * dialog, whose submit calls cancelOrder. The counting thread stops once finished is set, by a
 * successful cancel or by onDestroy.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.UsersOrderResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.widget.CircleProgressView;
import cn.britenor.android.wruser.widget.CustomDialog;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 已发布派单成功activity
 */
@EActivity(R.layout.activity_submitted_successfully)
public class SubmittedSuccessfullyActivity extends BaseActivity {

    /**
     * Created in init and invalidated on every tick.
     */
    private CircleProgressView progressView;
    // 消息码
    private final int msgTick = 101;
    private final int msgAlt = 102;
    private String token;
    private int userId;
    // 等待动画图片
    @ViewById(R.id.iv_waiting)
    ImageView waitingImage;
    // 结束计时的标记
    private volatile boolean finished;
    // 计数器
    private int counter = 0;
    // 时间数
    private volatile int elapsedSeconds;
    private boolean visible = true;

    private Handler mainHandler = new Handler();
    // 处理的事件
    private Runnable pendingTask = null;
    // 处理消息的handler
    private Handler timerHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity, the
        // main thread, so this code may show dialogs. A dialog opens only when the count read here
        // is exactly 60, 120 or 180; any other value only redraws the progress view.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 画圆
            progressView.invalidate();
            // 执行对应的步骤
            switch (msg.what) {
                // 执行增加时间的代码
                case msgTick:
                    // Example: once the third dialog is dismissed the count restarts at 0, so the
                    // first tip shows again about 60 seconds later.
                    if (elapsedSeconds == 60) {
                        // 提示1分钟后没有导师接单，
                        showTipsDialog();
                    } else if (elapsedSeconds == 120) {
                        // 在提示2分钟
                        showSTipsDialog();
                    } else if (elapsedSeconds == 180) {
                        // 弹出取消订单tip
                        showCancelOrderDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    // 显示提示的dialog
    private CustomDialog fTipsDialog;
    private CustomDialog sTipsDialog;
    // 超时后提示取消订单的dialog
    private CustomDialog cancelOrderDialog;
    private OrderApi orderApi = null;
    public static SubmittedSuccessfullyActivity instance = null;

    @Extra("oid")
    int orderId;

    //计时线程
    private Runnable timerTask = new Runnable() {
        // finished is checked once per loop, before the increment; if it is set during the sleep,
        // one more tick is still sent before the loop ends. An interrupt only cuts a sleep short.
        @Override
        public void run() {
            while (!finished) {
                // 每秒累加一次时间并通知界面
                elapsedSeconds++;
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The counting thread only changes elapsedSeconds and sends messages; all view and
                // dialog work happens in timerHandler on the main thread.
                timerHandler.sendEmptyMessage(msgTick);
            }
        }
    };

    @AfterViews
    void init() {
        // 注册activity到app中
        MyApplication.getInstance().addActivity(this);
        instance = this;
        // 获取登录保存的信息
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        // orderId comes from the "oid" preference, 0 when absent, and is the id that cancelOrder
        // sends.
        orderId = sp.getInt("oid", 0);
        userId = sp.getInt("urid", 0);
        // Passing the field as the default keeps its current value, null on first run, when no
        // token is saved.
        token = sp.getString("token", token);
        orderApi = new HttpUserApi();
        // 创建进度条
        progressView = new CircleProgressView(this);
        // 加载等待动画
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_waiting);
        operatingAnim.setInterpolator(new LinearInterpolator());
        if (operatingAnim != null) {
            waitingImage.startAnimation(operatingAnim);
        }
        // 开启线程，定时任务，设置变量
        new Thread(timerTask).start();
    }

    @Click({R.id.ib_back, R.id.tv_cancel_order})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (PerfectDataActivity.instance != null) {
                }
                // 关闭界面
                finish();
                break;
            case R.id.tv_cancel_order:
                // 弹出取消原因对话框
                showCancelReasonDialog();
                break;
        }
    }

    /**
     * 显示提示的dialog
     */
    private void showTipsDialog() {
        // 查看是否有，取消订单的dialog
        if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
            cancelOrderDialog.dismiss();
        }
        // 弹出对话框
        if (fTipsDialog == null) {
            fTipsDialog = new CustomDialog(this, R.style.Customdialog, R.string.show_tips,
                    R.string.f_tips, new CustomDialog.ButtonListener() {
                @Override
                public void ok() {
                    // 隐藏
                    fTipsDialog.dismiss();
                }

                @Override
                public void cancel() {
                    fTipsDialog.dismiss();
                }
            }, getString(R.string.hulue), getString(R.string.confirm));
        }
        fTipsDialog.show();
        // Not cancelable, so the back key does not close it; only its two buttons do.
        fTipsDialog.setCancelable(false);
    }


    /**
     * 显示提示的dialog
     */
    private void showSTipsDialog() {
        // 查看是否有，上一轮的dialog
        if (fTipsDialog != null && fTipsDialog.isShowing()) {
            fTipsDialog.dismiss();
        }
        // 弹出对话框
        if (sTipsDialog == null) {
            sTipsDialog = new CustomDialog(this, R.style.Customdialog, R.string.show_tips,
                    R.string.s_tips, new CustomDialog.ButtonListener() {
                @Override
                public void ok() {
                    // 隐藏
                    sTipsDialog.dismiss();
                }

                @Override
                public void cancel() {
                    sTipsDialog.dismiss();
                }
            }, getString(R.string.hulue), getString(R.string.confirm));
        }
        sTipsDialog.show();
        sTipsDialog.setCancelable(false);
    }

    /**
     * 显示提示的dialog
     */
    private void showCancelOrderDialog() {
        // 查看是否有，上一轮的dialog
        if (sTipsDialog != null && sTipsDialog.isShowing()) {
            sTipsDialog.dismiss();
        }
        // Built once; the dismiss listener below is set again on every call, each time with the
        // same reset.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new CustomDialog(this, R.style.Customdialog, R.string.show_tips,
                    R.string.t_tips, new CustomDialog.ButtonListener() {
                // 确认
                @Override
                public void ok() {
                    // 隐藏
                    cancelOrderDialog.dismiss();
                }

                @Override
                public void cancel() {
                    // Opens the reason dialog without dismissing this one, so it stays underneath;
                    // a successful cancelOrder dismisses it.
                    showCancelReasonDialog();
                }
            }, getString(R.string.hulue), getString(R.string.cancel_order));
        }
        cancelOrderDialog.setCancelable(false);
        cancelOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resetting to 0 here restarts the 60/120/180 cycle however this dialog closes,
                // whether by its first button, by showTipsDialog or by the dismiss in cancelOrder.
                elapsedSeconds = 0;
            }
        });
        cancelOrderDialog.show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showCancelReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewDialog = View.inflate(this, R.layout.dialog_activity_successfully, null);
        final Spinner sp_content = (Spinner) viewDialog.findViewById(R.id.sp_content);
        // 下拉列表显示在Spinner下方
        sp_content.measure(0, 0);
        sp_content.setDropDownVerticalOffset(sp_content.getMeasuredHeight());
        builder.setView(viewDialog);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                elapsedSeconds = 0;
            }
        });
        // Submit sends the request; the dialog then closes, and its dismiss listener resets the
        // count while the request is still pending.
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int cancelType = sp_content.getSelectedItemPosition();
                String reason = (String) sp_content.getSelectedItem();
                // 取消订单
                cancelOrder();

            }
        });
        // Fires on every close, so any way out of this dialog restarts the count.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 对话框关闭后重新计时
                elapsedSeconds = 0;
            }
        });
        builder.show();
    }


    private void cancelOrder() {
        //修改订单状态和取消原因
        orderApi.cancelOrder(SubmittedSuccessfullyActivity.this, token, orderId, 0, "2", "1", new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UsersOrderResponse response = JsonUtil.parseJson(responseBody, UsersOrderResponse.class);
                // On success an ExitEvent goes to EventBus subscribers, finished stops the
                // counting thread, a third dialog still open underneath is closed, and
                // PerfectDataActivity, when present, and this activity are finished.
                if (response.isSuccess()) {
                    ToastUtil.showTextToast("取消订单成功");
                    EventBus.getDefault().post(new Events.ExitEvent());
                    finished = true;
                    if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
                        cancelOrderDialog.dismiss();
                    }
                    if (PerfectDataActivity.instance != null) {
                        PerfectDataActivity.instance.finish();
                    }
                    finish();
                } else {
                    // An expired token starts the login screen and asks the application to finish
                    // all activities registered with it; init registered this one.
                    if (response.isTokenTimeout()) {
                        LoginActivity_.intent(SubmittedSuccessfullyActivity.this).start();
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        // Any other error shows the server's message and leaves the timer running,
                        // so the dialog cycle goes on.
                        ToastUtil.showTextToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // A failed request only shows a toast; the screen and the timer stay as they were.
                ToastUtil.showTextToast("取消订单失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting finished lets the counting thread leave its loop after its current sleep.
        finished = true;
    }

}
