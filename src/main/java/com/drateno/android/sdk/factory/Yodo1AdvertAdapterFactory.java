/*
 * Builds ad adapter instances from the advert_code setting and keeps them grouped by advert type.
 * For each code, initAdvertAdapters tries every type's class prefix and keeps each class that
 * loads. getAdapters then exposes that type's map.
 */
package com.drateno.android.sdk.factory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drateno.advert.AdapterAdvertBase;
import com.drateno.android.sdk.constants.Yodo1Constants;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告适配器工厂类: for each code in the advert_code setting and each advert type, the class named
 * by the type's prefix and the code, such as com.drateno.advert.video.AdapterVideoAdMob, is loaded
 * when it is there.
 */
public class Yodo1AdvertAdapterFactory {

    /**
     * Prefix plus code gives the class name: for code X and Video, the factory loads
     * com.drateno.advert.video.AdapterVideoX.
     */
    public enum AdvertType {
        Interstitial("com.drateno.advert.interstitial.AdapterInterstitial"),
        Video("com.drateno.advert.video.AdapterVideo"),
        Banner("com.drateno.advert.banner.AdapterBanner"),
        Splash("com.drateno.advert.splash.AdapterSplash"),
        Interstitial_iap("com.drateno.advert.interstitial.AdapterIapInterstitial");

        private String classPrefix;
        private AdvertType(String classPrefix) {
            this.classPrefix = classPrefix;
        }
    }

    private static Yodo1AdvertAdapterFactory instance;
    private boolean advertInit = false;
    /**
     * The constructor fills in one LinkedHashMap per type, so getAdapters never returns null for a
     * type, and entries keep the order of the setting.
     */
    private Map<AdvertType, Map<String, AdapterAdvertBase>> _advertAdapters = new HashMap<>();

    private Yodo1AdvertAdapterFactory() {
        for (AdvertType advertType : AdvertType.values()) {
            _advertAdapters.put(advertType, new LinkedHashMap<String, AdapterAdvertBase>());
        }
    }

    public static Yodo1AdvertAdapterFactory getInstance() {
        if (instance == null) {
            instance = new Yodo1AdvertAdapterFactory();
        }
        return instance;
    }

    /**
     * The live map of the type's adapters, keyed by advert code in setting order.
     */
    public Map<String, AdapterAdvertBase> getAdapters(AdvertType advertType) {
        return _advertAdapters.get(advertType);
    }

    public void initAdvertAdapters(Context context) {
        // advertInit becomes true only after some class loads. An empty setting, or one where no
        // class exists, leaves it false, so a later call tries again.
        if (advertInit) {
            return;
        }
        String advertCodes = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE);
        if (TextUtils.isEmpty(advertCodes)) {
            return;
        }
        // Codes are split on commas and used exactly as written; for "X,Y" the loop tries all five
        // types for X, then all five for Y.
        for (String advertCode : advertCodes.split(",")) {
            for (AdvertType advertType : AdvertType.values()) {
                try {
                    // A missing class or one that is not an AdapterAdvertBase throws here, and
                    // newInstance needs an accessible no-argument constructor; the catch skips any
                    // such pair silently.
                    Class<? extends AdapterAdvertBase> clazz = Class.forName(advertType.classPrefix + advertCode).asSubclass(AdapterAdvertBase.class);
                    // A code listed twice puts a new instance over the earlier one under the same
                    // key.
                    _advertAdapters.get(advertType).put(advertCode, clazz.newInstance());
                    advertInit = true;
                    Log.i("Yodo1AdvertAdapterFactory", " 实例化广告" + advertType + ", " + advertCode);
                } catch (Exception e) {
                }
            }
        }
    }
}
