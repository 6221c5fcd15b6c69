package com.syvavia.aiquyouxi.mlFloatBall.runner;

import android.content.Context;

/**
 * ScrollRunner 的载体：前三个方法与 View 的签名相同，所以调用者的 View 可以直接作载体
 */
public interface ICarrier {

    Context getContext();

    /**
     * The return values follow View.post and View.removeCallbacks.
     */
    boolean post(Runnable action);

    boolean removeCallbacks(Runnable action);

    // 每一帧从上一位置移动到当前位置
    void onMove(int lastX, int lastY, int curX, int curY);

    // 动画结束
    void onDone();
}
