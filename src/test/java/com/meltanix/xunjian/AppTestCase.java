/*
 * Base for Robolectric tests that each start an in-process stub server on a free port. Before each
 * test, UrlConstant's static server addresses are pointed at it; after each test it is stopped.
 * Network replies arrive on OkHttp threads and are posted to the main thread. The helpers
 * therefore pump the main looper until a condition holds, and build their login, toast and dialog
 * checks on that waiting.
 */
package com.meltanix.xunjian;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.common.UrlConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类: 在测试JVM中启动替代服务端, 把UrlConstant指向它, 再从登录页登录
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Created per test; subclasses edit server.data before triggering the requests that read it.
     */
    protected StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server pick a free port, read back through port().
        server = StubServer.start(0);
        pointAt("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** 服务器地址是设置: 测试与启动都从这里改 UrlConstant */
    public static void pointAt(String base) {
        UrlConstant.BASE_SERVER = base;
        UrlConstant.BASE_FILE_SERVER = base;
        // The photo base drops the last character, so base must end with the slash every caller
        // passes.
        UrlConstant.BASE_PHOTO_SERVER = base.substring(0, base.length() - 1);
    }

    /** 服务端连不上时上拉加载更多, 等到失败的提示再连回服务端 */
    protected void failLoadMore(SwipeToLoadLayout swipe) {
        // Points at loopback port 1, where the load-more request is expected to fail and show a
        // toast.
        pointAt("http://127.0.0.1:1/");
        // Clears earlier toasts so waitToast returns only the one from this failure.
        ShadowToast.reset();
        swipe.setLoadingMore(true);
        waitToast();
        pointAt("http://127.0.0.1:" + server.port() + "/");
        ShadowToast.reset();
    }

    /** 网络回复在OkHttp线程上到达后投递到主线程: 空转主线程直到条件成立 */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-thread tasks queued so far, including reply callbacks; the short sleep
            // lets OkHttp threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 等到没有未完成的请求, 并处理完它们的回复 */
    public static void waitIdle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Requires both counts to be zero, then idles once more for callbacks posted as the last
        // call finished.
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在登录页输入账号和密码并点击登录 */
    public static LoginActivity typeLogin(LoginActivity login, String account, String pwd) {
        login.cetUserName.setText(account);
        login.cetPwd.setText(pwd);
        login.findViewById(R.id.login_login_bt).performClick();
        return login;
    }

    /** 登录并打开主界面 */
    protected MainActivity login(String account) {
        // All logins use the same password.
        final LoginActivity login = typeLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Reads the intent the login screen started and uses it to build the main screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** 等待并返回最近的Toast文字 */
    public static String waitToast() {
        // Returns the latest toast, so callers reset ShadowToast first to avoid seeing an older
        // one.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 同一个选择框关掉后再打开一次: 两次都显示出它的确定键 */
    public static void showTwice(FragmentActivity host, DialogFragment... pickers) {
        for (DialogFragment picker : pickers) {
            for (int i = 0; i < 2; i++) {
                picker.show(host.getSupportFragmentManager(), "again");
                // Runs the show transaction at once, so getDialog is available on the next line.
                host.getSupportFragmentManager().executePendingTransactions();
                assertNotNull(picker.getDialog().findViewById(R.id.tv_confirm));
                picker.dismiss();
                host.getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    /**
     * Null counts as not shown.
     */
    public static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
