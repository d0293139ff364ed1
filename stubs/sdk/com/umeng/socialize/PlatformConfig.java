// Stand-in for the Umeng share SDK's PlatformConfig: takes the platform keys; nothing here reads them.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setQQZone(String id, String key) {
    }

    public static void setWeixin(String id, String secret) {
    }
}
