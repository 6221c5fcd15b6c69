/*
 * A single shared instance that loads key=value channel parameters from an asset file when init is
 * called, then serves them by key.
 */
package com.yw;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道参数，读自 assets 中的 key=value 配置文件
 */
public class ParamsManager {

    private static final String PARAMS_FILE = "yw_params.properties";
    private static final ParamsManager instance = new ParamsManager();
    private final Properties params = new Properties();
    private boolean init;

    public static ParamsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        try (InputStream in = context.getAssets().open(PARAMS_FILE)) {
            params.load(in);
            // The flag is set only after load returns. If the asset is missing or fails to read,
            // the exception is logged and isInit stays false. getStringParam then returns null for
            // any key that was not loaded.
            init = true;
        } catch (Exception e) {
            Log.e("ParamsManager", "load " + PARAMS_FILE + " failed", e);
        }
    }

    public boolean isInit() {
        return init;
    }

    public String getStringParam(String key) {
        return params.getProperty(key);
    }
}
