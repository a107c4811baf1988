// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：JDK 自带 HttpServer + Gson，状态在内存中。
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public final Data data = Data.load();
    /** 会话：cookie 值 -> 用户 id；清掉一项即让该会话失效 */
    public final Map<String, String> sessions = new HashMap<>();
    static final String COOKIE = "JSESSIONID";
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    StubServer() {
        Users.register(this);
        Checks.register(this);
        Repairs.register(this);
        Messages.register(this);
        Notices.register(this);
        RunRecords.register(this);
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.setExecutor(null); // 单线程依次处理，状态无需加锁
        s.server.start();
        return s;
    }

    public static void main(String[] a) throws Exception {
        StubServer s = start(Integer.parseInt(a[0]));
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    /** 登录时开会话，返回 cookie 值 */
    String openSession(Data.User u) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(id, u.id);
        return id;
    }

    String sessionId(HttpExchange ex) {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        if (c == null) return null;
        for (String part : c.split(";")) {
            part = part.trim();
            if (part.startsWith(COOKIE + "=")) return part.substring(COOKIE.length() + 1);
        }
        return null;
    }

    private void handle(HttpExchange ex) {
        try {
            String raw = ex.getRequestURI().toString().split("[?#]")[0]; // "//x" 不能当作主机名，故从原文取路径
            String path = URI.create(raw.replaceAll("/+", "/")).getPath();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] file = data.files.get(path);
            if (file != null) { // 上传的文件与头像：公开可读
                send(ex, 200, type(path), file);
                return;
            }
            Route r = routes.get(path);
            if (r == null) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex, path);
            req.sid = sessionId(ex);
            req.user = req.sid == null ? null : data.user(sessions.get(req.sid));
            boolean open = path.equals("a/login") || path.startsWith("oct-attachment/");
            if (req.user == null && !open) {
                ex.getResponseHeaders().set("sessionstatus", "timeout");
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(Reply.fail("会话超时")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            try {
                out = r.call(req);
            } catch (Exception e) {
                e.printStackTrace();
                out = Reply.fail("服务器错误：" + e);
            }
            if (req.cookie != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + req.cookie + "; Path=/; HttpOnly");
            if (out instanceof byte[]) {
                send(ex, 200, type(path), (byte[]) out);
            } else if (out instanceof String && ((String) out).startsWith("<")) {
                send(ex, 200, "text/html;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }
}
