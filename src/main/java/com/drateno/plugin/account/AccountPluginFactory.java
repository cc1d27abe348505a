/*
 * Builds the account plugins once, by reflection, from the comma-separated account_code setting,
 * and hands out the resulting map. initAccountPlugin must run after Yodo1PropertiesUtils has
 * loaded its settings and before any lookup. Otherwise the setting reads as "", the map stays
 * empty and every lookup finds nothing.
 */
package com.drateno.plugin.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 账号插件工厂类: each code of the account_code setting, the name of a LoginType, is loaded as
 * com.drateno.plugin.account.AccountPlugin plus the code and kept under the code.
 */
public class AccountPluginFactory {

    private static final String PACKAGE_NAME = "com.drateno.plugin.account.AccountPlugin";
    private static final String ACCOUNT_CODE = "account_code";
    private static AccountPluginFactory instance;
    /**
     * A LinkedHashMap keeps the codes in the order they were listed, and that order decides which
     * logged-in plugin Yodo1UserCenter finds first.
     */
    private Map<String, Yodo1AccountPluginBase> _plugins = new LinkedHashMap<>();

    private AccountPluginFactory() {}

    public static AccountPluginFactory getInstance() {
        if (instance == null) {
            instance = new AccountPluginFactory();
        }
        return instance;
    }

    public void initAccountPlugin(Context context) {
        // Once any plugin is loaded, later calls return here and the setting is read only once; if
        // none loaded, a later call tries again.
        if (!_plugins.isEmpty()) {
            return;
        }
        String codes = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(ACCOUNT_CODE);
        if (TextUtils.isEmpty(codes)) {
            return;
        }
        // Codes are used exactly as split, so the setting must list them without spaces around the
        // commas.
        for (String code : codes.split(",")) {
            try {
                // The class must extend Yodo1AccountPluginBase and have a public no-argument
                // constructor; a code that fails either is left out of the map without a log line.
                // A code listed twice is kept once, as its second instance, in its first position.
                _plugins.put(code, Class.forName(PACKAGE_NAME + code).asSubclass(Yodo1AccountPluginBase.class).newInstance());
                Log.i("AccountPluginFactory", " 实例化账号插件" + PACKAGE_NAME + code);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The live map, keyed by code.
     */
    public Map<String, Yodo1AccountPluginBase> getAllPlugins() {
        return _plugins;
    }
}
