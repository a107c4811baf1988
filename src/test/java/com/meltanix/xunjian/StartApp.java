/*
 * Runs the app once under Robolectric as a manual launcher. It builds the manifest's launcher
 * activity against the server given by -Dserver and prints every visible text; if -Daccount is set
 * and the first screen is the login screen, it logs in and prints the screen that follows.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动程序(宿主是Robolectric, 代替手机): 由清单创建MyApplication和启动界面, 指向 -Dserver 的服务器,
 * 打印界面显示的文字; 给出 -Daccount 和 -Dpassword 时再登录并打印下一个界面。
 * mvn test -Dtest=StartApp -Dserver=http://127.0.0.1:8765/ [-Daccount=liqiang -Dpassword=123456]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestCase.pointAt(System.getProperty("server", "http://127.0.0.1:8765/"));
        // The launcher activity comes from the manifest, so its class is resolved at run time.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        print(first);
        String account = System.getProperty("account");
        if (account != null && first instanceof LoginActivity) {
            AppTestCase.typeLogin((LoginActivity) first, account, System.getProperty("password", ""));
            // Login can end in three ways: a new activity, the login screen finishing, or a toast.
            // Any of them stops the wait.
            AppTestCase.waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null || first.isFinishing()
                    || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
            Intent next = shadowOf(first).getNextStartedActivity();
            // No started activity means the login did not move on, so the latest toast, which may
            // be null, is printed instead.
            if (next == null) {
                System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                return;
            }
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            Thread.sleep(1000);
            AppTestCase.waitUntil(() -> true);
            print(main);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A text view prints its text, and an empty EditText falls back to its hint in
            // brackets; anything still empty is not printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println(view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
