/*
 * A thin wrapper over android.util.Log that writes every level under the one tag below, gated by a
 * single static switch.
 */
package com.drateno.sdk.kit;

import android.util.Log;

/**
 * The SDK's log; nothing is written until setOnLog(true).
 */
public class YLog {

    private static final String TAG = "Yodo1";
    /**
     * Off by default; setOnLog(false) turns it off again.
     */
    private static boolean onLog = false;

    public static void setOnLog(boolean isOn) {
        onLog = isOn;
    }

    public static void d(String msg) {
        if (onLog) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (onLog) Log.i(TAG, msg);
    }

    public static void w(String msg) {
        if (onLog) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (onLog) Log.e(TAG, msg);
    }
}
