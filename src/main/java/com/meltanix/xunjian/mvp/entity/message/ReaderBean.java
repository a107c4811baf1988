/*
 * One notice recipient, holding only a name and no id.
 */
package com.meltanix.xunjian.mvp.entity.message;

/**
 * 公告接收人
 */
public class ReaderBean {
    private String name;

    public String getName() {
        return name;
    }
}
