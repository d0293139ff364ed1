/*
 * Reads and writes string, int and boolean values by key. Each call opens the preferences file
 * itself, so callers need nothing but a Context.
 */
package cn.britenor.android.wruser.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one preferences file opened with MODE_PRIVATE.
 */
public class SharedPrefsUtil {
    /**
     * Changing this name points all later reads and writes at a different file, and values in the
     * old file are no longer read.
     */
    public static String prefFileName = "askrongcomfig";

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded, so the calling
        // thread waits for the disk.
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getStringWithDefault(context, key, null);
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return settings.getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from no value.
        return getIntWithDefault(context, key, -1);
    }

    public static int getIntWithDefault(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBooleanWithDefault(context, key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

}
