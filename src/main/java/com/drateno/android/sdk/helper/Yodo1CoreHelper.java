/*
 * Fans Android application and activity lifecycle events out to the SDK's helpers, every account
 * plugin and every channel adapter's basic adapter. Application setup runs
 * attachBaseContextApplication and then onCreateApplication, which initializes properties,
 * analytics, online config, the builder, adverts and the plugin and adapter factories, but only in
 * the main process. initSDK then configures the network builder and analytics from config
 * parameters and runs onCreate itself. Each activity callback follows the same order: the advert
 * helper, any extra helper for that event, account plugins, then channel adapters, with null map
 * entries skipped. Shared state lives in the factory and helper singletons, not in this class.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.constants.Yodo1Constants;
import com.drateno.android.sdk.entity.Yodo1SDKSetting;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.utils.YOnlineConfigUtils;
import com.drateno.android.sdk.utils.YPermissonUtils;
import com.drateno.plugin.account.AccountPluginFactory;
import com.drateno.plugin.account.Yodo1AccountPluginBase;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.ILifecycle;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.Map;

import org.json.JSONObject;

public class Yodo1CoreHelper implements ILifecycle{

    /**
     * Single shared instance, created by getInstance on its first call and kept for the life of
     * the process.
     */
    private static Yodo1CoreHelper instance;

    private Yodo1CoreHelper(){}

    public static Yodo1CoreHelper getInstance(){
        if(instance == null){
            instance = new Yodo1CoreHelper();
        }
        return instance;
    }

    @Override
    public void attachBaseContextApplication(Application application, Context base) {
        // The application, the properties and both factories are set up first, because the loop
        // below reads the channel adapters through the same factory.
        Yodo1Builder.getInstance().setApplication(application);
        Yodo1PropertiesUtils.getInstance().initProperties(application);
        AccountPluginFactory.getInstance().initAccountPlugin(application);
        ChannelAdapterFactory.getInstance().initChannelAdapters(application);

        // Only channel adapters receive attachBaseContextApplication; the account plugins
        // initialized above get no call here. Each basic adapter receives the application and the
        // base context, in the map's iteration order.
        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().attachBaseContextApplication(application, base);
            }
        }
    }

    @Override
    public void onCreateApplication(Application application) {
        // The process name comes from the current pid. In any process whose name differs from the
        // package name, the whole body below is skipped and nothing is initialized.
        String currProcessName = SysUtils.getProcessName(application, android.os.Process.myPid());
        YLog.i("Application createApp, processName = " + currProcessName);
        // Only the main process initializes the SDK
        if (application.getPackageName().equals(currProcessName)) {
            YLog.i("Application createApp, channel application onCreate, begin ...");
            // Properties and both factories are initialized again, as in
            // attachBaseContextApplication. Analytics, online config, the builder and the advert
            // helper are then set up before any plugin or adapter receives onCreateApplication.
            Yodo1PropertiesUtils.getInstance().initProperties(application);
            Yodo1AnalyticsHelper.getInstance().initAnalyticsAdapter(application);
            Yodo1AnalyticsHelper.getInstance().initOnlineConfig(application);
            YOnlineConfigUtils.init(application);
            Yodo1Builder.getInstance().create(application);
            Yodo1AdvertHelper.getInstance().init(application);
            AccountPluginFactory.getInstance().initAccountPlugin(application);
            ChannelAdapterFactory.getInstance().initChannelAdapters(application);

            // Account plugins are notified before channel adapters.
            for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
                if(accountPluginBaseEntry.getValue() != null){
                    accountPluginBaseEntry.getValue().onCreateApplication(application);
                }
            }

            for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
                if(channelAdapterBaseEntry.getValue() != null){
                    channelAdapterBaseEntry.getValue().getBasicAdapter().onCreateApplication(application);
                }
            }
        }
    }

    /**
     * Permission results are not forwarded to any helper, plugin or adapter.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {}

    public void initSDK(Activity activity, Yodo1SDKSetting settings){
        // Creates the network builder from the activity, the settings' app key and region code,
        // and the publish channel code read from config, so a null settings throws here.
        Yodo1OPSBuilder.getInstance().create(activity, settings.getAppkey(), settings.getRegionCode(), Yodo1GameUtils.getConfigParameter(Yodo1Constants.CONFIG_KEY_CHANNEL_CODE_PUBLISH));
        JSONObject accountSetting = new JSONObject();
        // Each put stores a config value under a fixed key; both channel-id entries take the same
        // CHANNEL_CODE_DMP value.
        try {
            accountSetting.put("tdga_appid", Yodo1GameUtils.getConfigParameter(Yodo1Constants.CONFIG_KEY_DMP_TDGA_APPID));
            accountSetting.put("tdga_channelid",Yodo1GameUtils.getConfigParameter(Yodo1Constants.CONFIG_KEY_CHANNEL_CODE_DMP));
            accountSetting.put("tdga_ad_appid",Yodo1GameUtils.getConfigParameter(Yodo1Constants.CONFIG_KEY_DMP_TDGAAD_APPID));
            accountSetting.put("tdga_ad_channelid",Yodo1GameUtils.getConfigParameter(Yodo1Constants.CONFIG_KEY_CHANNEL_CODE_DMP));
            accountSetting.put("tongrd_appkey", Yodo1GameUtils.getConfigParameter(Yodo1Constants.CONFIG_KEY_DMP_TONGRD_APPKEY));
        } catch (Exception e){
            e.printStackTrace();
        }

        // Analytics starts with this setting object before onCreate forwards to adverts, plugins
        // and adapters.
        Yodo1AnalyticsHelper.getInstance().initWithAnalytics(activity, accountSetting);

        // Calling both initSDK and onCreate for the same activity forwards onCreate twice, because
        // initSDK ends with this call.
        onCreate(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        // The advert helper runs first, then account plugins, then channel adapters; onStart,
        // onRestart, onStop, onDestroy and onNewIntent keep this order.
        Yodo1AdvertHelper.getInstance().onCreate(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onCreate(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onCreate(activity);
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        // Every onStart, not only the first, requests the external-storage write permission before
        // forwarding.
        YPermissonUtils.requestWriteExternalStorage(activity);

        Yodo1AdvertHelper.getInstance().onStart(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onStart(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onStart(activity);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Only onResume and onPause also reach the analytics helper, and it is called ahead of the
        // advert helper.
        Yodo1AnalyticsHelper.getInstance().onResume(activity);

        Yodo1AdvertHelper.getInstance().onResume(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onResume(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onResume(activity);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        Yodo1AnalyticsHelper.getInstance().onPause(activity);

        Yodo1AdvertHelper.getInstance().onPause(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onPause(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onPause(activity);
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Yodo1AdvertHelper.getInstance().onRestart(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onRestart(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onRestart(activity);
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        Yodo1AdvertHelper.getInstance().onStop(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onStop(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onStop(activity);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroy goes out in the same order as create, not reversed, so channel adapters are torn
        // down last.
        Yodo1AdvertHelper.getInstance().onDestroy(activity);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onDestroy(activity);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onDestroy(activity);
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Activity results go to the advert helper and then the pay helper before plugins and
        // adapters. This is the only event the pay helper receives here. requestCode is not
        // filtered, so every receiver sees every result.
        Yodo1AdvertHelper.getInstance().onActivityResult(activity, requestCode, resultCode, intent);

        Yodo1PayHelper.getInstance().onActivityResult(activity, requestCode, resultCode, intent);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onActivityResult(activity, requestCode, resultCode, intent);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onActivityResult(activity, requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // New intents reach the advert helper, plugins and adapters; neither the analytics nor the
        // pay helper sees them.
        Yodo1AdvertHelper.getInstance().onNewIntent(activity, intent);

        for (Map.Entry<String, Yodo1AccountPluginBase> accountPluginBaseEntry : AccountPluginFactory.getInstance().getAllPlugins().entrySet()) {
            if(accountPluginBaseEntry.getValue() != null){
                accountPluginBaseEntry.getValue().onNewIntent(activity, intent);
            }
        }

        for (Map.Entry<String, ChannelAdapterBase> channelAdapterBaseEntry : ChannelAdapterFactory.getInstance().getAllChannelAdapter().entrySet()) {
            if(channelAdapterBaseEntry.getValue() != null){
                channelAdapterBaseEntry.getValue().getBasicAdapter().onNewIntent(activity, intent);
            }
        }
    }
}
