/*
 * Runs the game's purchases and restores. On every call it looks up the pay adapter through the
 * channel adapter for Yodo1Builder's channel code. It checks ownership, pays, and maps the
 * adapter's result onto Yodo1PurchaseListener codes, with product data from Yodo1ProductFactory.
 * init must come first, because every other method reports to the listener it stores.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.content.Intent;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.callback.Yodo1PayCallback;
import com.drateno.android.sdk.callback.Yodo1PurchaseListener;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.kit.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays and restores through the pay adapter of the channel that Yodo1Builder names, and reports
 * to the game's Yodo1PurchaseListener in its codes.
 */
public class Yodo1PayHelper {

    private static Yodo1PayHelper instance;
    /**
     * Set by init; a later init replaces it, so results go only to the last listener registered.
     */
    private Yodo1PurchaseListener listener;

    private Yodo1PayHelper() {}

    public static Yodo1PayHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1PayHelper();
        }
        return instance;
    }

    public void init(Activity activity, Yodo1PurchaseListener listener) {
        this.listener = listener;
        YLog.i("Yodo1PayHelper, 支付回调已注册");
    }

    public void queryProducts(Activity activity) {
        // Always reports success with every product in the product file; no pay adapter is asked.
        listener.queryProductInfo(Yodo1PurchaseListener.ERROR_CODE_SUCCESS, Yodo1ProductFactory.getInstance().getProductDatas());
    }

    public void pay(Activity activity, final PayType payType, final ProductData product, String extra) {
        PayAdapterBase payAdapter = getPayAdapter();
        // A missing channel adapter or pay adapter gives ERROR_CODE_NOT_FIND_LIBRARY, with the
        // channel code in the message.
        if (payAdapter == null) {
            listener.purchased(Yodo1PurchaseListener.ERROR_CODE_NOT_FIND_LIBRARY, "no billing in channel " + Yodo1Builder.getInstance().getChannelCode(), product, payType);
        } else if (!product.isRepeated() && payAdapter.getPurchasedProductIds(activity).contains(product.getProductId())) {
            // A product whose isRepeated is false and whose id the adapter already lists as
            // purchased is refused here, without starting a payment.
            listener.purchased(Yodo1PurchaseListener.ERROR_CODE_OWN, "already owned", product, payType);
        } else {
            payAdapter.pay(activity, product, new Yodo1PayCallback() {
                @Override
                public void onResult(Yodo1ResultCallback.ResultCode status, String message, int channelPayType) {
                    // Failed, and any status other than Success or Cancel, maps to
                    // ERROR_CODE_FAIELD. The listener receives the payType given to pay, not
                    // channelPayType.
                    int code = Yodo1PurchaseListener.ERROR_CODE_FAIELD;
                    if (status == Yodo1ResultCallback.ResultCode.Success) {
                        code = Yodo1PurchaseListener.ERROR_CODE_SUCCESS;
                    } else if (status == Yodo1ResultCallback.ResultCode.Cancel) {
                        code = Yodo1PurchaseListener.ERROR_CODE_CANCEL;
                    }
                    listener.purchased(code, message, product, payType);
                }
            });
        }
    }

    /**
     * Reports the products the player has bought that the product file holds.
     */
    public void restorePurchase(Activity activity) {
        // The list stays empty when there is no pay adapter, so the listener gets NOT_FIND_LIBRARY
        // with no products.
        List<ProductData> restored = new ArrayList<>();
        PayAdapterBase payAdapter = getPayAdapter();
        if (payAdapter == null) {
            listener.restorePurchased(Yodo1PurchaseListener.ERROR_CODE_NOT_FIND_LIBRARY, restored);
            return;
        }
        for (String productId : payAdapter.getPurchasedProductIds(activity)) {
            // Purchased ids that the product file lacks are dropped: with ids A and B owned and
            // only A in the file, only A is restored.
            ProductData product = Yodo1ProductFactory.getInstance().getProductData(productId);
            if (product != null) {
                restored.add(product);
            }
        }
        listener.restorePurchased(Yodo1PurchaseListener.ERROR_CODE_SUCCESS, restored);
    }

    /**
     * Billing answers through the pay adapter's callback; a channel that needs the activity's
     * result has it through its basic adapter.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    private PayAdapterBase getPayAdapter() {
        // A null channel or pay adapter yields null, which pay and restorePurchase turn into
        // ERROR_CODE_NOT_FIND_LIBRARY.
        ChannelAdapterBase channel = ChannelAdapterFactory.getInstance().getChannelAdapter(Yodo1Builder.getInstance().getChannelCode());
        return channel == null ? null : channel.getPayAdapter();
    }
}
