/*
 * Base for the SDK tests. Before each test it tees standard output into a buffer, and startGame
 * writes the given parameters to a file served by OpsServer, starts yodo1Activity on a connected
 * Wi-Fi network, and waits until the activity has stored those parameters. After each test
 * resetSdk restores System.out, turns paid purchases off, and nulls the self-typed static fields
 * of the listed SDK classes, so the next test cannot reach the previous test's instances.
 * restartApp combines both steps to simulate a new run of the app.
 */
package com.drateno;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.factory.Yodo1AdvertAdapterFactory;
import com.drateno.android.sdk.helper.Yodo1AdvertHelper;
import com.drateno.android.sdk.helper.Yodo1AnalyticsHelper;
import com.drateno.android.sdk.helper.Yodo1CoreHelper;
import com.drateno.android.sdk.helper.Yodo1PayHelper;
import com.drateno.android.sdk.helper.Yodo1ProductFactory;
import com.drateno.android.sdk.helper.Yodo1UIHelper;
import com.drateno.ops.OpsServer;
import com.drateno.plugin.account.AccountPluginFactory;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.channel.ChannelAdapterGooglePlay;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;
import com.drateno.sdkManager.Yodo1SdkManager;
import com.drateno.sdkManager.yodo1Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game as the device does: the Application, then yodo1Activity online, with the OPS
 * server stand-in serving the parameters a test gives. What Unity receives is read from standard
 * output, where the Unity stand-in prints it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Online parameters for most tests. "Foo1.0" and "Debuger1.0" carry the "1.0" version-name
     * suffix. "ALL" occurs only once, so tests that call replace("ALL", ...) change only the
     * debug-device list.
     */
    protected static final String PARAMS = "{\"advert_video_switch\":\"on\",\"advert_interstitial_switch\":\"on\","
            + "\"advert_iap_interstitial_switch\":\"on\",\"advert_interstitial_interval\":\"0\","
            + "\"advert_interstitial_weight\":\"AdMob,Ny\",\"advert_interstitial_percentage\":\"60,40\","
            + "\"Foo1.0\":\"bar\",\"Debuger1.0\":\"ALL\"}";
    /**
     * Rewritten by every startGame and handed to OpsServer.start as the body it serves.
     */
    private static final File PARAMS_FILE = new File("target/ops_params_test.json");

    /**
     * JUnit builds a new test instance per method, so each test starts with an empty buffer.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream realOut;

    @Before
    public void capturePrinted() {
        realOut = System.out;
        // Every byte goes both to the real output and to the buffer. The single-byte write is
        // routed through the array write so both paths tee, and autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                realOut.write(b, off, len);
                printed.write(b, off, len);
            }
        }, true));
    }

    @After
    public void resetSdk() throws Exception {
        System.setOut(realOut);
        ChannelAdapterGooglePlay.setPaid(false);
        // Only static fields whose type is the class itself are nulled, such as singleton
        // instances. Static fields of other types keep their values across tests.
        for (Class<?> c : new Class<?>[]{Yodo1CoreHelper.class, Yodo1AdvertHelper.class, Yodo1UIHelper.class,
                Yodo1PayHelper.class, Yodo1ProductFactory.class, Yodo1AnalyticsHelper.class, ChannelAdapterFactory.class,
                Yodo1AdvertAdapterFactory.class, AccountPluginFactory.class, Yodo1PropertiesUtils.class,
                Yodo1Builder.class, Yodo1OPSBuilder.class, Yodo1SdkManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Everything printed since the test began: the Unity stand-in's lines among it. */
    protected String printed() {
        // Decoded as UTF-8, the same charset the tee receives from the PrintStream's platform
        // encoding in these tests.
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The messages logged under the tag, a line each. */
    protected static String logs(String tag) {
        StringBuilder lines = new StringBuilder();
        // Collects everything ShadowLog holds for the tag during this test. The result is an empty
        // string when nothing was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /** Starts yodo1Activity online and waits until this start has kept the parameters the OPS server sent. */
    protected yodo1Activity startGame(String params) throws Exception {
        // The file is written before the server starts, so the server serves this test's
        // parameters.
        Files.write(PARAMS_FILE.toPath(), params.getBytes(StandardCharsets.UTF_8));
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/yodo1_config.properties")) {
            settings.load(in);
        }
        // The server listens at the ops_url from the app's config properties in assets.
        OpsServer.start(settings.getProperty("ops_url"), PARAMS_FILE);
        // The active network is set to connected Wi-Fi so the activity starts as online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        yodo1Activity activity = Robolectric.buildActivity(yodo1Activity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        SharedPreferences kept = activity.getSharedPreferences("yodo1_online_config", Context.MODE_PRIVATE);
        // Polls every 20 ms, for up to 10 seconds, until the "params" entry kept in
        // "yodo1_online_config" equals these parameters exactly. A kept value from other
        // parameters does not end the wait. On timeout the method returns anyway, and later
        // assertions show the failure.
        while (!params.equals(kept.getString("params", null)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread, the delayed posts of the next second too. */
    protected void idle() {
        // Advances the main looper's clock by one second and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The next start of the app: fresh singletons that read what the last run kept on the device. */
    protected void restartApp() throws Exception {
        // resetSdk also sets paid purchases back to false and restores System.out. capturePrinted
        // then tees again into the same buffer, so earlier output stays readable.
        resetSdk();
        capturePrinted();
        // Shared preferences are left as they are, so the new singletons read what the previous
        // run stored.
        RuntimeEnvironment.getApplication().onCreate();
    }
}
