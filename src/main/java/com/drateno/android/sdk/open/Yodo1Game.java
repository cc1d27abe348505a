/*
 * Static entry points the game calls from its activity. Each passes the same arguments to the
 * matching method of the Yodo1CoreHelper singleton and returns nothing. The game calls each
 * lifecycle method from the activity callback of the same name.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.content.Intent;

import com.drateno.android.sdk.entity.Yodo1SDKSetting;
import com.drateno.android.sdk.helper.Yodo1CoreHelper;

/**
 * The game's entry to the SDK: initialisation and the activity's lifecycle.
 */
public class Yodo1Game {

    /**
     * The setting carries the game type, app key and app secret that the game built.
     */
    public static void initSDK(Activity activity, Yodo1SDKSetting setting) {
        Yodo1CoreHelper.getInstance().initSDK(activity, setting);
    }

    public static void onStart(Activity activity) {
        Yodo1CoreHelper.getInstance().onStart(activity);
    }

    public static void onRestart(Activity activity) {
        Yodo1CoreHelper.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        Yodo1CoreHelper.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        Yodo1CoreHelper.getInstance().onPause(activity);
    }

    public static void onStop(Activity activity) {
        Yodo1CoreHelper.getInstance().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        Yodo1CoreHelper.getInstance().onDestroy(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Yodo1CoreHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Yodo1CoreHelper.getInstance().onNewIntent(activity, intent);
    }

    /**
     * Both arrays are passed as given, so each entry of grantResults still matches the permission
     * at the same index.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Yodo1CoreHelper.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
