/*
 * Listener for purchase, product-query and restore results, each signalled by an int error code
 * from the constants here: 0 failed, 1 success, 201 to 208 specific errors. Codes 202 to 207 share
 * values and names with Yodo1PayCallback, but 201 means cancel here and failure there.
 */
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.helper.ProductData;

import java.util.List;

public interface Yodo1PurchaseListener {
    public final static int ERROR_CODE_FAIELD = 0;
    public final static int ERROR_CODE_SUCCESS = 1;
    public final static int ERROR_CODE_CANCEL = 201;
    public final static int ERROR_CODE_NETWORK = 202;
    public final static int ERROR_CODE_MISS_ORDER = 203;
    public final static int ERROR_CODE_PLUGIN_ERROR = 204;
    public final static int ERROR_CODE_USER_ERROR = 205;
    public final static int ERROR_CODE_CREATE_ORDER = 206;
    public final static int ERROR_CODE_NOT_FIND_LIBRARY = 207;
    public final static int ERROR_CODE_OWN = 208;

    public void purchased(int errorCode, String errorCause, ProductData productData, PayType payType);
    public void queryProductInfo(int errorCode, List<ProductData> productList);
    public void restorePurchased(int errorCode, List<ProductData> productList);
}
