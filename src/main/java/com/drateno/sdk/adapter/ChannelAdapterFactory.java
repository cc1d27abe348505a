/*
 * Builds and keeps one process-wide registry of channel adapters. initChannelAdapters reads the
 * comma-separated sdk_code value from the basic config and turns each code into a class name. It
 * loads each class by reflection, creates it with its no-argument constructor and stores it under
 * the code the adapter reports. Callers then look adapters up with getChannelAdapter or take the
 * whole map. Before initialisation, lookups find an empty map.
 */
package com.drateno.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道工厂类
 * 
 * 
 */
public class ChannelAdapterFactory {
    /**
     * Prefix only. Each configured code is appended as is, so code "Foo" loads
     * com.drateno.sdk.channel.ChannelAdapterFoo.
     */
    private final String PACKAGE_NAME = "com.drateno.sdk.channel.ChannelAdapter";
    /**
     * Key in the basic config whose value lists codes separated by commas; "A,B" tries
     * ChannelAdapterA, then ChannelAdapterB.
     */
    private final String SDK_CODE = "sdk_code";
    /**
     * Becomes true only after at least one adapter is created, so if every code fails, a later
     * initChannelAdapters call reads the config again.
     */
    private boolean channelInit = false;
    private static ChannelAdapterFactory instance;
    private Map<String, ChannelAdapterBase> _channelAdapters;

    private ChannelAdapterFactory() {
        _channelAdapters = new HashMap<String, ChannelAdapterBase>();
    }

    //单例
    public static ChannelAdapterFactory getInstance() {
        if (instance == null) {
            instance = new ChannelAdapterFactory();
        }
        return instance;
    }
    //获取适配器
    public ChannelAdapterBase getChannelAdapter(String channel) {
        return _channelAdapters.get(channel);
    }

    public Map<String, ChannelAdapterBase> getAllChannelAdapter() {
        // Returns the live map rather than a copy, so a caller's changes affect later lookups.
        return _channelAdapters;
    }
    //初始化适配器
    public void initChannelAdapters(Context context) {
        if (!channelInit) {

            String channelConfigCode = "";//渠道编码
            String  channelAdapterClassName="";//渠道适配器类名
            Yodo1PropertiesUtils yodo1PropertiesUtils = Yodo1PropertiesUtils.getInstance();
            String sdk_code = yodo1PropertiesUtils.getBasicConfigValue(SDK_CODE);//获取渠道编码
            if (!TextUtils.isEmpty(sdk_code)) {
                // Parts are not trimmed, so "A, B" builds a class name containing a space; that
                // load fails and is logged.
                String[] split = sdk_code.split(",");
                for (int i = 0; i < split.length; i++) {
                    channelConfigCode = split[i];
                    try {
                        channelAdapterClassName = PACKAGE_NAME + channelConfigCode;
                        Class<?> clazz = Class.forName(channelAdapterClassName);
                        if (clazz != null) {
                            // Throws ClassCastException for a class not extending
                            // ChannelAdapterBase; the catch below then logs and skips that code.
                            ChannelAdapterBase channel = clazz.asSubclass(ChannelAdapterBase.class).newInstance();
                            // The key comes from getChannelCode, not from the configured code; if
                            // two adapters report the same code, only the later one stays.
                            _channelAdapters.put(channel.getChannelCode(), channel); //以渠道编码为key保存适配器
                            channelInit = true;
                            Log.i("ChannelAdapterFactory ", " 实例化渠道SDK" + channelAdapterClassName + ", 地址 = " + channel);
                        }
                    } catch (Exception e) {
                        Log.e("ChannelAdapterFactory ", " 实例化渠道SDK失败" + channelAdapterClassName, e);
                    }

                }
            }
        }
    }
}
