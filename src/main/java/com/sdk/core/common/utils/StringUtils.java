package com.sdk.core.common.utils;

/**
 * Stands in for the in-house com.sdk.core SDK's StringUtils (not in the repository); only the
 * member SyncedPreferences uses.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
