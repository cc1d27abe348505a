/*
 * Robolectric tests for the advert layer. Video goes through the Unity bridge, while interstitial,
 * banner, splash and IAP interstitial go through Yodo1AdvertHelper with a recording callback.
 * Online parameters are varied by adding keys on top of PARAMS. Results are checked as the
 * recorded event list or as the count of Unity messages.
 */
package com.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1AdvertCallback;
import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;
import com.drateno.android.sdk.helper.Yodo1AdvertHelper;
import com.drateno.sdkManager.Yodo1SdkManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdvertTest extends SdkTestBase {

    /**
     * Holds each event as its name and advert code, or as ERROR and the code, in call order; JUnit
     * makes a new instance for each test, so the list starts empty.
     */
    private final List<String> events = new ArrayList<>();
    private final Yodo1AdvertCallback recorder = new Yodo1AdvertCallback() {
        @Override
        public void onEvent(AdEvent event, String advertCode) {
            events.add(event + " " + advertCode);
        }

        @Override
        public void onAdError(AdError error, String advertCode) {
            events.add("ERROR " + advertCode);
        }
    };

    /**
     * Takes key and value pairs in turn: params("a", "1", "b", "2") adds or overwrites a and b on
     * top of PARAMS, and an odd count throws at the last key.
     */
    private static String params(String... keyValues) throws Exception {
        JSONObject json = new JSONObject(PARAMS);
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put(keyValues[i], keyValues[i + 1]);
        }
        return json.toString();
    }

    /** Playlists are built at app start from the kept parameters, so start twice. */
    private Activity startWithPlaylists(String params) throws Exception {
        startGame(params);
        restartApp();
        return startGame(params);
    }

    private int unityMessages() {
        // Counts occurrences: split with limit -1 keeps trailing empty pieces, so n messages give
        // n+1 pieces; one message gives 2 pieces and a count of 1.
        return printed().split("UnitySendMessage ", -1).length - 1;
    }

    @Test
    public void unityVideoIsReadyAndRewardsOnceAfterFinishAndClose() throws Exception {
        startGame(PARAMS);
        assertTrue(Yodo1SdkManager.HasAdVideo());
        Yodo1SdkManager.ShowAdVideo("Obj", "OnVideo");
        idle();
        assertTrue(printed(), printed().contains("UnitySendMessage Obj.OnVideo: {\"arg1\":1"));
        // Exactly one message: the reward is reported once, not once for the finish and again for
        // the close.
        assertEquals(1, unityMessages());
        assertTrue("reloaded after close", Yodo1SdkManager.HasAdVideo());
    }

    @Test
    public void switchesOffStopVideoInterstitialAndIap() throws Exception {
        // With all three switches off, nothing may reach Unity or the recorder.
        Activity activity = startGame(params("advert_video_switch", "off",
                "advert_interstitial_switch", "off", "advert_iap_interstitial_switch", "off"));
        assertFalse(Yodo1SdkManager.HasAdVideo());
        Yodo1SdkManager.ShowAdVideo("Obj", "OnVideo");
        assertFalse(Yodo1AdvertHelper.getInstance().showInterstitialAd(activity, recorder));
        Yodo1AdvertHelper.getInstance().showIapInterstitialAd(activity, recorder);
        idle();
        assertEquals(0, unityMessages());
        assertEquals("[]", events.toString());
    }

    @Test
    public void interstitialFallsBackToNextCodeAndWaitsForInterval() throws Exception {
        // The first code, Missing, gives no event, so the show falls through to AdMob; an interval
        // of 1 becomes 1000 ms through getIntervalAdvertInterstitial.
        Activity activity = startWithPlaylists(params("advert_interstitial_interval", "1",
                "advert_interstitial_weight", "Missing,AdMob"));
        Yodo1AdvertHelper ads = Yodo1AdvertHelper.getInstance();
        assertTrue(ads.showInterstitialAd(activity, recorder));
        assertEquals("[DISPLAY AdMob, CLOSE AdMob]", events.toString());
        assertFalse("inside the 1 s interval", ads.showInterstitialAd(activity, recorder));
        // 1100 ms is past the 1000 ms interval, with a margin.
        Thread.sleep(1100);
        assertTrue("after the interval", ads.showInterstitialAd(activity, recorder));
    }

    @Test
    public void interstitialOrderFollowsPercentagesAfterEachShow() throws Exception {
        // Two shares of 75 and 25 match the expected sequence below, with three AdMob shows to one
        // Ny show in four.
        Activity activity = startWithPlaylists(params("advert_interstitial_percentage", "75,25"));
        for (int i = 0; i < 4; i++) {
            assertTrue(Yodo1AdvertHelper.getInstance().showInterstitialAd(activity, recorder));
        }
        // Only DISPLAY events are kept, so the order of the networks shown can be compared.
        events.removeIf(e -> !e.startsWith("DISPLAY"));
        assertEquals("[DISPLAY AdMob, DISPLAY Ny, DISPLAY AdMob, DISPLAY AdMob]", events.toString());
    }

    @Test
    public void bannerSplashAndIapReachTheirNetworks() throws Exception {
        Activity activity = startGame(PARAMS);
        Yodo1AdvertHelper ads = Yodo1AdvertHelper.getInstance();
        ads.showBannerAd(activity, recorder);
        ads.removeBannerAd(activity, "Ny");
        ads.showSplashAd(activity, recorder);
        ads.showIapInterstitialAd(activity, recorder);
        // The banner displays on Ny and its removal adds no event, while the splash and the IAP
        // interstitial each display and close.
        assertEquals("[DISPLAY Ny, DISPLAY Xiaomi, CLOSE Xiaomi, DISPLAY AdMob, CLOSE AdMob]", events.toString());
        // Removing the banner is reported to analytics as Banner_Close_Result.
        assertTrue(logs("Analytics").contains("event Banner_Close_Result"));
    }
}
