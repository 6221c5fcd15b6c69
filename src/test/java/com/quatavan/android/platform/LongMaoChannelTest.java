/*
 * Checks LongMaoChannel against the MaiySDKManager it calls. Each test records listener results as
 * short strings in order and reads the manager's log lines under the MaiySDK tag. setUp sets a
 * fresh Activity before building the channel and clears the log, so each test sees only its own
 * output.
 */
package com.quatavan.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.maiyou.maiysdk.Manager.MaiySDKManager;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.QuataVanListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongMaoChannelTest {

    /**
     * Each callback appends a label plus its key field, so a whole sequence compares as one list
     * string such as [init, exit].
     */
    private final List<String> results = new ArrayList<>();
    private ActivityController<Activity> controller;
    private LongMaoChannel channel;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        QuataVanChannel.setActivity(controller.get());
        channel = new LongMaoChannel();
        channel.setListener(new QuataVanListener() {
            public void onProtocolEnd(boolean agree) { results.add("protocol:" + agree); }
            public void onInitSuccess() { results.add("init"); }
            public void onLoginSuccess(String userId) { results.add("login:" + userId); }
            public void onLoginFailure(String message) { results.add("loginFailure:" + message); }
            public void onUpRoleSuccess(QuataVanRole role) { results.add("role:" + role.getRoleName()); }
            public void onUpRoleFailure(QuataVanRole role) { results.add("roleFailure:" + role.getRoleName()); }
            public void onPaymentSuccess(QuataVanPay pay) { results.add("pay:" + pay.getOrderNum()); }
            public void onPaymentFailure(QuataVanPay pay) { results.add("payFailure:" + pay.getOrderNum()); }
            public void onExit() { results.add("exit"); }
        });
        ShadowLog.clear();
    }

    /**
     * Joins the log messages under the MaiySDK tag, one per line, for contains and startsWith
     * checks.
     */
    private String vendorLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MaiySDK")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void sdkCodeComesFromShippedFlag() {
        // Both arguments are ignored, and the channel reports its fixed longmao values.
        channel.setSdkCode("ignored", "ignored");
        assertEquals("longmao", channel.getAppId());
        assertEquals("longmao_sdk", channel.getSdkCode());
    }

    @Test
    public void protocolInitLogoutFloatingAndExit() {
        channel.onProtocol();
        channel.onInit(new QuataVanState());
        channel.onLogout(new QuataVanState());
        channel.onFloating(true);
        channel.onExit();
        // Logout and floating produce no listener result, and the protocol is answered true.
        assertEquals("[protocol:true, init, exit]", results.toString());
        // The first logged manager call is init, and its message starts with the Activity.
        assertTrue(vendorLog().startsWith("init:Activity"));
    }

    @Test
    public void loginFailsWithoutAccountThenSucceeds() {
        channel.onInit(new QuataVanState());
        channel.onLogin(false);
        MaiySDKManager.getInstance(controller.get()).setAccount("player1");
        channel.onLogin(true);
        // The failure carries the channel's no-account message. The later switching login, with
        // true passed, succeeds once an account exists.
        assertEquals("[init, loginFailure:没有可登录的账号, login:player1]", results.toString());
    }

    @Test
    public void roleBlankFieldsBecomeNone() {
        QuataVanRole role = new QuataVanRole();
        role.setRoleId("r1");
        role.setRoleName("");
        role.setRoleLevel("5");
        role.setServerId("s1");
        role.setRoleEvent(QuataVanRole.RoleEvent.ENTER_GAME);
        channel.onInit(new QuataVanState());
        // The report fails before login and succeeds after it. In the logged call the fields go
        // id, name, level, server id, server name: the empty name and the unset server name both
        // appear as the placeholder.
        channel.onUpRole(new QuataVanState(), role);
        MaiySDKManager.getInstance(controller.get()).setAccount("player1");
        channel.onLogin(false);
        channel.onUpRole(new QuataVanState(), role);
        assertTrue(vendorLog().contains("setRoleDates:r1,无,5,s1,无"));
        assertEquals("[init, roleFailure:, login:player1, role:]", results.toString());
    }

    @Test
    public void paymentSendsYuanAndReportsUnpaidUnlessPaid() {
        QuataVanPay pay = new QuataVanPay();
        pay.setProductPrice("600");
        pay.setOrderNum("o1");
        pay.setRoleId("r1");
        pay.setServerId("s1");
        pay.setProductName("gems");
        pay.setProductDesc("60 gems");
        channel.onInit(new QuataVanState());
        channel.onPayment(pay);
        MaiySDKManager.getInstance(controller.get()).setPaid(true);
        channel.onPayment(pay);
        // 600 fen reaches the manager as 6, followed by role, server, name, description and order
        // number.
        assertTrue(vendorLog().contains("showPay:r1,6,s1,gems,60 gems,o1"));
        // The first payment fails while unpaid, and the same order succeeds after setPaid(true).
        assertEquals("[init, payFailure:o1, pay:o1]", results.toString());
    }

    @Test
    public void lifecycleOfInitActivityOnly() {
        channel.onInit(new QuataVanState());
        ShadowLog.clear();
        // A second Activity's whole lifecycle adds nothing to the expected trace below.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        // Pause hides the float ball, the later resume shows it, the next pause hides it again,
        // and destroy logs recycle. stop, restart and start add nothing.
        assertEquals("floatball:false\nfloatball:true\nfloatball:false\nrecycle\n", vendorLog());
    }
}
