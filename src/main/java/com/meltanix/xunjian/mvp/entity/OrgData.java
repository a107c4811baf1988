/*
 * Node of an organisation tree: a department with its people in userdata and its child departments
 * in nextdata. Children are OrgData again and can nest to any depth, so walking the tree needs
 * recursion or a stack. Gson leaves either list null when its key is absent.
 */
package com.meltanix.xunjian.mvp.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 组织架构节点，nextdata 为下级部门
 */
public class OrgData {
    private String id;
    private String dept;
    private List<UserdataBean> userdata;
    private List<OrgData> nextdata;

    public String getId() {
        return id;
    }

    public String getDept() {
        return dept;
    }

    public List<UserdataBean> getUserdata() {
        return userdata;
    }

    public List<OrgData> getNextdata() {
        return nextdata;
    }

    /**
     * 部门下的人员
     */
    public static class UserdataBean {
        /**
         * Gson maps the JSON key id onto idX, so the Java name differs from the key.
         */
        @SerializedName("id")
        private String idX;
        private String name;
        private String userType;
        private String mobile;
        private String photo;

        public String getIdX() {
            return idX;
        }

        public String getName() {
            return name;
        }

        public String getUserType() {
            return userType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
