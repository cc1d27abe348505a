package com.drateno.advert.splash;

import android.app.Activity;

/**
 * Stand-in for an ad network's splash: show displays it and closes it.
 */
public class AdapterSplashXiaomi extends AdSplashAdapterBase {

    private static final String CODE = "Xiaomi";

    @Override
    public void showSplashAdvert(Activity activity, Yodo1SplashCallback callback) {
        callback.onEvent(4, CODE);
        callback.onEvent(0, CODE);
    }
}
