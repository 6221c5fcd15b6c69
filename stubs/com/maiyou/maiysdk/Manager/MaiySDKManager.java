package com.maiyou.maiysdk.Manager;

import android.app.Activity;
import android.util.Log;

import com.maiyou.maiysdk.interfaces.LoginErrorMsg;
import com.maiyou.maiysdk.interfaces.LogincallBack;
import com.maiyou.maiysdk.interfaces.OnLoginListener;
import com.maiyou.maiysdk.interfaces.OnPaymentListener;
import com.maiyou.maiysdk.interfaces.OnReportedDataListener;
import com.maiyou.maiysdk.interfaces.PaymentCallbackInfo;
import com.maiyou.maiysdk.interfaces.PaymentErrorMsg;
import com.maiyou.maiysdk.interfaces.ReporteErrorMsg;
import com.maiyou.maiysdk.interfaces.ReportedDataCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 替身 (stand-in): 渠道厂商的登录与支付 SDK 不在本项目中重建。
 * 登录的是测试或示例放入的账号 (setAccount)，没有账号时登录失败；
 * 支付一律回答未支付，除非测试自己调用 setPaid(true)。收到的每个调用都写入日志 (TAG)。
 */
public class MaiySDKManager {

    static final String TAG = "MaiySDK";
    private static MaiySDKManager instance;
    private String account;
    private boolean login;
    private boolean paid;
    private boolean floatball;

    public static void init(Activity activity) {
        Log.d(TAG, "init:" + activity.getClass().getSimpleName());
        instance = new MaiySDKManager();
    }

    public static MaiySDKManager getInstance(Activity activity) {
        return instance;
    }

    // 放入一个可登录的账号
    public void setAccount(String altUsername) {
        account = altUsername;
    }

    // 只供测试自己调用
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showLogin(Activity activity, OnLoginListener listener) {
        Log.d(TAG, "showLogin account:" + account);
        login = account != null;
        if (login) {
            LogincallBack callBack = new LogincallBack();
            callBack.altUsername = account;
            callBack.logintime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            listener.loginSuccess(callBack);
        } else {
            LoginErrorMsg errorMsg = new LoginErrorMsg();
            errorMsg.msg = "没有可登录的账号";
            listener.loginError(errorMsg);
        }
    }

    public void setRoleDates(String roleId, String roleName, String roleLevel, String serverId, String serverName,
                             OnReportedDataListener listener) {
        Log.d(TAG, "setRoleDates:" + roleId + "," + roleName + "," + roleLevel + "," + serverId + "," + serverName);
        if (login) {
            listener.reporteSuccess(new ReportedDataCallback());
        } else {
            listener.reporteError(new ReporteErrorMsg());
        }
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
                        String productDesc, String orderNum, OnPaymentListener listener) {
        Log.d(TAG, "showPay:" + roleId + "," + money + "," + serverId + "," + productName + "," + productDesc + "," + orderNum);
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg());
        }
    }

    public void showFloatball() {
        floatball = true;
        Log.d(TAG, "floatball:" + floatball);
    }

    public void hideFloatball() {
        floatball = false;
        Log.d(TAG, "floatball:" + floatball);
    }

    public void recycle() {
        floatball = false;
        login = false;
        Log.d(TAG, "recycle");
    }
}
