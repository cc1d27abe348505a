package com.drateno;

import static org.junit.Assert.assertTrue;

import com.drateno.sdkManager.Yodo1SdkManager;

import org.junit.Test;

public class SmokeTest extends SdkTestBase {
    @Test
    public void starts() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.RequestProductData("Obj", "Method");
        assertTrue(printed(), printed().contains("UnitySendMessage Obj.Method"));
        assertTrue(Yodo1SdkManager.HasAdVideo());
    }
}
