/*
 * Exception whose message is set through setMessage after construction. getMessage returns this
 * field instead of the superclass message, so it is null until set.
 */
package com.meltanix.xunjian.common;

/**
 * 会话超时：响应头带有sessionstatus时由AppCallBack抛出，消息为该响应头的值
 */
public class SessionTimeOutException extends Exception {

    private String message;

    public SessionTimeOutException() {
        super();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
