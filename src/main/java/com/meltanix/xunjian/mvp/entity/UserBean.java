/*
 * Read-only user data from the login response with no setters. Unlike User, it has no user name or
 * password field.
 */
package com.meltanix.xunjian.mvp.entity;

/**
 * 登录接口返回的用户信息
 */
public class UserBean {
    private String id;
    private String dept;
    private String deptCode;
    private String userTypeCode;
    private String photo;

    public String getId() {
        return id;
    }

    public String getDept() {
        return dept;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getUserTypeCode() {
        return userTypeCode;
    }

    public String getPhoto() {
        return photo;
    }
}
