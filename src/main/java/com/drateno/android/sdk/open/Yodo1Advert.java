/*
 * Video advert calls for the game, each passed unchanged to the Yodo1AdvertHelper singleton along
 * with its result.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1AdvertCallback;
import com.drateno.android.sdk.helper.Yodo1AdvertHelper;

public class Yodo1Advert {

    public static boolean videoAdIsLoaded(Activity activity) {
        return Yodo1AdvertHelper.getInstance().videoAdIsLoaded(activity);
    }

    public static boolean showVideoAd(Activity activity, Yodo1AdvertCallback callback) {
        return Yodo1AdvertHelper.getInstance().showVideoAd(activity, callback);
    }
}
