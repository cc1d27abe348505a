/*
 * Robolectric tests that drive the Unity-facing Yodo1SdkManager and check account behaviour in
 * three places: the text sent to Unity, log lines, and the game service's shared preferences. Each
 * test starts the game with PARAMS before making any calls.
 */
package com.drateno;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.plugin.account.AccountPluginFactory;
import com.drateno.sdkManager.Yodo1SdkManager;
import com.drateno.sdkManager.yodo1Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends SdkTestBase {

    /**
     * The game service keeps its data in these preferences, under keys such as save_slot1,
     * steps_first_win and score_best.
     */
    private SharedPreferences gameService() {
        return yodo1Activity.activity.getSharedPreferences("google_game_service", Context.MODE_PRIVATE);
    }

    @Test
    public void loginReportsSuccessAndLogoutEndsIt() throws Exception {
        startGame(PARAMS);
        assertFalse(Yodo1SdkManager.isLogin());
        Yodo1SdkManager.Login("Menu", "OnLogin");
        // A good login reaches Unity with arg1 1 and msg success.
        assertTrue(printed().contains("UnitySendMessage Menu.OnLogin: {\"arg1\":1,\"msg\":\"success\"}"));
        assertTrue(Yodo1SdkManager.isLogin());
        Yodo1SdkManager.Loginout();
        assertFalse(Yodo1SdkManager.isLogin());
        // Emptying the factory's live map leaves no plugin for the login type, so the next login
        // fails at once, with arg1 0 and 104 in the message.
        AccountPluginFactory.getInstance().getAllPlugins().clear();
        Yodo1SdkManager.Login("Menu", "OnLogin");
        assertTrue(printed().contains("UnitySendMessage Menu.OnLogin: {\"arg1\":0,\"msg\":\"Failed: 104\"}"));
        assertFalse(Yodo1SdkManager.isLogin());
    }

    @Test
    public void savedTextLoadsBack() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.Login();
        // The text saved under slot1 comes back unchanged through the load callback as msg.
        Yodo1SdkManager.SaveToCloud("slot1", "level=3");
        Yodo1SdkManager.LoadToCloud("slot1", "Menu", "OnLoad");
        assertTrue(printed().contains("UnitySendMessage Menu.OnLoad: {\"arg1\":1,\"msg\":\"level=3\"}"));
    }

    @Test
    public void loggedOutSaveAndLoadOnlyLog() throws Exception {
        startGame(PARAMS);
        // Without a login both calls only log NO Login: the load never reports success and nothing
        // is stored.
        Yodo1SdkManager.SaveToCloud("slot1", "level=3");
        Yodo1SdkManager.LoadToCloud("slot1");
        assertTrue(logs("Unity").contains("SaveToCloud NO Login"));
        assertTrue(logs("Unity").contains("loadToCloud NO Login"));
        assertFalse(logs("Unity").contains("loadToCloud Success"));
        assertFalse(gameService().contains("save_slot1"));
    }

    @Test
    public void achievementsAndScoresReachTheGameService() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.Login();
        Yodo1SdkManager.UnlockAchievement("first_win");
        // The unlock without a step and the unlock with step 2 together leave 3 stored steps for
        // first_win, as asserted below.
        Yodo1SdkManager.UnlockAchievement("first_win", 2);
        Yodo1SdkManager.UpdateLeaderboardsScore("best", 50);
        Yodo1SdkManager.getAchievementSteps("first_win");
        assertEquals(3, gameService().getInt("steps_first_win", 0));
        assertEquals(50, gameService().getInt("score_best", 0));
        assertTrue(logs("Unity").contains("getAchievementSteps Success"));
        assertFalse(logs("Unity").contains("NO Support"));
    }

    @Test
    public void loggedOutGameServiceCallsAreDropped() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.UnlockAchievement("first_win");
        Yodo1SdkManager.UpdateLeaderboardsScore("best", 50);
        // An empty preferences file shows that neither call wrote anything while logged out.
        assertTrue(gameService().getAll().isEmpty());
        assertTrue(logs("Unity").contains("achievementsUnlock NO Login"));
        assertTrue(logs("Unity").contains("updateLeaderboardsScore NO Login"));
    }

    @Test
    public void openingScreensLoggedOutStartsLogin() throws Exception {
        startGame(PARAMS);
        // Opening achievements, and then leaderboards, while logged out starts a login instead of
        // failing, so isLogin is true afterwards.
        Yodo1SdkManager.OpenAchievement();
        assertTrue(Yodo1SdkManager.isLogin());
        Yodo1SdkManager.Loginout();
        Yodo1SdkManager.OpenLeaderboards();
        assertTrue(Yodo1SdkManager.isLogin());
    }

    @Test
    public void captureLoggedOutStartsLoginThenShowsNotSupported() throws Exception {
        startGame(PARAMS);
        // The first capture while logged out only logs in and shows no toast; the second, now
        // logged in, shows the not-supported toast.
        Yodo1SdkManager.captureScreen();
        assertTrue(Yodo1SdkManager.isLogin());
        assertNull(ShadowToast.getTextOfLatestToast());
        Yodo1SdkManager.captureScreen();
        assertEquals("not support capture", ShadowToast.getTextOfLatestToast());
    }
}
