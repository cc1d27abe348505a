package com.drateno.advert.interstitial;

import android.app.Activity;

/**
 * Stand-in for an ad network's interstitial: reload loads one at once; show displays and closes it,
 * or reports error 2 when nothing is loaded.
 */
public class AdapterInterstitialAdMob extends AdInterstitialAdapterBase {

    private boolean loaded = false;

    protected String getAdvertCode() {
        return "AdMob";
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity) {
        loaded = true;
    }

    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1InterstitialCallback callback) {
        if (!loaded) {
            callback.onAdError(2, "no interstitial loaded", getAdvertCode());
            return;
        }
        loaded = false;
        callback.onEvent(4, getAdvertCode());
        callback.onEvent(0, getAdvertCode());
    }
}
