package com.drateno.sdk.adapter.callback;

/**
 * 回调错误信息
 * 
 * 
 */
public interface ChannelSDKCallback {

    /**
     * Values for the status argument of onResult; the error argument carries the detail.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CANCEL = 2;

    // 登录错误
    public static final int ERROR_LOGIN = STATUS_FAILED;
    /**
     * Login errors use 1xx and pay errors 2xx, so they never collide; ERROR_LOGIN and ERROR_PAY
     * both equal 0.
     */
    public static final int ERROR_LOGIN_NETWORK = 102; // 网络
    public static final int ERROR_LOGIN_ACCOUNT = 103; // 账号
    public static final int ERROR_LOGIN_PLUGIN = 104; // 插件

    // 支付错误
    public static final int ERROR_PAY = STATUS_FAILED;
    public static final int ERROR_PAY_NETWORK = 202; // 网络
    public static final int ERROR_PAY_MISSORDER = 203; // 订单丢失
    public static final int ERROR_PAY_PLUGIN = 204; // 插件出错
    public static final int ERROR_PAY_ACCOUNT = 205; // 账号出错
    public static final int ERROR_PAY_OWN = 208;
    
   
    /**
    * 登录，支付完成后的回调接口
    * @param status 状态码：fail:0，success:1，cancel:2
    * @param error 错误信息:current error
    * @param msg 错误消息：message
    *
     */
    public void onResult(int status, int error, String msg);

}
