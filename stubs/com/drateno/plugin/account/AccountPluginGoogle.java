/*
 * Sign-in state lives only in a field, so it starts signed out with each new instance, while
 * saves, steps and scores share one private preferences file whose keys are told apart by prefix.
 */
package com.drateno.plugin.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.drateno.android.sdk.callback.Yodo1ResultCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for Google sign-in and its game service: sign-in succeeds at once, and cloud saves,
 * achievement steps and best leaderboard scores are kept on the device. It has no screens, so
 * opening achievements or leaderboards only logs, and it does not support capture.
 */
public class AccountPluginGoogle extends Yodo1AccountPluginBase {

    private static final String TAG = "AccountPluginGoogle";
    private static final String SP_NAME = "google_game_service";
    private static final String SAVE = "save_";
    private static final String STEPS = "steps_";
    private static final String SCORE = "score_";
    private boolean login = false;

    @Override
    public void login(Activity activity, Yodo1ResultCallback callback) {
        login = true;
        // Sign-in here always succeeds without asking the player anything, unlike Google's, where
        // the player can cancel it or it can fail.
        callback.onResult(Yodo1ResultCallback.ResultCode.Success, "signed in");
    }

    @Override
    public void logout(Activity activity, Yodo1ResultCallback callback) {
        login = false;
        callback.onResult(Yodo1ResultCallback.ResultCode.Success, "signed out");
    }

    @Override
    public boolean isLogin() {
        return login;
    }

    @Override
    public boolean saveToCloud(Activity activity, String saveName, String saveData) {
        store(activity).edit().putString(SAVE + saveName, saveData).apply();
        return true;
    }

    @Override
    public boolean loadToCloud(Activity activity, String saveName, Yodo1ResultCallback callback) {
        String saveData = store(activity).getString(SAVE + saveName, null);
        callback.onResult(saveData == null ? Yodo1ResultCallback.ResultCode.Failed : Yodo1ResultCallback.ResultCode.Success, saveData);
        return true;
    }

    /**
     * Unlocking without steps counts as one step.
     */
    @Override
    public boolean achievementsUnlock(Activity activity, String achievementId) {
        return achievementsUnlock(activity, achievementId, 1);
    }

    @Override
    public boolean achievementsUnlock(Activity activity, String achievementId, int step) {
        int steps = store(activity).getInt(STEPS + achievementId, 0);
        store(activity).edit().putInt(STEPS + achievementId, steps + step).apply();
        return true;
    }

    @Override
    public boolean getAchievementSteps(Activity activity, Yodo1ResultCallback callback) {
        JSONObject steps = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : store(activity).getAll().entrySet()) {
                if (entry.getKey().startsWith(STEPS)) {
                    steps.put(entry.getKey().substring(STEPS.length()), entry.getValue());
                }
            }
        } catch (Exception e) {
            callback.onResult(Yodo1ResultCallback.ResultCode.Failed, e.toString());
            return true;
        }
        callback.onResult(Yodo1ResultCallback.ResultCode.Success, steps.toString());
        return true;
    }

    /**
     * Keeps the best score of each leaderboard.
     */
    @Override
    public boolean updateScore(Activity activity, String leaderboardId, int score) {
        if (score > store(activity).getInt(SCORE + leaderboardId, Integer.MIN_VALUE)) {
            store(activity).edit().putInt(SCORE + leaderboardId, score).apply();
        }
        return true;
    }

    @Override
    public boolean achievementsOpen(Activity activity) {
        Log.i(TAG, "stand-in: no achievements screen to show");
        return true;
    }

    @Override
    public boolean openLeaderboards(Activity activity) {
        Log.i(TAG, "stand-in: no leaderboards screen to show");
        return true;
    }

    private SharedPreferences store(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
