/*
 * Keeps the user's login state, login type, push and guide flags, mobile number and a snapshot of
 * profile fields, one preferences key per value, through SharedPrefsUtil. Each setter commits at
 * once. Each getter returns the SharedPrefsUtil default for a missing key: false for flags, -1 for
 * the login type and null for strings.
 */
package cn.britenor.android.wruser.utils.session;

import android.content.Context;

import cn.britenor.android.wruser.entity.Reorders;

public class UserSession {
    public final static void setLoggedIn(Context context, boolean loginFlag) {
        SharedPrefsUtil.putBoolean(context, "user_login", loginFlag);
    }

    /**
     * Stays false until setLoggedIn(true) has been stored.
     */
    public final static boolean isLoggedIn(Context context) {
        return SharedPrefsUtil.getBoolean(context, "user_login");
    }
    public final static void setLoginType(Context context, int loginType) {
        SharedPrefsUtil.putInt(context, "user_login_type", loginType);
    }

    public final static int getLoginType(Context context) {
        // Returns -1 when no login type has been saved.
        return SharedPrefsUtil.getInt(context, "user_login_type");
    }

    /**
     * Stored under its own key, separate from user_login, so the two flags are set independently.
     */
    public final static void setCounselorLoggedIn(Context context, boolean loginFlag) {
        SharedPrefsUtil.putBoolean(context, "user_counselor_login", loginFlag);
    }

    public final static void setReceivePush(Context context, boolean isReceivePush) {
        SharedPrefsUtil.putBoolean(context, "is_receive_push", isReceivePush);
    }

    public final static boolean isReceivePush(Context context) {
        return SharedPrefsUtil.getBoolean(context, "is_receive_push");
    }

    /**
     * Stays false until setGuideShown(true) writes guide_flag, so a fresh install reports the
     * guide as not yet shown.
     */
    public final static boolean isGuideShown(Context context) {
        return SharedPrefsUtil.getBoolean(context, "guide_flag");
    }
    public final static void setMobile(Context context, String mobile) {
        SharedPrefsUtil.putString(context, "user_mobile", mobile);
    }

    public final static String getMobile(Context context) {
        return SharedPrefsUtil.getString(context, "user_mobile");
    }


    public final static void setGuideShown(Context context, boolean flag) {
        SharedPrefsUtil.putBoolean(context, "guide_flag", flag);
    }
    /**
     * Writes 23 fields, each under its own key with its own commit, so one call touches the disk
     * 23 times. reorders must not be null.
     */
    public static void saveReorders(Context context, Reorders reorders) {
        SharedPrefsUtil.putString(context, "img", reorders.getImg());
        SharedPrefsUtil.putString(context, "user_realname", reorders.getReal_name());
        // The birthday goes in under the key year and is converted with String.valueOf. The other
        // fields are stored as their getters return them.
        SharedPrefsUtil.putString(context, "year", String.valueOf(reorders.getBirthday()));
        SharedPrefsUtil.putString(context, "school", reorders.getSchool());
        SharedPrefsUtil.putString(context, "cash_income", reorders.getCash_income());
        SharedPrefsUtil.putString(context, "cash", reorders.getCash());
        SharedPrefsUtil.putString(context, "wages_cm", reorders.getWages_cm());
        SharedPrefsUtil.putString(context, "wages_pee", reorders.getWages_pee());
        SharedPrefsUtil.putString(context, "wages_waters", reorders.getWages_waters());
        SharedPrefsUtil.putString(context, "wages_month", reorders.getWages_month());
        SharedPrefsUtil.putString(context, "work_unit", reorders.getWork_unit());
        SharedPrefsUtil.putString(context, "loan_pee", reorders.getLoan_pee());
        SharedPrefsUtil.putString(context, "credit_pee", reorders.getCredit_pee());
        // This key starts with a capital L, unlike loan_pee and credit_pee, so readers must match
        // that spelling exactly.
        SharedPrefsUtil.putString(context, "Loan_credit_pee", reorders.getLoan_credit_pee());
        SharedPrefsUtil.putString(context, "car_licence", reorders.getCar_licence());
        SharedPrefsUtil.putString(context, "car_invoice", reorders.getCar_invoice());
        SharedPrefsUtil.putString(context, "car_type", reorders.getCar_type());
        SharedPrefsUtil.putString(context, "housing_payments", reorders.getHousing_payments());
        SharedPrefsUtil.putString(context, "business_registration", reorders.getBusiness_registration());
        SharedPrefsUtil.putString(context, "public_account", reorders.getPublic_account());
        SharedPrefsUtil.putString(context, "enterprise_name", reorders.getEnterprise_name());
        SharedPrefsUtil.putString(context, "total_management", reorders.getTotal_management());
        SharedPrefsUtil.putString(context, "want_loan", reorders.getWant_loan());
    }
}
