/*
 * Abstract contract for one analytics service. Yodo1AnalyticsHelper builds each subclass through a
 * no-argument constructor. It then calls the same-named method on every adapter it loaded, in the
 * order their codes appear in the setting.
 */
package com.drateno.analytics;

import android.app.Activity;

import com.drateno.android.sdk.entity.Yodo1User;

import org.json.JSONObject;

import java.util.Map;

/**
 * 统计适配器基类: one per analytics service, loaded by Yodo1AnalyticsHelper from the
 * analytics_code setting.
 */
public abstract class AnalyticsAdapterBase {

    /**
     * settings holds the analytics ids that Yodo1CoreHelper.initSDK reads from the settings file.
     */
    public abstract void initWithAnalytics(Activity activity, JSONObject settings);

    /**
     * Reached through Yodo1AnalyticsHelper.onResume, which calls it on each loaded adapter, as it
     * does for onPause below.
     */
    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void submitUser(Yodo1User user);

    public abstract void eventAnalytics(String eventId, Map<String, Object> params);

    public abstract void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType);

    public abstract void onChargeSuccess(String orderId);

    public abstract void onPurchanse(String itemId, int number, double price);

    public abstract void onUse(String itemId, int number, double price);

    public abstract void onReward(double virtualCurrencyAmount, int type, String reason);

    public abstract void missionBegin(String missionId);

    public abstract void missionCompleted(String missionId);

    public abstract void missionFailed(String missionId, String cause);
}
