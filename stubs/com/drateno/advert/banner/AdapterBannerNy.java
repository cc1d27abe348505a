package com.drateno.advert.banner;

import android.app.Activity;

/**
 * Stand-in for an ad network's banner: show displays it, remove closes it.
 */
public class AdapterBannerNy extends AdBannerAdapterBase {

    private static final String CODE = "Ny";

    @Override
    public void reloadBannerAdvert(Activity activity) {
        // A banner here loads as it shows, so there is nothing to load ahead.
    }

    @Override
    public void showBannerAdvert(Activity activity, Yodo1BannerCallback callback) {
        callback.onEvent(4, CODE);
    }

    @Override
    public void removeBannerAdvert(Activity activity, Yodo1BannerCallback callback) {
        callback.onEvent(0, CODE);
    }
}
