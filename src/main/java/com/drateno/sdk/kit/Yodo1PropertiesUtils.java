/*
 * Lazily creates one settings holder, which initProperties fills from the assets file. Until that
 * call, or after a failed load, every lookup gives "". AccountPluginFactory and Yodo1GameUtils
 * read their settings through getBasicConfigValue.
 */
package com.drateno.sdk.kit;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK's settings, read from assets/yodo1_config.properties.
 */
public class Yodo1PropertiesUtils {

    private static final String FILE_NAME = "yodo1_config.properties";
    private static Yodo1PropertiesUtils instance;
    private Properties properties = new Properties();

    private Yodo1PropertiesUtils() {}

    public static Yodo1PropertiesUtils getInstance() {
        if (instance == null) {
            instance = new Yodo1PropertiesUtils();
        }
        return instance;
    }

    public void initProperties(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            // Loads into a fresh object and swaps it in only after the load succeeds, so a failed
            // read keeps the earlier settings rather than a half-filled set.
            Properties loaded = new Properties();
            // Read as UTF-8 so that non-ASCII values survive; Properties.load on a raw stream
            // would assume ISO-8859-1.
            loaded.load(new InputStreamReader(in, "UTF-8"));
            properties = loaded;
        } catch (Exception e) {
            YLog.e("Yodo1PropertiesUtils, " + FILE_NAME + " 读取失败: " + e);
        }
    }

    /**
     * The setting's value, or "" when it is not set.
     */
    public String getBasicConfigValue(String key) {
        return properties.getProperty(key, "");
    }
}
