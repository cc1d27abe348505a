/*
 * Payment kinds, each with a display name and a numeric code from val(). The codes are not
 * ordinals, and carriers and channel hold the reverse of Platform's 3 and 4.
 */
package com.drateno.android.sdk.constants;

public enum PayType {
    carriers("短信支付", 4), channel("渠道支付", 3), wechat("微信支付", 1), alipay("支付宝", 2);

    private String name;
    private int value;
    private PayType(String name, int value){
        this.name = name;
        this.value = value;
    }

    public int val(){
        return this.value;
    }

    public String getName(){
        return this.name;
    }
}
