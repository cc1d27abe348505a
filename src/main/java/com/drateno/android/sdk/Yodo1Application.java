package com.drateno.android.sdk;

import android.app.Application;
import android.content.Context;

import com.drateno.android.sdk.helper.Yodo1CoreHelper;

/**
 * The SDK's Application: it starts the helpers, factories and adverts before any activity.
 */
public class Yodo1Application extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Yodo1CoreHelper.getInstance().attachBaseContextApplication(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Yodo1CoreHelper.getInstance().onCreateApplication(this);
    }
}
