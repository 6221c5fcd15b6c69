/*
 * The Activity is held statically and shared by every channel instance, while the listener, app id
 * and sdk code belong to each instance. Every protected on…Success and on…Failure helper forwards
 * its argument straight to the listener unchanged. Calling any of them, or onExit, before
 * setListener throws NullPointerException.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.content.Context;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.QuataVanListener;
import com.quatavan.android.event.YWLifecycleListener;

/**
 * 平台与渠道之间的基类。游戏先通过 setActivity 交出它的 Activity，再创建渠道并设置回调；
 * 渠道的结果经 on…Success / on…Failure 交给游戏的回调对象。
 */
public abstract class QuataVanChannel {

    /**
     * The last setActivity call wins for all channels. It holds the Activity itself, not its
     * application context.
     */
    private static Activity sActivity;
    private QuataVanListener listener;
    private String appId;
    private String sdkCode;

    /**
     * 游戏在创建渠道之前交出它的 Activity
     */
    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static Context getContext() {
        // Requires setActivity first. With no Activity set, this throws NullPointerException.
        return sActivity.getApplicationContext();
    }

    /**
     * 游戏接收渠道结果的回调
     */
    public void setListener(QuataVanListener listener) {
        this.listener = listener;
    }

    //监听游戏 Activity 的生命周期
    public void addOnLifecycleListener(YWLifecycleListener lifecycleListener) {
        // Registering with the Application means the listener hears callbacks for every activity
        // of the app, not only the one given to setActivity.
        sActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleListener);
    }

    public void setSdkCode(String appId, String sdkCode) {
        this.appId = appId;
        // Both values are stored as given, with no check for null or empty.
        this.sdkCode = sdkCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public abstract void onProtocol();

    public abstract void onInit(QuataVanState status);

    public abstract void onLogin(boolean isSwitch);

    public abstract void onUpRole(QuataVanState userinfo, QuataVanRole role);

    public abstract void onPayment(QuataVanPay pay);

    public abstract void onLogout(QuataVanState userinfo);

    public abstract void onFloating(boolean isShow);

    //退出交给游戏处理
    public void onExit() {
        // Unlike the abstract actions, exit has a default: it simply tells the game to exit.
        listener.onExit();
    }

    protected void onProtocolEnd(boolean agree) {
        listener.onProtocolEnd(agree);
    }

    protected void onInitSuccess() {
        listener.onInitSuccess();
    }

    protected void onLoginSuccess(String userId) {
        listener.onLoginSuccess(userId);
    }

    protected void onLoginFailure(String message) {
        listener.onLoginFailure(message);
    }

    protected void onUpRoleSuccess(QuataVanRole role) {
        listener.onUpRoleSuccess(role);
    }

    protected void onUpRoleFailure(QuataVanRole role) {
        listener.onUpRoleFailure(role);
    }

    protected void onPaymentSuccess(QuataVanPay pay) {
        listener.onPaymentSuccess(pay);
    }

    protected void onPaymentFailure(QuataVanPay pay) {
        listener.onPaymentFailure(pay);
    }
}
