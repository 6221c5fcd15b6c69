package com.syvavia.aiquyouxi;

import android.util.Log;

/**
 * 替身 (stand-in): 变速引擎在 native 代码中改写游戏进程的时钟，不在本项目中重建。
 * 这里只保存对话框读写的状态，并把要求的倍数写入日志 (TAG)。
 */
public class AiQuYouXi {

    static final String TAG = "AiQuYouXi";
    public static boolean mIsPlaying = false;
    public static int mSpeed = 1;

    public static void AiQuYouXis(float speed) {
        Log.d(TAG, "speed:" + speed);
    }
}
