/*
 * Abstract base for splash adapters, which declare a single abstract show method and no reload.
 */
package com.drateno.advert.splash;

import android.app.Activity;

import com.drateno.advert.AdapterAdvertBase;

public abstract class AdSplashAdapterBase extends AdapterAdvertBase {

    public abstract void showSplashAdvert(Activity activity, Yodo1SplashCallback callback);
}
