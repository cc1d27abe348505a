package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;

/**
 * The second argument is the advert code that the event or error came from.
 */
public interface Yodo1AdvertCallback {
    void onEvent(AdEvent event, String advertCode);
    void onAdError(AdError error, String advertCode);
}
