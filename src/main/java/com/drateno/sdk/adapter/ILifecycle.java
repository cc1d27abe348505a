package com.drateno.sdk.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.drateno.advert.AdLifecycle;

/**
 * The application and activity calls that the SDK hands on to its channels and plugins: those
 * the ad adapters get, and these.
 */
public interface ILifecycle extends AdLifecycle {
    void attachBaseContextApplication(Application application, Context base);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
