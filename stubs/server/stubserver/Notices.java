// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：公告，按接收范围发给人，每人一个已读标记，附件按 fileId。
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Notices {

    /** 接收范围 readerType："1" 全体，"2" 发布人所在部门，"3" 所选人员 */
    static final class Notice {
        String id, title, content, fileId, readerType, publishTime;
        Data.User issuer;
        List<Data.User> readers = new ArrayList<>();
        Set<Data.User> read = new HashSet<>();
    }

    // 各服务实例共用；人员按对象比较，互不干扰
    private static final List<Notice> notices = new ArrayList<>();

    static void register(StubServer s) {
        Data d = s.data;

        s.route("a/oa/oaNotify/publish", r -> {
            String title = r.param("title").trim(), content = r.param("content").trim(), type = r.param("readerType");
            if (title.isEmpty()) return Reply.fail("请填写公告标题");
            if (content.isEmpty()) return Reply.fail("请填写公告内容");
            Notice n = new Notice();
            n.id = d.newId();
            n.title = title;
            n.content = content;
            n.fileId = r.param("fileId");
            n.readerType = type;
            n.publishTime = d.now();
            n.issuer = r.user;
            if ("1".equals(type)) n.readers.addAll(d.users);
            else if ("2".equals(type)) n.readers.addAll(d.usersOfDept(r.user.deptCode));
            else if ("3".equals(type)) {
                for (String id : r.param("reader").split("[,，]")) {
                    Data.User u = d.user(id.trim());
                    if (u != null && !n.readers.contains(u)) n.readers.add(u);
                }
                if (n.readers.isEmpty()) return Reply.fail("请选择接收人");
            } else return Reply.fail("请选择接收范围");
            n.read.add(r.user);
            synchronized (Notices.class) {
                notices.add(n);
            }
            return Reply.ok("发布成功", "发布成功");
        });

        s.route("a/oa/oaNotify/notifyList", r -> {
            List<Object> list = new ArrayList<>();
            for (Notice n : visible(r.user)) {
                boolean read = n.read.contains(r.user);
                list.add(Messages.map("notifyId", n.id, "readType", n.readerType, "isReaded", read, "readFlag", read ? "1" : "0",
                        "title", n.title, "publishTime", n.publishTime));
            }
            return Reply.ok(Messages.page(list, r.param("pageNo"), r.param("pageSize"), 15));
        });

        // 打开即为该用户已读
        s.route("a/oa/oaNotify/notifyDetail", r -> {
            Notice n = null;
            for (Notice x : visible(r.user)) if (x.id.equals(r.param("notifyId"))) n = x;
            if (n == null) return Reply.fail("公告不存在");
            synchronized (Notices.class) {
                n.read.add(r.user);
            }
            List<Object> readers = new ArrayList<>();
            if ("3".equals(n.readerType)) for (Data.User u : n.readers) readers.add(Messages.map("name", u.name));
            return Reply.ok(Messages.map("title", n.title, "content", n.content, "publishTime", n.publishTime, "readeType", n.readerType,
                    "fileId", n.fileId, "issuer", Messages.map("userType", n.issuer.position, "name", n.issuer.name, "dept", Users.deptName(d, n.issuer)),
                    "reader", readers));
        });
    }

    static synchronized int unreadCount(Data.User u) {
        int c = 0;
        for (Notice n : visible(u)) if (!n.read.contains(u)) c++;
        return c;
    }

    /** 该用户能看到的公告（自己发的与发给自己的），新的在前 */
    private static synchronized List<Notice> visible(Data.User u) {
        List<Notice> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.issuer == u || n.readers.contains(u)) out.add(n);
        }
        return out;
    }
}
