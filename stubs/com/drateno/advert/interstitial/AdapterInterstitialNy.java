package com.drateno.advert.interstitial;

/**
 * Stand-in for a second ad network's interstitial, the same as AdMob's under another code.
 */
public class AdapterInterstitialNy extends AdapterInterstitialAdMob {

    @Override
    protected String getAdvertCode() {
        return "Ny";
    }
}
