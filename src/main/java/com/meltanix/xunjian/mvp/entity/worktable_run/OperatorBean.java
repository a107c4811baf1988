/*
 * Mutable id and name pair for one person. RunDataBean and TestRunDataBean use it for their
 * operator, recep and maintainer lists.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

/**
 * 运行记录中的操作员/接待员
 */
public class OperatorBean {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
