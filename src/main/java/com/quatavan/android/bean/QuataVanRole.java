/*
 * Carries the role snapshot the game reports to a channel, together with the moment of the report
 * as a RoleEvent. Values that look numeric, such as level, balance, VIP level and power, are kept
 * as Strings. Callers pass them already formatted, and no range is checked here. Any field left
 * unset stays null.
 */
package com.quatavan.android.bean;

/**
 * 游戏上报的角色信息
 */
public class QuataVanRole {

    /**
     * 上报角色的时机
     */
    public enum RoleEvent {
        /**
         * The int codes 1 to 4 are written out explicitly, so reordering the constants leaves each
         * code unchanged, while editing a number changes what value() reports.
         */
        CREATE_ROLE(1), ENTER_GAME(2), LEVEL_UP(3), EXIT_GAME(4);

        private final int value;

        RoleEvent(int value) {
            this.value = value;
        }

        /**
         * Returns the explicit code rather than ordinal(). For example, ENTER_GAME gives 2 while
         * its ordinal is 1.
         */
        public int value() {
            return value;
        }
    }

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Kept as text, for example "12" in the example game, and never parsed here.
     */
    private String roleLevel;
    private String balance;
    private String vipLevel;
    private String createTime;
    private String profession;
    private String rolePower;
    private String reincarnation;
    /**
     * Stays null until setRoleEvent is called.
     */
    private RoleEvent roleEvent;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getReincarnation() {
        return reincarnation;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public RoleEvent getRoleEvent() {
        return roleEvent;
    }

    public void setRoleEvent(RoleEvent roleEvent) {
        this.roleEvent = roleEvent;
    }

    @Override
    public String toString() {
        // Prints the event by its enum name, for example roleEvent=ENTER_GAME, not by its int
        // code.
        return "QuataVanRole{serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", balance=" + balance
                + ", vipLevel=" + vipLevel + ", createTime=" + createTime + ", profession=" + profession
                + ", rolePower=" + rolePower + ", reincarnation=" + reincarnation + ", roleEvent=" + roleEvent + "}";
    }
}
