/*
 * Static entry points that hand each purchase call, with its arguments unchanged, to the single
 * Yodo1PayHelper instance.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1PurchaseListener;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.helper.ProductData;
import com.drateno.android.sdk.helper.Yodo1PayHelper;

/**
 * The game's purchase calls; results go to the listener given to init.
 */
public class Yodo1Purchase {

    /**
     * Call this first: the helper keeps the listener here, and the other three calls report
     * through it.
     */
    public static void init(Activity activity, Yodo1PurchaseListener listener) {
        Yodo1PayHelper.getInstance().init(activity, listener);
    }

    public static void queryProducts(Activity activity) {
        Yodo1PayHelper.getInstance().queryProducts(activity);
    }

    /**
     * extra is passed through untouched; what it carries is up to the helper.
     */
    public static void pay(Activity activity, PayType payType, ProductData product, String extra) {
        Yodo1PayHelper.getInstance().pay(activity, payType, product, extra);
    }

    public static void restorePurchase(Activity activity) {
        Yodo1PayHelper.getInstance().restorePurchase(activity);
    }
}
