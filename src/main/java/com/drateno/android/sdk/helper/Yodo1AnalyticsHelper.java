/*
 * Loads the analytics adapters named in the analytics_code setting and fans each analytics call
 * out to them. initAnalyticsAdapter fills the adapter list. Every other method loops over that
 * list in setting order, so a call made before loading, or after no class loaded, reaches nothing.
 * initOnlineConfig only passes the context to YOnlineConfigUtils, the store that Yodo1OPSBuilder
 * saves into.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drateno.analytics.AnalyticsAdapterBase;
import com.drateno.android.sdk.entity.Yodo1User;
import com.drateno.android.sdk.utils.YOnlineConfigUtils;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hands each analytics call to every analytics adapter that the analytics_code setting lists; a
 * code is loaded as com.drateno.analytics.AnalyticsAdapter plus the code.
 */
public class Yodo1AnalyticsHelper {

    /**
     * The code is appended directly, so code X loads com.drateno.analytics.AnalyticsAdapterX.
     */
    private static final String PACKAGE_NAME = "com.drateno.analytics.AnalyticsAdapter";
    private static final String ANALYTICS_CODE = "analytics_code";
    private static Yodo1AnalyticsHelper instance;
    /**
     * Filled only by initAnalyticsAdapter; while it is empty, every forwarding method below does
     * nothing.
     */
    private List<AnalyticsAdapterBase> adapters = new ArrayList<>();

    private Yodo1AnalyticsHelper() {}

    public static Yodo1AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1AnalyticsHelper();
        }
        return instance;
    }

    public void initAnalyticsAdapter(Context context) {
        // A non-empty list means loading has already happened. If nothing loaded before, the list
        // is still empty and the setting is read again.
        if (!adapters.isEmpty()) {
            return;
        }
        String codes = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(ANALYTICS_CODE);
        if (TextUtils.isEmpty(codes)) {
            return;
        }
        // Codes are used exactly as split on commas. A code whose class is missing, is not an
        // AnalyticsAdapterBase, or lacks a usable no-argument constructor is skipped with no log.
        for (String code : codes.split(",")) {
            try {
                adapters.add(Class.forName(PACKAGE_NAME + code).asSubclass(AnalyticsAdapterBase.class).newInstance());
                Log.i("Yodo1AnalyticsHelper", " 实例化统计" + PACKAGE_NAME + code);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The analytics' online parameters are the OPS ones: this reads those kept on the device.
     */
    public void initOnlineConfig(Context context) {
        YOnlineConfigUtils.init(context);
    }

    /**
     * Adapters are called one after another, so an exception from one stops the call from reaching
     * the adapters after it; the same holds for each method below.
     */
    public void initWithAnalytics(Activity activity, JSONObject settings) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.initWithAnalytics(activity, settings);
    }

    public void onResume(Activity activity) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onResume(activity);
    }

    public void onPause(Activity activity) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onPause(activity);
    }

    public void submitUser(Yodo1User user) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.submitUser(user);
    }

    public void eventAnalytics(String eventId, Map<String, Object> params) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.eventAnalytics(eventId, params);
    }

    public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    public void onChargeSuccess(String orderId) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onChargeSuccess(orderId);
    }

    public void onPurchanse(String itemId, int number, double price) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onPurchanse(itemId, number, price);
    }

    public void onUse(String itemId, int number, double price) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onUse(itemId, number, price);
    }

    public void onReward(double virtualCurrencyAmount, int type, String reason) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.onReward(virtualCurrencyAmount, type, reason);
    }

    public void missionBegin(String missionId) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.missionBegin(missionId);
    }

    public void missionCompleted(String missionId) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.missionCompleted(missionId);
    }

    public void missionFailed(String missionId, String cause) {
        for (AnalyticsAdapterBase adapter : adapters) adapter.missionFailed(missionId, cause);
    }
}
