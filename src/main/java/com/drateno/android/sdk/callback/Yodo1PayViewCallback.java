/*
 * Callback that reports a payment view's outcome per Platform. Platform's val() gives a fixed
 * code, with 0 kept for UNKNOWN.
 */
package com.drateno.android.sdk.callback;

public interface Yodo1PayViewCallback {
    enum Platform{
        WECHAT(1), ALIPAY(2), CARRIER(3), CHANNEL(4), UNKNOWN(0);

        private int val;
        private Platform(int val){
            this.val = val;
        }

        public int val(){
            return this.val;
        }
    };

    public void onResult(Platform platform, Yodo1ResultCallback.ResultCode status, String errorString);
}
