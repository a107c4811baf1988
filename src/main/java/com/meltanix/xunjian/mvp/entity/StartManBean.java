/*
 * Mutable address book row that can stand for either a department or a person. Every field has a
 * plain getter and setter and there is no logic, so rows can be built field by field in code.
 */
package com.meltanix.xunjian.mvp.entity;

/**
 * 通讯录条目：type 为 1 是部门行，2 是人员行；flag "1" 为星标联系人
 */
public class StartManBean {
    private String id;
    private String name;
    private String userType;
    private String mobile;
    private String photo;
    /**
     * Only the exact string "1" marks a star, so a null or "0" flag reads as not starred.
     */
    private String flag;
    private String dept;
    private String index;
    /**
     * An int, so it defaults to 0 until set.
     */
    private int size;
    /**
     * Defaults to 0, which is neither the department value 1 nor the person value 2, so a row
     * built in code must call setType before it is shown.
     */
    private int type;
    /**
     * Defaults to false, so a department row starts collapsed.
     */
    private boolean expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
