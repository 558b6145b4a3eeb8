/*
 * Tests the "me" tab and the screens it leads to. The tab fetches user 1's profile and caches it
 * in SharePUtils even after its screen is gone, and PersonalActivity shows that cache and uploads
 * a picked head image. PersonUpdateActivity changes one field on the backend and in the cache, the
 * system news list pages on pull up and starts over on pull down, and logging out clears the
 * cache. profileCached fills the cache as login and the tab would, so PersonalActivity can be
 * built without a round trip.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.drasator.ui.api.Constants;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.SharePUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;

public class MeTest extends AppTest {
    /**
     * FIELDS and ROWS are parallel: tapping ROWS[i] on PersonalActivity edits the backend field
     * FIELDS[i].
     */
    private static final String[] FIELDS = {"homeAddress", "position", "deptNature", "superiorDept", "deptLeader"};
    private static final int[] ROWS = {R.id.person_updat_address_linear, R.id.person_updat_job_linear,
            R.id.person_updat_bmxz_linear, R.id.person_updat_sjbm_linear, R.id.person_updat_bmld_linear};

    private static SharePUtils cache() {
        return SharePUtils.getInstance();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JSONObject user1() {
        // Index 0 of the seeded users is user 1.
        return backend.data().getJSONArray("users").getJSONObject(0);
    }

    /** User 1 as LoginActivity leaves the cache, with the profile MeFragment caches. */
    private void profileCached() {
        loggedInAs(1);
        cache().put("tel", "13871234567");
        cache().put("name", "张建国");
        for (String k : new String[]{"homeAddress", "position", "deptNature", "superiorDept", "deptLeader", "idNum", "header"}) {
            cache().put(k, user1().getString(k));
        }
        // 18 is the sex id shown as male; the personal test later sets 19, shown as female.
        cache().put("sexDicId", 18);
    }

    @Test
    public void meTabShowsAndCachesTheProfileOpensItsScreensAndLogsOut() {
        loggedInAs(1);
        // The phone is cached as login would leave it; the tab's phone line is checked against it.
        cache().put("tel", "13871234567");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.me_iv_linear);
        // The profile comes back asynchronously, so the nickname is polled.
        waitUntil(() -> text(main, R.id.center_nickname).equals("张建国"));
        assertEquals("13871234567", text(main, R.id.center_tel));
        assertEquals("湖北省武汉市洪山区珞喻路128号", cache().getString("homeAddress"));
        assertEquals("施工队长", cache().getString("position"));
        assertEquals("施工单位", cache().getString("deptNature"));
        assertEquals("工程管理部", cache().getString("superiorDept"));
        assertEquals("王志强", cache().getString("deptLeader"));
        assertEquals("420111198503152418", cache().getString("idNum"));
        assertEquals(18, cache().getInt("sexDicId"));

        click(main, R.id.me_personinfo);
        assertEquals(PersonalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.me_systemnews);
        assertEquals(SystemNewsAcvtivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging out clears the login flag, the uid and the cached profile, empties the nickname,
        // opens the login screen and finishes MainActivity.
        click(main, R.id.me_loginout);
        assertFalse(cache().getBoolean("islogin"));
        assertEquals(0, cache().getInt("uid"));
        assertNull(cache().getString("homeAddress"));
        assertEquals("", text(main, R.id.center_nickname));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileThatComesAfterTheTabIsGoneIsStillCached() {
        loggedInAs(1);
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        synchronized (backend) { // the stand-in answers once the screen is gone
            click(ctl.get(), R.id.me_iv_linear);
            // The tap and the destroy both happen while the lock on backend is held, so the screen
            // is gone before the reply is handled.
            ctl.pause().stop().destroy();
        }
        // Only the cache can be checked, since the tab no longer exists.
        waitUntil(() -> "湖北省武汉市洪山区珞喻路128号".equals(cache().getString("homeAddress")));
    }

    @Test
    public void personalShowsTheCachedProfileAndUploadsAPickedHead() throws Exception {
        profileCached();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("张建国", text(personal, R.id.person_name));
        assertEquals("13871234567", text(personal, R.id.person_phone));
        assertEquals("男", text(personal, R.id.person_sex));
        assertEquals("420111198503152418", text(personal, R.id.person_idcard));
        assertEquals("湖北省武汉市洪山区珞喻路128号", text(personal, R.id.person_updat_address));
        assertEquals("施工队长", text(personal, R.id.person_updat_job));
        assertEquals("施工单位", text(personal, R.id.person_updat_bmxz));
        assertEquals("工程管理部", text(personal, R.id.person_updat_sjbm));
        assertEquals("王志强", text(personal, R.id.person_updat_bmld));

        // Cache changes appear only in a newly built screen, so a second PersonalActivity is
        // built.
        cache().put("sexDicId", 19);
        personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("女", text(personal, R.id.person_sex));

        // An unreadable pick is refused before any upload, so no dialog has appeared yet.
        assertUnreadablePickRefused(personal, personal.findViewById(R.id.iv_head));
        assertNull(ShadowDialog.getLatestDialog());
        click(personal, R.id.iv_head);
        pickImage(personal);
        // The progress dialog shown for the upload; it closes once the reply arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitUntil(() -> !progress.isShowing());
        JSONObject uploads = backend.data().getJSONObject("uploads");
        // The backend stores the upload under the next id, 4, as the base64 of the picked bytes.
        assertEquals(Base64.getEncoder().encodeToString(PNG), uploads.getString("4"));
        // Glide keeps the head's request as the view's tag: it now loads the returned url.
        ImageView head = personal.findViewById(R.id.iv_head);
        // The expected url is the backend's base, the uploads path, the new id and a png suffix.
        String url = backend.baseUrl() + "uploads/4.png";
        waitUntil(() -> url.equals(glideModel(head)) && ((Request) head.getTag()).isComplete());
    }

    /** Taps a row of PersonalActivity and builds the update screen it opens. */
    private static PersonUpdateActivity update(PersonalActivity personal, int row) {
        // The row's intent is checked and then used to build the update screen, so its extras
        // reach that screen.
        click(personal, row);
        Intent next = shadowOf(personal).getNextStartedActivity();
        assertEquals(PersonUpdateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PersonUpdateActivity.class, next).setup().get();
    }

    private static void submit(PersonUpdateActivity update, String value) {
        ((EditText) update.findViewById(R.id.update_person_input)).setText(value);
        click(update, R.id.update_person_xiugai);
    }

    @Test
    public void updateChangesTheAddressAndRefusesEmptyInput() {
        profileCached();
        ActivityController<PersonalActivity> screen =
                Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonUpdateActivity update = update(screen.get(), R.id.person_updat_address_linear);
        // Blank input is refused and the screen stays open.
        submit(update, "  ");
        assertEquals("请输入修改内容", toast());
        assertFalse(update.isFinishing());

        // Surrounding spaces are trimmed before the value is saved.
        submit(update, " 武汉市江岸区沿江大道1号 ");
        waitUntil(update::isFinishing);
        assertEquals("武汉市江岸区沿江大道1号", user1().getString("homeAddress"));
        assertEquals("武汉市江岸区沿江大道1号", cache().getString("homeAddress"));
        // Pausing and resuming makes PersonalActivity read the cache again, so the new address
        // shows without rebuilding the screen.
        screen.pause().resume();
        assertEquals("武汉市江岸区沿江大道1号", text(screen.get(), R.id.person_updat_address));
    }

    @Test
    public void eachProfileRowUpdatesItsOwnField() {
        profileCached();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        String[] seed = new String[FIELDS.length];
        for (int j = 0; j < FIELDS.length; j++) {
            seed[j] = user1().getString(FIELDS[j]);
        }
        for (int i = 0; i < ROWS.length; i++) {
            PersonUpdateActivity update = update(personal, ROWS[i]);
            // The row sets Pub.position: the first row gives 2, so row i gives i + 2.
            assertEquals(i + 2, Pub.position);
            submit(update, "新值" + i);
            waitUntil(update::isFinishing);
            for (int j = 0; j < FIELDS.length; j++) {
                // Updates accumulate. After row i, fields 0 to i hold their new values and the
                // rest keep the seed; for example, after row 1 the first two fields are "新值0" and
                // "新值1".
                String expected = j <= i ? "新值" + j : seed[j];
                assertEquals(FIELDS[j], expected, user1().getString(FIELDS[j]));
                assertEquals(FIELDS[j], expected, cache().getString(FIELDS[j]));
            }
        }
    }

    @Test
    public void systemNewsPagesOnPullUpAndStartsOverOnPullDown() throws Exception {
        loggedInAs(1);
        SystemNewsAcvtivity news = Robolectric.buildActivity(SystemNewsAcvtivity.class).setup().get();
        ListView list = news.findViewById(R.id.news_contain);
        View layout = news.findViewById(R.id.system_refreshLayout);
        // A 120 dp drag, converted to pixels with the screen density.
        float pull = 120 * news.getResources().getDisplayMetrics().density;
        // The first page holds ten items.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("关于端午节放假安排的通知", title(list, 0));

        // The first page's spinners finish first, so that only the failed pull up's reply can free the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.setSelection(9); // the user scrolls to the end of the list
        idle();
        // The backend is made unreachable so that the first pull up for page 2 fails.
        backendDown();
        SearchResultTest.drag(layout, -pull);
        // The base url is restored before the retry, so a later pull up can succeed.
        Constants.BASE_URL = backend.baseUrl();
        // Once the failed pull up is in, a pull up asks for page 2 again.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (list.getAdapter().getCount() == 10) SearchResultTest.drag(layout, -pull);
            // Page 2 adds three items, so a count of 13 means it loaded.
            return list.getAdapter().getCount() == 13;
        });
        assertEquals("安全生产月启动", title(list, 12));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.setSelection(0);
        idle();
        // A downward pull at the top starts over from page 1, so the list shrinks back to ten.
        SearchResultTest.drag(layout, pull);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("关于端午节放假安排的通知", title(list, 0));
    }

    private static String title(ListView list, int i) {
        // Builds the row through the adapter, so no layout pass is needed to read its title.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.system_news_title)).getText().toString();
    }

    private static Object glideModel(ImageView view) {
        try {
            // Glide keeps the request as the view's tag, and its private "model" field holds what
            // the request loads.
            Field model = view.getTag().getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(view.getTag());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }
}
