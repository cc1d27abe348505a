package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1PayCallback;
import com.drateno.android.sdk.helper.ProductData;

import java.util.List;

/**
 * 渠道支付的转接类
 */
public abstract class PayAdapterBase {

    /**
     * Charges the player for the product and answers once through the callback.
     */
    public abstract void pay(Activity activity, ProductData product, Yodo1PayCallback callback);

    /**
     * The ids of the products this player has bought, for restore and to refuse a second charge
     * for a product that is not repeatable.
     */
    public abstract List<String> getPurchasedProductIds(Activity activity);
}
