/*
 * Holds the server roots and the relative endpoint paths the app requests. Test and release roots
 * are defined side by side, and the three private HOST fields pick which one of each pair is used.
 * The public BASE fields copy those picks once, when the class is initialized. Endpoint paths
 * carry no leading slash, which matches the trailing slash on the API and file roots, so joining
 * them leaves exactly one separator.
 */
package com.meltanix.xunjian.common;

public class UrlConstant {

    /**
     * Within each environment the API and file roots use the same host and port; the photo root is
     * the same host without the trailing slash.
     */
    private static final String TEST_SERVER = "http://192.168.1.90:6010/";
    private static final String RELESE_SERVER = "http://server.example:7010/";

    /**
     * File roots are kept as separate constants from the API roots, so file traffic can be pointed
     * elsewhere by changing only these; today each matches its API counterpart.
     */
    private static final String TEST_FILE_SERVER = "http://192.168.1.90:6010/";
    private static final String RELESE_FILE_SERVER = "http://server.example:7010/";

    /**
     * Photo roots omit the trailing slash, so any path appended to BASE_PHOTO_SERVER must begin
     * with its own separator.
     */
    private static final String TEST_FILE_PHOTO = "http://192.168.1.90:6010";
    private static final String RELESE_FILE_PHOTO = "http://server.example:7010";

    /**
     * To switch environments, point these three fields at the TEST constants. Each field is chosen
     * independently, so the API, file and photo servers can come from different environments.
     */
    private static String HOST_URL = RELESE_SERVER;

    private static String FILE_HOST_URL = RELESE_FILE_SERVER;

    private static String PHOTO_HOST_URL = RELESE_FILE_PHOTO;

    /**
     * Static fields are initialized in textual order, so HOST_URL is already set here; reassigning
     * HOST_URL later would not change BASE_SERVER. For example, BASE_SERVER followed by URL_LOGIN
     * gives the release root, then a/login, with one slash between them.
     */
    public static String BASE_SERVER = HOST_URL;

    /**
     * Returns the current BASE_SERVER, so it reflects any reassignment of that public field but
     * not of HOST_URL.
     */
    public static String getBaseServer() {
        return BASE_SERVER;
    }

    /**
     * This is the same one-time copy as BASE_SERVER, taken from FILE_HOST_URL.
     */
    public static String BASE_FILE_SERVER = FILE_HOST_URL;

    /**
     * Unlike BASE_SERVER, the file and photo roots have no getter, so the public field is the only
     * way to read them.
     */
    public static String BASE_PHOTO_SERVER = PHOTO_HOST_URL;

    /*********************************************用户**********************************************/

    /**
     * 登陆
     */
    public static String URL_LOGIN = "a/login";

    /**
     * 注销
     */
    public static String URL_LOGIN_OUT = "loginController.do?logout";

    /**
     * 获得用户详情
     */
    public static String URL_USERINFO= "a/sys/user/infoData";

    /*********************************************巡检**********************************************/

    /**
     * 获得区域
     */
    public static String URL_CHECKAREA = "a/check/equiparea/octEquipArea/areaList";

    /**
     * 获得无权限区域
     */
    public static String URL_NOPOWERAREA = "a/check/equiparea/octEquipArea/allAreaList";

    /**
     * 巡检项目
     */
    public static String URL_CHECKPROGRAM = "a/equip/octEquipInfo/equipListByArea";

    /**
     * 巡检列表
     */
    public static String URL_CHECKLIST = "a/check/checkresult/octCheckResult/checkList";
    
    /**
     * 启动前检查
     */
    public static String URL_BEFOREELECTRIFY = "a/check/checkresult/octCheckResult/startCheck";
    
    /**
     * 完成巡检
     */
    public static String URL_FINISHCHECK = "a/check/checkresult/octCheckResult/completeCheck";

    /**
     * 保存检查项
     */
    public static String URL_SAVECHECKITEM = "a/check/checkresult/octCheckResult/saveCheckItem";

    /**
     * 保存评论和总结
     */
    public static String URL_SAVEEVALANDSUM = "a/check/checkresult/octCheckResult/saveEvalAndSum";

    /**
     * 巡检记录详情
     */
    public static String URL_CHECKRECORDDETAIL = "a/check/checkresult/octCheckResult/recordDetail";

    /**
     * 巡检复核时的检查项
     */
    public static String URL_EXAMINELIST = "a/check/checkresult/octCheckResult/startInspection";

    /**
     * 巡检复核详情
     */
    public static String URL_EXAMINERECORDDETAIL = "a/check/checkresult/octCheckResult/InspectionDetail";

