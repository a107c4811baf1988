/*
 * Mutable account record for the logged-in user, built empty or from a user name and password,
 * with the other fields set through setters. When Gson stores it, the field names become the JSON
 * keys, so renaming a field changes the stored form and data saved before will not map back.
 */
package com.meltanix.xunjian.mvp.entity;

/**
 * 当前登录账号，由 UserUtil 以 Gson 存入 SharedPreferences。
 */
public class User {
    private String id;
    private String userName;
    private String dept;
    private String pwd;
    private String deptCode;
    private String userTypeCode;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public User() {
    }

    /**
     * Sets only the name and password. id, dept, deptCode, userTypeCode and photo stay null until
     * set.
     */
    public User(String userName, String pwd) {
        this.userName = userName;
        this.pwd = pwd;
    }
}
