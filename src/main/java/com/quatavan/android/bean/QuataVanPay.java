/*
 * Holds one order the game fills in before asking a channel to charge it. The order number,
 * product text, price and the role and server it belongs to are all plain Strings. Nothing here
 * checks or converts them, so null or empty values pass through unchanged.
 */
package com.quatavan.android.bean;

/**
 * 游戏填写的订单，价格以分为单位
 */
public class QuataVanPay {

    private String orderNum;
    private String productName;
    private String productDesc;
    //价格(分)
    private String productPrice;
    private String roleId;
    private String serverId;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        // Used when the example game prints payment results. Any unset field prints as null.
        return "QuataVanPay{orderNum=" + orderNum + ", productName=" + productName + ", productDesc=" + productDesc
                + ", productPrice=" + productPrice + ", roleId=" + roleId + ", serverId=" + serverId + "}";
    }
}
