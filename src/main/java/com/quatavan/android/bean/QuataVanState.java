/*
 * Wraps the user id the game passes into channel calls. It can only be set, and is read back only
 * through toString.
 */
package com.quatavan.android.bean;

/**
 * 游戏交给渠道的用户状态
 */
public class QuataVanState {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "QuataVanState{userId=" + userId + "}";
    }
}
