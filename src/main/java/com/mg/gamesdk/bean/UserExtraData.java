/*
 * Plain holder of a player's server and role details; every field is a public String.
 */
package com.mg.gamesdk.bean;

public class UserExtraData {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String updateTime;
}
