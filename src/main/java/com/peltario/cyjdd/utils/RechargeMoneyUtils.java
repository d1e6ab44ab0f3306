/*
 * Keeps the balance as a two-decimal string in preferences and adds each reward to it exactly
 * through BigDecimal. An unset balance reads as 0.
 */
package com.peltario.cyjdd.utils;

import android.content.Context;

import com.peltario.common.utils.KLog;
import com.peltario.common.utils.MathUtils;
import com.peltario.common.utils.SPUtils;

/** The balance is the stored total of every credited reward. */
public class RechargeMoneyUtils {
    public static void setWithDrawMoney(float money, Context context, String from) {
        KLog.e(from, money);
        // the balance minus the negated reward is the balance plus the reward
        SPUtils.getInstance().put("withDrawMoney", MathUtils.moneyMinus(getCurrentFloatMoney(), -money, 2));
    }

    public static float getCurrentFloatMoney() {
        String money = SPUtils.getInstance().getString("withDrawMoney");
        // An empty string means nothing has been stored yet. For example, adding 0.25 to an unset
        // balance stores "0.25".
        return money.isEmpty() ? 0 : Float.parseFloat(money);
    }
}
