/*
 * Coordinates the registered advert adapters for interstitial, rewarded video, banner, splash and
 * purchase-interstitial ads. It forwards activity lifecycle calls to every adapter held by
 * Yodo1AdvertAdapterFactory and builds ordered playlists of advert codes from online
 * configuration. Interstitial, video and banner shows try codes in list order until one works.
 * Each show passes through a public entry method that checks network, plugins and online switches.
 * A per-channel method then runs the adapter on the UI thread and maps its integer event codes to
 * AdEvent values. Counted plays feed showEnd, which updates play counts and reorders the playlist
 * so codes still below their configured share come first; init must run before any show.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.drateno.advert.AdLifecycle;
import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.banner.AdBannerAdapterBase;
import com.drateno.advert.banner.Yodo1BannerCallback;
import com.drateno.advert.interstitial.AdIapInterstitialAdapterBase;
import com.drateno.advert.interstitial.AdInterstitialAdapterBase;
import com.drateno.advert.interstitial.Yodo1IapInterstitialCallback;
import com.drateno.advert.interstitial.Yodo1InterstitialCallback;
import com.drateno.advert.splash.AdSplashAdapterBase;
import com.drateno.advert.splash.Yodo1SplashCallback;
import com.drateno.advert.video.AdVideoAdapterBase;
import com.drateno.advert.video.Yodo1VideoCallback;
import com.drateno.advert.video.Yodo1VideoReloadCallback;
import com.drateno.android.sdk.callback.Yodo1AdvertCallback;
import com.drateno.android.sdk.constants.Yodo1Constants;
import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;
import com.drateno.android.sdk.factory.Yodo1AdvertAdapterFactory;
import com.drateno.android.sdk.open.Yodo1Analytics;
import com.drateno.android.sdk.utils.YOnlineConfigUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One process-wide instance holds every playlist, bean list and play counter, so all show calls
 * and every reorder share the same state.
 */
public class Yodo1AdvertHelper implements AdLifecycle {

    /**
     * Created lazily by getInstance; the constructor is private, so no other instance can exist.
     */
    private static Yodo1AdvertHelper instance = null;

    private ArrayList<String> playlist_intersital_iap = new ArrayList<>();
    private ArrayList<AdvertBean> adverts_intersital_iap = new ArrayList<>();

    /**
     * Interstitial codes in the order they will be tried, rebuilt in place by sortAdvert after
     * each display; adverts_intersital holds the matching beans with each code's share and play
     * count.
     */
    private ArrayList<String> playlist_intersital = new ArrayList<>();
    private ArrayList<AdvertBean> adverts_intersital = new ArrayList<>();
    /**
     * Total interstitial displays counted since init, used as the denominator in sortAdvert.
     */
    private int playtimes_interstitial = 0;
    /**
     * Starts at 0, so until the first display the elapsed time equals the current clock value and
     * any configured interval is passed.
     */
    private long showtimes_interstitial = 0; //插屏广告播放时间 [单位毫秒]

    /**
     * Video counterpart of the interstitial lists, reordered by sortAdvertbyVideo after each
     * FINISH event.
     */
    private ArrayList<String> playlist_video = new ArrayList<>();
    private ArrayList<AdvertBean> adverts_video = new ArrayList<>();

    /**
     * Banner codes tried after the first fixed banner code fails; showEnd updates the beans' play
     * counts but does not reorder this list.
     */
    private ArrayList<String> playlist_banner = new ArrayList<>();
    private ArrayList<AdvertBean> adverts_banner = new ArrayList<>();

    /**
     * Total video FINISH events and banner displays since init; playtimes_video is the denominator
     * in sortAdvertbyVideo.
     */
    private int playtimes_video = 0;
    private int playtimes_banner = 0;

    private Yodo1AdvertHelper() {
    }

