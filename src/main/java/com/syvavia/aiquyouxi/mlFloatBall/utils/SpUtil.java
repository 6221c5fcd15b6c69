/*
 * Persists the speed level in a private SharedPreferences file, reached through a Context kept
 * statically by init. init must run before either accessor, since both read sContext.
 */
package com.syvavia.aiquyouxi.mlFloatBall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存加速档位，未保存时为 1
 */
public class SpUtil {

    private static final String SP_NAME = "gamehelper_speed";
    private static final String KEY_SPEED = "speed";
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences getSp() {
        return sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntSpeed() {
        return getSp().getInt(KEY_SPEED, 1);
    }

    public static void setIntSpeed(int speed) {
        // apply writes to disk asynchronously, but later reads in the same process already see the
        // new value.
        getSp().edit().putInt(KEY_SPEED, speed).apply();
    }
}
