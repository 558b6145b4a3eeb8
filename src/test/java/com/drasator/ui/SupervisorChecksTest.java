/*
 * Robolectric tests of the supervisor's menu and the screens it opens: rectification notices per
 * project, the company qualification search and its detail page, certificate lookup by phone,
 * logout and the double back press. The menu is rebuilt before each test for user 2. Each step
 * reads the Intent the last screen started through next and builds the following screen from it
 * with open. Results are read from layouts the screens fill after their server replies, and
 * rowText reads the log_title view inside a row.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasator.ui.util.Pub;
import com.drasator.ui.util.SharePUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Supervisor's menu: rectification notices, company and certificate checks, logout, back. */
public class SupervisorChecksTest extends AppTest {
    /**
     * Rebuilt by supervisorMenu before every test, so clicks in one test never reach another
     * test's menu.
     */
    private ControlUnitActivity menu;

    @Before
    public void supervisorMenu() {
        loggedInAs(2);
        menu = Robolectric.buildActivity(ControlUnitActivity.class).setup().get();
    }

    @Test
    public void rectificationNoticesListAndDetail() {
        click(menu, R.id.rectify_reform);
        Intent toProjects = next(menu, ControlUnitProjectActivity.class);
        // The notices route opens the project list with "3".
        assertEquals("3", toProjects.getStringExtra("content"));
        ControlUnitProjectActivity projects = open(toProjects, ControlUnitProjectActivity.class);
        ListView list = projects.findViewById(R.id.control_project_lv);
        waitUntil(() -> list.getCount() == 6);
        // The list lays out its rows only once the looper runs, and getChildAt(3) needs them.
        idle();
        // Row 3 is the fourth project, whose notices screen opens with "4".
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent toNotices = next(projects, RectificationActivity.class);
        assertEquals("4", toNotices.getStringExtra("content"));
        RectificationActivity notices = open(toNotices, RectificationActivity.class);
        LinearLayout rows = notices.findViewById(R.id.rectification_contain);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(4, rows.getChildCount()); // two notices, each followed by a divider
        assertEquals("12至15号电杆间光缆垂度过大", rowText(rows, 0));
        // Index 2 is the second notice, since index 1 is the divider after the first.
        assertEquals("部分光缆标识牌缺失", rowText(rows, 2));

        click(rows.getChildAt(2));
        Intent toDetail = next(notices, RectificationDetailActivity.class);
        // The second notice carries id 202 into the detail screen.
        assertEquals("202", toDetail.getStringExtra("content"));
        RectificationDetailActivity detail = open(toDetail, RectificationDetailActivity.class);
        TextView problems = detail.findViewById(R.id.rectification_detail_title);
        waitUntil(() -> problems.length() > 0);
        assertEquals("部分光缆标识牌缺失", problems.getText().toString());
        assertEquals("每根电杆处补挂标识牌，注明光缆型号及维护单位。",
                ((TextView) detail.findViewById(R.id.rectification_detail_reason)).getText().toString());
    }

    @Test
    public void companyCheckListsMatchesAndOpensDetail() {
        click(menu, R.id.qiyezizhi_linear);
        QiyeZiZhiActivity check = open(next(menu, QiyeZiZhiActivity.class), QiyeZiZhiActivity.class);
        ((EditText) check.findViewById(R.id.zizhi_input)).setText("湖北");
        click(check, R.id.zizhi_auth);
        // The result arrives with a server reply, so the test waits for a started screen, peeking
        // so that next can still take the Intent.
        waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        AuthResultActivity result = open(next(check, AuthResultActivity.class), AuthResultActivity.class);
        ListView names = result.findViewById(R.id.auth_result_lv);
        // Two seeded companies match the keyword, and the list items are the names themselves.
        assertEquals(2, names.getCount());
        assertEquals("湖北楚天通信工程有限公司", names.getItemAtPosition(0));
        assertEquals("湖北华信通信技术有限公司", names.getItemAtPosition(1));

        idle();
        names.performItemClick(names.getChildAt(1), 1, 1);
        Intent toDetail = next(result, QiyeZiZhiDetailActivity.class);
        // The second match opens the detail with id 3, so the id comes from the data, not the list
        // position.
        assertEquals(3, toDetail.getIntExtra("id", -1));
        QiyeZiZhiDetailActivity detail = open(toDetail, QiyeZiZhiDetailActivity.class);
        TextView name = detail.findViewById(R.id.qiye_name);
        waitUntil(() -> name.length() > 0);
        assertEquals("湖北华信通信技术有限公司", name.getText().toString());
        assertEquals("武汉市江汉区建设大道568号", text(detail, R.id.qiye_position));
        assertEquals("通信工程施工总承包", text(detail, R.id.qiye_zizhi_name));
        assertEquals("二级", text(detail, R.id.qiye_zizhi_level));
        assertEquals("2025-06-30", text(detail, R.id.qiye_zihzi_time));
    }

