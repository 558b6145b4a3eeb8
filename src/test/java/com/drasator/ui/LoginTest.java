/*
 * Tests the login screen against the test backend. A construction user and a supervisor each land
 * on their own next screen, with their profile stored in SharePUtils. Blank fields are refused
 * before any request, a wrong password leaves the screen open, and the three links open
 * registration, the agreement page and password recovery. login and loginOpens are static so other
 * tests, such as the password reset, log in the same way.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drasator.ui.util.SharePUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {
    /** Fills the login form, taps login and returns the screen. */
    static LoginActivity login(String name, String password) {
        // A fresh activity on each call, so repeated calls in one test never share form state.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.user_password)).setText(password);
        click(activity, R.id.btn_login);
        return activity;
    }

    /** Logs in and returns the screen opened next. */
    static Intent loginOpens(String name, String password) {
        LoginActivity activity = login(name, password);
        // Only a successful reply finishes the screen, so this waits out the round trip before
        // reading the started intent.
        waitUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void constructionUserOpensMainActivityAndStoresProfile() {
        Intent next = loginOpens("shigong", "12345678");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", toast());
        SharePUtils prefs = SharePUtils.getInstance();
        assertTrue(prefs.getBoolean("islogin"));
        // uid 1 and the other values come from the first seeded user.
        assertEquals(1, prefs.getInt("uid"));
        assertEquals("张建国", prefs.getString("name"));
        assertEquals(25, prefs.getInt("entDicId"));
        assertEquals(3, prefs.getInt("accRoleId"));
        assertEquals("13871234567", prefs.getString("tel"));
        assertEquals("zhangjianguo@chutiantx.com", prefs.getString("email"));
        // The header is stored as a full url on the backend's base, not as a bare path.
        assertEquals(backend.baseUrl() + "uploads/1.png", prefs.getString("header"));
    }

    @Test
    public void supervisorOpensControlUnitActivity() {
        Intent next = loginOpens("jianli", "12345678");
        // The supervisor role opens ControlUnitActivity instead of MainActivity.
        assertEquals(ControlUnitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, SharePUtils.getInstance().getInt("uid"));
        assertEquals(23, SharePUtils.getInstance().getInt("entDicId"));
        assertEquals("李慧敏", SharePUtils.getInstance().getString("name"));
    }

    @Test
    public void emptyNameOrPasswordIsRefusedWithoutRequest() {
        // A name of spaces counts as empty, so the name is trimmed before the check.
        LoginActivity activity = login("   ", "12345678");
        assertEquals("请输入用户名", toast());
        activity = login("shigong", "");
        assertEquals("请输入登录密码", toast());
        // The progress dialog is shown only when the request is sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        // islogin stays false, so nothing was stored.
        assertFalse(SharePUtils.getInstance().getBoolean("islogin"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = login("shigong", "wrong-pass");
        waitUntil(() -> "请输入正确的账号或密码".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No uid was stored; the test expects the default of 0.
        assertEquals(0, SharePUtils.getInstance().getInt("uid"));
        // A dialog was shown for the request and dismissed when the refusal came.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linksOpenRegisterAgreementAndForget() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_register);
        // Each link is checked through the intent it starts; the register and agreement screens
        // are then built from those intents to check what they show.
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        RegisterActivity registerScreen = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        assertEquals("注册", ((TextView) registerScreen.findViewById(R.id.title_name)).getText().toString());

        click(activity, R.id.tv_hint);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement's url and title travel as intent extras, which WebViewActivity uses for
        // its title bar and its web view.
        assertEquals("http://www.baidu.com", agreement.getStringExtra("url"));
        assertEquals("用户协议", agreement.getStringExtra("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
        assertEquals("http://www.baidu.com",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // The same activity is reused; getNextStartedActivity hands out started intents in order,
        // so each check sees only the intent of its own link.
        click(activity, R.id.tv_forget);
        assertEquals(ForgetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
