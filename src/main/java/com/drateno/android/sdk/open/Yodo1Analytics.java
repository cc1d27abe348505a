/*
 * Static analytics entry points for the game. Each passes its arguments unchanged to the
 * Yodo1AnalyticsHelper singleton, which calls every loaded adapter, so events sent before the
 * adapters load reach none. getOnlineConfigParams instead reads through YOnlineConfigUtils, the
 * store that Yodo1OPSBuilder's background request saves into.
 */
package com.drateno.android.sdk.open;

import com.drateno.android.sdk.helper.Yodo1AnalyticsHelper;
import com.drateno.android.sdk.utils.YOnlineConfigUtils;

import java.util.Map;

/**
 * The game's analytics calls, handed to every analytics adapter through Yodo1AnalyticsHelper.
 */
public class Yodo1Analytics {

    public static void eventAnalytics(String eventId, Map<String, Object> params) {
        Yodo1AnalyticsHelper.getInstance().eventAnalytics(eventId, params);
    }

    /**
     * All six values pass through in the same order to each adapter's onChargeRequest; nothing is
     * checked or converted here.
     */
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType) {
        Yodo1AnalyticsHelper.getInstance().onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Yodo1AnalyticsHelper.getInstance().onChargeSuccess(orderId);
    }

    public static void onPurchanse(String itemId, int number, double price) {
        Yodo1AnalyticsHelper.getInstance().onPurchanse(itemId, number, price);
    }

    public static void onUse(String itemId, int number, double price) {
        Yodo1AnalyticsHelper.getInstance().onUse(itemId, number, price);
    }

    public static void onReward(double virtualCurrencyAmount, int type, String reason) {
        Yodo1AnalyticsHelper.getInstance().onReward(virtualCurrencyAmount, type, reason);
    }

    public static void missionBegin(String missionId) {
        Yodo1AnalyticsHelper.getInstance().missionBegin(missionId);
    }

    public static void missionCompleted(String missionId) {
        Yodo1AnalyticsHelper.getInstance().missionCompleted(missionId);
    }

    public static void missionFailed(String missionId, String cause) {
        Yodo1AnalyticsHelper.getInstance().missionFailed(missionId, cause);
    }

    /**
     * The online parameter's value, "" when the OPS server has not set it.
     */
    public static String getOnlineConfigParams(String key) {
        // Reads the same store that Yodo1AnalyticsHelper.initOnlineConfig initialises with a
        // context.
        return YOnlineConfigUtils.getConfigParam(key);
    }
}
