package com.drateno.advert.video;

/**
 * Event codes: 0 close, 2 click, 4 display, 5 finished. Error code 2: nothing was loaded to show.
 */
public interface Yodo1VideoCallback {
    void onEvent(int eventCode, String advertCode);
    void onAdError(int errorCode, String errorMsg, String advertCode);
}
