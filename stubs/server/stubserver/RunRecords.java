// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：运营部的设备运行记录，每台设备每天一份。
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RunRecords {

    /** 测试运行 */
    static final class Test {
        String orderNo, status, maintainer, operator;
    }

    /** 运行时间段：操作员、交接人（逗号分开的 id）、状态与各次人数 */
    static final class Range {
        String timeRange, status = "", operator = "", recep = "";
        List<String[]> counts = new ArrayList<>();
    }

    /** 一份记录：status "0" 未提交，"1" 已提交；没填的文字都是 "" */
    static final class Run {
        String id, equipId, runDate, status = "0", recorder;
        String offWorkTime = "", onTime = "", offTime = "", hurt = "", faultHand = "", complaint = "", repaired = "", summary = "";
        List<Test> tests = new ArrayList<>();
        List<Range> ranges = new ArrayList<>();
    }

    static void register(StubServer s) {
        Data d = s.data;
        List<Run> runs = new ArrayList<>();
        Gson gson = new Gson();

        s.route("a/check/runrecord/octRunRecord/runRecordList", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = runs.size() - 1; i >= 0; i--) {
                Run x = runs.get(i);
                Data.Equip e = d.equip(x.equipId);
                list.add(Messages.map("id", x.id, "status", x.status, "equipId", e.id, "areaId", e.areaId, "equipName", e.name,
                        "area", Checks.areaName(d, e), "runDate", x.runDate));
            }
            return Reply.ok(Messages.page(list, r.param("pageNo"), r.param("pageSize"), 15));
        });

        s.route("a/check/runrecord/octRunRecord/checkIsExist", r -> {
            Data.Equip e = d.equip(r.param("equipId"));
            String date = Checks.day(r.param("runDate"));
            if (e == null) return Reply.fail("设备不存在");
            if (date.compareTo(d.today()) > 0) return Reply.fail("选择检查的日期不能大于今天的日期");
            if (find(runs, e.id, date) != null) return Reply.fail(e.name + " " + date + " 的运行记录已存在");
            return Reply.ok(null, "可以开始记录");
        });

        // 有 id 时取回这份记录，否则按 (日期, 设备) 找到或新建
        s.route("a/check/runrecord/octRunRecord/startRunRecord", r -> {
            Run x;
            if (!r.param("id").isEmpty()) {
                x = byId(runs, r.param("id"));
                if (x == null) return Reply.fail("运行记录不存在");
            } else {
                Data.Equip e = d.equip(r.param("equipId"));
                if (e == null) return Reply.fail("设备不存在");
                String date = Checks.day(r.param("runDate"));
                x = find(runs, e.id, date);
                if (x == null) {
                    x = new Run();
                    x.id = d.newId();
                    x.equipId = e.id;
                    x.runDate = date;
                    x.recorder = r.user.name;
                    runs.add(x);
                }
            }
            return Reply.ok(detail(d, x));
        });

        s.route("a/check/runrecord/octRunRecord/runRecordDetail", r -> {
            Run x = byId(runs, r.param("id"));
            return x == null ? Reply.fail("运行记录不存在") : Reply.ok(detail(d, x));
        });

        s.route("a/check/runrecord/octRunRecord/saveTestRunItem", r -> {
            JsonObject o = gson.fromJson(r.param("item"), JsonObject.class);
            Run x = open(runs, o);
            if (x == null) return Reply.fail("运行记录不存在或已提交");
            Test t = new Test();
            t.orderNo = str(o, "orderNo").isEmpty() ? String.valueOf(x.tests.size() + 1) : str(o, "orderNo");
            t.status = str(o, "status");
            t.maintainer = str(o, "maintainer");
            t.operator = str(o, "operator");
            if (d.user(t.maintainer) == null || d.user(t.operator) == null) return Reply.fail("请选择维修人员和操作人员");
            x.tests.add(t);
            return Reply.ok("提交成功");
        });

        // 一次运行人数；时间段第一次出现时随之建立
        s.route("a/check/runrecord/octRunRecord/saveRunRecordItem", r -> {
            JsonObject o = gson.fromJson(r.param("item"), JsonObject.class);
            Run x = open(runs, o);
            if (x == null) return Reply.fail("运行记录不存在或已提交");
            if (str(o, "timeRange").isEmpty() || "null".equals(str(o, "timeRange"))) return Reply.fail("请选择运行时间段");
            if (str(o, "personNum").isEmpty()) return Reply.fail("请填写人数");
            Range g = range(x, str(o, "timeRange"));
            if (!str(o, "operator").isEmpty()) g.operator = str(o, "operator");
            if (!str(o, "recep").isEmpty()) g.recep = str(o, "recep");
            String no = str(o, "orderNo").isEmpty() ? String.valueOf(g.counts.size() + 1) : str(o, "orderNo");
            g.counts.removeIf(c -> c[0].equals(no));
            g.counts.add(new String[]{no, str(o, "personNum")});
            return Reply.ok("提交成功");
        });

        s.route("a/check/runrecord/octRunRecord/saveRunStatus", r -> {
            JsonObject o = gson.fromJson(r.param("item"), JsonObject.class);
            Run x = open(runs, o);
            if (x == null) return Reply.fail("运行记录不存在或已提交");
            if (str(o, "timeRange").isEmpty()) return Reply.fail("请选择运行时间段");
            range(x, str(o, "timeRange")).status = str(o, "status");
            return Reply.ok("提交成功");
        });

        Route save = r -> {
            boolean submit = r.path.endsWith("submitRunRecord");
            Run x = byId(runs, r.param("id"));
            if (x == null) return Reply.fail("运行记录不存在");
            if ("1".equals(x.status)) return Reply.fail("运行记录已提交，不能修改");
            for (String f : new String[]{"offWorkTime", "onTime", "offTime"}) {
                if (r.params.containsKey(f) && !r.param(f).isEmpty()) set(x, f, r.param(f));
            }
            x.hurt = r.param("hurt");
            x.faultHand = r.param("faultHand");
            x.complaint = r.param("complaint");
            x.repaired = r.param("equipRepaired");
            x.summary = r.param("summary");
            if (!submit) return Reply.ok("保存成功");
            if (x.offWorkTime.isEmpty() || x.onTime.isEmpty() || x.offTime.isEmpty() || x.tests.isEmpty()
                    || x.ranges.isEmpty() || x.ranges.get(0).counts.isEmpty()) return Reply.fail("还有选项没有填写完，不能提交");
            x.status = "1";
            return Reply.ok("提交成功");
        };
        s.route("a/check/runrecord/octRunRecord/saveRunRecord", save);
        s.route("a/check/runrecord/octRunRecord/submitRunRecord", save);
    }

    private static Map<String, Object> detail(Data d, Run x) {
        Data.Equip e = d.equip(x.equipId);
        List<Object> tests = new ArrayList<>(), ranges = new ArrayList<>();
        for (Test t : x.tests) tests.add(Messages.map("orderNo", t.orderNo, "status", t.status,
                "maintainer", people(d, t.maintainer), "operator", people(d, t.operator)));
        int times = 0, persons = 0;
        for (Range g : x.ranges) {
            List<Object> counts = new ArrayList<>();
            for (String[] c : g.counts) {
                counts.add(Messages.map("orderNo", c[0], "personNum", c[1]));
                times++;
                persons += Messages.num(c[1], 0);
            }
            ranges.add(Messages.map("timeRange", g.timeRange, "status", g.status, "operator", people(d, g.operator),
                    "recep", people(d, g.recep), "data", counts));
        }
        return Messages.map("id", x.id, "equipName", e.name, "area", Checks.areaName(d, e), "runDate", x.runDate, "recorder", x.recorder,
                "offWorkTime", x.offWorkTime, "onTime", x.onTime, "offTime", x.offTime,
                "totalTime", minutes(x.onTime, x.offTime), "totalRunTimes", times, "totalPersonNum", persons,
                "hurt", x.hurt, "faultHand", x.faultHand, "complaint", x.complaint, "repaired", x.repaired, "summary", x.summary,
                "testRunData", tests, "runData", ranges);
    }

    /** 开机到关机的分钟数（"H:mm"），缺一个为 0 */
    private static int minutes(String on, String off) {
        try {
            String[] a = on.split(":"), b = off.split(":");
            int m = Integer.parseInt(b[0].trim()) * 60 + Integer.parseInt(b[1].trim()) - Integer.parseInt(a[0].trim()) * 60 - Integer.parseInt(a[1].trim());
            return Math.max(m, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 逗号分开的 id → [{userId, userName}] */
    private static List<Object> people(Data d, String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Data.User u = d.user(id.trim());
            if (u != null) out.add(Messages.map("userId", u.id, "userName", u.name));
        }
        return out;
    }

    private static void set(Run x, String f, String v) {
        if (f.equals("offWorkTime")) x.offWorkTime = v;
        else if (f.equals("onTime")) x.onTime = v;
        else x.offTime = v;
    }

    private static Range range(Run x, String timeRange) {
        for (Range g : x.ranges) if (g.timeRange.equals(timeRange)) return g;
        Range g = new Range();
        g.timeRange = timeRange;
        x.ranges.add(g);
        return g;
    }

    /** item 所指、尚未提交的记录 */
    private static Run open(List<Run> runs, JsonObject o) {
        Run x = o == null ? null : byId(runs, str(o, "id"));
        return x == null || "1".equals(x.status) ? null : x;
    }

    private static Run byId(List<Run> runs, String id) {
        for (Run x : runs) if (x.id.equals(id)) return x;
        return null;
    }

    private static Run find(List<Run> runs, String equipId, String date) {
        for (Run x : runs) if (x.equipId.equals(equipId) && x.runDate.equals(date)) return x;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
