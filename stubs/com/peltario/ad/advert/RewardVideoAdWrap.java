/* Stand-in for the ad SDK's reward video (no ad network here): only its callback. */
package com.peltario.ad.advert;

public class RewardVideoAdWrap {
    public interface CallBack {
        void onRewardOk(boolean verify, int amount);
    }
}
