/*
 * Application class that starts the shared libraries and routes custom push messages. The push
 * handler runs its work on the main thread and checks whether the app is in the foreground: if so,
 * it posts a PushMessageEvent and can show a notification that opens the counselor screen; if not,
 * it stores the message as JSON under "order_coming" and can notify with an intent to the welcome
 * screen. Notifications appear only when the stored login type is 2. It also keeps a list of
 * activities that finishAllActivities closes together. MultiDex is installed in attachBaseContext,
 * before onCreate runs.
 */
package cn.britenor.android.wruser.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.CounselorActivity_;
import cn.britenor.android.wruser.activity.WelcomeActivity_;
import cn.britenor.android.wruser.entity.PushMessage;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.service.MyPushIntentService;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.StoragePaths;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.utils.session.UserSession;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.socialize.PlatformConfig;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用主类
 */
public class MyApplication extends Application {
    /**
     * Set at the start of onCreate and null before that; the push handler uses it for the
     * foreground check and for SharedPrefsUtil.
     */
    public static Context context = null;
    public final String logTag = "wenronglog";
    /**
     * Built from the external storage directory when the class is first loaded.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory() + "/wenrong/";
    public static final String apkPath = rootPath + "/apk/";
    /**
     * Holds activities passed to addActivity until finishAllActivities clears it.
     */
    private List<Activity> activities = new LinkedList<>();
    private static MyApplication instance;

