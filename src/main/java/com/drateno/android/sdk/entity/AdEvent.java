/*
 * The six advert events that Yodo1AdvertCallback.onEvent can report.
 */
package com.drateno.android.sdk.entity;

public enum AdEvent {
    CLOSE, CLICK, DISPLAY, FINISH, ERROR, PURCHASE
}
