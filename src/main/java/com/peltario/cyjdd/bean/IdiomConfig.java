/*
 * Copies eight values out of the config JSON once, in the constructor, and exposes them read-only.
 * optInt and optString never throw. A missing or mismatched key becomes 0 or an empty string, so a
 * sparse file still yields a usable config.
 */
package com.peltario.cyjdd.bean;

import org.json.JSONObject;

/** The game's config (assets/config.json). */
public class IdiomConfig {
    private final int energy;
    private final int lotteryQuestions;
    private final int recoveryFrequency;
    private final int everyTime;
    private final String redPacketWithdrawAmount;
    private final int fastCustomsClearance;
    private final String newUserShareRedPacket;
    private final int gamesuccess_popup_banner;

    public IdiomConfig(JSONObject json) {
        energy = json.optInt("energy");
        // IdiomViewModel also uses this as the bottom progress bar's maximum.
        lotteryQuestions = json.optInt("lotteryQuestions");
        recoveryFrequency = json.optInt("recoveryFrequency");
        everyTime = json.optInt("everyTime");
        // Kept as text. IdiomViewModel stores it unchanged under redPacketWithdrawAmount for other
        // screens to read.
        redPacketWithdrawAmount = json.optString("redPacketWithdrawAmount");
        // Used as the cap shown after the slash in the quick-pass tip.
        fastCustomsClearance = json.optInt("fastCustomsClearance");
        newUserShareRedPacket = json.optString("newUserShareRedPacket");
        gamesuccess_popup_banner = json.optInt("gamesuccess_popup_banner");
    }

    public int getEnergy() {
        return energy;
    }

    public int getLotteryQuestions() {
        return lotteryQuestions;
    }

    public int getRecoveryFrequency() {
        return recoveryFrequency;
    }

    public int getEveryTime() {
        return everyTime;
    }

    /** "a-b": the amounts a withdrawal can take. */
    public String getRedPacketWithdrawAmount() {
        return redPacketWithdrawAmount;
    }

    public int getFastCustomsClearance() {
        return fastCustomsClearance;
    }

    public String getNewUserShareRedPacket() {
        return newUserShareRedPacket;
    }

    public int getGamesuccess_popup_banner() {
        return gamesuccess_popup_banner;
    }
}
