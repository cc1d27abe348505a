package com.drateno.advert.interstitial;

/**
 * Event codes: 0 close, 2 click, 4 display, 5 purchase done, 6 purchase failed. Error code 2: nothing was loaded to show.
 */
public interface Yodo1IapInterstitialCallback {
    void onEvent(int eventCode, String advertCode);
    void onAdError(int errorCode, String errorMsg, String advertCode);
}