    @Test
    public void companyCheckRefusesEmptyNameAndOpensNothingForNoMatch() {
        QiyeZiZhiActivity check = Robolectric.buildActivity(QiyeZiZhiActivity.class).setup().get();
        click(check, R.id.zizhi_auth);
        assertEquals("请输入公司名字", toast());
        // Cleared so the wait below passes only after this query's reply is stored; a search with
        // no match stores "[]" and opens no screen.
        Pub.data = null;
        ((EditText) check.findViewById(R.id.zizhi_input)).setText("不存在的公司");
        click(check, R.id.zizhi_auth);
        waitUntil(() -> Pub.data != null);
        assertEquals("[]", Pub.data);
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void certificateQueryShowsTheCertificatesOfAPhone() {
        click(menu, R.id.certifacate_linear);
        CertifacateQueryActivity query = open(next(menu, CertifacateQueryActivity.class), CertifacateQueryActivity.class);
        LinearLayout rows = query("13871234567", query);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getChildCount());
        // Each certificate row puts holder and certificate name on the first line and number,
        // class and expiry on the second.
        assertEquals("张建国  安全生产考核合格证书（B证）\n鄂建安B（2021）0103527  B类  有效期至 2027-03-15", rowText(rows, 0));
        assertEquals("张建国  特种作业操作证（高处作业）\nT420111198503152418  登高架设  有效期至 2026-09-01", rowText(rows, 1));
    }

    @Test
    public void certificateQueryRefusalsAndEmptyResult() {
        CertifacateQueryActivity query = Robolectric.buildActivity(CertifacateQueryActivity.class).setup().get();
        // A lone space counts as empty and gets the same toast as no input.
        query(" ", query);
        assertEquals("请输入手机号码", toast());
        LinearLayout rows = query("13900000000", query);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        assertEquals("未查询到证书", rowText(rows, 0));
        // Seven digits get a different toast; the wait ends once the last toast text has changed
        // from the empty-input one.
        query("1387123", query);
        waitUntil(() -> !"请输入手机号码".equals(toast()));
        assertEquals("请输入正确的11位手机号码", toast());
    }

    @Test
    public void logoutClearsProfileAndOpensLogin() {
        click(menu, R.id.login_out);
        // Logout starts the login screen and finishes the menu behind it.
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        // Both saved login values are cleared: islogin reads false and uid reads 0.
        assertFalse(SharePUtils.getInstance().getBoolean("islogin"));
        assertEquals(0, SharePUtils.getInstance().getInt("uid"));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        assertBackTwiceExits(menu);
    }

    /**
     * Types the phone, taps query and returns the container results go into; callers wait for its
     * children, since rows arrive with the reply.
     */
    private static LinearLayout query(String phone, CertifacateQueryActivity query) {
        ((EditText) query.findViewById(R.id.certifacate_phone)).setText(phone);
        click(query, R.id.certifacate_query);
        return query.findViewById(R.id.certifacate_contain);
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Notice rows and certificate rows both keep their text in a log_title view, so one reader
     * serves both.
     */
    private static String rowText(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.log_title)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
