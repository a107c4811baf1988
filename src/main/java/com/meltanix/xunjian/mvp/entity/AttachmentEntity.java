/*
 * Holds the attachment rows returned by a file server, each giving only a relative file path.
 */
package com.meltanix.xunjian.mvp.entity;

import java.util.List;

/**
 * 附件列表（文件服务器直接返回，不经 BaseResponse）
 */
public class AttachmentEntity {
    /**
     * Stays null unless filled by reflection, since no setter or constructor assigns it.
     */
    private List<Attachment> rows;

    public List<Attachment> getRows() {
        return rows;
    }

    /**
     * 单个附件，file_path 为相对文件服务器的路径
     */
    public static class Attachment {
        private String file_path;

        public String getFile_path() {
            return file_path;
        }
    }
}
