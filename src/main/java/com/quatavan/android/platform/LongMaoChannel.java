/*
 * Bridges a game-side channel abstraction to the MaiySDK: it initialises the SDK, shows its login
 * and payment screens, and reports role data, sending each outcome back through the base class's
 * onXxxSuccess/onXxxFailure callbacks. The constructor registers the instance as its own lifecycle
 * listener, so activity events drive the SDK float ball and its final recycle. ParamsManager
 * supplies the configured flag used as the SDK code. Login, role reporting and payment all use the
 * manager and activity that onInit stores.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.maiyou.maiysdk.Manager.MaiySDKManager;
import com.maiyou.maiysdk.interfaces.LoginErrorMsg;
import com.maiyou.maiysdk.interfaces.LogincallBack;
import com.maiyou.maiysdk.interfaces.OnLoginListener;
import com.maiyou.maiysdk.interfaces.OnPaymentListener;
import com.maiyou.maiysdk.interfaces.OnReportedDataListener;
import com.maiyou.maiysdk.interfaces.PaymentCallbackInfo;
import com.maiyou.maiysdk.interfaces.PaymentErrorMsg;
import com.maiyou.maiysdk.interfaces.ReporteErrorMsg;
import com.maiyou.maiysdk.interfaces.ReportedDataCallback;
import com.yw.ParamsManager;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.YWLifecycleListener;
import com.quatavan.android.utils.YWUtils;

public class LongMaoChannel extends QuataVanChannel implements YWLifecycleListener {

    static final String TAG = "SDK 接口日志";
    /**
     * Key looked up in ParamsManager; its value replaces whatever codes the caller passes to
     * setSdkCode.
     */
    static final String FLAG = "flag";
    private Activity activity;

    private String userId;
    /**
     * currentRole and currentPay hold the latest request. Their callbacks read these fields, not
     * their own parameters, so if a second request starts before the first callback arrives, both
     * callbacks report the newer object.
     */
    private QuataVanRole currentRole;
    private QuataVanPay currentPay;

    private MaiySDKManager maiySDKManager;
    private boolean firstLogin = true;


    public LongMaoChannel() {
        //监听生命周期
        addOnLifecycleListener(this);
        // The isInit guard means building several channels initialises ParamsManager only once.
        if (!ParamsManager.getInstance().isInit()) {
            ParamsManager.getInstance().init(getContext());
        }
    }

    /**
     * 设置SDK编码，忽略传入参数，使用配置中的flag
     */
    @Override
    public void setSdkCode(String appId, String sdkCode) {
        // The same guard runs again so the flag can be read even if initialisation has not yet
        // happened.
        if (!ParamsManager.getInstance().isInit()) {
            Log.e(TAG, "setSdkCode init");
            ParamsManager.getInstance().init(getContext());
        }
        // Example: a configured flag "abc" leads to super.setSdkCode("abc", "abc_sdk"); the appId
        // and sdkCode arguments are never used.
        String flagCode = ParamsManager.getInstance().getStringParam(FLAG);
        Log.e(TAG, FLAG + ":" + flagCode);
        super.setSdkCode(flagCode, flagCode + "_sdk");
    }


    /**
     * 第三方协议接入
     * 当前SDK无单独的协议页面，直接回传同意。
     */
    @Override
    public void onProtocol() {
        Log.e(TAG, "onProtocol");
        // Consent is reported at once, on the calling thread, with no user interaction.
        onProtocolEnd(true);
    }


    @Override
    public void onInit(QuataVanState status) {
        Log.e(TAG, "init:" + status.toString());
        // The activity is captured here and reused by login, payment and the lifecycle handlers.
        // onLogin, onUpRole and onPayment need onInit to have run first, because maiySDKManager is
        // only assigned here.
        activity = getActivity();
        MaiySDKManager.init(activity);
        maiySDKManager = MaiySDKManager.getInstance(activity);
        onInitSuccess();
    }


    /**
     * 登录
     */
    @Override
    public void onLogin(boolean isSwitch) {
        Log.e(TAG, "onLogin:" + isSwitch);
        // isSwitch is only logged, so a switch-account request opens the same login screen as a
        // first login.
        maiySDKManager.showLogin(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                Log.e(TAG, "登陆成功进入游戏回传参数: altUsername===" + logincallBack.altUsername + "     logintime====" + logincallBack.logintime);
                // The SDK's altUsername becomes the user id handed to the base class.
                onLoginSuccess(logincallBack.altUsername);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.e(TAG, "loginError: errorMsg===" + loginErrorMsg.msg);
                onLoginFailure(loginErrorMsg.msg);
            }
        });
    }


    /**
     * Null or empty strings become "无", so the SDK never receives an empty field; for example, a
     * null server id is sent as "无".
     */
    private String fmtNull(String str) {
        return TextUtils.isEmpty(str) ? "无" : str;
    }


    @Override
    public void onUpRole(QuataVanState userinfo, QuataVanRole role) {
        Log.e(TAG, "onUpRole:" + role.toString());
        currentRole = role;
        //服务器id
        String roleServerId = fmtNull(role.getServerId());
        //服务器名字
        String roleServerName = fmtNull(role.getServerName());
        //角色名称
        String roleName = fmtNull(role.getRoleName());
        //角色id
        String roleId = fmtNull(role.getRoleId());
        //角色等级
        String roleLevel = fmtNull(role.getRoleLevel());
        fmtNull(role.getBalance());
        fmtNull(role.getVipLevel());
        fmtNull(role.getCreateTime());
        fmtNull(role.getProfession());
        fmtNull(role.getRolePower());
        fmtNull(role.getReincarnation());
        fmtNull("" + role.getRoleEvent().value());
        // Only these five values are forwarded, in the order id, name, level, server id, server
        // name; both outcomes report currentRole, not the role parameter.
        maiySDKManager.setRoleDates(roleId, roleName, roleLevel, roleServerId, roleServerName, new OnReportedDataListener() {
            @Override
            public void reporteSuccess(ReportedDataCallback callback) {
                onUpRoleSuccess(currentRole);
            }

            @Override
            public void reporteError(ReporteErrorMsg msg) {
                onUpRoleFailure(currentRole);
            }

        });
    }


    @Override
    public void onPayment(QuataVanPay pay) {
        Log.e(TAG, "onPayment:" + pay.toString());
        currentPay = pay;
        //价格由分转换为元
        int money = Integer.parseInt(currentPay.getProductPrice()) / 100;
        // The amount goes to the SDK as a decimal string, together with the game's own order
        // number.
        maiySDKManager.showPay(activity, currentPay.getRoleId(), money + "", currentPay.getServerId(), currentPay.getProductName(), currentPay.getProductDesc(), pay.getOrderNum(), new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                onPaymentSuccess(currentPay);
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                onPaymentFailure(currentPay);
            }
        });
    }

    @Override
    public void onLogout(QuataVanState userinfo) {
        // Logout only logs here; no success or failure callback is sent back to the base class.
        Log.e(TAG, "onLogout:" + userinfo.toString());
    }

    @Override
    public void onExit() {
        Log.e(TAG, "onExit");
        super.onExit();
    }

    @Override
    public void onFloating(boolean isShow) {
        // The isShow request is ignored; the float ball is shown and hidden by the activity
        // lifecycle handlers below.
        Log.e(TAG, "onFloating");
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // Events from any activity other than the one captured in onInit are ignored. The match is
        // by reference identity, not equals. The null check on the manager covers events that
        // arrive before onInit.
        if(activity == this.activity){
            if(YWUtils.isNotEmpty(activity)) {
                if(this.maiySDKManager != null)
                    this.maiySDKManager.showFloatball();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity == this.activity){
            if(YWUtils.isNotEmpty(activity)) {
            }
        }
    }




    @Override
    public void onActivityStopped(Activity activity) {
        if(activity == this.activity){
            if(YWUtils.isNotEmpty(activity)) {
                // Hiding on stop and showing again on resume keeps the float ball only over the
                // visible game activity.
                if(this.maiySDKManager != null)
                    this.maiySDKManager.hideFloatball();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity == this.activity){
            if(YWUtils.isNotEmpty(activity)) {
                // When the captured activity is destroyed, the SDK manager is asked to release its
                // resources.
                this.maiySDKManager.recycle();
            }
        }
    }

    private void channelToast(String message) {
    }

    private void onRealName(String message) {
    }

    /**
     * These empty overrides mean that creation, activity results, state saving, start,
     * configuration changes and permission results cause no action in this channel.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onConfiguration(Configuration configuration) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
