/*
 * Exercises the float ball parts under Robolectric. It covers the speed dialog's stepping, stored
 * level and play toggle, the frame-by-frame movement of ScrollRunner, the resource proxy Context
 * with and without debug, and the reflection helper. setUp resets the static playing flag and the
 * log, so speed messages from one test cannot leak into the next.
 */
package com.syvavia.aiquyouxi.mlFloatBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.sdk.utls.PhoneLayoutInflater;
import com.syvavia.aiquyouxi.AiQuYouXi;
import com.syvavia.aiquyouxi.mlFloatBall.runner.ICarrier;
import com.syvavia.aiquyouxi.mlFloatBall.runner.ScrollRunner;
import com.syvavia.aiquyouxi.mlFloatBall.serviceagency.exception.AgencyException;
import com.syvavia.aiquyouxi.mlFloatBall.serviceagency.utils.ReflectUtil;
import com.syvavia.aiquyouxi.mlFloatBall.utils.MLSpeedViewDailog;
import com.syvavia.aiquyouxi.mlFloatBall.utils.ProxyContextImpl;
import com.syvavia.aiquyouxi.mlFloatBall.utils.ReflectResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.DexClassLoader;

@RunWith(RobolectricTestRunner.class)
public class MLFloatBallTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static, so it is reset here to keep the play state from carrying over between tests.
        AiQuYouXi.mIsPlaying = false;
        ShadowLog.clear();
    }

    /**
     * Collects the speed messages logged under the AiQuYouXi tag into one space-separated string.
     * It is empty when no speed was applied.
     */
    private String speeds() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AiQuYouXi")) {
            sb.append(item.msg).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * A one-element array lets the lambda record the dismiss callback. idle runs the fragment
     * transaction so getView() is non-null.
     */
    private MLSpeedViewDailog showDialog(boolean[] dismissed) {
        MLSpeedViewDailog dialog = new MLSpeedViewDailog();
        dialog.setOnClickDiss(() -> dismissed[0] = true);
        dialog.show(activity.getFragmentManager(), "speed");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void speedDialogStepsStoresAndPlays() {
        boolean[] dismissed = {false};
        MLSpeedViewDailog dialog = showDialog(dismissed);
        View view = dialog.getView();
        ReflectResource r = ReflectResource.getInstance(activity);
        TextView max = (TextView) r.getWidgetView(view, "gamehelper_text_speed_max");
        ImageView play = (ImageView) r.getWidgetView(view, "gamehelper_images_play_accelerate");
        View less = r.getWidgetView(view, "gamehelper_images_accelerate_less");
        View plus = r.getWidgetView(view, "gamehelper_images_accelerate_plus");
        // A fresh store shows X1 with a capital X. After any press the text uses a lower-case x,
        // as the next check shows.
        assertEquals("X1", max.getText().toString());
        // Less at level 1 stays at 1, so the floor is 1.
        less.performClick();
        assertEquals("x1", max.getText().toString());
        // Twenty-five presses from 1 stop at 20, so the ceiling is 20.
        for (int i = 0; i < 25; i++) {
            plus.performClick();
        }
        assertEquals("x20", max.getText().toString());
        // Stepping alone applies no speed; only play does.
        assertEquals("", speeds());
        play.performClick();
        // While playing, the button shows the download icon.
        assertEquals(r.getDrawableId("gamehelper_icon_download"), shadowOf(play.getDrawable()).getCreatedFromResId());
        // Less while playing moves to 19 and applies it at once, logging speed:10.0. The next play
        // press stops, logs speed:1.0 and restores the play icon.
        less.performClick();
        play.performClick();
        assertEquals(r.getDrawableId("gamehelper_icon_play"), shadowOf(play.getDrawable()).getCreatedFromResId());
        // 开始加速时也按真实倍数：20 -> 10.5
        assertEquals("speed:10.5 speed:10.0 speed:1.0", speeds());

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width is 90 percent of the shorter screen side, truncated. For example, a 320 by 470
        // screen gives 288.
        assertEquals((int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.9), view.getLayoutParams().width);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);

        // 重新打开时显示保存的档位
        View again = showDialog(dismissed).getView();
        // Reopening shows the level saved by the last less press, again with a capital X.
        assertEquals("X19", ((TextView) r.getWidgetView(again, "gamehelper_text_speed_max")).getText().toString());
    }

    /**
     * A real View already supplies getContext, post and removeCallbacks, so only onMove and onDone
     * are written here. It records each move's x span and counts completions.
     */
    static class Carrier extends View implements ICarrier {
        final List<String> moves = new ArrayList<>();
        int done;

        Carrier(Context context) {
            super(context);
        }

        @Override
        public void onMove(int lastX, int lastY, int curX, int curY) {
            moves.add(lastX + ">" + curX);
        }

        @Override
        public void onDone() {
            done++;
        }
    }

    @Test
    public void scrollRunnerMovesFrameByFrameInOneLoop() {
        Carrier carrier = new Carrier(activity);
        activity.setContentView(carrier);
        shadowOf(Looper.getMainLooper()).idle();
        ScrollRunner runner = new ScrollRunner(carrier);
        // The next start call replaces this one, and the queue check below shows only one frame
        // callback is pending.
        runner.start(100, 0);
        // Moves from x 0 to 100 over 250 ms. With the clock stepped 50 ms per frame, this gives
        // five moves of 20 px.
        runner.start(0, 0, 100, 0, 250);
        assertEquals(1, ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize());
        // Capped at 20 rounds, so a runner that never finishes still lets the test end.
        for (int i = 0; i < 20 && carrier.done == 0; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Each move starts where the previous one ended and lands exactly on 100, and onDone fires
        // once.
        assertEquals("[0>20, 20>40, 40>60, 60>80, 80>100]", carrier.moves.toString());
        assertEquals(1, carrier.done);
    }

    @Test
    public void proxyContextDefersInDebugAndServesApkOtherwise() throws Exception {
        Context base = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory, so the resource apk must already exist
        // there.
        String apk = new File("target/apk/resources.apk").getAbsolutePath();
        // In debug mode the proxy returns the base Context's own resources and assets.
        ProxyContextImpl debug = new ProxyContextImpl(base, apk, true);
        assertSame(base.getResources(), debug.getResources());
        assertSame(base.getAssets(), debug.getAssets());

        // Otherwise it loads resources from the apk, reports the resource package name, uses a
        // DexClassLoader and provides a theme.
        ProxyContextImpl proxy = new ProxyContextImpl(base, apk, false);
        assertNotSame(base.getResources(), proxy.getResources());
        assertEquals("com.syvavia.aiquyouxi", proxy.getPackageName());
        assertTrue(proxy.getClassLoader() instanceof DexClassLoader);
        assertNotNull(proxy.getTheme());
        try (InputStream in = proxy.getAssets().open("yw_params.properties")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("flag=longmao"));
        }
        LayoutInflater inflater = LayoutInflater.from(proxy);
        // LayoutInflater.from on the proxy yields a PhoneLayoutInflater bound to the proxy itself,
        // so layouts inflate against the apk's resources.
        assertTrue(inflater instanceof PhoneLayoutInflater);
        assertSame(proxy, inflater.getContext());
        View view = ReflectResource.getInstance(proxy).getLayoutView("gamehelper_layout_main_accelerate");
        assertNotNull(ReflectResource.getInstance(proxy).getWidgetView(view, "gamehelper_id_seekbar_process"));
    }

    static class Base {
        /**
         * Private and declared only on the superclass, so invokeMethod has to look up the class
         * chain to reach it.
         */
        private String hidden(String s) {
            return "hidden:" + s;
        }
    }

    static class Child extends Base {
        /**
         * Private, yet newInstance still creates it.
         */
        private Child() {
        }
    }

    static class Thrower {
        Thrower() {
            // A failing constructor must surface from newInstance as an AgencyException carrying a
            // message.
            throw new IllegalStateException();
        }
    }

    @Test
    public void reflectUtilCreatesAndInvokes() {
        Child child = ReflectUtil.newInstance(Child.class);
        assertNotNull(child);
        assertEquals("hidden:a", ReflectUtil.invokeMethod(child, "hidden", new Object[]{"a"}, new Class[]{String.class}));
        // A missing method and a null target both return null instead of throwing.
        assertNull(ReflectUtil.invokeMethod(child, "missing", new Object[0], new Class[0]));
        assertNull(ReflectUtil.invokeMethod(null, "hidden", new Object[]{"a"}, new Class[]{String.class}));
        try {
            ReflectUtil.newInstance(Thrower.class);
            throw new AssertionError("AgencyException expected");
        } catch (AgencyException expected) {
            assertNotEquals(null, expected.getMessage());
        }
    }
}
