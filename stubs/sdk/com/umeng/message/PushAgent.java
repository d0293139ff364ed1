// Stand-in for the Umeng push SDK's PushAgent. State (enabled, aliases per type) is kept in memory; the
// registration id is made once and kept in preferences. deliver() stands in for the push channel: while
// enabled it starts the push intent service with the message JSON in the "body" extra, or, if none is
// set, hands the parsed message to the message handler on the main thread.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Map<String, String> aliases = new HashMap<String, String>();
    private boolean enabled;
    private UmengMessageHandler messageHandler;
    private Class<? extends UmengBaseIntentService> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * An id exists at once here; the Umeng agent returns an empty one until its server has
     * registered the device.
     */
    public synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }

    public synchronized void setAlias(String alias, String type) {
        aliases.put(type, alias);
    }

    /**
     * Stored just as setAlias stores it; the Umeng agent also unbinds this alias from every other
     * device.
     */
    public synchronized void setExclusiveAlias(String alias, String type) {
        aliases.put(type, alias);
    }

    public synchronized void deleteAlias(String alias, String type) {
        if (alias.equals(aliases.get(type))) {
            aliases.remove(type);
        }
    }

    public synchronized String getAlias(String type) {
        return aliases.get(type);
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public void deliver(String messageJson) {
        if (!enabled) {
            return;
        }
        if (pushIntentServiceClass != null) {
            context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", messageJson));
            return;
        }
        final UmengMessageHandler handler = messageHandler;
        if (handler == null) {
            return;
        }
        final a_2 msg;
        try {
            msg = new a_2(new JSONObject(messageJson));
        } catch (JSONException e) {
            Log.e("PushAgent", "bad message: " + messageJson);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every message takes the custom-message path, whereas the Umeng handler sends
                // notification-type messages down its notification path.
                handler.dealWithCustomMessage(context, msg);
            }
        });
    }
}
