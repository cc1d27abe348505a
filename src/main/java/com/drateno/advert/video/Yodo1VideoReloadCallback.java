package com.drateno.advert.video;

/**
 * onReload when a load starts; onResult with 1 when it loaded and 2 when it failed.
 */
public interface Yodo1VideoReloadCallback {
    void onReload(int eventCode, String advertCode);
    void onResult(int resultCode, String advertCode);
}
