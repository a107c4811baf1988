package com.meltanix.xunjian.common;

import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.User;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtils {

    /**
     * 登陆参数
     * @param user 用户
     * @return 参数
     */
    public static HashMap<String, String> getLoginParams(User user) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", user.getUserName());
        params.put("password", user.getPwd());
        params.put("mobileLogin", "true");
        params.put("__ajax", "true");
        return params;
    }

    /**
     * 巡检项目参数
     * @param areaid 区域Id
     * @return 参数
     */
    public static HashMap<String, String> getCheckProgramParams(String areaid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaid", areaid);
        return params;
    }

    /**
     * 巡检列表参数
     * @param date 日期
     * @param pageNo 页码
     * @return 参数
     */
    public static Map<String, String> getCheckListParams(String date, String pageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkDate", date);
        params.put("pageNo", pageNo);
        return params;
    }

    /**
     * 启动前巡检Id参数
     * @param checkId 巡检Id
     * @param checkDate 日期
     * @param equipId 设备Id
     * @param checkType 巡检类型
     * @param itemTypeId id
     * @return 参数
     */
    public static Map<String, String> getBeforeElectrifyParams(String checkId, String checkDate, String equipId, String checkType,  String itemTypeId) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(checkId)) {
            params.put("checkDate", checkDate);
            params.put("equipId", equipId);
            params.put("checkType", checkType);
            params.put("itemTypeId", itemTypeId);
        } else {
            params.put("checkId", checkId);
            params.put("itemTypeId", itemTypeId);
        }
        return params;
    }

    /**
     * 完成巡检参数
     * @param checkId 巡检id
     * @return 参数
     */
    public static Map<String,String> getFinishCheckParams(String checkId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        return params;
    }

    /**
     * 保存检查项参数
     * @param item 检查项
     * @return 参数
     */
    public static Map<String,String> getSaveItemParams(String item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item", item);
        return params;
    }

    /**
     * 保存评价和总结参数
     * @param checkId 检查Id
     * @param type 类型
     * @param dataval 数据
     * @return 参数
     */
    public static Map<String,String> getEvalAndSumParams(String checkId, String type, String dataval) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        params.put("type", type);
        params.put("dataval", dataval);
        return params;
    }

    /**
     * 巡检详情参数
     * @param checkId 巡检Id
     * @return 参数
     */
    public static Map<String, String> getRecordDetailParams(String checkId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        return params;
    }

    /**
     * 检查复核列表参数
     * @param checkId 巡检Id
     * @param checkDate 日期
     * @param equipId 设备id
     * @return 检查复核列表参数
     */
    public static Map<String, String> getExamineListParams(String checkId, String checkDate, String equipId) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(checkId)) {
            params.put("checkDate", checkDate);
            params.put("equipId", equipId);
        } else {
            params.put("checkId", checkId);
        }
        return params;
    }

    /**
     * 审核完成参数
     * @param checkId 巡检Id
     * @param item item
     * @return 审核完成的参数
     */
    public static Map<String, String> getExamineFinishParams(String checkId, String item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        params.put("item", item);
        return params;
    }

    /**
     * 维护详情参数
     * @param repairId 维修Id
     * @return 维护详情的参数
     */
    public static Map<String, String> getMaintainDetailParams(String repairId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("repairId", repairId);
        return params;
    }

    /**
     * 待办参数
     * @param pageNo 页码
     * @param pageSize 页面数据大小
     * @return 待办参数
     */
    public static Map<String, String> getCurrentErrorParams(String pageNo, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * 通知详情参数
     * @param notifyId 通知Id
     * @return 通知详情的参数
     */
    public static Map<String, String> getInformDetailParams(String notifyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("notifyId", notifyId);
        return params;
    }

    /**
     * 发布通知参数
     * @param title 通知标题
     * @param content 通知内容
     * @param fileId 文件Id
     * @param readerType 通知的用户类型
     * @param reader reader
     * @return 发布通知的参数
     */
    public static Map<String, String> getEntranceNoticeParams(String title, String content, String fileId, String readerType, String reader) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("fileId", fileId);
        params.put("readerType", readerType);
        params.put("reader", reader);
        return params;
    }

    /**
     * 设备IsExist
     * @param equipId deviceid
     * @param checkDate date
     * @param checkType Type
     * @return 设备IsExist的参数
     */
    public static Map<String, String> getEquipIsExistParams(String equipId, String checkDate, String checkType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkType", checkType);
        params.put("equipId", equipId);
        params.put("checkDate", checkDate);
        return params;
    }

    /**
     * 设置常用联系人参数
     * @param flag 标记
     * @param contactId 收藏人
     * @return 设置常用联系人的参数
     */
    public static Map<String, String> getSetStartParams(String flag, String contactId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", flag);
        params.put("contactId", contactId);
        return params;
    }

    /**
     * 搜索用户
     * @param name 用户名
     * @param deptCode code
     * @return 搜索用户的参数
     */
    public static Map<String, String> getSearchManParams(String name, String deptCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        if (!StringUtils.isEmpty(deptCode)) {
            params.put("deptCode", deptCode);
        }
        return params;
    }

    /*********************************************考核******************************************************/

    /**
     * 记录列表参数
     * @param pageNo pageno
     * @param pageSize pagesize
     * @return 记录列表的参数
     */
    public static Map<String, String> getRunRecordParams(String pageNo, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * 运行记录详情参数
     * @param id id
     * @return 运行记录详情的参数
     */
    public static Map<String, String> getRunDetailParams(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * 运行状态参数
     * @param runDate date
     * @param equipId id
     * @return 运行状态的参数
     */
    public static Map<String, String> getRunStatusParams(String runDate, String equipId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("runDate", runDate);
        params.put("equipId", equipId);
        return params;
    }

    /**
     * 启动运行记录参数，有id时只传id
     */
    public static Map<String, String> getStartRunParams(String id, String runDate, String equipId, String areaId) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(id)) {
            params.put("runDate", runDate);
            params.put("equipId", equipId);
            params.put("areaId", areaId);
        } else {
            params.put("id", id);
        }
        return params;
    }

    /**
     * 保存检查项参数
     * @param item 检查项
     * @return 保存检查项的参数
     */
    public static Map<String, String> getSaveRecordItemParams(String item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item", item);
        return params;
    }

    /**
     * 保存或者提交表单参数
     * @param id id
     * @param offWorkTime 下班时间
     * @param onTime ontime
     * @param offTime offtime
     * @param hurt hurt
     * @param faultHand 故障处理
     * @param complaint 投诉
     * @param equipRepaired 设备维修情况
     * @param summary 总结
     * @return 保存或者提交表单的参数
     */
    public static Map<String, String> getSaveAndSubmitParams(String id, String offWorkTime, String onTime, String offTime, String hurt, String faultHand, String complaint, String equipRepaired, String summary) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!StringUtils.isEmpty(offWorkTime)) {
            params.put("offWorkTime", offWorkTime);
        }
        if (!StringUtils.isEmpty(onTime)) {
            params.put("onTime", onTime);
        }
        if (!StringUtils.isEmpty(offTime)) {
            params.put("offTime", offTime);
        }
        params.put("hurt", hurt);
        params.put("faultHand", faultHand);
        params.put("complaint", complaint);
        params.put("equipRepaired", equipRepaired);
        params.put("summary", summary);
        return params;
    }

    /**
     * 驳回参数
     * @param checkId 检查Id
     * @param remark remark
     * @return 驳回的参数
     */
    public static Map<String, String> getRejectParams(String checkId, String remark) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        params.put("remark", remark);
        return params;
    }

    /**
     * 用户dept参数
     * @param deptCode code
     * @return 用户部门信息的参数
     */
    public static Map<String, String> getDepManParams(String deptCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deptCode", deptCode);
        return params;
    }
}
