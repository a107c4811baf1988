// 本项目测试与试用的替代服务端（replacement server for this project's tests and tries）：一个接口的处理。
package stubserver;

/** 返回值按 Gson 写成 JSON；byte[] 原样写出；以 "<" 开头的字符串按 text/html 写出。 */
public interface Route {
    Object call(Req r) throws Exception;
}
