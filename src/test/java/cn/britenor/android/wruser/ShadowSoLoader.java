/*
 * Shadows SoLoader for Robolectric: its static init(Context, int) becomes an empty method. Like
 * any Robolectric shadow, it acts only where the test configuration lists it.
 */
package cn.britenor.android.wruser;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric gives the app no native library folder, which Fresco's SoLoader needs at start; the tests load no
 * native code, so its set-up is skipped.
 */
@Implements(className = "com.facebook.soloader.SoLoader")
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
