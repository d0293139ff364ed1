/*
 * Accepts only strings of exactly 11 digits that start with 1, followed by a digit from 3 to 9;
 * null returns false.
 */
package cn.britenor.android.wruser.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆11位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
