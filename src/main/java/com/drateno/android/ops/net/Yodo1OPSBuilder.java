/*
 * Fetches the app's online parameters with a single HTTP GET and stores the whole response body as
 * a string through YOnlineConfigUtils.saveParams. create reads the base URL from the basic config
 * and appends the app key, region and channel as query parameters. The request runs on a thread
 * named Yodo1OPS, so the caller does not wait for it. Nothing is returned to the caller; success
 * or failure shows only in the log.
 */
package com.drateno.android.ops.net;

import android.content.Context;

import com.drateno.android.sdk.utils.YOnlineConfigUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 在线参数(OPS): asks the OPS server, at the ops_url setting, for this app's online parameters and
 * keeps them on the device through YOnlineConfigUtils.
 */
public class Yodo1OPSBuilder {

    private static final String CONFIG_KEY_OPS_URL = "ops_url";
    /**
     * Created lazily by getInstance and holding no other state, so repeated create calls each
     * start a new request.
     */
    private static Yodo1OPSBuilder instance;

    private Yodo1OPSBuilder() {}

    public static Yodo1OPSBuilder getInstance() {
        if (instance == null) {
            instance = new Yodo1OPSBuilder();
        }
        return instance;
    }

    /**
     * The request runs on a thread of its own; a failed one leaves the kept parameters as they were.
     */
    public void create(Context context, final String appKey, final String regionCode, final String publishChannelCode) {
        // Only the application context goes to the thread, so the thread does not keep a passed
        // activity alive.
        final Context appContext = context.getApplicationContext();
        final String opsUrl = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(CONFIG_KEY_OPS_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // Each value is URL-encoded as UTF-8, so an app key "a b&c" is sent as
                    // "a+b%26c"; a null argument makes encode throw, which the catch below logs.
                    URL url = new URL(opsUrl + "?app_key=" + URLEncoder.encode(appKey, "UTF-8")
                            + "&region_code=" + URLEncoder.encode(regionCode, "UTF-8")
                            + "&channel_code=" + URLEncoder.encode(publishChannelCode, "UTF-8"));
                    connection = (HttpURLConnection) url.openConnection();
                    // 10000 ms for connecting and 10000 ms for each read, so a stalled server ends
                    // the attempt instead of holding the thread.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Any status other than 200 logs the code and returns without saving; the
                    // finally block still disconnects.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        YLog.w("Yodo1OPSBuilder, 在线参数请求失败, code = " + connection.getResponseCode());
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read returns -1 at the end of the stream, which ends the loop; each pass
                        // appends only the n bytes actually filled.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    // Saving happens only after the whole body has been read and decoded as UTF-8,
                    // so a failed read leaves nothing half-written.
                    YOnlineConfigUtils.saveParams(appContext, body.toString("UTF-8"));
                    YLog.i("Yodo1OPSBuilder, 在线参数已更新");
                } catch (Exception e) {
                    YLog.w("Yodo1OPSBuilder, 在线参数请求失败: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "Yodo1OPS").start();
    }
}
