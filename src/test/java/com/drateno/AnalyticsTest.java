/*
 * Checks what the static Yodo1SdkManager calls write under the "Analytics" log tag, how
 * parserToMap turns JSON text into a map, and how the online parameters in PARAMS drive
 * OnlineValue and OpenDebugMode. Every test except the parser test first calls startGame, so the
 * manager works with the parameters served for that test. assertLogged then looks for whole
 * expected lines in the tag's log.
 */
package com.drateno;

import static com.drateno.sdkManager.Yodo1SdkManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateno.android.sdk.open.Yodo1GameUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsTest extends SdkTestBase {

    /**
     * Each expected line must be followed by a newline, because logs ends every message with one.
     * So "mission begin L1" does not match a longer "mission begin L10". The failure message
     * carries the whole log.
     */
    private static void assertLogged(String... lines) {
        String log = logs("Analytics");
        for (String line : lines) assertTrue(line + " in\n" + log, log.contains(line + "\n"));
    }

    @Test
    public void initializeLogsShowLogoScreen() throws Exception {
        startGame(PARAMS);
        // Initialize is an instance method, so a fresh manager is built just to call it.
        new com.drateno.sdkManager.Yodo1SdkManager().Initialize();
        assertLogged("event ShowLogoScreen {data=null}");
    }

    @Test
    public void customEventLogsItsNestedData() throws Exception {
        startGame(PARAMS);
        CustomEvent("win", "label", "{\"a\":1,\"b\":{\"c\":\"x\"}}");
        // The nested object comes out as nested map text, and the number 1 is printed plainly as
        // a=1.
        assertLogged("event win {a=1, b={c=x}}");
    }

    @Test
    public void callsLogTheirValues() throws Exception {
        startGame(PARAMS);
        CustomEventNoParam("tap");
        ChargeRequestAnalytics("o1", "gems", 0.99, "USD", 100, "1");
        ChargeSuccessAnalytics("o1", 1);
        BuyAnalytics("sword", 2, 50);
        UseAnalytics("potion", -3, 5);
        RewardAnalytics(20, 1);
        StartMission("L1");
        FinishMission("L1");
        FailMission("L2");
        SetPlayerLevel(7);
        // The expected text shows amounts logged as doubles (100 becomes 100.0) and the -3 count
        // of UseAnalytics logged as 3. The trailing spaces in "reward 20.0 1 " and "mission failed
        // L2 " are part of the messages.
        assertLogged("event tap {data=null}", "charge request o1 gems 0.99 USD 100.0 1", "charge success o1",
                "buy sword 2 50.0", "use potion 3 5.0", "reward 20.0 1 ", "mission begin L1",
                "mission completed L1", "mission failed L2 ", "user " + GetDeviceId() + " level 7");
    }

    @Test
    public void parserToMapGivesStringsNestedAndEmptyOnBadInput() {
        // Numbers come back as strings ("1"), and a nested object comes back as a map. Truncated
        // JSON such as {"a": gives an empty map rather than an exception.
        Map<String, Object> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("b", Collections.singletonMap("c", "x"));
        assertEquals(expected, parserToMap("{\"a\":1,\"b\":{\"c\":\"x\"}}"));
        assertTrue(parserToMap("{\"a\":").isEmpty());
    }

    @Test
    public void onlineValueReadsTheVersionedKey() throws Exception {
        startGame(PARAMS);
        // PARAMS holds "Foo1.0", and the version name asserted in ScreenTest is "1.0", so asking
        // for "Foo" reads the key with that suffix.
        assertEquals("bar", OnlineValue("Foo"));
    }

    @Test
    public void debugModeOnForAll() throws Exception {
        startGame(PARAMS);
        // PARAMS sets "Debuger1.0" to "ALL", which turns debug mode on for every device.
        assertEquals(1, OpenDebugMode());
    }

    @Test
    public void debugModeOnForThisDeviceIgnoringCase() throws Exception {
        String id = Yodo1GameUtils.getDeviceId(RuntimeEnvironment.getApplication());
        // "ALL" becomes a comma list whose second entry is this device's id in upper case. Debug
        // mode still reads 1, so the id comparison ignores case.
        startGame(PARAMS.replace("ALL", "someone," + id.toUpperCase()));
        assertEquals(id, GetDeviceId());
        assertEquals(1, OpenDebugMode());
    }

    @Test
    public void debugModeOffForOtherDevices() throws Exception {
        // A list that lacks this device's id gives 0.
        startGame(PARAMS.replace("ALL", "someone,else"));
        assertEquals(0, OpenDebugMode());
    }
}
