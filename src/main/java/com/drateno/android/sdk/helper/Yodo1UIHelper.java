package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.function.UIAdapterBase;

public class Yodo1UIHelper{

    private static Yodo1UIHelper instance;

    private Yodo1UIHelper(){}

    /**
     * Created lazily on first call, with no locking around creation.
     */
    public static Yodo1UIHelper getInstance() {
        if(instance == null){
            instance = new Yodo1UIHelper();
        }
        return instance;
    }

    /**
     * Only the UI adapter for the current channel code is used. Without a channel adapter for that
     * code or without a UI adapter, exit does nothing and the callback is never invoked.
     */
    public void exit(Activity activity, ChannelSDKCallback callback) {
        ChannelAdapterBase channelAdapter = ChannelAdapterFactory.getInstance().getChannelAdapter(Yodo1Builder.getInstance().getChannelCode());
        UIAdapterBase uiAdapterBase = channelAdapter == null ? null : channelAdapter.getUIAdapter();
        if(uiAdapterBase != null){
            uiAdapterBase.exit(activity, callback);
        }
    }

    /**
     * Uses the same channel lookup as exit; this does nothing when the channel has no UI adapter.
     */
    public void moreGame(Activity activity){
        ChannelAdapterBase channelAdapter = ChannelAdapterFactory.getInstance().getChannelAdapter(Yodo1Builder.getInstance().getChannelCode());
        UIAdapterBase uiAdapterBase = channelAdapter == null ? null : channelAdapter.getUIAdapter();
        if(uiAdapterBase != null){
            uiAdapterBase.moreGame(activity);
        }
    }
}