    public MyApplication() {
        {
            // Set in the constructor, so the platform settings are in place before onCreate and
            // before any sharing code runs.
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code started later in onCreate and the push handler can read it.
        context = this;
        ImageLoader.init(getApplicationContext());
        StoragePaths.createDirectories();
        /*初始化日志系统*/
        LogUtil.init(false, "wenronglog");
        SDKInitializer.initialize(getApplicationContext());
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //设置应用在后台接收到消息的处理实现
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final com.umeng.message.a.a_2 msg) {
                // Posting to the main looper makes the foreground check, event posting and
                // notification code run on the main thread whatever thread delivers the callback.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debug("*************dealWithCustomMessage*****************");
                        boolean isClickOrDismissed = true;

                        if (isRunningForeground(MyApplication.context)) {
                            LogUtil.debug("*********************isRunningForeground******************");
                            // The event is posted from a new thread, so the main thread does not
                            // wait for subscribers that run on the posting thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new Events.PushMessageEvent(msg));
                                }
                            }.start();
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from outside an activity, through the notification's PendingIntent.
                            Intent intent = new Intent(getApplicationContext(), CounselorActivity_.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // With any other login type no notification is shown, but the event
                            // above is still posted.
                            if (UserSession.getLoginType(getApplicationContext()) == 2)
                                showNotification(getApplicationContext(), msg, intent);

                        } else {
                            //没有在前台运行就启动welcom界面
                            LogUtil.debug("*********************isRunningbeground******************");
                            // In the background branch, each missing string field becomes "" and a
                            // missing or non-numeric oid 0, so the stored JSON always carries every
                            // field.
                            String push_type = msg.u.get("push_type");
                            String professional_identity = msg.u.get("professional_identity");
                            String img = msg.u.get("img");
                            String mobile = msg.u.get("mobile");
                            String real_name = msg.u.get("real_name");
                            int oid = NumberUtils.toInt(msg.u.get("oid"));
                            String enterprise_name = msg.u.get("enterprise_name");
                            String total_management = msg.u.get("total_management");
                            String wages_month = msg.u.get("wages_month");
                            String work_unit = msg.u.get("work_unit");
                            String school = msg.u.get("school");
                            String cash = msg.u.get("cash");
                            PushMessage pushMessage = new PushMessage();
                            if (push_type == null) {
                                pushMessage.setPush_type("");
                            } else {
                                pushMessage.setPush_type(push_type);
                            }
                            if (professional_identity == null) {
                                pushMessage.setProfessional_identity("");
                            } else {
                                pushMessage.setProfessional_identity(professional_identity);
                            }
                            if (img == null) {
                                pushMessage.setImg("");
                            } else {
                                pushMessage.setImg(img);
                            }
                            if (mobile == null) {
                                pushMessage.setMobile("");
                            } else {
                                pushMessage.setMobile(mobile);
                            }
                            if (real_name == null) {
                                pushMessage.setReal_name("");
                            } else {
                                pushMessage.setReal_name(real_name);
                            }
                            if (oid == 0) {
                                pushMessage.setOid(0);
                            } else {
                                pushMessage.setOid(oid);
                            }
                            if (enterprise_name == null) {
                                pushMessage.setEnterprise_name("");
                            } else {
                                pushMessage.setEnterprise_name(enterprise_name);
                            }
                            if (total_management == null) {
                                pushMessage.setTotal_management("");
                            } else {
                                pushMessage.setTotal_management(total_management);
                            }
                            if (wages_month == null) {
                                pushMessage.setWages_month("");
                            } else {
                                pushMessage.setWages_month(wages_month);
                            }
                            if (work_unit == null) {
                                pushMessage.setWork_unit("");
                            } else {
                                pushMessage.setWork_unit(work_unit);
                            }
                            if (school == null) {
                                pushMessage.setSchool("");
                            } else {
                                pushMessage.setSchool(school);
                            }
                            if (cash == null) {
                                pushMessage.setCash("");
                            } else {
                                pushMessage.setCash(cash);
                            }
                            String pushMessageJson = JSON.toJSONString(pushMessage);
                            // Stored under one fixed key, so a later background message overwrites
                            // the earlier one and only the latest is kept.
                            SharedPrefsUtil.putString(MyApplication.context, "order_coming", pushMessageJson);
                            Intent intent = new Intent(getApplicationContext(), WelcomeActivity_.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // As in the foreground branch, the notification appears only for login
                            // type 2.
                            if (UserSession.getLoginType(getApplicationContext()) == 2)
                                showNotification(getApplicationContext(), msg, intent);
                        }
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }


                    }

                });
            }
        };
        // From here on, custom push messages go to the handler built above.
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
    }

    /**
     * 显示推送通知
     */
    public void showNotification(Context context, com.umeng.message.a.a_2 msg, Intent intent) {
//取得通知管理器类的实例
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
//获取Notification实例
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The ticker takes msg.f; the custom layout below takes msg.g as its title and msg.h as
        // its text.
        builder.setTicker(msg.f);
        builder.setAutoCancel(true);
        // The notification is built first and then changed field by field, so the icon, defaults,
        // content view and intent set below replace what the builder produced.
        Notification mNotification = builder.build();
        mNotification.icon = R.mipmap.logo;
        // Using |= adds sound and vibration to the defaults already present instead of replacing
        // them.
        mNotification.defaults |= Notification.DEFAULT_SOUND; //使用默认声音
        mNotification.defaults |= Notification.DEFAULT_VIBRATE; //使用默认震动
        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification_view);
        contentView.setImageViewResource(R.id.notification_large_icon, R.mipmap.logo);
        contentView.setTextViewText(R.id.notification_title, msg.g);
        contentView.setTextViewText(R.id.notification_text, msg.h);
        mNotification.contentView = contentView;
        //点击通知后打开的页面
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Assigning replaces all flags the builder set, leaving only auto-cancel.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击通知后通知消失
        mNotification.contentIntent = contentIntent;
        // The id is the current time in milliseconds cut to an int, so two messages a few
        // milliseconds apart get different ids and both notifications stay listed instead of one
        // replacing the other.
        mNotificationManager.notify((int) System.currentTimeMillis(), mNotification);
    }


    /**
     * 判断当前应用程序处于前台还是后台
     */
    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for; the app counts as foreground when that task's top
        // activity is in this package and this process is in the foreground (since Android 5 the
        // task list holds only this app's own tasks, even in the background). No task at all
        // means background.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }
        ComponentName cn = tasks.get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // Below Jelly Bean this object is never filled, so the importance check compares against
        // the values of a freshly constructed object.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.getMyMemoryState(process);
        }
        // Both conditions must hold: the top activity's package is this app, and this process's
        // importance is foreground.
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())
                && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        return false;
    }

    /**
     * 单一实例
     */
    public static synchronized MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * 添加到Activity容器中
     */
    public void addActivity(Activity activity) {
        // Screens already finished are dropped first, so the list does not keep them.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        // No duplicate check is made, so adding the same activity twice keeps it twice.
        activities.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void finishAllActivities() {
        // If finish throws, the stack trace is printed and clear is not reached, so the list keeps
        // every entry.
        try {
            for (Activity activity : activities) {
                // Null entries are skipped rather than causing an exception.
                if (null != activity) {
                    activity.finish();
                }
            }
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Running in attachBaseContext installs the extra dex files before onCreate, so classes
        // kept there can be loaded when onCreate uses them.
        MultiDex.install(this);
    }
}
