/*
 * Read-only upload result. success is a string, so test it with "1".equals(...) so that a null
 * value reads as failure.
 */
package com.meltanix.xunjian.mvp.entity;

/**
 * 文件上传结果，success 为 "1" 表示成功
 */
public class UploadFileEntity {
    private String success;
    private String filepath;
    private String realFilePath;

    public String getSuccess() {
        return success;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getRealFilePath() {
        return realFilePath;
    }
}
