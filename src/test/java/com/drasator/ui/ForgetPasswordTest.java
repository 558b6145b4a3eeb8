/*
 * Drives the forgot-password screen against the test backend: requestCode fills the phone, taps
 * the code button and waits for the backend to record an SMS code, which later steps type back in.
 * The tests check that a valid code resets the stored password used for login. They check that
 * each bad input gets its own toast while the stored password stays, that the resend countdown
 * ticks and ends on the main looper's clock, and how DownTimer formats seconds.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.drasator.ui.util.DownTimer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ForgetPasswordTest extends AppTest {
    private static final String PHONE = "13871234567";

    /**
     * Set by requestCode or directly by a test; type() reads its views from it, so it must be
     * built first.
     */
    private ForgetActivity screen;

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the screen and requests the SMS code for PHONE, waiting until the stand-in sent it. */
    private String requestCode() {
        screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(R.id.phone, PHONE);
        click(screen, R.id.getCode);
        // The code request is answered asynchronously, so the backend is polled until it holds a
        // code for PHONE.
        waitUntil(() -> backend.smsCode(PHONE) != null);
        return backend.smsCode(PHONE);
    }

    private String password(String username) {
        return backend.data().getJSONArray("users").stream()
                .map(u -> (com.alibaba.fastjson.JSONObject) u)
                .filter(u -> username.equals(u.getString("username")))
                .findFirst().get().getString("password");
    }

    /** The countdown's seconds, shown as "N s". */
    private static int seconds(Button button) {
        String text = button.getText().toString();
        assertTrue(text, text.matches("\\d+ s"));
        // Drops the two-character " s" suffix: "59 s" becomes "59".
        return Integer.parseInt(text.substring(0, text.length() - 2));
    }

    @Test
    public void codeFromTheStandInSetsNewPasswordForLogin() {
        String code = requestCode();
        type(R.id.code, code);
        type(R.id.pwd, "newpass99");
        click(screen, R.id.pwd_hand);
        waitUntil(screen::isFinishing);
        assertEquals("新密码设置成功", toast());
        // "shigong" is the account whose stored password starts as "12345678" in the seed.
        assertEquals("newpass99", password("shigong"));

        // The old password must now be refused, and the login screen must stay open.
        LoginActivity old = LoginTest.login("shigong", "12345678");
        waitUntil(() -> "请输入正确的账号或密码".equals(toast()));
        assertFalse(old.isFinishing());
        assertEquals(MainActivity.class.getName(),
                LoginTest.loginOpens("shigong", "newpass99").getComponent().getClassName());
    }

    @Test
    public void badInputsAreRefused() {
        screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        Button getCode = screen.findViewById(R.id.getCode);
        // Ten digits, one short of eleven; the button stays enabled because no request is made.
        type(R.id.phone, "1387123456");
        click(getCode);
        assertEquals("请输入正确的11位手机号码", toast());
        assertTrue(getCode.isEnabled());

        String code = requestCode();
        // Read again because requestCode replaced screen with a new activity.
        getCode = screen.findViewById(R.id.getCode);
        assertFalse(getCode.isEnabled());
        int left = seconds(getCode);
        // A range rather than exactly 60, since time may pass between the request and the first
        // tick.
        assertTrue(left >= 58 && left <= 60);
        // Advancing the main looper's clock by one second makes the countdown tick exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, seconds(getCode));

        // With no code typed, the code check refuses first.
        click(screen, R.id.pwd_hand);
        assertEquals("请输入正确的短信验证码", toast());
        type(R.id.code, code);
        // Seven characters between spaces, so the refusal shows that padding does not count toward
        // the eight needed.
        type(R.id.pwd, " 1234567 ");
        click(screen, R.id.pwd_hand);
        assertEquals("至少输入8位以上密码", toast());

        // A wrong code reaches the stand-in, which refuses it: the password stays.
        type(R.id.code, code.equals("000000") ? "111111" : "000000");
        type(R.id.pwd, "newpass99");
        click(screen, R.id.pwd_hand);
        waitUntil(() -> "请输入正确的手机号码或验证码".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("12345678", password("shigong"));

        // The countdown ends and the button can be used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("重新发送", getCode.getText().toString());
        // No other screen was opened at any point in the test.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void downTimerFormatsSecondsAndRunsWithoutAView() {
        // The argument is read as seconds: 3661 = 3600 + 60 + 1 gives one hour, one minute and one
        // second.
        assertEquals("1时1分1秒", DownTimer.getTimeByMillis(3661));
        assertEquals("0时2分5秒", DownTimer.getTimeByMillis(125));
        // A 2 s timer with 1 s ticks runs 3 s past its start with no view attached; the test
        // passes if no tick or finish throws.
        new DownTimer(2000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
