package com.maiyou.maiysdk.interfaces;

/**
 * 替身 (stand-in): 渠道厂商登录与支付 SDK 的接口，真实 SDK 不在本项目中重建。
 */
public class PaymentCallbackInfo {
}
