/*
 * Holds app-wide numeric codes for error reporting and for image request results, the local photo
 * save directory and three fixed item-type identifiers. The directory path is read from external
 * storage once, when the class loads, and ends with a slash, so file names can be appended to it
 * directly.
 */
package com.meltanix.xunjian.common;

import android.os.Environment;

/**
 * Error codes 1, 2 and 4 and request codes 1 to 3 overlap in value, so each set is only meaningful
 * within its own use.
 */
public class Constant {

    /*****************************************************Response Error Code*************************************************/

    // 网络错误
    public static final int RESPONSE_ERROR_NETWORK = 1;
    // 数据错误
    public static final int RESPONSE_ERROR_DATA = 2;
    // 状态错误
    public static final int RESPONSE_ERROR_STATUS = 4;

    /*****************************************************Image Intent Request Code*************************************************/

    // 相册
    public static final int ALBUM_REQUEST_CODE = 1;
    // 裁剪
    public static final int CROP_REQUEST = 2;
    // 相机
    public static final int CAMERA_REQUEST_CODE = 3;
    // 图片保存目录
    public static String SAVED_IMAGE_DIR_PATH =
            Environment.getExternalStorageDirectory().getPath() + "/AppName/camera/";

    /*****************************************************Check Program itemType Code*************************************************/

    public static final String itemType1 = "519b97839ec84dc094cf7e8c532657fc";
    /**
     * These identifiers are opaque strings; keep their exact text, including case.
     */
    public static final String itemType2 = "7076e193237843f3804b9bf21bf59101";
    public static final String itemType3 = "e5b290068e91470ea53b500b4e649e5f";
}
