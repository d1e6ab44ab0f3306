/*
 * Subtracts money amounts exactly in decimal.
 */
package com.peltario.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
    /** a minus b, rounded half up to scale decimals. */
    public static String moneyMinus(float a, float b, int scale) {
        // String.valueOf keeps the float's short decimal form. For example, 0.1 minus 0.03 at
        // scale 2 gives "0.07", with no binary float error.
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b)))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
