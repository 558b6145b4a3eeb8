package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.drasator.ui.util.SharePUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    @Test
    public void constructionUserOpensMainActivity() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText("shigong");
        ((EditText) activity.findViewById(R.id.user_password)).setText("12345678");
        activity.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertEquals(25, SharePUtils.getInstance().getInt("entDicId"));
    }
}
