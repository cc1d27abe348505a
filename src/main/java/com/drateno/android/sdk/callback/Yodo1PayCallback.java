/*
 * Single-method callback for a payment outcome that reports a ResultCode status, a message and an
 * int pay type. The constants here are the error codes 201 to 207.
 */
package com.drateno.android.sdk.callback;

public interface Yodo1PayCallback {
    public final static int ERROR_CODE_FAIELD = 201;
    public final static int ERROR_CODE_NETWORK = 202;
    public final static int ERROR_CODE_MISS_ORDER = 203;
    public final static int ERROR_CODE_PLUGIN_ERROR = 204;
    public final static int ERROR_CODE_USER_ERROR = 205;
    public final static int ERROR_CODE_CREATE_ORDER = 206;
    public final static int ERROR_CODE_NOT_FIND_LIBRARY = 207;

    public void onResult(Yodo1ResultCallback.ResultCode status, String message, int payType);
}
