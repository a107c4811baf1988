// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：工作项（我发出的、我收到的、待办）与故障移交及其网页表单。
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Messages {

    /** 工作项：一个流程（appId）每走一步记一条；最后一条即流程的当前状态 */
    static final class Item {
        String appId, flowId, equipName, node, nodeno, statusType, submitTime, url, remark;
        transient Data.User from, to, applicant;
        transient boolean open;
    }

    /** 故障移交 */
    static final class Transfer {
        String id, equipName, desc, remark = "", node, nodeno, statusType, lastHandTime;
        Data.User applicant, handler;
    }

    // 各服务实例共用这两张表；人员按对象比较，id 各不相同，互不干扰
    private static final List<Item> items = new ArrayList<>();
    private static final List<Transfer> transfers = new ArrayList<>();
    private static final String PAGE = "a/check/faultturn/octFaultTransfer/form";

    static void register(StubServer s) {
        Data d = s.data;

        s.route("a/check/view/vwMyApplication/myApplication", r -> Reply.ok(page(sent(r.user), r.param("pageNo"), r.param("pageSize"), 15)));
        s.route("a/check/view/vwMyApplication/myReview", r -> Reply.ok(page(received(r.user), r.param("pageNo"), r.param("pageSize"), 15)));
        s.route("a/check/view/vwMyTodo/MyToDoList", r -> Reply.ok(page(todo(r.user), r.param("pageNo"), r.param("pageSize"), 15)));

        s.route("a/check/faultturn/octFaultTransfer/faultTransferList", r -> {
            List<Object> list = new ArrayList<>();
            synchronized (Messages.class) {
                for (int i = transfers.size() - 1; i >= 0; i--) {
                    Transfer t = transfers.get(i);
                    if (!d.users.contains(t.applicant) || !seesTransfer(r.user, t)) continue;
                    Data.User h = t.handler;
                    list.add(map("id", t.id, "equipName", t.equipName, "lastHandTime", t.lastHandTime,
                            "currentHandler", map("dept", Users.deptName(d, h), "position", h.position, "name", h.name),
                            "statusType", t.statusType, "node", t.node, "nodeno", t.nodeno, "remark", t.remark, "url", PAGE + "?id=" + t.id));
                }
            }
            return Reply.ok(page(list, r.param("pageNo"), r.param("pageSize"), 20));
        });

        // 故障移交申请单（WebActivity 打开）：无 equipId 时给出表单，提交后记下一条移交
        s.route("a/check/faultturn/octFaultTransfer/applyform", r -> {
            String equipId = r.param("equipId");
            if (equipId.isEmpty()) {
                StringBuilder opts = new StringBuilder();
                for (Data.Area a : d.areas)
                    for (Data.Equip e : d.equipsOf(a.id))
                        opts.append("<option value=\"").append(esc(e.id)).append("\">").append(esc(a.name + " - " + e.name)).append("</option>");
                return html("故障移交", "<form method=\"post\" action=\"/a/check/faultturn/octFaultTransfer/applyform\">"
                        + "<p>设备<br><select name=\"equipId\">" + opts + "</select></p>"
                        + "<p>故障描述<br><textarea name=\"remark\" rows=\"5\" style=\"width:100%\"></textarea></p>"
                        + "<p><button type=\"submit\">提交</button></p></form>");
            }
            Data.Equip e = d.equip(equipId);
            String desc = r.param("remark").trim();
            if (e == null) return html("故障移交", "<p>设备不存在</p>");
            if (desc.isEmpty()) return html("故障移交", "<p>请填写故障描述</p><p><a href=\"/a/check/faultturn/octFaultTransfer/applyform\">返回</a></p>");
            Transfer t = new Transfer();
            t.id = d.newId();
            t.equipName = e.name;
            t.desc = desc;
            t.applicant = r.user;
            t.handler = firstOf(d, "A104000000", "3", "4", "2");
            t.statusType = "1";
            t.node = "待处理";
            t.nodeno = "01";
            t.lastHandTime = d.now();
            synchronized (Messages.class) {
                transfers.add(t);
            }
            record("3", t.id, e.name, t.nodeno, t.node, desc, r.user, t.handler, PAGE + "?id=" + t.id);
            return html("故障移交", "<p>提交成功，已移交给" + esc(t.handler.name) + "处理</p><p><a href=\"/" + PAGE + "?id=" + t.id + "\">查看移交单</a></p>");
        });

        // 一条移交的页面；当前处理人可在此填写处理结果
        s.route(PAGE, r -> {
            Transfer t = null;
            synchronized (Messages.class) {
                for (Transfer x : transfers) if (x.id.equals(r.param("id"))) t = x;
            }
            if (t == null) return html("故障移交", "<p>移交单不存在</p>");
            String result = r.param("result").trim();
            boolean mine = "1".equals(t.statusType) && t.handler == r.user;
            if (mine && !result.isEmpty()) {
                t.remark = result;
                t.statusType = "2";
                t.node = "已处理";
                t.nodeno = "990";
                t.lastHandTime = d.now();
                record("3", t.id, t.equipName, t.nodeno, t.node, result, r.user, null, PAGE + "?id=" + t.id);
                mine = false;
            }
            String body = "<p>设备：" + esc(t.equipName) + "</p><p>申请人：" + esc(t.applicant.name) + "（" + esc(Users.deptName(d, t.applicant)) + "）</p>"
                    + "<p>故障描述：" + esc(t.desc) + "</p><p>处理人：" + esc(t.handler.name) + "</p><p>状态：" + esc(t.node)
                    + "（" + esc(t.lastHandTime) + "）</p>" + (t.remark.isEmpty() ? "" : "<p>处理结果：" + esc(t.remark) + "</p>");
            if (mine) body += "<form method=\"post\" action=\"/" + PAGE + "\"><input type=\"hidden\" name=\"id\" value=\"" + esc(t.id) + "\">"
                    + "<p>处理结果<br><textarea name=\"result\" rows=\"4\" style=\"width:100%\"></textarea></p>"
                    + "<p><button type=\"submit\">处理完成</button></p></form>";
            return html("故障移交", body);
        });
    }

    /** 记一步：同一 appId 之前未办的项就此办结；to 为下一步处理人（null 表示流程结束） */
    static synchronized void record(String flowId, String appId, String equipName, String nodeno, String node, String remark,
                                    Data.User from, Data.User to, String url) {
        Data.User applicant = null;
        for (Item it : items) {
            if (!it.appId.equals(appId)) continue;
            it.open = false;
            if (applicant == null) applicant = it.applicant;
        }
        if (applicant == null) applicant = from;
        Item it = new Item();
        it.appId = appId;
        it.flowId = flowId;
        it.equipName = equipName;
        it.nodeno = nodeno;
        it.node = node;
        it.remark = remark == null ? "" : remark;
        it.url = url == null ? "" : url;
        it.submitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        it.statusType = to == null ? "2" : "1";
        it.from = from;
        it.to = to;
        it.applicant = applicant;
        it.open = to != null;
        items.add(it);
    }

    static synchronized int todoCount(Data.User u) {
        return todo(u).size();
    }

    /** 待办：等着该用户处理的项 */
    private static synchronized List<Item> todo(Data.User u) {
        List<Item> out = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).open && items.get(i).to == u) out.add(items.get(i));
        return out;
    }

    /** 我发出的：我发起的流程，各取当前状态；故障移交不在其中（申请人在工作台的故障移交里看） */
    private static synchronized List<Item> sent(Data.User u) {
        Set<String> seen = new LinkedHashSet<>();
        List<Item> out = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item it = items.get(i);
            if (seen.add(it.appId) && it.applicant == u && !"3".equals(it.flowId)) out.add(it);
        }
        return out;
    }

    /** 我收到的：交到过我手上的流程，各取当前状态 */
    private static synchronized List<Item> received(Data.User u) {
        Set<String> mine = new LinkedHashSet<>(), seen = new LinkedHashSet<>();
        for (Item it : items) if (it.to == u) mine.add(it.appId);
        List<Item> out = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item it = items.get(i);
            if (seen.add(it.appId) && mine.contains(it.appId)) out.add(it);
        }
        return out;
    }

    private static boolean seesTransfer(Data.User u, Transfer t) {
        return t.applicant == u || t.handler == u || "7".equals(u.userType) || "0".equals(u.userType) || u.deptCode.startsWith("A104");
    }

    /** 同部门中职级高一级的人（检修工→班长→工程师→主任），没有则找经理，再没有就是自己 */
    static Data.User next(Data d, Data.User u) {
        List<String> order = Arrays.asList("1", "2", "3", "4", "5");
        int at = order.indexOf(u.userType);
        if (at >= 0) {
            for (int i = at + 1; i < order.size(); i++)
                for (Data.User x : d.usersOfDept(u.deptCode)) if (order.get(i).equals(x.userType)) return x;
        }
        for (Data.User x : d.users) if ("7".equals(x.userType)) return x;
        return u;
    }

    /** 部门中按所给职级顺序找到的第一人 */
    static Data.User firstOf(Data d, String dept, String... types) {
        for (String t : types) for (Data.User x : d.usersOfDept(dept)) if (t.equals(x.userType)) return x;
        return d.users.get(0);
    }

    /** 分页：页码从 1 起；该页没有数据时给 null */
    static <T> List<T> page(List<T> all, String pageNo, String pageSize, int def) {
        int no = num(pageNo, 1), size = num(pageSize, def);
        if (no < 1) no = 1;
        if (size < 1) size = def;
        int from = (no - 1) * size;
        if (from >= all.size()) return null;
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
