/*
 * Person record that Android components can pass to each other as a Parcelable. writeToParcel
 * writes seven strings and then a one-byte selection flag, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry point Android uses to rebuild instances and
 * arrays, so the selection state survives a trip through a Bundle.
 */
package com.meltanix.xunjian.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人员信息；可放入 Bundle（"reader" 列表）。isSelected 只用于界面选中状态。
 */
public class ManInfo implements Parcelable {
    private String userId;
    private String userName;
    private String userType;
    private String dept;
    private String mobile;
    private String photo;
    private String firstLetter;
    private boolean isSelected;

    public ManInfo() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. Strings carry no names, so swapping two
     * lines silently puts values into the wrong fields.
     */
    protected ManInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        userType = in.readString();
        dept = in.readString();
        mobile = in.readString();
        photo = in.readString();
        firstLetter = in.readString();
        // Any non-zero byte reads as selected, while writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ManInfo> CREATOR = new Creator<ManInfo>() {
        @Override
        public ManInfo createFromParcel(Parcel in) {
            return new ManInfo(in);
        }

        @Override
        public ManInfo[] newArray(int size) {
            return new ManInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userType);
        dest.writeString(dept);
        dest.writeString(mobile);
        dest.writeString(photo);
        dest.writeString(firstLetter);
        // The flag is stored as one byte, 1 for true and 0 for false, matching the read in the
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getDept() {
        return dept;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }
}
