package com.drateno.advert.video;

import android.app.Activity;

/**
 * Stand-in for an ad network's rewarded video: reload loads one at once; show displays it, plays
 * it to the end and closes it, or reports error 2 when nothing is loaded.
 */
public class AdapterVideoAdMob extends AdVideoAdapterBase {

    private static final String CODE = "AdMob";
    private boolean loaded = false;

    @Override
    public void reloadVideoAdvert(Activity activity, Yodo1VideoReloadCallback callback) {
        callback.onReload(0, CODE);
        loaded = true;
        callback.onResult(1, CODE);
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return loaded;
    }

    @Override
    public void showVideoAdvert(Activity activity, Yodo1VideoCallback callback) {
        if (!loaded) {
            callback.onAdError(2, "no video loaded", CODE);
            return;
        }
        loaded = false;
        callback.onEvent(4, CODE);
        callback.onEvent(5, CODE);
        callback.onEvent(0, CODE);
    }
}
