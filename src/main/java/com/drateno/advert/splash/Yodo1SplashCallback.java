package com.drateno.advert.splash;

/**
 * Event codes: 0 close, 2 click, 4 display. Error code 2: nothing was loaded to show.
 */
public interface Yodo1SplashCallback {
    void onEvent(int eventCode, String advertCode);
    void onAdError(int errorCode, String errorMsg, String advertCode);
}
