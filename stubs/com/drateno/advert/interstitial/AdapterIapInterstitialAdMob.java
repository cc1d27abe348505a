package com.drateno.advert.interstitial;

import android.app.Activity;

/**
 * Stand-in for an ad network's IAP interstitial: reload loads one at once; show displays and
 * closes it, or reports error 2 when nothing is loaded.
 */
public class AdapterIapInterstitialAdMob extends AdIapInterstitialAdapterBase {

    private static final String CODE = "AdMob";
    private boolean loaded = false;

    @Override
    public void reloadIapInterstitialAdvert(Activity activity) {
        loaded = true;
    }

    @Override
    public void showIapIntersititalAdvert(Activity activity, Yodo1IapInterstitialCallback callback) {
        if (!loaded) {
            callback.onAdError(2, "no iap interstitial loaded", CODE);
            return;
        }
        loaded = false;
        callback.onEvent(4, CODE);
        callback.onEvent(0, CODE);
    }
}
