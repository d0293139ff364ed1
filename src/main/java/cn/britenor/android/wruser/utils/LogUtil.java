/*
 * Routes debug, info and JSON logging to the Logger library, but only after init has set
 * debugEnabled to true. Until init runs, debugEnabled is false and every call is dropped.
 */
package cn.britenor.android.wruser.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import org.apache.commons.lang3.StringUtils;

/**
 * 日志信息类
 */
public class LogUtil {
    public static String defaultTag = "wenronglog";
    public static boolean debugEnabled = false;

    public static void init(boolean debug, String tag) {
        debugEnabled = debug;
        // A null or empty tag falls back to defaultTag; with debug false the Logger level is also
        // set to NONE, so output is suppressed twice.
        Logger.init(StringUtils.isEmpty(tag) ? defaultTag : tag).methodCount(0).hideThreadInfo().logLevel(debug ? LogLevel.FULL : LogLevel.NONE);
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Logger.d(msg);
        }
    }

    public static void info(String msg) {
        if (debugEnabled) {
            Logger.i(msg);
        }
    }

    public static void json(String msg) {
        if (debugEnabled) {
            Logger.json(msg);
        }
    }
}
