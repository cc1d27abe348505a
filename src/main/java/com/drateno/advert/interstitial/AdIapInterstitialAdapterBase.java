/*
 * Abstract base for purchase interstitial adapters: the reload method loads one ahead, and the
 * show method reports through Yodo1IapInterstitialCallback.
 */
package com.drateno.advert.interstitial;

import android.app.Activity;

import com.drateno.advert.AdapterAdvertBase;

public abstract class AdIapInterstitialAdapterBase extends AdapterAdvertBase {

    public abstract void reloadIapInterstitialAdvert(Activity activity);

    public abstract void showIapIntersititalAdvert(Activity activity, Yodo1IapInterstitialCallback callback);
}
