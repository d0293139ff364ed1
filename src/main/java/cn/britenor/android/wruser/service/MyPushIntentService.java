/*
 * Handles pushed messages in an intent service by parsing the "body" extra as JSON into an a_2,
 * then branching on whether this app's activity is in front. In the foreground it posts a
 * PushMessageEvent on EventBus. In the background it copies selected extra fields into a
 * PushMessage and stores its JSON in shared preferences under "order_coming". Both branches ask
 * MyApplication to show a notification opening CounselorActivity_, but only for login type 2. The
 * message is then reported to UTrack, and any exception along the way is caught and logged.
 */
package cn.britenor.android.wruser.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import cn.britenor.android.wruser.activity.CounselorActivity_;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.PushMessage;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.utils.session.UserSession;

import com.alibaba.fastjson.JSON;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.a.a_2;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONObject;

import java.util.List;

public class MyPushIntentService extends UmengBaseIntentService {
    private static final String logTag = MyPushIntentService.class.getName();
    private Context appContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // appContext comes from the application's static context, not from the service itself;
        // onMessage's background branch writes preferences through it, so onCreate has to run
        // before any message is handled.
        appContext = MyApplication.context;
    }

    /**
     * 处理收到的推送消息
     *
     * @param context 运行上下文环境
     * @param intent  内含所推送的消息
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            // A missing or malformed "body" makes the JSONObject constructor throw, which drops
            // straight to the catch at the end, so nothing is posted, stored or shown for that
            // message.
            String message = intent.getStringExtra("body");
            final a_2 msg = new a_2(new JSONObject(message));
            com.umeng.a.a.a_2.d(logTag, "message=" + message);    //消息体

            com.umeng.a.a.a_2.d(logTag, "custom=" + msg.n); //自定义消息的内容
            com.umeng.a.a.a_2.d(logTag, "title=" + msg.g);    //通知标题
            com.umeng.a.a.a_2.d(logTag, "text=" + msg.h);    //通知内容


            // Foreground here needs both checks in isAppForeground: the top task's activity
            // belongs to this package and this process reports foreground importance.
            if (isAppForeground(context)) {//在前台
                // The event is posted from a new thread, so subscribers that receive events on the
                // posting thread run there rather than on the thread running onMessage.
                new Thread() {
                    @Override
                    public void run() {
                        LogUtil.debug("*********************isRunningForeground******************");
                        EventBus.getDefault().post(new Events.PushMessageEvent(msg));

                    }
                }.start();
                Intent contentIntent = new Intent(context, CounselorActivity_.class);
                contentIntent.putExtra("", "");
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Login types other than 2 get no notification: in the foreground only the event
                // is posted, and in the background only the stored JSON remains.
                if (UserSession.getLoginType(context) == 2)
                    ((MyApplication) getApplication()).showNotification(context, msg, contentIntent);
            } else {//在后台

                String msgId = msg.m;
                String ticker = msg.f;
                String custom = msg.n;
                String text = msg.h;
                String title = msg.g;

                String push_type = msg.u.get("push_type");
                String role_type = msg.u.get("role_type");
                String is_message = msg.u.get("is_message");
                String money = msg.u.get("custom");
                String professional_identity = msg.u.get("professional_identity");
                String img = msg.u.get("img");
                String mobile = msg.u.get("mobile");
                String real_name = msg.u.get("real_name");
                // A missing or non-numeric "oid" is stored as 0.
                int oid = NumberUtils.toInt(msg.u.get("oid"));
                String enterprise_name = msg.u.get("enterprise_name");
                String total_management = msg.u.get("total_management");
                String wages_month = msg.u.get("wages_month");
                String work_unit = msg.u.get("work_unit");
                String school = msg.u.get("school");
                String cash = msg.u.get("cash");
                // The PushMessage is turned into JSON with fastjson, so its fields are saved as
                // one string.
                PushMessage pushMessage = new PushMessage();
                pushMessage.setPush_type(push_type);
                pushMessage.setProfessional_identity(professional_identity);
                pushMessage.setImg(img);
                pushMessage.setMobile(mobile);
                pushMessage.setReal_name(real_name);
                pushMessage.setOid(oid);
                pushMessage.setEnterprise_name(enterprise_name);
                pushMessage.setTotal_management(total_management);
                pushMessage.setWages_month(wages_month);
                pushMessage.setWork_unit(work_unit);
                pushMessage.setSchool(school);
                pushMessage.setCash(cash);
                String pushMessageJson = JSON.toJSONString(pushMessage);
                LogUtil.debug("pushMessageJson---------------" + pushMessageJson);
                // Every background message writes the same "order_coming" key, so a later
                // message's JSON takes the place of an earlier one.
                SharedPrefsUtil.putString(appContext, "order_coming", pushMessageJson);
                // The target intent is built the same way as in the foreground branch;
                // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from outside any
                // activity context.
                Intent contentIntent = new Intent(context, CounselorActivity_.class);
                contentIntent.putExtra("", "");
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (UserSession.getLoginType(context) == 2)
                    ((MyApplication) getApplication()).showNotification(context, msg, contentIntent);
            }


            boolean isClickOrDismissed = true;
            if (isClickOrDismissed) {
                //若用户点击开发者自定义的通知字段,调用该接口统计点击数
                UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            } else {
                //若用户dismiss开发者自定义的通知字段,调用该接口统计展示数
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
            }
        } catch (Exception e) {
            // Only the exception message is logged, and no further steps of this message's
            // handling run after the failure point.
            com.umeng.a.a.a_2.e(logTag, e.getMessage());
        }
    }


    /**
     * 判断程序是否处于前台环境
     */

    private boolean isAppForeground(Context context) {
        // The result is true only when both the top-task package and this process's importance say
        // foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is read. With no task at all the app is in the background.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }
        // topActivity of the single task fetched is compared with this app's package name below.
        ComponentName cn = tasks.get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // Since Android 5 the task list holds only this app's own tasks, even in the background, so
        // this process must be in the foreground too.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState is only called from API 16 (JELLY_BEAN) on; older devices skip it and
        // compare whatever importance the new object holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.getMyMemoryState(process);
        }
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())
                && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        return false;
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bare Binder with no interface is returned, so bound clients can connect but have
        // nothing to call.
        return new Binder();
    }
}
