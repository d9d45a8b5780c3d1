/*
 * Plain holder of payment order fields; every field is a public String with no validation or
 * defaults.
 */
package com.mg.gamesdk.bean;

public class PayParams {
    public String serverId;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String totalFee;
    public String ext;
    public String cpOrderNum;
}
