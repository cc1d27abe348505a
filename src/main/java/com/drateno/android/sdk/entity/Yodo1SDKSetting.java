package com.drateno.android.sdk.entity;

public class Yodo1SDKSetting {

    public enum GameType {
        OFFLINE
    }

    private GameType gameType;
    private String appKey;
    private String appSecret;
    /**
     * No constructor sets a region, so the OPS server answers for its default region.
     */
    private String regionCode = "";

    public Yodo1SDKSetting(GameType gameType, String appKey, String appSecret) {
        this.gameType = gameType;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppkey() {
        return appKey;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
