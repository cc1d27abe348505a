package com.drateno.sdk.adapter;

import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.adapter.function.UIAdapterBase;

/**
 * 渠道适配器基类: one per channel, loaded by ChannelAdapterFactory. A channel that has its own
 * lifecycle, UI or billing returns its adapters from the getters.
 */
public abstract class ChannelAdapterBase {

    private final BasicAdapterBase basicAdapter = new BasicAdapterBase();
    private final UIAdapterBase uiAdapter = new UIAdapterBase();

    public abstract String getChannelCode();

    public BasicAdapterBase getBasicAdapter() {
        return basicAdapter;
    }

    public UIAdapterBase getUIAdapter() {
        return uiAdapter;
    }

    /**
     * null for a channel without billing.
     */
    public PayAdapterBase getPayAdapter() {
        return null;
    }
}
