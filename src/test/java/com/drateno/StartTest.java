/*
 * Checks start-up. The first test registers recording receivers in the advert, account-plugin and
 * channel factories, then runs yodo1Activity from create to destroy. It expects each lifecycle
 * step to reach the advert adapter, then the plugin, then the channel's basic adapter, before the
 * next step begins. The second test starts the game online and checks the requests and logs that
 * startup produces.
 */
package com.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.drateno.advert.splash.AdSplashAdapterBase;
import com.drateno.advert.splash.Yodo1SplashCallback;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.factory.Yodo1AdvertAdapterFactory;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.plugin.account.AccountPluginFactory;
import com.drateno.plugin.account.Yodo1AccountPluginBase;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.channel.ChannelAdapterGooglePlay;
import com.drateno.sdkManager.yodo1Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest extends SdkTestBase {

    /**
     * Shared by every recorder in a test, so the order of entries is the order of the calls across
     * all receivers.
     */
    private final List<String> calls = new ArrayList<>();

    /** A plugin that records the lifecycle calls it gets; it serves as a channel's basic adapter too. */
    private class Recorder extends Yodo1AccountPluginBase {
        private final String name;
        Recorder(String name) { this.name = name; }
        @Override public void login(Activity activity, Yodo1ResultCallback callback) {}
        @Override public void logout(Activity activity, Yodo1ResultCallback callback) {}
        @Override public boolean isLogin() { return false; }
        @Override public void onCreate(Activity activity) { calls.add(name + " onCreate"); }
        @Override public void onStart(Activity activity) { calls.add(name + " onStart"); }
        @Override public void onResume(Activity activity) { calls.add(name + " onResume"); }
        @Override public void onPause(Activity activity) { calls.add(name + " onPause"); }
        @Override public void onStop(Activity activity) { calls.add(name + " onStop"); }
        @Override public void onDestroy(Activity activity) { calls.add(name + " onDestroy"); }
    }

    @Test
    public void lifecycleReachesAdvertsThenPluginsThenChannels() {
        // The factories already hold the Google Play channel and two interstitial adapters, with
        // keys in the order AdMob, then Ny.
        assertTrue(ChannelAdapterFactory.getInstance().getChannelAdapter("GooglePlay") instanceof ChannelAdapterGooglePlay);
        assertEquals(Arrays.asList("AdMob", "Ny"), new ArrayList<>(Yodo1AdvertAdapterFactory.getInstance()
                .getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial).keySet()));
        // Each recorder is put into the map its factory returns, under the key "Rec", so the
        // activity's lifecycle dispatch reaches it alongside the built-in adapters.
        Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Splash).put("Rec", new AdSplashAdapterBase() {
            @Override public void showSplashAdvert(Activity activity, Yodo1SplashCallback callback) {}
            @Override public void onCreate(Activity activity) { calls.add("advert onCreate"); }
            @Override public void onStart(Activity activity) { calls.add("advert onStart"); }
            @Override public void onResume(Activity activity) { calls.add("advert onResume"); }
            @Override public void onPause(Activity activity) { calls.add("advert onPause"); }
            @Override public void onStop(Activity activity) { calls.add("advert onStop"); }
            @Override public void onDestroy(Activity activity) { calls.add("advert onDestroy"); }
        });
        AccountPluginFactory.getInstance().getAllPlugins().put("Rec", new Recorder("plugin"));
        // A Recorder is assignable to BasicAdapterBase, so the same class records for the channel
        // through getBasicAdapter.
        final BasicAdapterBase basic = new Recorder("channel");
        ChannelAdapterFactory.getInstance().getAllChannelAdapter().put("Rec", new ChannelAdapterBase() {
            @Override public String getChannelCode() { return "Rec"; }
            @Override public BasicAdapterBase getBasicAdapter() { return basic; }
        });

        // Runs the whole lifecycle: setup covers create, start and resume, followed by pause, stop
        // and destroy.
        Robolectric.buildActivity(yodo1Activity.class).setup().pause().stop().destroy();

        List<String> expected = new ArrayList<>();
        // Built step by step, with advert, plugin, then channel within each step. A receiver that
        // got a step late, or a step in a different order, changes the list.
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            for (String receiver : new String[]{"advert", "plugin", "channel"}) {
                expected.add(receiver + " " + call);
            }
        }
        assertEquals(expected, calls);
    }

    @Test
    public void startInitialisesTheSdkAndSendsTheInstallEvent() throws Exception {
        yodo1Activity activity = startGame(PARAMS);
        // The OpsServer prints the request path it received: the app key, an empty region code and
        // the GooglePlay channel code.
        assertTrue(printed().contains("OpsServer: /ops?app_key=YOUR_APP_KEY&region_code=&channel_code=GooglePlay"));
        String analytics = logs("Analytics");
        assertTrue(analytics, analytics.contains("init {\"tdga_appid\":\"YOUR_TALKINGDATA_APPID\",\"tdga_channelid\":\"GooglePlay\""));
        // Startup logs a user event with this device's id at level 0.
        assertTrue(analytics.contains("user " + Yodo1GameUtils.getDeviceId(activity) + " level 0"));
        // The install event is the first message under the "FacebookSdk" tag.
        assertTrue(logs("FacebookSdk").startsWith("install event published for app YOUR_FACEBOOK_APP_ID"));
        // The first permission of the activity's last permission request is write access to
        // external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
