/*
 * Robolectric tests for the login screen and the session handling that follows it. The tests use
 * AppTestCase's login, typeLogin, pointAt and waitToast against its stub server, and compare
 * toasts with the app's string resources or server messages. One test points the app at a separate
 * local server that refuses every request. Another clears the stub server's sessions to make the
 * next request fail with a timeout.
 */
package com.meltanix.xunjian;

import android.content.Intent;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.ui.fragment.WorktableFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录、记住账号、会话超时
 */
public class LoginTest extends AppTestCase {

    /**
     * Reads the text through the app's resources, so the assertions follow the strings file and
     * not a copied literal.
     */
    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void loginOpensWorktableForTheUsersDepartment() {
        MainActivity main = login("liqiang");
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WorktableFragment && f.getView() != null));
        // The worktable is the first page of the main pager.
        assertTrue(main.mViewpager.getCurrentItem() == 0);
    }

    @Test
    public void emptyFieldsWrongPasswordAndUnservedUserAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields are refused locally, account first and then password, before any request is
        // sent.
        typeLogin(login, "", "");
        assertEquals(string(R.string.account_no_empty), ShadowToast.getTextOfLatestToast());
        typeLogin(login, "liqiang", "");
        assertEquals(string(R.string.pwd_no_empty), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        typeLogin(login, "liqiang", "wrong");
        assertEquals("用户名或密码错误，请重试", waitToast());

        ShadowToast.reset();
        // The account and password are accepted, but the server reports that the staff record does
        // not match, so no screen starts, the progress dialog is dismissed and the password field
        // is usable again.
        typeLogin(login, "zhengting", "123456");
        assertEquals("人员信息不匹配", waitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.cetPwd.getEdit().isFocusable());

        // 服务器拒绝访问(403)时提示出错, 不一直等待
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        refusing.start();
        pointAt("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        ShadowToast.reset();
        typeLogin(login, "liqiang", "123456");
        assertEquals("未知错误", waitToast());
        refusing.stop(0);
    }

    @Test
    public void rememberedAccountIsFilledOnTheNextStart() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.ckRememberPwd.setChecked(true);
        typeLogin(login, "liqiang", "123456");
        // The remembered account is stored once the login succeeds, so the test waits for the main
        // screen to start before opening login again.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("liqiang", again.cetUserName.getEdit().getText().toString());
        assertEquals("123456", again.cetPwd.getEdit().getText().toString());
    }

    @Test
    public void expiredSessionBringsBackTheLoginScreen() {
        MainActivity main = login("liqiang");
        waitUntil(() -> true);
        // Clearing the sessions makes the server reject the next request; the pull-to-refresh
        // sends one, and the app must go back to login with the timeout message.
        server.sessions.clear();
        ShadowToast.reset();
        ((SwipeToLoadLayout) main.findViewById(R.id.swipe_layout)).setRefreshing(true);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(string(R.string.exception_status_timeout), waitToast());
    }
}
