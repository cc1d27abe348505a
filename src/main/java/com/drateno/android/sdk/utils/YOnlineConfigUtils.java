package com.drateno.android.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drateno.sdk.kit.YLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线参数: the parameters the OPS server last sent, kept on the device and read by the advert
 * switches, interval and playlists and by Yodo1Analytics.getOnlineConfigParams. Lists are comma
 * separated, switches are "on" or "off", the interval is in seconds.
 */
public class YOnlineConfigUtils {

    private static final String SP_NAME = "yodo1_online_config";
    private static final String SP_KEY_PARAMS = "params";

    private static volatile JSONObject params = new JSONObject();

    /**
     * Reads the kept parameters; until the OPS server has answered once there are none.
     */
    public static void init(Context context) {
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_KEY_PARAMS, "{}");
        try {
            params = new JSONObject(json);
        } catch (Exception e) {
            YLog.e("YOnlineConfigUtils, 在线参数解析失败: " + e);
        }
    }

    /**
     * Takes the parameters that the OPS server sent and keeps them; what is not a JSON object
     * throws and changes nothing.
     */
    public static void saveParams(Context context, String json) throws JSONException {
        params = new JSONObject(json);
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(SP_KEY_PARAMS, json).apply();
    }

    /**
     * The parameter's value, "" when it is not set.
     */
    public static String getConfigParam(String key) {
        return params.optString(key);
    }

    public static boolean isTrunOnAdvertVideo() {
        return "on".equals(getConfigParam("advert_video_switch"));
    }

    public static boolean isTrunOnAdvertInterstitial() {
        return "on".equals(getConfigParam("advert_interstitial_switch"));
    }

    public static boolean isTrunOnAdvertIapInterstitial() {
        return "on".equals(getConfigParam("advert_iap_interstitial_switch"));
    }

    /**
     * The least time between two interstitials, in milliseconds; 0 when it is not set.
     */
    public static long getIntervalAdvertInterstitial() {
        try {
            return Long.parseLong(getConfigParam("advert_interstitial_interval").trim()) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String[] getWeightAdvertInterstitial() {
        return getList("advert_interstitial_weight");
    }

    public static float[] getPercentageAdvertInterstitial() {
        return getFloats("advert_interstitial_percentage");
    }

    public static String[] getWeightAdvertVideo() {
        return getList("advert_video_weight");
    }

    public static float[] getPercentageAdvertVideo() {
        return getFloats("advert_video_percentage");
    }

    public static String[] getWeightAdvertDefault() {
        return getList("advert_default_weight");
    }

    public static float[] getPercentageAdvertDefault() {
        return getFloats("advert_default_percentage");
    }

    public static String[] getWeightAdvertChannelOrApi() {
        return getList("advert_channel_weight");
    }

    public static float[] getPercentageAdvertChannelOrApi() {
        return getFloats("advert_channel_percentage");
    }

    /**
     * The comma separated list, each entry trimmed; null when the parameter is not set.
     */
    private static String[] getList(String key) {
        String value = getConfigParam(key);
        if (TextUtils.isEmpty(value.trim())) {
            return null;
        }
        String[] list = value.split(",");
        for (int i = 0; i < list.length; i++) {
            list[i] = list[i].trim();
        }
        return list;
    }

    /**
     * The list as numbers; an entry that is not a number counts 0.
     */
    private static float[] getFloats(String key) {
        String[] list = getList(key);
        if (list == null) {
            return new float[0];
        }
        float[] floats = new float[list.length];
        for (int i = 0; i < list.length; i++) {
            try {
                floats[i] = Float.parseFloat(list[i]);
            } catch (NumberFormatException e) {
                floats[i] = 0;
            }
        }
        return floats;
    }
}
