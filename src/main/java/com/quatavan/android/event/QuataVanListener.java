/*
 * Lists the callbacks a game implements to receive channel results: the protocol answer, init
 * success, success and failure pairs for login, role report and payment, and exit.
 */
package com.quatavan.android.event;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;

/**
 * 游戏实现的回调，接收渠道的结果
 */
public interface QuataVanListener {

    void onProtocolEnd(boolean agree);

    void onInitSuccess();

    void onLoginSuccess(String userId);

    void onLoginFailure(String message);

    void onUpRoleSuccess(QuataVanRole role);

    void onUpRoleFailure(QuataVanRole role);

    void onPaymentSuccess(QuataVanPay pay);

    void onPaymentFailure(QuataVanPay pay);

    void onExit();
}
