/*
 * Read-only notice detail with title, content, publish time, audience type, an attachment id, the
 * issuer and a reader list. The audience depends on readeType. Only the last audience case uses
 * the reader list.
 */
package com.meltanix.xunjian.mvp.entity.message;

import java.util.List;

/**
 * 公告详情；readeType "1" 全体，"2" 发布人所在部门，其它为 reader 名单
 */
public class MessageInformDetailInfo {
    private String title;
    private String content;
    private String publishTime;
    /**
     * A string, so compare it to "1" and "2" with equals, not ==.
     */
    private String readeType;
    private String fileId;
    private IssuerBean issuer;
    private List<ReaderBean> reader;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReadeType() {
        return readeType;
    }

    public String getFileId() {
        return fileId;
    }

    public IssuerBean getIssuer() {
        return issuer;
    }

    public List<ReaderBean> getReader() {
        return reader;
    }

    /**
     * 发布人
     */
    public static class IssuerBean {
        private String userType;
        private String name;
        private String dept;

        public String getUserType() {
            return userType;
        }

        public String getName() {
            return name;
        }

        public String getDept() {
            return dept;
        }
    }
}
