/*
 * Walks through the game side of the channel under Robolectric. The Activity hands itself over,
 * builds LongMaoChannel, asks for protocol and init in onCreate, and prints every result it
 * receives. The test then drives login, role report, payment, the speed dialog, logout, floating
 * and exit in that order. Nothing is asserted: the printed lines and the routed log output are the
 * outcome.
 */
package com.quatavan.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.maiyou.maiysdk.Manager.MaiySDKManager;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.QuataVanListener;
import com.quatavan.android.platform.LongMaoChannel;
import com.quatavan.android.platform.QuataVanChannel;
import com.syvavia.aiquyouxi.mlFloatBall.utils.MLSpeedViewDailog;
import com.syvavia.aiquyouxi.mlFloatBall.utils.ReflectResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * 示例：游戏一方的调用，由 README 的启动命令运行 (不在默认测试中，不做断言)。
 * 游戏收到的结果以 "游戏 <-" 打印，渠道与替身的日志 (Log) 也打印到标准输出。
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Implementing the listener itself means every channel result becomes a printed line through
     * print.
     */
    public static class GameActivity extends Activity implements QuataVanListener {

        LongMaoChannel channel;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 游戏先交出自己的 Activity，再创建渠道
            QuataVanChannel.setActivity(this);
            channel = new LongMaoChannel();
            channel.setListener(this);
            // The line printed next may not show these arguments, because the channel test expects
            // LongMaoChannel to report its own app id and code whatever is passed.
            channel.setSdkCode("game_app_id", "game_sdk_code");
            print("sdkCode: " + channel.getAppId() + ", " + channel.getSdkCode());
            channel.onProtocol();
            channel.onInit(new QuataVanState());
        }

        public void onProtocolEnd(boolean agree) { print("onProtocolEnd " + agree); }
        public void onInitSuccess() { print("onInitSuccess"); }
        public void onLoginSuccess(String userId) { print("onLoginSuccess " + userId); }
        public void onLoginFailure(String message) { print("onLoginFailure " + message); }
        public void onUpRoleSuccess(QuataVanRole role) { print("onUpRoleSuccess " + role); }
        public void onUpRoleFailure(QuataVanRole role) { print("onUpRoleFailure " + role); }
        public void onPaymentSuccess(QuataVanPay pay) { print("onPaymentSuccess " + pay); }
        public void onPaymentFailure(QuataVanPay pay) { print("onPaymentFailure " + pay); }
        public void onExit() { print("onExit"); }
    }

    static void print(String message) {
        System.out.println("游戏 <- " + message);
    }

    @Test
    public void run() {
        // Sends android.util.Log output to standard out, so channel logs interleave with the
        // game's printed lines.
        ShadowLog.stream = System.out;
        // setup() drives create, start and resume, so by the time get() returns, onCreate has
        // already built the channel and called onInit.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        LongMaoChannel channel = game.channel;

        // 替身中还没有账号，然后放入一个
        channel.onLogin(false);
        // The second login finds this account, so the output should show onLoginFailure and then
        // onLoginSuccess player_001.
        MaiySDKManager.getInstance(game).setAccount("player_001");
        channel.onLogin(false);

        QuataVanState state = new QuataVanState();
        state.setUserId("player_001");
        QuataVanRole role = new QuataVanRole();
        role.setServerId("s1");
        // An empty server name. The channel test shows blank role fields being sent as a
        // placeholder text.
        role.setServerName("");
        role.setRoleId("10086");
        role.setRoleName("龙猫");
        role.setRoleLevel("12");
        role.setRoleEvent(QuataVanRole.RoleEvent.ENTER_GAME);
        channel.onUpRole(state, role);

        QuataVanPay pay = new QuataVanPay();
        pay.setOrderNum("order_0001");
        pay.setProductName("60 钻石");
        pay.setProductDesc("充值 60 钻石");
        // The price is in fen, so 600 reaches the channel's payment call as 6, as the channel test
        // checks.
        pay.setProductPrice("600");
        pay.setRoleId("10086");
        pay.setServerId("s1");
        // The account was never marked paid, so the game should print onPaymentFailure for this
        // order.
        channel.onPayment(pay);

        // 加速对话框: 加、播放、减、停止，然后关闭
        MLSpeedViewDailog dialog = new MLSpeedViewDailog();
        dialog.setOnClickDiss(() -> print("DissClick.onediss"));
        dialog.show(game.getFragmentManager(), "speed");
        // Runs pending main-looper work so the fragment is attached and getView() returns its
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        ReflectResource resource = ReflectResource.getInstance(game);
        View view = dialog.getView();
        TextView speed = (TextView) resource.getWidgetView(view, "gamehelper_text_speed_max");
        print("speed dialog shows " + speed.getText());
        // Plus, play, less, play. Per the float ball test, the second play press stops the
        // speed-up that the first one started.
        for (String name : new String[]{"gamehelper_images_accelerate_plus", "gamehelper_images_play_accelerate",
                "gamehelper_images_accelerate_less", "gamehelper_images_play_accelerate"}) {
            resource.getWidgetView(view, name).performClick();
            print("click " + name + ", speed dialog shows " + speed.getText());
        }
        // Dismissing fires the onediss callback set above, and idle lets the removal finish.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        channel.onLogout(state);
        channel.onFloating(false);
        channel.onExit();
        controller.pause().stop().destroy();
    }
}