    /**
     * 开始复核
     */
    public static String URL_QUICKEXAMINE = "a/check/checkresult/octCheckResult/startReview";
    
    /**
     * 完成复核
     */
    public static String URL_EXAMINEFINISH = "a/check/checkresult/octCheckResult/completeInspection";

    /**
     * 故障列表
     */
    public static String URL_ERRORLIST = "a/check/checkresult/octCheckResult/faultList";
    
    /**
     * 完成故障处理
     */
    public static String URL_ERROR_PRESERVE = "a/check/checkresult/octCheckResult/completeFaultHanding";

    /**
     * 维护详情
     */
    public static String URL_MAINTAIN_DETAIL= "a/check/repair/octFaultRepair/repairDetail";

    /**
     * 维护审批
     */
    public static String URL_MAINTAIN_EXAMINE= "a/check/repair/octFaultRepair/review";

    /**
     * 待办
     */
    public static String URL_CURRENT_ERROR = "a/check/view/vwMyTodo/MyToDoList";

    /**
     * 所有用户列表
     */
    public static String URL_ALLMAN = "a/sys/user/AllUserList";

    /**
     * 通知列表
     */
    public static String URL_INFORMLIST = "a/oa/oaNotify/notifyList";

    /**
     * 通知详情
     */
    public static String URL_INFORMDETAIL= "a/oa/oaNotify/notifyDetail";

    /**
     * 发布通知
     */
    public static String URL_ENTRANCENOTICE = "a/oa/oaNotify/publish";

    /**
     * 获取当前用户信息
     */
    public static String URL_CURRENTUSER = "a/sys/user/currentUserInfo";

    /**
     * 设备是否存在于当前巡检中
     */
    public static String URL_EQUIPISEXIST = "a/check/checkresult/octCheckResult/checkInexistence";

    /**
     * 是否存在待办
     */
    public static String URL_HAVEMESSAGE = "a/check/view/vwMyTodo/MyToDoIsExists";

    /**
     * 获取收藏人
     */
    public static String URL_STARCONTACT= "a/check/starcontact/octStarContact/getStarContact";

    /**
     * 部门和人员列表
     */
    public static String URL_ORGANDSTR = "a/sys/office/getDeptAndUserList";

    /**
     * 设置常用联系人
     */

    public static String URL_SETSTART= "a/check/starcontact/octStarContact/setStarContact";

    /**
     * 是否有未查看的通知
     */
    public static String URL_HAVENOTICE = "a/oa/oaNotify/verifyUnreadNotify";

    /**
     * 搜索用户列表
     */
    public static String URL_SEARCHMAN = "a/sys/user/findUserByName";

    /*********************************************考核******************************************************/

    /**
     * 运行记录列表
     */
    public static String URL_RUNRECORD_LIST= "a/check/runrecord/octRunRecord/runRecordList";

    /**
     * 运行记录详情
     */
    public static String URL_RUNRECORD_DETAIL= "a/check/runrecord/octRunRecord/runRecordDetail";

    /**
     * 启动运行记录
     */
    public static String URL_RUNRECORD_START = "a/check/runrecord/octRunRecord/startRunRecord";

    /**
     * 保存测试运行检查项
     */
    public static String URL_RUNRECORD_SAVETEST= "a/check/runrecord/octRunRecord/saveTestRunItem";

    /**
     * 保存运行检查项
     */
    public static String URL_RUNRECORD_SAVERUNITEM= "a/check/runrecord/octRunRecord/saveRunRecordItem";

    /**
     * 保存运行记录
     */
    public static String URL_RUNRECORD_SAVE= "a/check/runrecord/octRunRecord/saveRunRecord";

    /**
     * 提交运行记录
     */
    public static String URL_RUNRECORD_SUBMIT= "a/check/runrecord/octRunRecord/submitRunRecord";

    /**
     * 运行记录是否存在
     */
    public static String URL_RUNRECORD_STATUS= "a/check/runrecord/octRunRecord/checkIsExist";

    /**
     * 运行记录内容状态，故障，正常等
     */
    public static String URL_RUNRECORD_ITEM_STATUS = "a/check/runrecord/octRunRecord/saveRunStatus";

    /**
     * 驳回
     */
    public static String URL_REJECT_STATUS = "a/check/checkresult/octCheckResult/reject";

    /**
     * 根据dept获取用户信息
     */
    public static String URL_USER_DEPTCODE= "a/sys/office/getAllUserByDeptCode";

    /**
     * 上传头像
     */
    public static String URL_UPLOAD_PORTRAIT = "a/sys/user/uploadPhoto";
}
