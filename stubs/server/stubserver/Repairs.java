// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：维修记录，提交后交上一级审核。
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Repairs {

    /** 一条维修记录：03 待审核 → 990 已审核 */
    static final class Repair {
        String id, equipId, status = "03";
        Map<String, String> fields = new LinkedHashMap<>();
        Data.User submitter, handler;
    }

    static final String[] FIELDS = {"faultDate", "stopTime", "repairTime", "repairMan", "otherRepairMan", "operator", "faultDesc",
            "fileId", "faultRsn", "faultSolve", "repairEndTime", "totalTime", "totalStopTime"};

    static void register(StubServer s) {
        Data d = s.data;
        List<Repair> repairs = new ArrayList<>();

        s.route("a/check/repair/octFaultRepair/submit", r -> {
            Data.Equip e = d.equip(val(r, "equipId"));
            if (e == null) return Reply.fail("请选择设备");
            if (val(r, "faultDate").isEmpty()) return Reply.fail("请选择故障时间");
            if (val(r, "repairMan").isEmpty()) return Reply.fail("请选择维修人员");
            Repair x = new Repair();
            x.id = d.newId();
            x.equipId = e.id;
            for (String f : FIELDS) x.fields.put(f, val(r, f));
            x.submitter = r.user;
            x.handler = Messages.next(d, r.user);
            repairs.add(x);
            Messages.record("2", x.id, e.name, x.status, "待审核", "", r.user, x.handler, "");
            return Reply.ok(x.id, "维修记录提交成功");
        });

        s.route("a/check/repair/octFaultRepair/repairDetail", r -> {
            Repair x = byId(repairs, r.param("repairId"));
            if (x == null) return Reply.fail("维修记录不存在");
            Data.Equip e = d.equip(x.equipId);
            Map<String, Object> o = Messages.map("id", x.id, "equipId", e.id, "equipName", e.name, "area", Checks.areaName(d, e),
                    "status", x.status, "currentHandler", x.handler == null ? "" : x.handler.id);
            o.putAll(x.fields);
            for (String f : new String[]{"repairMan", "otherRepairMan", "operator"}) o.put(f, people(d, x.fields.get(f)));
            return Reply.ok(o);
        });

        s.route("a/check/repair/octFaultRepair/review", r -> {
            Repair x = byId(repairs, r.param("repairId"));
            if (x == null) return Reply.fail("维修记录不存在");
            if (!"03".equals(x.status)) return Reply.fail("该维修记录已审核");
            if (x.handler != r.user) return Reply.fail("您不是该维修记录的审核人");
            x.status = "990";
            x.handler = null;
            Messages.record("2", x.id, d.equip(x.equipId).name, x.status, "审核完成", "", r.user, null, "");
            return Reply.ok("维修记录审核成功", "维修记录审核成功");
        });
    }

    /** 应用把空字段发成文字 "null" */
    private static String val(Req r, String name) {
        String v = r.param(name).trim();
        return "null".equals(v) ? "" : v;
    }

    /** 逗号分开的人员（id 或姓名）→ [{name}] */
    private static List<Object> people(Data d, String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split("[,，]")) {
            if (id.trim().isEmpty()) continue;
            Data.User u = d.user(id.trim());
            out.add(Messages.map("name", u == null ? id.trim() : u.name));
        }
        return out;
    }

    private static Repair byId(List<Repair> repairs, String id) {
        for (Repair x : repairs) if (x.id.equals(id)) return x;
        return null;
    }
}
