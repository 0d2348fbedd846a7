/*
 * Rounds decimal amount strings for display.
 */
package com.velrorio.pay.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyFormatter {

    /**
     * 金额保留 scale 位小数，四舍五入
     */
    public static String formatMoney(String amount, int scale) {
        // "88.5" with scale 2 gives "88.50", and "2.345" gives "2.35"; null or non-numeric input
        // throws.
        return new BigDecimal(amount).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
