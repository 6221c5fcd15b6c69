/*
 * Drives a linear move animation. start() seeds a Scroller and posts this runnable through the
 * carrier. Each run() reads the next offset, passes the step from the previous position to the
 * current one to onMove, and reposts itself. When the scroller finishes, run() calls onDone
 * instead. lastX and lastY carry the previous position between runs.
 */
package com.syvavia.aiquyouxi.mlFloatBall.runner;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class ScrollRunner implements Runnable {
    // 移动动画执行者
    private Scroller mScroller;
    private int lastX;
    private int lastY;
    private int mDuration = 250;
    private ICarrier mCarrier;

    // 构造方法
    public ScrollRunner(ICarrier carrier) {
        this.mCarrier = carrier;
        mScroller = new Scroller(carrier.getContext(), new LinearInterpolator());
    }

    // 启动移动动画
    public void start(int dx, int dy) {
        start(dx, dy, mDuration);
    }

    // 启动移动动画 with duration
    public void start(int dx, int dy, int duration) {
        // Starts at the origin, so onMove receives coordinates as offsets from where the move
        // began.
        start(0, 0, dx, dy, duration);
    }

    // 启动移动动画 with startX, startY
    public void start(int x, int y, int dx, int dy) {
        start(x, y, dx, dy, mDuration);
    }

    // 执行移动动画的方法
    public void start(int startX, int startY, int dX, int dY, int duration) {
        // Stored so that later calls that omit a duration reuse the last one given.
        mDuration = duration;
        mScroller.startScroll(startX, startY, dX, dY, duration);
        // Drops any pending post first, so a restart does not leave two frame loops reposting at
        // once.
        mCarrier.removeCallbacks(this);
        mCarrier.post(this);

        // The first onMove of the new move starts from the given start point, not from where the
        // previous move stopped.
        lastX = startX;
        lastY = startY;
    }

    // 动画是否仍在进行
    public boolean isRunning() {
        return !mScroller.isFinished();
    }

    @Override
    public void run() {
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            int currY = mScroller.getCurrY();
            mCarrier.onMove(lastX, lastY, currX, currY);
            mCarrier.post(this);
            lastX = currX;
            lastY = currY;
        } else {
            mCarrier.removeCallbacks(this);
            mCarrier.onDone();
        }
    }
}
