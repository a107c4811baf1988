/*
 * Wraps a single photo string field with plain accessors.
 */
package com.meltanix.xunjian.mvp.entity;

public class PhotoBean {
    String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
