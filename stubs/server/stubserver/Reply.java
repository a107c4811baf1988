// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：应答外壳 {"success","msg","obj"}。
package stubserver;

public class Reply {
    public boolean success;
    public String msg;
    public Object obj;

    public static Reply ok(Object obj) {
        return ok(obj, "操作成功");
    }

    public static Reply ok(Object obj, String msg) {
        Reply r = new Reply();
        r.success = true;
        r.msg = msg;
        r.obj = obj;
        return r;
    }

    public static Reply fail(String msg) {
        Reply r = new Reply();
        r.msg = msg;
        return r;
    }
}
