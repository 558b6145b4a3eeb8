package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.drasator.ui.util.SharePUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {
    @Test
    public void constructionUserOpensMainActivity() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText("shigong");
        ((EditText) activity.findViewById(R.id.user_password)).setText("12345678");
        click(activity, R.id.btn_login);
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SharePUtils.getInstance().getInt("uid"));
    }
}
