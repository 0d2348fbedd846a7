/*
 * Masks phone numbers for display.
 */
package com.velrorio.http.util;

public class StringUtils {

    /**
     * 隐藏手机号中间四位，如 138****5678
     */
    public static String getHidePhoneNum(String phone) {
        // Null or input under 11 characters comes back unchanged; longer input keeps the first
        // three and last four characters.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