    /**
     * Synchronized so two threads making the first call cannot create two instances and split the
     * playlist state between them.
     */
    public synchronized static Yodo1AdvertHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1AdvertHelper();
        }
        return instance;
    }

    @Override
    public void onCreateApplication(Application application) {

        // Walks every AdvertType and, within each, every adapter the factory registered, skipping
        // null entries; adapters of one type are visited in the factory map's iteration order.
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onCreateApplication(application);
                }
            }
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Besides forwarding onCreate, asks each adapter to preload so an ad can be ready before
        // the first show call.
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onCreate(activity);
                    // The else-if chain preloads an adapter once, through the first base type it
                    // matches; banner and splash adapters get no preload here.
                    if (entry.getValue() instanceof AdInterstitialAdapterBase) {
                        ((AdInterstitialAdapterBase) entry.getValue()).reloadInterstitialAdvert(activity);
                    } else if (entry.getValue() instanceof AdVideoAdapterBase) {
                        // Video goes through this class's reloadVideoAdvert rather than the
                        // adapter directly, so the network check and request analytics apply.
                        reloadVideoAdvert(((AdVideoAdapterBase) entry.getValue()), activity);
                    } else if (entry.getValue() instanceof AdIapInterstitialAdapterBase) {
                        ((AdIapInterstitialAdapterBase) entry.getValue()).reloadIapInterstitialAdvert(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onStart(activity);
                }
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Forwarded to every adapter; resuming triggers no reload, preloading happens only in
        // onCreate and after shows.
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onResume(activity);
                }
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onPause(activity);
                }
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onRestart(activity);
                }
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onStop(activity);
                }
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onDestroy(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request codes are not filtered here, so every adapter receives the result of every
        // request and must ignore ones it did not start.
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Each new intent reaches every registered adapter in the same order as the other
        // lifecycle calls.
        for (Yodo1AdvertAdapterFactory.AdvertType advertType : Yodo1AdvertAdapterFactory.AdvertType.values()) {
            for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onNewIntent(activity, intent);
                }
            }
        }
    }

    /**
     * Order matters: the factory must build its adapters before loadAdvertPlayList, because
     * initAdvertList falls back to the adapter keys when no online order exists, and before
     * onCreateApplication, which forwards to those adapters.
     */
    public void init(Application application) {
        Log.i("Advert", "init");
        Yodo1AdvertAdapterFactory.getInstance().initAdvertAdapters(application);
        loadAdvertPlayList(application);
        // Counters are reset after the lists are built, so the shares in sortAdvert start from
        // zero plays.
        playtimes_interstitial = 0;
        playtimes_video = 0;
        playtimes_banner = 0;
        onCreateApplication(application);
    }

    public void loadAdvertPlayList(Context context) {

        // Only the interstitial and video playlists are built here; banner and
        // purchase-interstitial lists are left as they are.
        initAdvertList(Yodo1AdvertAdapterFactory.AdvertType.Interstitial);
        initAdvertList(Yodo1AdvertAdapterFactory.AdvertType.Video);
    }/***********************************************************************************************
     * 插屏广告方法
     ***********************************************************************************************/

    /**
     * 显示插屏广告入口方法
     *
     * @param activity
     * @param callback
     */
    public boolean showInterstitialAd(Activity activity, final Yodo1AdvertCallback callback) {

        // Checks run in this order and the first failing one only logs; each early exit falls
        // through to return false without calling the callback.
        if (!isNetworkConnected(activity)) {
            YLog.w("Yodo1AdvertHelper, 当前网络不可用");
        } else if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial) == null || Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial).size() == 0) {
            YLog.e("Yodo1AdvertHelper, 播放异常, 插屏广告插件引入列表为空, 请检查项目引用");
        } else if (!YOnlineConfigUtils.isTrunOnAdvertInterstitial()) {
            YLog.w("Yodo1AdvertHelper, 播放中断， 检查到在线参数开关关闭或者没有获取到在线参数");
        } else {
            long interval = YOnlineConfigUtils.getIntervalAdvertInterstitial();
            // Rate limit: with an interval of 30000 ms and the last display 10000 ms ago, 10000 <
            // 30000 and the show is refused.
            if (System.currentTimeMillis() - showtimes_interstitial < interval) {
                YLog.d("Yodo1AdvertHelper, 播放中断, 检查到两次播放的时间间隔未达到后台所设置的量");
            } else {
                Yodo1Analytics.eventAnalytics("Interstitial_Show_Call", getDMPEventMap("From_All", "call"));
                // Returning true means a show attempt started, not that an ad appeared; the
                // outcome comes later through the callback.
                if (playlist_intersital != null && playlist_intersital.size() > 0) {
                    final String firstCode = playlist_intersital.get(0);
                    // One anonymous callback is shared across all attempts of this show; its index
                    // field remembers which playlist slot is being tried.
                    showInterstitialAdByChannel(activity, firstCode, new Yodo1AdvertCallback() {
                        private int index = 0;

                        @Override
                        public void onEvent(AdEvent event, String advertCode) {

                            // Only DISPLAY counts as a play, so showEnd advances the counters and
                            // reorders the playlist at the moment an ad is seen.
                            if (event == AdEvent.DISPLAY) {
                                Yodo1Analytics.eventAnalytics("Interstitial_Show_Result", getDMPEventMap("From_All", "display"));
                                showEnd(Yodo1AdvertAdapterFactory.AdvertType.Interstitial, advertCode);
                            }

                            // Every mapped event, including CLICK and CLOSE, is passed on to the
                            // caller unchanged.
                            if (callback != null) {
                                callback.onEvent(event, advertCode);
                            }
                            YLog.d("Yodo1AdvertHelper, " + advertCode + "渠道插屏的回调, event = " + event);
                        }

                        @Override
                        public void onAdError(AdError error, String advertCode) {

                            // Fallback: with playlist [A, B, C] and A failing, index becomes 1 and
                            // B is tried; when C fails index is 2, equal to size - 1, so the last
                            // error is reported to the caller.
                            if (index < playlist_intersital.size() - 1) {
                                index++;
                                String nextCode = playlist_intersital.get(index);
                                YLog.d("Yodo1AdvertHelper, nextCode == " + nextCode);
                                // Passing this keeps index and the caller's callback; an empty or
                                // unregistered next code fails synchronously, which re-enters this
                                // method directly.
                                showInterstitialAdByChannel(activity, nextCode, this);
                            } else {
                                Yodo1Analytics.eventAnalytics("Interstitial_Show_Result", getDMPEventMap("From_All", "failed"));
                                YLog.w("Yodo1AdvertHelper, 插屏广告展示失败 ...");
                                if (callback != null) {
                                    callback.onAdError(error, advertCode);
                                }
                            }
                        }
                    });
                    return true;
                } else {
                    YLog.w("Yodo1AdvertHelper, 播放失败, 播放列表为空");
                }
            }
        }

        return false;
    }

    /**
     * 预加载全部插屏广告
     *
     * @param activity
     */
    private void preloadAllInterstitialAd(Activity activity) {

        if (playlist_intersital != null) {
            for (int i = 0; i < playlist_intersital.size(); i++) {
                preloadInterstitialAd(activity, playlist_intersital.get(i));
            }
        }
    }

    /**
     * 预加载插屏广告
     *
     * @param activity
     * @param advertCode
     */
    private void preloadInterstitialAd(final Activity activity, final String advertCode) {

        if (!isNetworkConnected(activity)) {
            YLog.w("Yodo1AdvertHelper, 当前网络不可用");
        } else if (TextUtils.isEmpty(advertCode)) {
            YLog.e("Yodo1AdvertHelper, preload error, 传入的advertCode为空");
        } else {
            AdInterstitialAdapterBase interstitialAdapterBase = (AdInterstitialAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial).get(advertCode);
            if (interstitialAdapterBase != null) {
                interstitialAdapterBase.reloadInterstitialAdvert(activity);
            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
            }
        }
    }

    /**
     * Shows one code's interstitial and reports through callback, which must be non-null because
     * the failure branches call it directly.
     */
    private void showInterstitialAdByChannel(final Activity activity, final String advertCode, final Yodo1AdvertCallback callback) {

        // An empty code fails at once with the placeholder code UNKNOWN, so the caller's fallback
        // moves on without touching any adapter.
        if (TextUtils.isEmpty(advertCode)) {
            YLog.e("Yodo1AdvertHelper, show error, 传入的advertCode为空");
            callback.onAdError(new AdError(AdError.ErrorType.ERROR), "UNKNOWN");
        } else {
            // The factory's Interstitial map must hold AdInterstitialAdapterBase instances, or
            // this cast throws ClassCastException.
            final AdInterstitialAdapterBase interstitialAdapterBase = (AdInterstitialAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial).get(advertCode);
            if (interstitialAdapterBase != null) {
                Yodo1Analytics.eventAnalytics("Interstitial_Show_Call_Channel", getDMPEventMap("From_" + advertCode, "call"));

                // runOnUiThread runs the body immediately when already on the UI thread and posts
                // it otherwise, so this method may return before the adapter is asked to show.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        interstitialAdapterBase.showIntersititalAdvert(activity, new Yodo1InterstitialCallback() {
                            @Override
                            public void onEvent(int eventCode, String advertCode) {

                                // Codes other than 0, 2 and 4 stay ERROR and are neither forwarded
                                // nor followed by a reload, so unknown adapter events are dropped.
                                AdEvent event = AdEvent.ERROR;

                                switch (eventCode) {
                                    case 0:
                                        event = AdEvent.CLOSE;
                                        break;
                                    case 2:
                                        event = AdEvent.CLICK;
                                        Yodo1Analytics.eventAnalytics("Interstitial_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "click"));
                                        break;
                                    case 4:
                                        // The display time is stamped here, per channel, so the
                                        // interval check in showInterstitialAd counts from the
                                        // last ad actually seen.
                                        showtimes_interstitial = System.currentTimeMillis();
                                        event = AdEvent.DISPLAY;
                                        Yodo1Analytics.eventAnalytics("Interstitial_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "display"));
                                        break;
                                }

                                if (callback != null && event != AdEvent.ERROR) {
                                    callback.onEvent(event, advertCode);
                                }
                                // After CLOSE the same adapter is asked to reload so its next show
                                // has content ready.
                                if (event == AdEvent.CLOSE) {
                                    interstitialAdapterBase.reloadInterstitialAdvert(activity);
                                }
                            }

                            @Override
                            public void onAdError(int errorCode, String errorMsg, String advertCode) {
                                YLog.w("Yodo1AdvertHelper, " + advertCode + "的插屏广告展示失败, 错误原因可能为: " + errorMsg);
                                Yodo1Analytics.eventAnalytics("Interstitial_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "failed"));

                                if (callback != null) {
                                    callback.onAdError(AdError.getEntry(errorCode, errorMsg), advertCode);
                                }
                                // The error is forwarded first, which may already start the next
                                // playlist code; only error code 2 also reloads this adapter.
                                if (errorCode == 2) {
                                    interstitialAdapterBase.reloadInterstitialAdvert(activity);
                                }
                            }
                        });
                    }
                });

            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
                // An unregistered code is reported as an error carrying that code, so the fallback
                // advances just as for a failed show.
                callback.onAdError(new AdError(AdError.ErrorType.ERROR, advertCode + "广告插件没有引入"), advertCode);
            }
        }
    }  /***********************************************************************************************
     * 视频广告方法
     ***********************************************************************************************/

    /**
     * 展示视频广告入口方法
     *
     * @param activity
     * @param callback
     */
    public boolean showVideoAd(Activity activity, final Yodo1AdvertCallback callback) {

        // No network check on this path; a missing plugin list or a disabled video switch returns
        // false without calling the callback.
        if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Video) == null || Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Video).size() == 0) {
            YLog.e("Yodo1AdvertHelper, 播放异常, 视频广告插件引入列表为空, 请检查项目引用");
        } else if (!YOnlineConfigUtils.isTrunOnAdvertVideo()) {
            YLog.w("Yodo1AdvertHelper, 播放中断， 检查到在线参数开关关闭或者没有获取到在线参数");
        } else {
            Yodo1Analytics.eventAnalytics("RewardView_Play_Call", getDMPEventMap("From_All", "call"));
            // An empty playlist is the one early exit that reports through the callback as well as
            // returning false.
            if (playlist_video != null && playlist_video.size() > 0) {
                final String firstCode = playlist_video.get(0);
                YLog.w("Yodo1AdvertHelper, playlist_video  " + playlist_video.toString() + "   " + firstCode);


                // index and isFinish live in this callback object, so they are fresh for each
                // showVideoAd call and shared across its fallback attempts.
                showVideoAdByChannel(activity, firstCode, new Yodo1AdvertCallback() {
                    private int index = 0;
                    private boolean isFinish = false;

                    @Override
                    public void onEvent(AdEvent event, String advertCode) {

                        // FINISH, not DISPLAY, counts a video play, so only completed videos move
                        // playtimes_video and reorder playlist_video.
                        if (event == AdEvent.FINISH) {
                            Yodo1Analytics.eventAnalytics("RewardView_Play_Result", getDMPEventMap("From_All", "finish"));
                            showEnd(Yodo1AdvertAdapterFactory.AdvertType.Video, advertCode);
                        }

                        YLog.e("Yodo1AdvertHelper, " + advertCode + "渠道视屏的回调, event = " + event);

                        if (callback != null) {
                            // FINISH is held back rather than forwarded; the caller learns of
                            // completion when CLOSE arrives.
                            if (event == AdEvent.FINISH) {
                                isFinish = true;
                            } else if (event == AdEvent.CLOSE) {
                                // CLOSE is delivered 500 ms later through a Handler bound to the
                                // looper of the thread delivering the event, so that thread needs
                                // a Looper. If FINISH came first the caller gets a single FINISH;
                                // otherwise it gets CLOSE.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {

                                        if (isFinish) {
                                            callback.onEvent(AdEvent.FINISH, advertCode);
                                        } else {
                                            callback.onEvent(event, advertCode);
                                        }
                                    }
                                }, 500);
                            } else {
                                callback.onEvent(event, advertCode);
                            }
                        }
                    }

                    @Override
                    public void onAdError(AdError error, String advertCode) {
                        // Same fallback as interstitials: with [A, B] and A failing, B is tried;
                        // when B fails, index equals size - 1 and the error reaches the caller.
                        if (index < playlist_video.size() - 1) {
                            index++;
                            String nextCode = playlist_video.get(index);
                            showVideoAdByChannel(activity, nextCode, this);
                        } else {
                            Yodo1Analytics.eventAnalytics("RewardView_Play_Result", getDMPEventMap("From_All", "failed"));
                            YLog.w("Yodo1AdvertHelper, 视频广告展示失败 ...");
                            if (callback != null) {
                                callback.onAdError(error, advertCode);
                            }
                        }
                    }
                });
                return true;
            } else {
                YLog.w("Yodo1AdvertHelper, 播放失败, 播放列表为空");
                callback.onAdError(new AdError(AdError.ErrorType.ERROR, "广告插件没有引入"), "广告插件没有引入,播放列表为空");
            }
        }
        return false;
    }

    /**
     * Shows one code's video; like the interstitial version, an empty or unregistered code calls
     * callback.onAdError directly, so callback must be non-null.
     */
    private void showVideoAdByChannel(final Activity activity, final String advertCode, final Yodo1AdvertCallback callback) {
        if (TextUtils.isEmpty(advertCode)) {
            YLog.e("Yodo1AdvertHelper, show error, 传入的advertCode为空");
            callback.onAdError(new AdError(AdError.ErrorType.ERROR), "UNKNOWN");
        } else {
            final AdVideoAdapterBase videoAdapterBase = (AdVideoAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Video).get(advertCode);
            if (videoAdapterBase != null) {
                Yodo1Analytics.eventAnalytics("RewardView_Play_Call_Channel", getDMPEventMap("From_" + advertCode, "call"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        videoAdapterBase.showVideoAdvert(activity, new Yodo1VideoCallback() {
                            @Override
                            public void onEvent(int eventCode, String advertCode) {

                                // Adds code 5 as FINISH to the mapping; code 4 becomes DISPLAY but
                                // sends no analytics on this path.
                                AdEvent event = AdEvent.ERROR;

                                switch (eventCode) {
                                    case 0:
                                        event = AdEvent.CLOSE;
                                        break;
                                    case 2:
                                        event = AdEvent.CLICK;
                                        Yodo1Analytics.eventAnalytics("RewardView_Play_Result_Channel", getDMPEventMap("From_" + advertCode, "click"));
                                        break;
                                    case 4:
                                        event = AdEvent.DISPLAY;
                                        break;
                                    case 5:
                                        event = AdEvent.FINISH;
                                        Yodo1Analytics.eventAnalytics("RewardView_Play_Result_Channel", getDMPEventMap("From_" + advertCode, "finish"));
                                        break;
                                }

                                if (callback != null && event != AdEvent.ERROR) {
                                    callback.onEvent(event, advertCode);
                                }
                                // Both CLOSE and FINISH request a reload, so a video that finishes
                                // and then closes requests two reloads.
                                if (event == AdEvent.CLOSE || event == AdEvent.FINISH) {
                                    reloadVideoAdvert(videoAdapterBase, activity);
                                }
                            }

                            @Override
                            public void onAdError(int errorCode, String errorMsg, String advertCode) {

                                YLog.w("Yodo1AdvertHelper, " + advertCode + "的视频广告展示失败, 错误原因可能为: " + errorMsg);
                                Yodo1Analytics.eventAnalytics("RewardView_Play_Result_Channel", getDMPEventMap("From_" + advertCode, "failed"));
                                if (callback != null) {
                                    callback.onAdError(AdError.getEntry(errorCode, errorMsg), advertCode);
                                }
                                // Unlike the interstitial path, every show error reloads this
                                // adapter, whatever errorCode is.
                                reloadVideoAdvert(videoAdapterBase, activity);
                            }
                        });
                    }
                });

            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
                callback.onAdError(new AdError(AdError.ErrorType.ERROR, advertCode + "广告插件没有引入"), advertCode);
            }
        }
    }

    /**
     * 预加载视频广告
     *
     * @param adapterBase
     */
    public void reloadVideoAdvert(final AdVideoAdapterBase adapterBase, final Activity activity) {

        // Without a network this does nothing, so neither reload callback nor any request
        // analytics fire.
        if (!isNetworkConnected(activity)) {
            YLog.w("Yodo1AdvertHelper, 当前网络不可用");
        } else {
            adapterBase.reloadVideoAdvert(activity, new Yodo1VideoReloadCallback() {
                @Override
                public void onReload(int eventCode, String advertCode) {
                    // eventCode is not read; any reload start is logged and counted as a request
                    // call for that code.
                    Yodo1Analytics.eventAnalytics("RewardView_Request_Call_Channel", getDMPEventMap("From_" + advertCode, "call"));
                    YLog.d("Yodo1AdvertHelper, 开始预加载");
                }

                @Override
                public void onResult(int resultCode, String advertCode) {
                    // Result 1 is counted as success and 2 as failure; any other result code is
                    // ignored.
                    switch (resultCode) {
                        case 1:
                            YLog.d("Yodo1AdvertHelper, 预加载完成");
                            Yodo1Analytics.eventAnalytics("RewardView_Request_Result_Channel", getDMPEventMap("From_" + advertCode, "success"));
                            break;
                        case 2:
                            YLog.d("Yodo1AdvertHelper, 预加载失败");
                            Yodo1Analytics.eventAnalytics("RewardView_Request_Result_Channel", getDMPEventMap("From_" + advertCode, "failed"));
                            break;
                    }
                }
            });
        }
    }

    /******监测预加载广告的回调********
     * @param activity
     * @return
     */
    public boolean videoAdIsLoaded(Activity activity) {

        // No network or a disabled video switch returns false without asking any adapter.
        if (!isNetworkConnected(activity)) {
            YLog.w("Yodo1AdvertHelper, 当前网络不可用");
        } else if (!YOnlineConfigUtils.isTrunOnAdvertVideo()) {
            YLog.w("Yodo1AdvertHelper, 播放中断， 检查到在线参数开关关闭或者没有获取到在线参数");
        } else {
            if (playlist_video != null && playlist_video.size() > 0) {
                Yodo1Analytics.eventAnalytics("RewardView_CheckCache_Call", getDMPEventMap("From_All", "call"));
                // Checks codes in playlist order and returns at the first loaded one: with [A, B],
                // A not loaded triggers a reload of A and B loaded returns true. If neither is
                // loaded both are reloaded and the result is false; codes without an adapter are
                // skipped.
                for (int i = 0; i < playlist_video.size(); i++) {
                    String advertCode = playlist_video.get(i);
                    YLog.w("Yodo1AdvertHelper, adverts_video advertCode" + advertCode);
                    AdVideoAdapterBase adapterBase = (AdVideoAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Video).get(advertCode);
                    if (adapterBase != null) {
                        if (adapterBase.videoAdvertIsLoaded(activity)) {
                            YLog.d("Yodo1AdvertHelper, 监测预加载预加载完成");
                            Yodo1Analytics.eventAnalytics("RewardView_CheckCache_Result", getDMPEventMap("From_" + advertCode, "success"));
                            return true;
                        }
                        YLog.d("Yodo1AdvertHelper, 监测预加载预加载失败");
                        Yodo1Analytics.eventAnalytics("RewardView_CheckCache_Result", getDMPEventMap("From_" + advertCode, "failed"));
                        reloadVideoAdvert(adapterBase, activity);
                    }
                }
            } else {
                YLog.e("Yodo1AdvertHelper,广告列表为空");
            }
        }
        return false;
    }

    /**
     * 预加载全部视频广告
     *
     * @param activity
     */
    private void preloadAllVideoAd(Activity activity) {

        // Requests a preload for each video code in current playlist order; a null list is
        // skipped.
        if (playlist_video != null) {
            for (int i = 0; i < playlist_video.size(); i++) {
                preloadVideoAd(activity, playlist_video.get(i));
            }
        }
    }

    /**
     * 预加载视频广告
     *
     * @param activity
     * @param advertCode
     */
    private void preloadVideoAd(final Activity activity, final String advertCode) {

        // No network check here; reloadVideoAdvert performs it before contacting the adapter.
        if (TextUtils.isEmpty(advertCode)) {
            YLog.e("Yodo1AdvertHelper, preload error, 传入的advertCode为空");
        } else {
            AdVideoAdapterBase videoAdapterBase = (AdVideoAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Video).get(advertCode);
            if (videoAdapterBase != null) {
                reloadVideoAdvert(videoAdapterBase, activity);
            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
            }
        }
    }
   /***********************************************************************************************
     * 橫幅广告方法
     ***********************************************************************************************/

    /**
     * 显示横幅广告入口方法
     *
     * @param activity
     * @param callback
     */
    public boolean showBannerAd(Activity activity, final Yodo1AdvertCallback callback) {

        // Checks only that banner plugins exist; banners have no network check and no online
        // switch in this class.
        if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner) == null || Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner).size() == 0) {
            YLog.e("Yodo1AdvertHelper, 播放异常, banner广告插件引入列表为空, 请检查项目引用");
        } else {
            YLog.e("Yodo1AdvertHelper, Banner  " + Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner).toString());

            Yodo1Analytics.eventAnalytics("Banner_Show_Call", getDMPEventMap("From_All", "call"));

            // The first attempt uses a fixed code rather than playlist_banner; later attempts come
            // from playlist_banner through the fallback below.
            showBannerAdByChannel(activity, "Ny", new Yodo1AdvertCallback() {
                private int index = 0;
                private boolean isFinish = false;

                @Override
                public void onEvent(AdEvent event, String advertCode) {

                    // DISPLAY counts a banner play, which raises playtimes_banner and the matching
                    // bean's played count.
                    if (event == AdEvent.DISPLAY) {
                        Yodo1Analytics.eventAnalytics("Banner_Show_Result", getDMPEventMap("From_All", "display"));
                        showEnd(Yodo1AdvertAdapterFactory.AdvertType.Banner, advertCode);
                    }

                    if (callback != null) {
                        // FINISH is held until CLOSE and then replaces it, as for video but
                        // without any delay.
                        if (event == AdEvent.FINISH) {
                            isFinish = true;
                        } else if (event == AdEvent.CLOSE) {
                            if (isFinish) {
                                callback.onEvent(AdEvent.FINISH, advertCode);
                            } else {
                                callback.onEvent(event, advertCode);
                            }
                        } else {
                            callback.onEvent(event, advertCode);
                        }
                    }
                    YLog.d("Yodo1AdvertHelper, " + advertCode + "渠道插屏的回调, event = " + event);
                }

                @Override
                public void onAdError(AdError error, String advertCode) {

                    // With playlist_banner empty, size - 1 is -1 and 0 < -1 is false, so the first
                    // failure goes straight to the caller.
                    if (index < playlist_banner.size() - 1) {
                        index++;
                        String nextCode = playlist_banner.get(index);
                        YLog.d("Yodo1AdvertHelper, nextCode == " + nextCode);
                        showBannerAdByChannel(activity, nextCode, this);
                    } else {
                        Yodo1Analytics.eventAnalytics("Banner_Show_Result", getDMPEventMap("From_All", "failed"));
                        YLog.w("Yodo1AdvertHelper, banner展示失败 ...");
                        if (callback != null) {
                            callback.onAdError(error, advertCode);
                        }
                    }
                }
            });

            // Returns false on both paths, whether or not a show was started; the outcome arrives
            // only through the callback.
            return false;
        }
        return false;
    }

    private void showBannerAdByChannel(final Activity activity, final String advertCode, final Yodo1AdvertCallback callback) {

        if (TextUtils.isEmpty(advertCode)) {
            YLog.e("Yodo1AdvertHelper, show error, 传入的advertCode为空");
            callback.onAdError(new AdError(AdError.ErrorType.ERROR), "UNKNOWN");
        } else {
            final AdBannerAdapterBase bannerAdapterBase = (AdBannerAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner).get(advertCode);
            if (bannerAdapterBase != null) {
                Yodo1Analytics.eventAnalytics("Banner_Show_Call_Channel", getDMPEventMap("From_" + advertCode, "call"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        bannerAdapterBase.showBannerAdvert(activity, new Yodo1BannerCallback() {
                            @Override
                            public void onEvent(int eventCode, String advertCode) {

                                // There is no ERROR filter before forwarding, so unmapped codes
                                // reach the caller as AdEvent.ERROR, unlike the other ad types.
                                AdEvent event = AdEvent.ERROR;
                                switch (eventCode) {
                                    case 0:
                                        event = AdEvent.CLOSE;
                                        break;
                                    case 2:
                                        event = AdEvent.CLICK;
                                        Yodo1Analytics.eventAnalytics("Banner_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "click"));
                                        break;
                                    case 4:
                                        event = AdEvent.DISPLAY;
                                        Yodo1Analytics.eventAnalytics("Banner_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "display"));
                                        break;
                                }
                                if (callback != null) {
                                    callback.onEvent(event, advertCode);
                                }

                                // Reload after CLOSE so the next banner show has content; error
                                // code 2 below triggers the same reload.
                                if (event == AdEvent.CLOSE) {
                                    bannerAdapterBase.reloadBannerAdvert(activity);
                                }
                            }

                            @Override
                            public void onAdError(int errorCode, String errorMsg, String advertCode) {

                                YLog.w("Yodo1AdvertHelper, " + advertCode + "的Banner广告展示失败, 错误原因可能为: " + errorMsg);
                                Yodo1Analytics.eventAnalytics("Banner_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "failed"));

                                if (callback != null) {
                                    callback.onAdError(AdError.getEntry(errorCode, errorMsg), advertCode);
                                }
                                if (errorCode == 2) {
                                    bannerAdapterBase.reloadBannerAdvert(activity);
                                }
                            }
                        });
                    }
                });
            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
                callback.onAdError(new AdError(AdError.ErrorType.ERROR, advertCode + "广告插件没有引入"), advertCode);
            }
        }
    }

    /**
     * Removes the banner of the named code; a code with no registered banner adapter does nothing.
     * Only eventCode 0 is sent to analytics, errors are ignored, and false is returned on every
     * path.
     */
    public boolean removeBannerAd(Activity activity, String advertCode) {

        if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner) == null || Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner).size() == 0) {
            YLog.e("Yodo1AdvertHelper, 播放异常, banner广告插件引入列表为空, 请检查项目引用");
        } else {
            final AdBannerAdapterBase bannerAdapterBase = (AdBannerAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Banner).get(advertCode);
            if (bannerAdapterBase != null) {
                Yodo1Analytics.eventAnalytics("Banner_Close_Call", getDMPEventMap("From_All", "call"));
                bannerAdapterBase.removeBannerAdvert(activity, new Yodo1BannerCallback() {
                    @Override
                    public void onEvent(int eventCode, String advertCode) {
                        if (eventCode == 0) {
                            Yodo1Analytics.eventAnalytics("Banner_Close_Result", getDMPEventMap("From_All", "finish"));
                        }
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMsg, String advertCode) {

                    }
                });

            }
        }
        return false;
    }
    /***********************************************************************************************
     * 开屏方法
     ***********************************************************************************************/

    /**
     * 显示开屏广告入口方法
     *
     * @param activity
     * @param callback
     */
    public boolean showSplashAd(Activity activity, final Yodo1AdvertCallback callback) {

        // Checks network, then that splash plugins exist; there is no online switch and no
        // interval for splash.
        if (!isNetworkConnected(activity)) {
            YLog.w("Yodo1AdvertHelper, 当前网络不可用");
        } else if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Splash) == null || Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Splash).size() == 0) {
            YLog.e("Yodo1AdvertHelper, 播放异常, splash广告插件引入列表为空, 请检查项目引用");
        } else {
            YLog.i("Yodo1AdvertHelper, splash  " + Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Splash).toString());

            Yodo1Analytics.eventAnalytics("Splash_Show_Call", getDMPEventMap("From_All", "call"));

            // Splash uses this one fixed code; there is no playlist and no fallback to another
            // code.
            final String advertCode = "Xiaomi";
            final AdSplashAdapterBase splashAdapterBase = (AdSplashAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Splash).get(advertCode);
            if (splashAdapterBase != null) {
                Yodo1Analytics.eventAnalytics("Splash_Show_Call_Channel", getDMPEventMap("From_" + advertCode, "call"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        splashAdapterBase.showSplashAdvert(activity, new Yodo1SplashCallback() {
                            @Override
                            public void onEvent(int eventCode, String advertCode) {

                                AdEvent event = AdEvent.ERROR;
                                switch (eventCode) {
                                    case 0:
                                        event = AdEvent.CLOSE;
                                        break;
                                    case 2:
                                        event = AdEvent.CLICK;
                                        Yodo1Analytics.eventAnalytics("Splash_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "click"));
                                        break;
                                    case 4:
                                        event = AdEvent.DISPLAY;
                                        Yodo1Analytics.eventAnalytics("Splash_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "display"));
                                        break;
                                }

                                // Codes other than 0, 2 and 4 stay ERROR and are dropped; no
                                // reload follows any splash event.
                                if (callback != null && event != AdEvent.ERROR) {
                                    callback.onEvent(event, advertCode);
                                }
                            }

                            @Override
                            public void onAdError(int errorCode, String errorMsg, String advertCode) {
                                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
                                // The adapter's error message is appended to the code to form the
                                // AdError text; no reload follows.
                                callback.onAdError(new AdError(AdError.ErrorType.ERROR, advertCode + errorMsg), advertCode);
                            }
                        });
                    }
                });

            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
                callback.onAdError(new AdError(AdError.ErrorType.ERROR, advertCode + "广告插件没有引入"), advertCode);
            }
        }

        // Returns false on every path; the outcome arrives only through the callback.
        return false;
    }
    /***********************************************************************************************
     * Iap插屏广告方法
     ***********************************************************************************************/

    public boolean showIapInterstitialAd(Activity activity, final Yodo1AdvertCallback callback) {

        // Checks network, then plugin presence, then the purchase-interstitial online switch,
        // logging and returning false at the first failure.
        if (!isNetworkConnected(activity)) {
            YLog.w("Yodo1AdvertHelper, 当前网络不可用");
        } else if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial_iap) == null || Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial_iap).size() == 0) {
            YLog.e("Yodo1AdvertHelper, 播放异常, iap插屏广告插件引入列表为空, 请检查项目引用");
        } else if (!YOnlineConfigUtils.isTrunOnAdvertIapInterstitial()) {
            YLog.w("Yodo1AdvertHelper, 播放中断， 检查到在线参数开关关闭或者没有获取到在线参数");
        } else {
            // A fixed code is used, with no playlist and no fallback.
            final String advertCode = "AdMob";
            Yodo1Analytics.eventAnalytics("Iap_Interstitial_Show_Call", getDMPEventMap("From_All", "call"));
            final AdIapInterstitialAdapterBase iapInterstitialAdapterBase = (AdIapInterstitialAdapterBase) Yodo1AdvertAdapterFactory.getInstance().getAdapters(Yodo1AdvertAdapterFactory.AdvertType.Interstitial_iap).get(advertCode);

            if (iapInterstitialAdapterBase != null) {

                Yodo1Analytics.eventAnalytics("Iap_Interstitial_Show_Call_Channel", getDMPEventMap("From_" + advertCode, "call"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        iapInterstitialAdapterBase.showIapIntersititalAdvert(activity, new Yodo1IapInterstitialCallback() {
                            @Override
                            public void onEvent(int eventCode, String advertCode) {

                                AdEvent event = AdEvent.ERROR;

                                // Codes 5 and 6 both become PURCHASE; they are told apart only in
                                // the analytics result, success or failed.
                                switch (eventCode) {
                                    case 0:
                                        event = AdEvent.CLOSE;
                                        break;
                                    case 2:
                                        event = AdEvent.CLICK;
                                        Yodo1Analytics.eventAnalytics("Iap_Interstitial_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "click"));
                                        break;
                                    case 4:
                                        event = AdEvent.DISPLAY;
                                        Yodo1Analytics.eventAnalytics("Iap_Interstitial_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "display"));
                                        break;
                                    case 5:
                                        event = AdEvent.PURCHASE;
                                        Yodo1Analytics.eventAnalytics("Iap_Interstitial_Buy_Result_Channel", getDMPEventMap("From_" + advertCode, "success"));
                                        break;
                                    case 6:
                                        event = AdEvent.PURCHASE;
                                        Yodo1Analytics.eventAnalytics("Iap_Interstitial_Buy_Result_Channel", getDMPEventMap("From_" + advertCode, "failed"));
                                        break;
                                }

                                if (callback != null && event != AdEvent.ERROR) {
                                    callback.onEvent(event, advertCode);
                                }
                                // Reload after CLOSE, and after error code 2 below, mirroring the
                                // ordinary interstitial path.
                                if (event == AdEvent.CLOSE) {
                                    iapInterstitialAdapterBase.reloadIapInterstitialAdvert(activity);
                                }
                            }

                            @Override
                            public void onAdError(int errorCode, String errorMsg, String advertCode) {
                                YLog.w("Yodo1AdvertHelper, " + advertCode + "的插屏广告展示失败, 错误原因可能为: " + errorMsg);
                                Yodo1Analytics.eventAnalytics("Iap_Interstitial_Show_Result_Channel", getDMPEventMap("From_" + advertCode, "failed"));

                                if (callback != null) {
                                    callback.onAdError(AdError.getEntry(errorCode, errorMsg), advertCode);
                                }
                                if (errorCode == 2) {
                                    iapInterstitialAdapterBase.reloadIapInterstitialAdvert(activity);
                                }
                            }
                        });
                    }
                });
            } else {
                YLog.e("Yodo1AdvertHelper, error, advertCode为" + advertCode + "的广告没有引入");
                callback.onAdError(new AdError(AdError.ErrorType.ERROR, advertCode + "广告插件没有引入"), advertCode);
            }
        }

        // Returns false on every path, including after a show has started.
        return false;
    }

    /**
     * 计算后台配置的播放比例
     *
     * @param advertType
     * @param advertCode
     */
    private void showEnd(Yodo1AdvertAdapterFactory.AdvertType advertType, String advertCode) {
        // An empty code is ignored, so neither the total nor any bean changes.
        if (!TextUtils.isEmpty(advertCode)) {
            if (advertType == Yodo1AdvertAdapterFactory.AdvertType.Interstitial) {
                playtimes_interstitial++;
                YLog.d("Yodo1AdvertHelper, 总共播放了" + playtimes_interstitial + "次");
                for (int i = 0; i < adverts_intersital.size(); i++) {
                    // Every bean whose code matches is counted, so a code listed twice gets both
                    // entries raised while the total rises by one.
                    if (!TextUtils.isEmpty(adverts_intersital.get(i).advertCode) && adverts_intersital.get(i).advertCode.equals(advertCode)) {
                        adverts_intersital.get(i).played++;
                        YLog.d("Yodo1AdvertHelper, 当前" + advertCode + "播放了" + adverts_intersital.get(i).played + "次");
                    }
                }
                // Reordering right after counting means the next show starts with the code
                // furthest below its share.
                sortAdvert(adverts_intersital, playlist_intersital);
            } else if (advertType == Yodo1AdvertAdapterFactory.AdvertType.Video) {
                playtimes_video++;
                YLog.d("Yodo1AdvertHelper, 总共播放了" + playtimes_video + "次");
                for (int i = 0; i < adverts_video.size(); i++) {
                    if (!TextUtils.isEmpty(adverts_video.get(i).advertCode) && adverts_video.get(i).advertCode.equals(advertCode)) {
                        adverts_video.get(i).played++;
                        YLog.d("Yodo1AdvertHelper, 当前" + advertCode + "播放了" + adverts_video.get(i).played + "次");
                    }
                }
                sortAdvertbyVideo(adverts_video, playlist_video);
            } else if (advertType == Yodo1AdvertAdapterFactory.AdvertType.Banner) {
                playtimes_banner++;
                YLog.d("Yodo1AdvertHelper, 总共播放了" + playtimes_banner + "次");

                for (int i = 0; i < adverts_banner.size(); i++) {
                    // Banner counts change here but no reorder follows.
                    if (adverts_banner.get(i).advertCode.equals(advertCode)) {
                        adverts_banner.get(i).played++;
                        YLog.d("Yodo1AdvertHelper, 当前" + advertCode + "播放了" + adverts_banner.get(i).played + "次");
                    }
                }
            }
        }
    }

    /**
     * Rebuilds playList in place: first the codes whose played fraction is still below their
     * share, in bean order, then the rest in bean order. Clearing rather than replacing keeps the
     * field reference that the fallback callbacks read.
     */
    private void sortAdvert(ArrayList<AdvertBean> advertsLst, ArrayList<String> playList) {
        if (playList != null) {
            playList.clear();
        } else {
            playList = new ArrayList<>();
        }

        List<String> overAdvert = new ArrayList<>();
        for (int i = 0; i < advertsLst.size(); i++) {
            AdvertBean bean = advertsLst.get(i);
            // With shares A 0.6 and B 0.4: after A's first display the total is 1, A is 1.0 and B
            // 0.0, giving [B, A]; after B then displays the total is 2, both are 0.5, A is below
            // 0.6 and B is not below 0.4, giving [A, B].
            float percentage_played = (float) bean.played / playtimes_interstitial;
            // Once the total is at least 1 the fraction is never negative, so a share of 0 never
            // passes this test and such codes stay at the tail.
            if (percentage_played < bean.percentage) {
                playList.add(bean.advertCode);
            } else {
                overAdvert.add(bean.advertCode);
            }
        }

        if (overAdvert.size() > 0) {
            playList.addAll(overAdvert);
        }
    }

    /**
     * Same ordering as sortAdvert but measured against playtimes_video, so interstitial and video
     * counts never mix.
     */
    private void sortAdvertbyVideo(ArrayList<AdvertBean> advertsLst, ArrayList<String> playList) {
        if (playList != null) {
            playList.clear();
        } else {
            playList = new ArrayList<>();
        }
        List<String> overAdvert = new ArrayList<>();
        for (int i = 0; i < advertsLst.size(); i++) {
            AdvertBean bean = advertsLst.get(i);
            float percentage_played = (float) bean.played / playtimes_video;
            YLog.d("sortAdvertbyVideo " + bean.advertCode + "  bean.played : " + bean.played + "  playtimes_video : " + playtimes_video + "    bean.percentage : " + bean.percentage);
            if (percentage_played < bean.percentage) {
                playList.add(bean.advertCode);
            } else {
                overAdvert.add(bean.advertCode);
            }
        }
        if (overAdvert.size() > 0) {
            playList.addAll(overAdvert);
        }
    }

    /**
     * 初始化广告播放列表
     *
     * @param advertType
     */
    private void initAdvertList(Yodo1AdvertAdapterFactory.AdvertType advertType) {

        // weight is the ordered list of codes and percentage their raw shares, both read from
        // online configuration for the given type.
        String[] weight = null;
        float[] percentage = null;

        if (advertType == Yodo1AdvertAdapterFactory.AdvertType.Interstitial) {
            weight = YOnlineConfigUtils.getWeightAdvertInterstitial();
            percentage = YOnlineConfigUtils.getPercentageAdvertInterstitial();

        } else if (advertType == Yodo1AdvertAdapterFactory.AdvertType.Video) {
            weight = YOnlineConfigUtils.getWeightAdvertVideo();
            percentage = YOnlineConfigUtils.getPercentageAdvertVideo();

        } else if (advertType == Yodo1AdvertAdapterFactory.AdvertType.Banner) {
        }

        // Without an online order, the registered adapter keys are used in the factory map's
        // iteration order, each with share 0; with no adapters at all, nothing is built.
        if (weight == null || weight.length <= 0) {
            YLog.w("Yodo1AdvertHelper, 警告 >>>>> 没有获取到有效的在线参数，将按照默认顺序、默认比例初始化" +
                    advertType + "广告播放列表！请核对在线参数配置是否正确, 如果正确请忽略该警告。");
            YLog.w("advertType=" + advertType.toString());
            if (Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType) != null && Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).size() > 0) {
                weight = new String[Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).size()];
                percentage = new float[Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).size()];
                String defaultListStr = "";
                int i = 0;
                for (Map.Entry<String, AdapterAdvertBase> entry : Yodo1AdvertAdapterFactory.getInstance().getAdapters(advertType).entrySet()) {
                    weight[i] = entry.getKey();
                    percentage[i] = 0;
                    defaultListStr = defaultListStr + weight[i] + "(" + percentage[i] + ")" + "\t";
                    i++;
                }

                YLog.w("Yodo1AdvertHelper, 默认顺序(占比)为 : " + defaultListStr);
            } else {
                YLog.w("Yodo1AdvertHelper, 初始化广告播放列表失败，没有引入任何广告插件。");
                return;
            }
        }

        // The switch picks which field lists to fill; types other than these three are rejected
        // here, after the defaults step.
        ArrayList<AdvertBean> advertsLst;
        ArrayList<String> playList;
        switch (advertType) {
            case Interstitial:
                advertsLst = adverts_intersital;
                playList = playlist_intersital;
                break;
            case Video:
                advertsLst = adverts_video;
                playList = playlist_video;
                break;
            case Banner:
                advertsLst = adverts_banner;
                playList = playlist_banner;
                break;
            default:
                YLog.e("Yodo1AdvertHelper, 初始化播放列表异常， 传入的AdvertType不正确, advertType=" + advertType);
                return;
        }

        // Whole-number shares such as 60 and 40 give 100; fractions such as 0.6 and 0.4 give 1.
        float total = 0;
        for (int i = 0; i < percentage.length; i++) {
            total += percentage[i];
        }

        // Each code gets weight position + 1, so the first is 1; ordering reads only percentage
        // and played. Extra shares still count in total: codes [A, B] with shares [1, 1, 2] give
        // total 4, so A and B get 0.25 each.
        for (int i = 0; i < weight.length; i++) {
            AdvertBean bean = new AdvertBean();
            bean.advertCode = weight[i];
            bean.weight = i + 1;
            // 权重数组比百分比数组长时，多出的广告占比记为0
            if (i > (percentage.length - 1)) {
                YLog.e("Yodo1AdvertHelper,  发现异常, 权重和播放百分比数组长度不一致！可能后台填写错误或在线参数不同步所致！" +
                        "会导致该家不播放广告，出错的advertCode=" + weight[i]);
                bean.percentage = 0;

            } else {
                // The share is normalised against the total, so 60 out of 100 gives 0.6. With
                // the default all-zero shares, total is 0 and this is 0f/0f, which is NaN. No
                // comparison with NaN is true, so sortAdvert puts every such code in its second
                // group and the configured order stays as it is.
                bean.percentage = percentage[i] / total;
            }

            // Beans are appended to the existing lists without clearing them, so each call adds
            // its codes again.
            advertsLst.add(bean);
        }

        // The playlist starts in configured order; sortAdvert changes it only after the first
        // counted play.
        for (int i = 0; i < advertsLst.size(); i++) {
            playList.add(advertsLst.get(i).advertCode);
            YLog.d("Yodo1AdvertHelper, 初始化" + advertType + "的播放列表, 序列" + (i + 1) + ":" + playList.get(i));
        }
    }  /***********************************************************************************************
     * 数据统计方法
     ***********************************************************************************************/

    private Map<String, Object> getDMPEventMap(String name, String key) {
        // A single-entry map such as From_All mapped to call; every analytics event in this class
        // uses this one-pair shape.
        Map<String, Object> map = new HashMap<>();
        map.put(name, key);
        return map;
    }

    /***********************************************************************************************
     * 其他方法
     ***********************************************************************************************/

    public boolean isNetworkConnected(Context context) {
        // A null context or no active network counts as offline; otherwise the active network's
        // isAvailable result is returned.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
     /***********************************************************************************************
     * YodoAPI 广告+广告渠道平台引入的其他任意广告渠道  方法
     ***********************************************************************************************/

    /**
     * 初始化 Advertisement List
     */
    private void initAdvertChannelList() {
        // Merges one channel code, read from the basic config, into the interstitial lists using
        // either the default or the channel-specific online order, where the entry api marks a
        // position.
        String[] weight_default = YOnlineConfigUtils.getWeightAdvertDefault();
        float[] percentage_default = YOnlineConfigUtils.getPercentageAdvertDefault();

        // With no default order nothing is merged, even if a channel order exists.
        if (weight_default == null || weight_default.length <= 0) {
            YLog.e("Yodo1AdvertHelper，警告  <<<   请检查在线参数配置..... ");
            return;
        }
        String[] weight_channel = YOnlineConfigUtils.getWeightAdvertChannelOrApi();
        float[] percentage_channel = YOnlineConfigUtils.getPercentageAdvertChannelOrApi();
        String[] weight;
        float[] percentage;

        // A non-empty channel order replaces the default one entirely, together with its own
        // shares.
        if (weight_channel == null || weight_channel.length == 0) {
            weight = weight_default;
            percentage = percentage_default;
        } else {
            weight = weight_channel;
            percentage = percentage_channel;
        }

        if (weight == null) {
            YLog.e("Yodo1AdvertHelper，未读取到渠道参数 ");
            return;
        }
        // A sole api entry leaves the interstitial lists untouched.
        if (weight.length == 1 && ("api".equals(weight[0]))) {
            YLog.e("Yodo1AdvertHelper，只有api广告 ");
            return;
        }

        ArrayList<String> playlist_channel_intersital = new ArrayList<>();
        ArrayList<AdvertBean> adverts_channel_intersital = new ArrayList<>();

        // total is an int and each += narrows the float sum back to int, dropping any fraction at
        // each step; whole-number shares such as 70 and 30 give 100.
        int total = 0;
        for (int i = 0; i < percentage.length; i++) {
            total += percentage[i];
        }

        for (int i = 0; i < weight.length; i++) {
            AdvertBean bean = new AdvertBean();
            bean.advertCode = weight[i];
            bean.weight = i + 1;

            if (i > (percentage.length - 1)) {
                YLog.e("Yodo1AdvertHelper,  发现异常, 权重和播放百分比数组长度不一致！可能后台填写错误或在线参数不同步所致！" +
                        "会导致该家不播放广告，出错的advertCode=" + weight[i]);
                bean.percentage = 0;

            } else {
                // Float divided by int is float division, so 70 out of 100 gives 0.7.
                bean.percentage = percentage[i] / total;
            }

            adverts_channel_intersital.add(bean);
        }

        for (int i = 0; i < adverts_channel_intersital.size(); i++) {
            playlist_channel_intersital.add(adverts_channel_intersital.get(i).advertCode);
            YLog.d("Yodo1AdvertHelper, 初始化 插屏与Api 广告 的播放列表," + " 序列" + (i + 1) + ":" + playlist_channel_intersital.get(i));
        }

        // A single entry here is never api, since that case returned above, so the interstitial
        // lists are replaced by just the channel code with that entry's share.
        if (weight.length == 1) {
            if (!"api".equals(playlist_channel_intersital.get(0))) {
                playlist_intersital.clear();
                adverts_intersital.clear();

                playlist_intersital.add(Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE_CHANNEL));

                // The configured code is overwritten with the basic-config channel code, so the
                // bean and the playlist entry hold the same string.
                adverts_channel_intersital.get(0).advertCode = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE_CHANNEL);
                adverts_intersital.add(adverts_channel_intersital.get(0));
            }
        } else {
            // When api comes first, the channel code is appended using the second entry's share
            // and earlier shares are scaled by one minus it: channel shares [30, 70] make it 0.7,
            // and existing 0.6 and 0.4 become 0.18 and 0.12.
            if ("api".equals(playlist_channel_intersital.get(0))) {
                playlist_intersital.add(Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE_CHANNEL));
                adverts_channel_intersital.get(1).advertCode = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE_CHANNEL);
                adverts_intersital.add(adverts_channel_intersital.get(1));
                float p = 1.0f - adverts_channel_intersital.get(1).percentage;
                // The loop stops before the last element, which is the bean just appended, so its
                // share is not scaled.
                for (int i = 0; i < adverts_intersital.size() - 1; i++) {
                    adverts_intersital.get(i).percentage *= p;
                }
            } else {
                // Otherwise the channel code takes the front slot with the first entry's share,
                // and the loop from index 1 scales every following share; with channel shares [70,
                // 30], existing 0.6 and 0.4 become 0.18 and 0.12 behind a 0.7 front entry.
                playlist_intersital.add(0, Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE_CHANNEL));
                adverts_channel_intersital.get(0).advertCode = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(Yodo1Constants.CONFIG_KEY_ADVERT_CODE_CHANNEL);
                adverts_intersital.add(0, adverts_channel_intersital.get(0));

                float p = 1.0f - adverts_channel_intersital.get(0).percentage;
                for (int i = 1; i < adverts_intersital.size(); i++) {
                    adverts_intersital.get(i).percentage *= p;
                }
            }
        }
        YLog.e("Advert  playList  " + playlist_intersital.toString());
    }

    /**
     * Mutable per-code record: percentage is the normalised target share and played the number of
     * counted plays. As a non-static inner class, each bean holds a reference to the helper.
     */
    public class AdvertBean {

        public String advertCode;
        public int weight;
        public float percentage;
        public int played = 0;
    }
}
