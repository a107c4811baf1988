// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：内存中的数据，启动时由 seed.json 填入。
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Data {
    /** 部门：code 如 A103000000，parent 为上级部门 code（根为 ""） */
    public static class Dept {
        public String code, name, parent;
    }

    /** 人员：userType 取 Type.UserTypeCode 的值，position 为职位文字，photo 为不带前导 "/" 的路径，stars 为星标联系人 id */
    public static class User {
        public String id, loginName, password, name, userType, deptCode, phone, position, photo;
        public List<String> stars = new ArrayList<>();
    }

    public static class Area {
        public String id, name;
    }

    /** 设备：state "1" 正常，"2" 故障，其它为检查中 */
    public static class Equip {
        public String id, name, areaId, state;
    }

    /** 检查项：itemType 为 Constant.itemType1..3 之一，group 为分组标题，standard 为检查标准 */
    public static class Item {
        public String id, title, itemType, group, standard;
    }

    /** 巡检项：category "1" 上午，"2" 下午 */
    public static class Patrol {
        public String id, title, category;
    }

    public List<Dept> depts = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Equip> equips = new ArrayList<>();
    public List<Item> items = new ArrayList<>();
    public List<Patrol> patrols = new ArrayList<>();
    /** 上传的文件（路径 -> 内容），公开可读 */
    public transient Map<String, byte[]> files = new HashMap<>();
    /** 附件组 parent_id -> 文件路径 */
    public transient Map<String, List<String>> attachments = new HashMap<>();

    static Data load() {
        try (InputStreamReader in = new InputStreamReader(Data.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Data d = new Gson().fromJson(in, Data.class);
            d.files = new HashMap<>();
            d.attachments = new HashMap<>();
            return d;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public User userByLogin(String loginName) {
        for (User u : users) if (u.loginName.equalsIgnoreCase(loginName)) return u;
        return null;
    }

    public Dept dept(String code) {
        for (Dept d : depts) if (d.code.equals(code)) return d;
        return null;
    }

    /** 该部门及其下级部门的人员 */
    public List<User> usersOfDept(String deptCode) {
        List<User> out = new ArrayList<>();
        for (User u : users) if (within(u.deptCode, deptCode)) out.add(u);
        return out;
    }

    boolean within(String code, String ancestor) {
        for (Dept d = dept(code); d != null; d = dept(d.parent)) if (d.code.equals(ancestor)) return true;
        return false;
    }

    public Area area(String id) {
        for (Area a : areas) if (a.id.equals(id)) return a;
        return null;
    }

    public Equip equip(String id) {
        for (Equip e : equips) if (e.id.equals(id)) return e;
        return null;
    }

    public List<Equip> equipsOf(String areaId) {
        List<Equip> out = new ArrayList<>();
        for (Equip e : equips) if (e.areaId.equals(areaId)) out.add(e);
        return out;
    }

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    public String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
