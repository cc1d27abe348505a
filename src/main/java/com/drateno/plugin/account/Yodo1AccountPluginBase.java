package com.drateno.plugin.account;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.function.BasicAdapterBase;

/**
 * 账号插件基类: sign-in is every plugin's own; the game-service calls that a plugin does not
 * support return false.
 */
public abstract class Yodo1AccountPluginBase extends BasicAdapterBase {

    public abstract void login(Activity activity, Yodo1ResultCallback callback);

    public abstract void logout(Activity activity, Yodo1ResultCallback callback);

    public abstract boolean isLogin();

    public boolean saveToCloud(Activity activity, String saveName, String saveData) {
        return false;
    }

    /**
     * The callback gets the saved text.
     */
    public boolean loadToCloud(Activity activity, String saveName, Yodo1ResultCallback callback) {
        return false;
    }

    public boolean achievementsUnlock(Activity activity, String achievementId) {
        return false;
    }

    public boolean achievementsUnlock(Activity activity, String achievementId, int step) {
        return false;
    }

    /**
     * The callback gets the achievements' steps as a JSON object, id to steps.
     */
    public boolean getAchievementSteps(Activity activity, Yodo1ResultCallback callback) {
        return false;
    }

    public boolean updateScore(Activity activity, String leaderboardId, int score) {
        return false;
    }

    public boolean achievementsOpen(Activity activity) {
        return false;
    }

    public boolean openLeaderboards(Activity activity) {
        return false;
    }

    public boolean isCaptureSupported(Activity activity) {
        return false;
    }

    public boolean showVideo(Activity activity) {
        return false;
    }
}
