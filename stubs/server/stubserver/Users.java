// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：登录、会话、人员与联系人、区域与设备、文件、头像、角标。
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Users {

    static void register(StubServer s) {
        Data d = s.data;

        s.route("a/login", r -> {
            Data.User u = d.userByLogin(r.param("username").trim());
            if (u == null || !u.password.equals(r.param("password"))) return Reply.fail("用户名或密码错误，请重试");
            if (r.sid != null) s.sessions.remove(r.sid);
            r.cookie = s.openSession(u);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", u.id);
            o.put("name", u.name);
            o.put("dept", deptName(d, u));
            o.put("deptCode", u.deptCode);
            o.put("userTypeCode", u.userType);
            o.put("photo", photo(u, true));
            return Reply.ok(o, "登录成功");
        });
        s.route("loginController.do", r -> {
            s.sessions.remove(r.sid);
            return Reply.ok(null, "退出成功");
        });
        Route me = r -> Reply.ok(man(d, r.user, true));
        s.route("a/sys/user/currentUserInfo", me);
        s.route("a/sys/user/infoData", me);

        // 头像：存下图片，之后各处的 photo 指向它
        s.route("a/sys/user/uploadPhoto", r -> {
            if (r.files.isEmpty()) return Reply.fail("请选择要上传的头像");
            Req.Upload f = r.files.get(0);
            if (!r.user.photo.isEmpty()) d.files.remove(r.user.photo);
            r.user.photo = "userfiles/photo/" + r.user.id + "/" + d.newId() + ext(f.filename);
            d.files.put(r.user.photo, f.bytes);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("photo", photo(r.user, true));
            return Reply.ok(o, "头像上传成功");
        });

        // 人员
        s.route("a/sys/user/AllUserList", r -> Reply.ok(mans(d, d.users)));
        s.route("a/sys/office/getAllUserByDeptCode", r -> Reply.ok(mans(d, d.usersOfDept(r.param("deptCode")))));
        s.route("a/sys/user/findUserByName", r -> {
            String name = r.param("name").trim(), dept = r.param("deptCode");
            List<Data.User> found = new ArrayList<>();
            for (Data.User u : dept.isEmpty() ? d.users : d.usersOfDept(dept)) {
                if (!name.isEmpty() && u.name.contains(name)) found.add(u);
            }
            return Reply.ok(mans(d, found));
        });
        s.route("a/sys/office/getDeptAndUserList", r -> {
            List<Object> roots = new ArrayList<>();
            for (Data.Dept dept : d.depts) if (d.dept(dept.parent) == null) roots.add(org(d, dept));
            return Reply.ok(roots);
        });

        // 星标联系人
        s.route("a/check/starcontact/octStarContact/getStarContact", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.user.stars) {
                Data.User u = d.user(id);
                if (u == null) continue;
                Map<String, Object> o = person(u, "id");
                o.put("dept", deptName(d, u));
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.route("a/check/starcontact/octStarContact/setStarContact", r -> {
            String id = r.param("contactId");
            if (d.user(id) == null) return Reply.fail("联系人不存在");
            boolean starred = r.user.stars.contains(id);
            if ("1".equals(r.param("flag"))) {
                if (starred) return Reply.fail("已经为星标联系人，不能重复设置");
                r.user.stars.add(id);
                return Reply.ok(id, "设置成功");
            }
            if (!starred) return Reply.fail("该联系人不是星标联系人");
            r.user.stars.remove(id);
            return Reply.ok(id, "取消成功");
        });

        // 区域与设备
        Route areas = r -> {
            List<Object> list = new ArrayList<>();
            for (Data.Area a : d.areas) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("areaid", a.id);
                o.put("areaname", a.name);
                list.add(o);
            }
            return Reply.ok(list.isEmpty() ? null : list);
        };
        s.route("a/check/equiparea/octEquipArea/areaList", areas);
        s.route("a/check/equiparea/octEquipArea/allAreaList", areas);
        s.route("a/equip/octEquipInfo/equipListByArea", r -> {
            List<Object> list = new ArrayList<>();
            for (Data.Equip e : d.equipsOf(r.param("areaid"))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", e.id);
                o.put("name", e.name);
                o.put("status", e.state);
                list.add(o);
            }
            return list.isEmpty() ? Reply.ok(null, "该区域暂无项目") : Reply.ok(list);
        });

        // 文件服务：按 parent_id 存放附件，路径不带前导 "/"，无需会话即可读取
        s.route("oct-attachment/UploadServlet", r -> {
            Map<String, Object> o = new LinkedHashMap<>();
            String parent = r.param("parent_id");
            if (r.files.isEmpty() || parent.isEmpty()) {
                o.put("success", "0");
                return o;
            }
            Req.Upload f = r.files.get(0);
            String path = "userfiles/att/" + parent + "/" + d.newId() + ext(f.filename);
            d.files.put(path, f.bytes);
            d.attachments.computeIfAbsent(parent, k -> new ArrayList<>()).add(path);
            o.put("success", "1");
            o.put("filepath", path);
            o.put("realFilePath", r.host + path);
            return o;
        });
        s.route("oct-attachment/ListServlet", r -> {
            List<Object> rows = new ArrayList<>();
            for (String path : d.attachments.getOrDefault(r.param("parentId"), new ArrayList<>())) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("file_path", path);
                rows.add(o);
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("rows", rows);
            return o;
        });

        // 角标：有待办 / 有未读公告时 success 为 true，obj 不给
        s.route("a/check/view/vwMyTodo/MyToDoIsExists", r -> {
            int n = Messages.todoCount(r.user);
            return n > 0 ? Reply.ok(null, "有" + n + "条待办") : Reply.fail("没有待办");
        });
        s.route("a/oa/oaNotify/verifyUnreadNotify", r -> {
            int n = Notices.unreadCount(r.user);
            return n > 0 ? Reply.ok(null, "有" + n + "条未读公告") : Reply.fail("没有未读公告");
        });
    }

    static String deptName(Data d, Data.User u) {
        Data.Dept dept = d.dept(u.deptCode);
        return dept == null ? "" : dept.name;
    }

    /** 头像路径：登录、当前用户与上传的应答带前导 "/"（拼在 BASE_PHOTO_SERVER 后），列表里不带（拼在 BASE_SERVER 后） */
    static String photo(Data.User u, boolean slash) {
        return u.photo.isEmpty() ? "" : (slash ? "/" : "") + u.photo;
    }

    /** ManInfo */
    static Map<String, Object> man(Data d, Data.User u, boolean slash) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("userId", u.id);
        o.put("userName", u.name);
        o.put("userType", u.position);
        o.put("dept", deptName(d, u));
        o.put("mobile", u.phone);
        o.put("photo", photo(u, slash));
        o.put("firstLetter", u.loginName.substring(0, 1).toUpperCase());
        return o;
    }

    static List<Object> mans(Data d, List<Data.User> users) {
        List<Object> list = new ArrayList<>();
        for (Data.User u : users) list.add(man(d, u, false));
        return list;
    }

    /** StartManBean / OrgData.UserdataBean 的人员字段 */
    static Map<String, Object> person(Data.User u, String idKey) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put(idKey, u.id);
        o.put("name", u.name);
        o.put("userType", u.position);
        o.put("mobile", u.phone);
        o.put("photo", photo(u, false));
        return o;
    }

    /** OrgData：部门、本部门人员、下级部门 */
    static Map<String, Object> org(Data d, Data.Dept dept) {
        List<Object> users = new ArrayList<>(), next = new ArrayList<>();
        for (Data.User u : d.users) if (u.deptCode.equals(dept.code)) users.add(person(u, "id"));
        for (Data.Dept c : d.depts) if (dept.code.equals(c.parent)) next.add(org(d, c));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", dept.code);
        o.put("dept", dept.name);
        o.put("userdata", users);
        o.put("nextdata", next);
        return o;
    }

    static String ext(String filename) {
        int i = filename == null ? -1 : filename.lastIndexOf('.');
        return i < 0 ? ".jpg" : filename.substring(i).toLowerCase();
    }
}
