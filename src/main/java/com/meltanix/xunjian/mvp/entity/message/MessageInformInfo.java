/*
 * Describes one notification by id, title and publish time. Read state is kept in three separate
 * fields: readType, the boolean isReaded and readFlag. No setter updates the others, so changing
 * one leaves the other two as they were.
 */
package com.meltanix.xunjian.mvp.entity.message;

public class MessageInformInfo {
    private String notifyId;
    private String readType;
    /**
     * A primitive, so it reads false until setReaded is called, unlike the string flags, which
     * read null.
     */
    private boolean isReaded;
    private String readFlag;
    private String title;
    private String publishTime;

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Under JavaBean naming these accessors expose a property called readed, while the field is
     * named isReaded.
     */
    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}
