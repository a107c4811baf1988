// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：日检、周检、月检与巡检，及其审核、驳回和故障处理。
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Checks {
    static final String ITEM_TYPE_1 = "519b97839ec84dc094cf7e8c532657fc", ITEM_TYPE_2 = "7076e193237843f3804b9bf21bf59101", ITEM_TYPE_3 = "e5b290068e91470ea53b500b4e649e5f";

    /** 一项的结果，按 (checkId, itemId) 存 */
    static final class Result {
        String checkStatus = "", remark = "", checkTime, checkMan = "";
    }

    /** 设备状态评估 / 维护检查总结 */
    static final class Note {
        String content = "", datetime = "", operator = "";
    }

    /** 一次检查：状态 01 检查中 → 03 待审核 → 990 已审核，或 00 已驳回 */
    static final class Check {
        String id, equipId, checkDate, checkType, status = "01", remark = "", finishTime = "";
        Data.User inspector, handler;
        boolean handled;
        Note evaluate, summary;
        Map<String, Result> results = new HashMap<>();
        Set<Data.User> involved = new HashSet<>();

        boolean fault() {
            for (Result x : results.values()) if ("2".equals(x.checkStatus)) return true;
            return false;
        }

        /** 列表用："0" 检查中，"2" 故障中（提交后直到故障处理完），其它 "1" */
        String checkStatus() {
            if ("01".equals(status)) return "0";
            return fault() && !handled ? "2" : "1";
        }

        String node() {
            switch (status) {
                case "01": return "检查中";
                case "03": return "待审核";
                case "00": return "已驳回";
                default: return !fault() ? "审核完成" : handled ? "维修完成" : "待维修";
            }
        }

        String flowId() {
            return "4".equals(checkType) ? "1" : "4";
        }
    }

    static void register(StubServer s) {
        Data d = s.data;
        List<Check> checks = new ArrayList<>();
        Gson gson = new Gson();

        s.route("a/check/checkresult/octCheckResult/checkList", r -> {
            List<Object> list = new ArrayList<>();
            boolean all = "7".equals(r.user.userType) || "0".equals(r.user.userType);
            for (int i = checks.size() - 1; i >= 0; i--) {
                Check c = checks.get(i);
                if (all || c.involved.contains(r.user)) list.add(row(d, c));
            }
            return Reply.ok(Messages.page(list, r.param("pageNo"), "", 10));
        });
        s.route("a/check/checkresult/octCheckResult/faultList", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = checks.size() - 1; i >= 0; i--) if ("2".equals(checks.get(i).checkStatus())) list.add(row(d, checks.get(i)));
            return Reply.ok(Messages.page(list, r.param("pageNo"), "", 10));
        });

        // 能否开始：没有这次检查，或它还在检查中 / 已驳回（继续做）；
        // 巡检从开始检查进来时总是新建本机记录，所以已开始的巡检要到列表里继续
        s.route("a/check/checkresult/octCheckResult/checkInexistence", r -> {
            String type = r.param("checkType"), date = day(r.param("checkDate"));
            if (d.equip(r.param("equipId")) == null) return Reply.fail("设备不存在");
            if (!type.matches("[1-4]")) return Reply.fail("检查类型不正确");
            if (date.compareTo(d.today()) > 0) return Reply.fail("选择检查的日期不能大于今天的日期");
            Check c = find(checks, r.param("equipId"), date, type);
            if (c == null) return Reply.ok(null, "可以开始检查");
            boolean open = "01".equals(c.status) || "00".equals(c.status);
            if (open && "4".equals(type)) return Reply.fail(d.equip(c.equipId).name + " " + date + " 的巡检已开始，请在列表中继续");
            if (open) return Reply.ok(c.id, "继续未完成的检查");
            return Reply.fail(d.equip(c.equipId).name + " " + date + " 的" + typeName(type) + "已完成，不能重复检查");
        });

        // 日周月检的一步：没有 checkId 时按 (设备, 日期, 类型) 找到或新建
        s.route("a/check/checkresult/octCheckResult/startCheck", r -> {
            Check c;
            if (!r.param("checkId").isEmpty()) {
                c = byId(checks, r.param("checkId"));
                if (c == null) return Reply.fail("检查记录不存在");
            } else {
                String type = r.param("checkType"), date = day(r.param("checkDate"));
                if (d.equip(r.param("equipId")) == null) return Reply.fail("设备不存在");
                if (!type.matches("[1-3]")) return Reply.fail("检查类型不正确");
                c = find(checks, r.param("equipId"), date, type);
                if (c == null) c = create(d, checks, r.user, r.param("equipId"), date, type);
            }
            String itemType = r.param("itemTypeId").isEmpty() ? ITEM_TYPE_1 : r.param("itemTypeId");
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Data.Item it : d.items) {
                if (!it.itemType.equals(itemType)) continue;
                Result x = c.results.getOrDefault(it.id, new Result());
                groups.computeIfAbsent(it.group, k -> new ArrayList<>()).add(Messages.map("itemId", it.id, "itemName", it.title,
                        "checkStandard", it.standard, "checkTime", x.checkTime, "checkStatus", x.checkStatus, "remark", x.remark));
            }
            List<Object> show = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) show.add(Messages.map("title", g.getKey(), "data", g.getValue()));
            return Reply.ok(Messages.map("checkId", c.id, "itemType2", ITEM_TYPE_2, "itemType3", ITEM_TYPE_3,
                    "evaluate", Messages.map("content", c.evaluate == null ? "" : c.evaluate.content),
                    "summary", Messages.map("content", c.summary == null ? "" : c.summary.content), "showList", show));
        });

        // 每点一下 / 每输入一个字都会来：只改带来的部分，结果为空时不清掉已有结果
        s.route("a/check/checkresult/octCheckResult/saveCheckItem", r -> {
            JsonObject o = gson.fromJson(r.param("item"), JsonObject.class);
            Check c = o == null ? null : byId(checks, str(o, "checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            if (!editable(c)) return Reply.fail("检查已提交，不能修改");
            String itemId = str(o, "itemId");
            if (itemId.isEmpty()) return Reply.fail("检查项不存在");
            Result x = c.results.computeIfAbsent(itemId, k -> new Result());
            if (!str(o, "checkResult").isEmpty()) x.checkStatus = str(o, "checkResult");
            if (o.has("remark")) x.remark = str(o, "remark");
            String time = str(o, "checkDateTime").isEmpty() ? str(o, "checkTime") : str(o, "checkDateTime");
            if (!time.isEmpty()) x.checkTime = minute(time);
            x.checkMan = r.user.name;
            return Reply.ok("保存成功");
        });

        s.route("a/check/checkresult/octCheckResult/saveEvalAndSum", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            if (!editable(c)) return Reply.fail("检查已提交，不能修改");
            Note n = new Note();
            n.content = r.param("dataval").trim();
            n.datetime = d.now();
            n.operator = r.user.name;
            if ("1".equals(r.param("type"))) c.evaluate = n;
            else if ("2".equals(r.param("type"))) c.summary = n;
            else return Reply.fail("类型不正确");
            return Reply.ok("保存成功");
        });

        s.route("a/check/checkresult/octCheckResult/completeCheck", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            if (!editable(c)) return Reply.fail("检查已提交，不能重复提交");
            if (c.evaluate == null || c.evaluate.content.isEmpty()) return Reply.fail("设备状态评估未填写");
            if (c.summary == null || c.summary.content.isEmpty()) return Reply.fail("维护检查总结未填写");
            submit(d, checks, c, r.user);
            return Reply.ok("检查完成，等待" + c.handler.name + "审核", "检查完成，等待" + c.handler.name + "审核");
        });

        // 巡检：按 (日期, 设备) 找到或新建，两组（上午 "1"、下午 "2"）
        s.route("a/check/checkresult/octCheckResult/startInspection", r -> {
            Check c;
            if (!r.param("checkId").isEmpty()) {
                c = byId(checks, r.param("checkId"));
                if (c == null) return Reply.fail("巡检记录不存在");
            } else {
                String date = day(r.param("checkDate"));
                if (d.equip(r.param("equipId")) == null) return Reply.fail("设备不存在");
                c = find(checks, r.param("equipId"), date, "4");
                if (c == null) c = create(d, checks, r.user, r.param("equipId"), date, "4");
            }
            Data.Equip e = d.equip(c.equipId);
            return Reply.ok(Messages.map("checkId", c.id, "equipName", e.name, "area", areaName(d, e), "showList", patrolGroups(d, c)));
        });

        s.route("a/check/checkresult/octCheckResult/completeInspection", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("巡检记录不存在");
            if (!editable(c)) return Reply.fail("巡检已提交，不能重复提交");
            JsonObject o = gson.fromJson(r.param("item"), JsonObject.class);
            if (o == null || !o.has("itemlist")) return Reply.fail("没有巡检结果");
            for (JsonElement el : o.getAsJsonArray("itemlist")) {
                JsonObject it = el.getAsJsonObject();
                if (str(it, "itemId").isEmpty()) continue;
                Result x = c.results.computeIfAbsent(str(it, "itemId"), k -> new Result());
                x.checkStatus = str(it, "checkResult");
                x.remark = str(it, "remark");
                x.checkMan = x.checkStatus.isEmpty() && x.remark.isEmpty() ? "" : r.user.name;
            }
            submit(d, checks, c, r.user);
            return Reply.ok("巡检已结束，等待" + c.handler.name + "审核", "巡检已结束，等待" + c.handler.name + "审核");
        });

        s.route("a/check/checkresult/octCheckResult/recordDetail", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            Data.Equip e = d.equip(c.equipId);
            List<Object> show = new ArrayList<>();
            for (String type : new String[]{ITEM_TYPE_1, ITEM_TYPE_2, ITEM_TYPE_3}) {
                List<Object> data = new ArrayList<>();
                String title = "";
                for (Data.Item it : d.items) {
                    if (!it.itemType.equals(type)) continue;
                    title = it.group;
                    Result x = c.results.getOrDefault(it.id, new Result());
                    data.add(Messages.map("itemName", it.title, "checkStandard", it.standard, "checkTime", x.checkTime,
                            "checkMan", x.checkMan, "remark", x.remark, "checkStatus", x.checkStatus));
                }
                if (!data.isEmpty()) show.add(Messages.map("title", title, "titleId", type, "data", data));
            }
            return Reply.ok(Messages.map("area", areaName(d, e), "checkType", c.checkType, "equipName", e.name, "finishTime", finish(c),
                    "currentHandler", c.handler == null ? "" : c.handler.id, "nodeNo", c.status, "showList", show,
                    "evaluate", c.evaluate, "summary", c.summary));
        });

        s.route("a/check/checkresult/octCheckResult/InspectionDetail", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("巡检记录不存在");
            Data.Equip e = d.equip(c.equipId);
            return Reply.ok(Messages.map("checkType", c.checkType, "equipName", e.name, "area", areaName(d, e), "finishTime", finish(c),
                    "currentHandler", c.handler == null ? "" : c.handler.id, "nodeNo", c.status, "node", c.node(), "showList", patrolGroups(d, c)));
        });

        // 审核：有故障时交给技术部检修工处理，否则流程结束
        s.route("a/check/checkresult/octCheckResult/startReview", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            if (!"03".equals(c.status) && !"04".equals(c.status)) return Reply.fail("该记录不在待审核状态");
            if (c.handler != r.user) return Reply.fail("您不是该记录的审核人");
            c.status = "990";
            c.handler = null;
            if (c.fault() && !c.handled) {
                boolean repairman = c.inspector.deptCode.startsWith("A104") && "2".equals(c.inspector.userType);
                c.handler = repairman ? c.inspector : Messages.firstOf(d, "A104000000", "2");
                c.involved.add(c.handler);
            }
            Messages.record(c.flowId(), c.id, d.equip(c.equipId).name, c.status, c.node(), "", r.user, c.handler, "");
            equipState(d, checks, c.equipId);
            return Reply.ok("审核完成", "审核完成");
        });

        s.route("a/check/checkresult/octCheckResult/reject", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            if (!"03".equals(c.status) && !"04".equals(c.status)) return Reply.fail("该记录不在待审核状态");
            if (c.handler != r.user) return Reply.fail("您不是该记录的审核人");
            if (r.param("remark").trim().isEmpty()) return Reply.fail("您还未填写驳回理由");
            c.status = "00";
            c.remark = r.param("remark").trim();
            c.handler = c.inspector;
            Messages.record(c.flowId(), c.id, d.equip(c.equipId).name, c.status, c.node(), c.remark, r.user, c.handler, "");
            return Reply.ok("已驳回", "已驳回");
        });

        s.route("a/check/checkresult/octCheckResult/completeFaultHanding", r -> {
            Check c = byId(checks, r.param("checkId"));
            if (c == null) return Reply.fail("检查记录不存在");
            if (!"990".equals(c.status) || !c.fault() || c.handled) return Reply.fail("该记录没有待处理的故障");
            if (c.handler != null && c.handler != r.user) return Reply.fail("您不是该故障的处理人");
            c.handled = true;
            c.handler = null;
            c.involved.add(r.user);
            Messages.record(c.flowId(), c.id, d.equip(c.equipId).name, c.status, c.node(), "", r.user, null, "");
            equipState(d, checks, c.equipId);
            return Reply.ok("维修完成", "维修完成");
        });
    }

    private static Check create(Data d, List<Check> checks, Data.User u, String equipId, String date, String type) {
        Check c = new Check();
        c.id = d.newId();
        c.equipId = equipId;
        c.checkDate = date;
        c.checkType = type;
        c.inspector = u;
        c.involved.add(u);
        checks.add(c);
        equipState(d, checks, equipId);
        return c;
    }

    /** 提交（检查完成 / 巡检结束）：交给上一级审核 */
    private static void submit(Data d, List<Check> checks, Check c, Data.User u) {
        c.status = "03";
        c.remark = "";
        c.finishTime = d.now();
        c.handled = false;
        c.handler = Messages.next(d, c.inspector);
        c.involved.add(c.handler);
        Messages.record(c.flowId(), c.id, d.equip(c.equipId).name, c.status, c.node(), "", u, c.handler, "");
        equipState(d, checks, c.equipId);
    }

    /** 设备状态：有未处理的故障为 "2"，有检查中的为 "0"，否则 "1" */
    private static void equipState(Data d, List<Check> checks, String equipId) {
        Data.Equip e = d.equip(equipId);
        if (e == null) return;
        String state = "1";
        for (Check c : checks) {
            if (!c.equipId.equals(equipId)) continue;
            if ("2".equals(c.checkStatus())) state = "2";
            else if ("0".equals(c.checkStatus()) && !"2".equals(state)) state = "0";
        }
        e.state = state;
    }

    private static List<Object> patrolGroups(Data d, Check c) {
        List<Object> show = new ArrayList<>();
        for (String cat : new String[]{"1", "2"}) {
            List<Object> data = new ArrayList<>();
            for (Data.Patrol p : d.patrols) {
                if (!cat.equals(p.category)) continue;
                Result x = c.results.getOrDefault(p.id, new Result());
                data.add(Messages.map("itemId", p.id, "itemName", p.title, "checkStatus", x.checkStatus, "remark", x.remark, "checkMan", x.checkMan));
            }
            if (data.isEmpty()) continue;
            show.add(Messages.map("category", cat, "content", Collections.singletonList(
                    Messages.map("title", "1".equals(cat) ? "上午巡检" : "下午巡检", "data", data))));
        }
        return show;
    }

    private static Map<String, Object> row(Data d, Check c) {
        return Messages.map("checkId", c.id, "equipId", c.equipId, "equipName", d.equip(c.equipId).name, "checkType", c.checkType,
                "status", c.status, "checkStatus", c.checkStatus(), "finishTime", c.checkDate, "node", c.node(), "remark", c.remark);
    }

    private static boolean editable(Check c) {
        return "01".equals(c.status) || "00".equals(c.status);
    }

    private static String finish(Check c) {
        return c.finishTime.isEmpty() ? c.checkDate : c.finishTime;
    }

    private static Check byId(List<Check> checks, String id) {
        for (Check c : checks) if (c.id.equals(id)) return c;
        return null;
    }

    private static Check find(List<Check> checks, String equipId, String date, String type) {
        for (Check c : checks) if (c.equipId.equals(equipId) && c.checkDate.equals(date) && c.checkType.equals(type)) return c;
        return null;
    }

    static String areaName(Data d, Data.Equip e) {
        Data.Area a = d.area(e.areaId);
        return a == null ? "" : a.name;
    }

    private static String typeName(String type) {
        switch (type) {
            case "1": return "日检";
            case "2": return "周检";
            case "3": return "月检";
            default: return "巡检";
        }
    }

    /** "yyyy-M-d" 补成 "yyyy-MM-dd" */
    static String day(String s) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(s.trim()));
        } catch (Exception e) {
            return s.trim();
        }
    }

    /** "yyyy-MM-dd H:mm:00" 存成 "yyyy-MM-dd HH:mm" */
    private static String minute(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd H:mm").parse(s.trim()));
        } catch (Exception e) {
            return s.trim();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
