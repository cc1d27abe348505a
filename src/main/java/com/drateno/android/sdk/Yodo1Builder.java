/*
 * Process-wide holder of the Application and the channel code read from the basic config. Other
 * helpers read both values from here: Yodo1PayHelper reads the channel code and
 * Yodo1ProductFactory reads the application.
 */
package com.drateno.android.sdk;

import android.app.Application;

import com.drateno.android.sdk.constants.Yodo1Constants;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

/**
 * Holds the application and the channel code that this build was made for.
 */
public class Yodo1Builder {

    private static Yodo1Builder instance;
    private Application application;
    private String channelCode;

    private Yodo1Builder() {}

    public static Yodo1Builder getInstance() {
        if (instance == null) {
            instance = new Yodo1Builder();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Must run before those helpers are used. setApplication alone leaves getChannelCode returning
     * null.
     */
    public void create(Application application) {
        setApplication(application);
        channelCode = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_CHANNEL_CODE);
    }

    public String getChannelCode() {
        return channelCode;
    }
}
