/*
 * Read-only image location plus a flag for showing its delete button, both set once in the
 * constructor.
 */
package com.meltanix.xunjian.mvp.entity;

/**
 * 维修记录中的图片：path 为本地路径或网址，show 控制删除按钮
 */
public class ImageEntity {
    private String path;
    private boolean show;

    public ImageEntity(String path, boolean show) {
        this.path = path;
        this.show = show;
    }

    public String getPath() {
        return path;
    }

    public boolean isShow() {
        return show;
    }
}
