/*
 * String constants shared across the SDK: payment channel codes, a stored key named for missed
 * orders, and the names under which configuration values are looked up. Yodo1CoreHelper.initSDK
 * reads the publish channel code and the analytics app id and key entries through
 * Yodo1GameUtils.getConfigParameter.
 */
package com.drateno.android.sdk.constants;

public class Yodo1Constants {

    public static final String SP_KEY_ORDER_MISS = "pay_order_miss";

    public static final String CHANNEL_CODE_ALIPAY = "ALIPAY";
    public static final String CHANNEL_CODE_WECHAT = "WECHAT";
    public static final String CHANNEL_CODE_GOOGLE = "GooglePlay";
    public static final String CHANNEL_CODE_CMCC = "CMCC";
    public static final String CHANNEL_CODE_CU = "CU";
    public static final String CHANNEL_CODE_CT = "CT";

    public static final String CONFIG_KEY_CHANNEL_CODE = "CHANNEL_CODE";
    /**
     * initSDK puts the value under this key into both the tdga_channelid and the tdga_ad_channelid
     * entries of the analytics setting.
     */
    public static final String CONFIG_KEY_CHANNEL_CODE_DMP = "CHANNEL_CODE_DMP";

    /**
     * Its value is passed as the last argument to Yodo1OPSBuilder.create in initSDK, after the app
     * key and region code.
     */
    public static final String CONFIG_KEY_CHANNEL_CODE_PUBLISH = "CHANNEL_CODE_PUBLISH";

    public static final String CONFIG_KEY_COMMON_ORIENT = "thisProjectOrient";
    public static final String CONFIG_KEY_PUBLISH_MAIN_CLASS_NAME = "mainClassName";

    public static final String CONFIG_KEY_DMP_TDGA_APPID = "dmp_key_talkingdata_appid";
    public static final String CONFIG_KEY_DMP_TDGAAD_APPID = "dmp_key_talkingdata_ad_appid";
    public static final String CONFIG_KEY_DMP_TONGRD_APPKEY = "dmp_key_tongrd_appkey";

    public static final String CONFIG_KEY_WECHAT_USED = "drateno_used_wx_pay";
    public static final String CONFIG_KEY_ALIPAY_USED = "drateno_used_alipay";

    public static final String CONFIG_KEY_WECHAT_APPID = "wechat_appid";
    public static final String CONFIG_KEY_WECHAT_MCHID = "wechat_mchid";
    public static final String CONFIG_KEY_WECHAT_APIKEY = "wechat_apikey";

    public static final String CONFIG_KEY_ALIPAY_PARTNER = "alipay_partner";
    public static final String CONFIG_KEY_ALIPAY_SELLER = "alipay_seller";
    public static final String CONFIG_KEY_ALIPAY_RSA_PRIVATE = "alipay_rsa_private";

    public static final String CONFIG_KEY_ADVERT_CODE = "advert_code";
    public static final String CONFIG_KEY_ADVERT_CODE_CHANNEL = "advert_code_channel";
}
