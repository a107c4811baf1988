/*
 * Groups string constants for check types, check and record statuses, department and user-type
 * codes, and intent extra keys. Every value is a string, so compare values as text: record
 * statuses such as "01" would lose their leading zero if parsed as numbers. The fields are mutable
 * statics, so assigning one anywhere changes it for the whole process.
 */
package com.meltanix.xunjian.common;

/**
 * 类型常量
 */
public class Type {

    /**
     * 巡检类型
     */
    public static class CheckType {
        /**
         * 日检
         */
        public static String INSPECT_DAY = "1";
        /**
         * 周检
         */
        public static String INSPECT_WEEK = "2";
        /**
         * 月检
         */
        public static String INSPECT_MONTH = "3";
        /**
         * 巡更
         */
        public static String INSPECT_ROUTING = "4";
    }

    /**
     * 巡检状态
     */
    public static class CheckStatus {

        /**
         * 正常
         */
        public static String STATUS_NORMAL = "1";
        /**
         * 故障
         */
        public static String STATUS_ERROR = "2";
    }

    /**
     * 巡检记录状态
     */
    public static class Status {

        /**
         * 巡检中
         */
        public static String STATUS_INSPECTING = "01";
        /**
         * 巡检完成
         */
        public static String STATUS_INSPECT_FINISH = "02";
        /**
         * 待审核
         */
        public static String STATUS_WAIT_AUDIT = "03";
        /**
         * 待确认
         */
        public static String STATUS_AUDIT_WAIT = "04";


        /**
         * 巡检审核完成
         */
        public static String STATUS_AUDIT_FINISH = "990";

        /**
         * 驳回
         */
        public static String STATUS_REJECT = "00";

    }


    /**
     * SearchDepCode below holds the same prefixes padded with six zeros; for example, A103 becomes
     * A103000000.
     */
    public static class DeptCode {
        public static String TOURIST_DEPT = "A103";
        public static String TECHNIQUE_DEPT = "A104";
    }

    public static class SearchDepCode {
        public static String TOURIST_DEPT = "A103000000";
        public static String TECHNIQUE_DEPT = "A104000000";
    }

    /**
     * User-type codes are the single digits 0 to 8, with ADMIN as 0 rather than coming after
     * OTHER.
     */
    public static class UserTypeCode {
        public static String OPERATOR = "1";
        public static String REPAIRMAN = "2";
        public static String FOREMAN = "3";
        public static String ENGINEER = "4";
        public static String DIRECTOR = "5";
        public static String SECRETARY = "6";
        public static String MANAGER = "7";
        public static String OTHER = "8";
        public static String ADMIN = "0";
    }

    /**
     * intent跳转参数
     */
    public static String INTENT_PARAMS_CHECK_ID = "check_id";
    /**
     * These are intent extra keys: sender and receiver must use the same constant for the lookup
     * to match.
     */
    public static String INTENT_PARAMS_STATUS = "status";
    public static String INTENT_PARAMS_CHECKSTATUS = "checkStatus";
}
