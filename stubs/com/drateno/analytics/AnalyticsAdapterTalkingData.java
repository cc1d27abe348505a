/*
 * Each call writes one info line to the Android log and keeps no state, so earlier calls never
 * change what later calls do.
 */
package com.drateno.analytics;

import android.app.Activity;
import android.util.Log;

import com.drateno.android.sdk.entity.Yodo1User;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the TalkingData analytics service: it logs each call with its values instead of
 * sending it.
 */
public class AnalyticsAdapterTalkingData extends AnalyticsAdapterBase {

    private static final String TAG = "Analytics";

    @Override
    public void initWithAnalytics(Activity activity, JSONObject settings) {
        Log.i(TAG, "init " + settings);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getLocalClassName());
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getLocalClassName());
    }

    @Override
    public void submitUser(Yodo1User user) {
        Log.i(TAG, "user " + user.getId() + " level " + user.getLevel());
    }

    @Override
    public void eventAnalytics(String eventId, Map<String, Object> params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }

    @Override
    public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType) {
        Log.i(TAG, "charge request " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
    }

    @Override
    public void onChargeSuccess(String orderId) {
        Log.i(TAG, "charge success " + orderId);
    }

    @Override
    public void onPurchanse(String itemId, int number, double price) {
        Log.i(TAG, "buy " + itemId + " " + number + " " + price);
    }

    @Override
    public void onUse(String itemId, int number, double price) {
        Log.i(TAG, "use " + itemId + " " + number + " " + price);
    }

    @Override
    public void onReward(double virtualCurrencyAmount, int type, String reason) {
        Log.i(TAG, "reward " + virtualCurrencyAmount + " " + type + " " + reason);
    }

    @Override
    public void missionBegin(String missionId) {
        Log.i(TAG, "mission begin " + missionId);
    }

    @Override
    public void missionCompleted(String missionId) {
        Log.i(TAG, "mission completed " + missionId);
    }

    @Override
    public void missionFailed(String missionId, String cause) {
        Log.i(TAG, "mission failed " + missionId + " " + cause);
    }
}
