// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：一次请求（表单、查询串、multipart）。
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public static class Upload {
        public String field, filename;
        public byte[] bytes;
    }

    public String path;
    public Map<String, String> params = new HashMap<>();
    public List<Upload> files = new ArrayList<>();
    public Data.User user;
    public String host;
    /** 请求带来的会话 id；登录时填入新开的会话 id（写回 Set-Cookie） */
    String sid, cookie;

    Req(HttpExchange ex, String path) throws Exception {
        this.path = path;
        String h = ex.getRequestHeaders().getFirst("Host");
        host = "http://" + (h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.ISO_8859_1));
        } else if (type.startsWith("multipart/form-data")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) multipart(body, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        }
    }

    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    private void form(String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // 按字节拆分各部分：头部与内容之间是空行，内容以 "\r\n--boundary" 结束
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd < 0) break;
            int next = all.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                Upload u = new Upload();
                u.field = name;
                u.filename = filename;
                u.bytes = content;
                files.add(u);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        for (String part : head.split(";|\r\n")) {
            part = part.trim();
            if (part.startsWith(key + "=")) return part.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
