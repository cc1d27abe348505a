/*
 * Routes the game's account calls to the account plugins held by AccountPluginFactory, and reports
 * login and logout results to one static listener. The game-service calls return the plugin's own
 * boolean, while login and logout failures become a Failed result plus an error code on the
 * listener. Which plugin counts as logged in is decided by map order in getLoginPlugin. init must
 * run before login or logout, because both report only through the listener set there. sumbitUser
 * alone skips the plugins and goes to analytics.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1AccountListener;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.constants.LoginType;
import com.drateno.android.sdk.entity.Yodo1User;
import com.drateno.android.sdk.helper.Yodo1AnalyticsHelper;
import com.drateno.plugin.account.AccountPluginFactory;
import com.drateno.plugin.account.Yodo1AccountPluginBase;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.kit.YLog;

/**
 * The game's account and game-service calls. Login goes to the plugin of the LoginType; the other
 * calls go to the plugin that is logged in, and answer false while none is.
 */
public class Yodo1UserCenter {

    /**
     * Set by init and read by the login and logout callbacks; a later init replaces it.
     */
    private static Yodo1AccountListener listener;

    public static void init(Yodo1AccountListener accountListener) {
        listener = accountListener;
        YLog.i("Yodo1UserCenter, 账号回调已注册");
    }

    public static void login(Activity activity, final LoginType type, String extra) {
        // The factory's map is keyed by account code, and each code is a LoginType name, so
        // type.name() is the key; a type whose plugin was not loaded finds null.
        Yodo1AccountPluginBase plugin = AccountPluginFactory.getInstance().getAllPlugins().get(type.name());
        if (plugin == null) {
            // No plugin for this type: report Failed with ERROR_LOGIN_PLUGIN at once, without
            // calling any plugin.
            listener.onLogin(type, Yodo1ResultCallback.ResultCode.Failed, ChannelSDKCallback.ERROR_LOGIN_PLUGIN);
            return;
        }
        plugin.login(activity, new Yodo1ResultCallback() {
            @Override
            public void onResult(ResultCode resultCode, String data) {
                // Success maps to error code 0 and any other result code maps to
                // ERROR_LOGIN_ACCOUNT; the plugin's data string is not passed on.
                listener.onLogin(type, resultCode, resultCode == ResultCode.Success ? 0 : ChannelSDKCallback.ERROR_LOGIN_ACCOUNT);
            }
        });
    }

    public static void logout(Activity activity) {
        // Logout goes to whichever plugin says it is logged in, not to a given type.
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        if (plugin == null) {
            // With nobody logged in, logout counts as failed with ERROR_LOGIN_ACCOUNT.
            listener.onLogout(Yodo1ResultCallback.ResultCode.Failed, ChannelSDKCallback.ERROR_LOGIN_ACCOUNT);
            return;
        }
        plugin.logout(activity, new Yodo1ResultCallback() {
            @Override
            public void onResult(ResultCode resultCode, String data) {
                listener.onLogout(resultCode, resultCode == ResultCode.Success ? 0 : ChannelSDKCallback.ERROR_LOGIN_ACCOUNT);
            }
        });
    }

    public static boolean isLogin() {
        // Logged in means at least one loaded plugin answers isLogin true.
        return getLoginPlugin() != null;
    }

    /**
     * The user's id and level go to analytics.
     */
    public static void sumbitUser(Activity activity, Yodo1User user) {
        // activity is not used, and the user goes to the analytics helper whether or not anyone is
        // logged in.
        Yodo1AnalyticsHelper.getInstance().submitUser(user);
    }

    public static boolean saveToCloud(Activity activity, String saveName, String saveData) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        // && short-circuits, so with no logged-in plugin this returns false and no plugin is
        // called; the same holds for the game-service calls below.
        return plugin != null && plugin.saveToCloud(activity, saveName, saveData);
    }

    public static boolean loadToCloud(Activity activity, String saveName, Yodo1ResultCallback callback) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.loadToCloud(activity, saveName, callback);
    }

    public static boolean achievementsUnlock(Activity activity, String achievementId) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.achievementsUnlock(activity, achievementId);
    }

    /**
     * The step overload is forwarded like the one without a step; how a step counts is the
     * plugin's business.
     */
    public static boolean achievementsUnlock(Activity activity, String achievementId, int step) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.achievementsUnlock(activity, achievementId, step);
    }

    public static boolean getAchievementSteps(Activity activity, Yodo1ResultCallback callback) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.getAchievementSteps(activity, callback);
    }

    public static boolean updateScore(Activity activity, String leaderboardId, int score) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.updateScore(activity, leaderboardId, score);
    }

    public static boolean achievementsOpen(Activity activity) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.achievementsOpen(activity);
    }

    public static boolean openLeaderboards(Activity activity) {
        Yodo1AccountPluginBase plugin = getLoginPlugin();
        return plugin != null && plugin.openLeaderboards(activity);
    }

    public static boolean isCaptureSupported(Activity activity, LoginType type) {
        // Unlike the calls above, this looks the plugin up by type, so it answers even when that
        // plugin is not logged in.
        Yodo1AccountPluginBase plugin = AccountPluginFactory.getInstance().getAllPlugins().get(type.name());
        return plugin != null && plugin.isCaptureSupported(activity);
    }

    public static boolean showVideo(Activity activity, LoginType type) {
        Yodo1AccountPluginBase plugin = AccountPluginFactory.getInstance().getAllPlugins().get(type.name());
        return plugin != null && plugin.showVideo(activity);
    }

    private static Yodo1AccountPluginBase getLoginPlugin() {
        // The map keeps the order in which the codes were listed in account_code, so if several
        // plugins are logged in, the first one listed wins.
        for (Yodo1AccountPluginBase plugin : AccountPluginFactory.getInstance().getAllPlugins().values()) {
            if (plugin != null && plugin.isLogin()) {
                return plugin;
            }
        }
        return null;
    }
}
