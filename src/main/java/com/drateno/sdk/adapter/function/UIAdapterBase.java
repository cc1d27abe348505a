/*
 * Default UI behaviour for a channel, with most hooks left empty so a channel subclass overrides
 * only what it offers. exit opens the shared exit dialog. showChannelLogo fills a layout with a
 * drawable looked up by name. onShow passes the visibility to showFloatButton and records it, and
 * isShowFloatButton returns that record.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.view.Yodo1ExitDialog;
import com.drateno.sdk.kit.RR;

/**
 * 关于UI的类
 * 
 * 
 */
public class UIAdapterBase {
    /**
     * Holds the last visibility set through onShow or setShowFloatButtonFlag; a direct
     * showFloatButton call does not change it.
     */
    private boolean isShowFloatButton = false;
    //社区面版
    public void openCommunity(Activity context, ChannelSDKCallback callback) {
    }

    //论坛面版
    public void openBBS(Activity context) {
    }

    //反馈面板
    public void openFeedback(Activity context) {
    }

    //防沉迷
    public void antiAddiction(Activity context, String str, ChannelSDKCallback callback) {

    }

    //显示或隐藏浮动标志
    public void showFloatButton(Activity context, boolean isShow) {

    }
    //销毁浮动标志
    public void destoryFloatButton(Activity context) {
    }
    //退出对话框
    public void exit(Activity context, ChannelSDKCallback callback) {
        Yodo1ExitDialog.dialog(context, callback);
    }

    //更多游戏
    public void moreGame(Activity context) {

    }

    //显示浮标
    public void onShow(Activity context, boolean isShow) {
        showFloatButton(context, isShow);
        // Recorded after the subclass hook runs, so the flag follows every request made through
        // onShow.
        isShowFloatButton = isShow;
    }
    //是否显示浮标
    public boolean isShowFloatButton(Activity context) {
        return isShowFloatButton;
    }

    public void setShowFloatButtonFlag(boolean isShow) {
        this.isShowFloatButton = isShow;
    }

    //获取渠道标志名字
    public String getChannelLogoName(Context context) {
        return "";
    }

    //是否显示标志
    public boolean isShowYodo1Logo(Context context) {
        // Defaults to true; a channel can override it to hide the logo.
        return true;
    }

    public void showYodo1Logo(Activity context, final FrameLayout layout) {

    }

    public void showChannelLogo(Activity context, final FrameLayout layout, String logoName) {

        ImageView image = new ImageView(context);
        // The white background shows behind the image, which fills the parent with FIT_XY and so
        // is stretched to the layout's size regardless of aspect ratio.
        layout.setBackgroundColor(Color.WHITE);
        android.view.ViewGroup.LayoutParams imagelayout = new  android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(imagelayout);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Looks up the drawable by name at runtime through RR, so logoName must match a drawable
        // resource name.
        int resID = RR.drawable(context, logoName);
        image.setImageResource(resID);
        layout.addView(image);
    }
}
