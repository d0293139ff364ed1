/*
 * Accepts a 15-digit number on its pattern alone. An 18-character number passes only when its last
 * character matches a weighted checksum of the first 17 digits.
 */
package cn.britenor.android.wruser.utils;

import java.util.regex.Pattern;

/**
 * 身份证号校验
 */
public class Validator {

    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18位居民身份证号（含校验位）或15位旧号
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The sum modulo 11 picks the expected character: a sum of 123 gives 123 % 11 = 2, and
        // CHECK_CODES.charAt(2) is 'X', so the number must end in X or x.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
