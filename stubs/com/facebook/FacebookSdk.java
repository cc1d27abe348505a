package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK: it keeps whether it was initialised and logs the install event
 * instead of sending it.
 */
public class FacebookSdk {

    private static boolean initialized = false;

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void publishInstallAsync(Context context, String applicationId) {
        Log.i("FacebookSdk", "install event published for app " + applicationId + ", package " + context.getPackageName());
    }
}
