/* Stand-in for the ad SDK (no ad network here): a reward video reports itself watched at once. */
package com.peltario.ad.utils;

import android.util.Log;

import com.peltario.ad.advert.RewardVideoAdWrap;

public class AdvertUtils {
    public static void showRewardVideo(String slot, int amount, RewardVideoAdWrap.CallBack callBack) {
        Log.i("AdvertUtils", "reward video " + slot + " watched");
        callBack.onRewardOk(true, amount);
    }
}
