/*
 * Gives the game a device id and values from the SDK's settings file. The device id is the system
 * ANDROID_ID. When that is empty, an id made once is kept in private shared preferences and
 * returned on later calls, so it stays the same as long as the app's data is kept.
 */
package com.drateno.android.sdk.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.UUID;

public class Yodo1GameUtils {

    private static final String SP_NAME = "yodo1_device";
    private static final String SP_KEY_DEVICE_ID = "device_id";

    /**
     * ANDROID_ID; where the device has none, an id made on the first call and kept on the device.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty covers both null and an empty string, so either one falls through to
        // the kept id.
        if (TextUtils.isEmpty(deviceId)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            deviceId = sp.getString(SP_KEY_DEVICE_ID, null);
            if (deviceId == null) {
                // A random UUID without its four dashes, which leaves 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                // apply writes to disk in the background, but the value is already in the
                // in-memory preferences, so a second call right after this one still finds it.
                sp.edit().putString(SP_KEY_DEVICE_ID, deviceId).apply();
            }
        }
        return deviceId;
    }

    /**
     * Gives "" for a key that is not set, because getBasicConfigValue defaults to "".
     */
    public static String getConfigParameter(String key) {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue(key);
    }
}
