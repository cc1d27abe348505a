/*
 * Shows a two-button exit confirmation that the player cannot dismiss with the back key or an
 * outside tap, so exactly one button answers. Each button makes one callback call.
 */
package com.drateno.sdk.adapter.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;

/**
 * 退出对话框: confirm answers STATUS_SUCCESS, cancel answers STATUS_CANCEL; the game decides what
 * to do with either.
 */
public class Yodo1ExitDialog {

    /**
     * Must be called on the UI thread with a running activity, because it builds and shows an
     * AlertDialog there.
     */
    public static void dialog(Activity activity, final ChannelSDKCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons pass 0 as the second argument; only the status and the text
                        // tell them apart.
                        callback.onResult(ChannelSDKCallback.STATUS_SUCCESS, 0, "exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(ChannelSDKCallback.STATUS_CANCEL, 0, "cancel");
                    }
                })
                .show();
    }
}
