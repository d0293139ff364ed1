/*
 * Tests whether a string is null or has no characters.
 */
package com.sdk.core.common.utils;

/**
 * String checks for SyncedPreferences.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
