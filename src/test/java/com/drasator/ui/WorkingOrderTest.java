/*
 * Drives the screens for an order under construction against the in-memory backend, then checks
 * what lands in the backend's store. openOrder opens the detail screen for id 2 and waits for its
 * name, and each test starts from that screen. Screens opened from there must carry the string
 * extra "content" equal to "2", which open checks. safetyForm stores the safety screen and its
 * photo URL in fields that the tests read later, so it must run before any check on safe or
 * safeUrl. order, logs and nums read the store directly, so each assertion sees what the app sent.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.drasator.ui.AcceptedOrderTest.popupRow;
import static com.drasator.ui.AcceptedOrderTest.text;
import static com.drasator.ui.AcceptedOrderTest.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.util.Pub;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** An order under construction (41): order 2, with logs 501 and 502 and materials 103-105. */
public class WorkingOrderTest extends AppTest {
    private ActivityController<WorkDetailWorkingActivity> detailCtl;
    private WorkDetailWorkingActivity detail;
    private WorkSafeHandActivity safe;
    private String safeUrl;

    @Before
    public void openOrder() {
        loggedInAs(1);
        // The detail screen takes the order as an int "id" extra, unlike the screens it opens,
        // which open checks for a string "content".
        detailCtl = Robolectric.buildActivity(WorkDetailWorkingActivity.class, new Intent().putExtra("id", 2)).setup();
        detail = detailCtl.get();
        // Later clicks use the loaded order, so the test waits for its name to show before it goes
        // on.
        waitUntil(() -> "中南商业大楼室分改造".equals(text(detail, R.id.work_baseinfo_name)));
    }

    @Test
    public void continueWorkChecksBothFormsAndRecordsALog() throws IOException {
        WorkingActivity w = safetyForm();
        click(w, R.id.working_save);
        // The working form refuses to save without a photo first and without a record next; each
        // refusal is checked before the missing item is supplied.
        assertEquals("请上传施工中照片", toast());
        String workUrl = addPhoto(w, R.id.working_grid);
        click(w, R.id.working_save);
        assertEquals("请输入施工记录", toast());
        type(w, R.id.working_input, "敷设PVC管80米\n核查UPS \"旁路\" 开关标识");
        click(w, R.id.working_save);
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(safe.isFinishing());
        assertTrue(w.isFinishing());
        // Index 2, because the order already holds logs 501 and 502, so the new log is appended as
        // the third entry.
        JSONObject log = logs().getJSONObject(2);
        assertEquals("王建", log.getString("consPerName"));
        // securityState and consWhere follow the choices made in safetyForm: dialog_normal for the
        // safety state and dialog_unnormal for the conditions.
        assertEquals("正常", log.getString("securityState"));
        assertEquals("非正常", log.getString("consWhere"));
        assertEquals(safeUrl, log.getString("securityImg"));
        assertEquals(workUrl, log.getString("consInImg"));
        assertEquals("安全交底完成", log.getString("frontRemark"));
        assertEquals("敷设PVC管80米\n核查UPS \"旁路\" 开关标识", log.getString("afterRemark"));
        // Saving a log without visiting the material screen leaves the three quantities at their
        // values in store order.
        assertEquals("24,12,300", nums());
        // The record comes back on its detail screen as typed.
        BuilderLogDetailActivity shown = Robolectric.buildActivity(BuilderLogDetailActivity.class,
                new Intent().putExtra("content", log.getString("id"))).setup().get();
        waitUntil(() -> "敷设PVC管80米\n核查UPS \"旁路\" 开关标识".equals(text(shown, R.id.builder_log_after)));
    }

    /** Rule: the 物料 screen sends one {id,num} per material, the typed text for the edited row, the stand-in's num for the rest. */
    @Test
    public void wuLiaoFromWorkingSendsEditedQuantitiesWithTheLog() throws IOException {
        // 修改物料 used first on the detail screen does not keep the 物料 route from writing the log.
        click(detail, R.id.wuliao_update);
        // The material screen opened from the detail view is closed unused, to show it does not
        // stop the later route from writing the log.
        open(detail, WuLiaoActivity.class).finish();
        WorkingActivity w = safetyForm();
        addPhoto(w, R.id.working_grid);
        type(w, R.id.working_input, "完成馈线布放");
        click(w, R.id.working_wuliao);
        WuLiaoActivity m = open(w, WuLiaoActivity.class);
        // The material screen reached from the working form sees Pub.inputType as 2, which the
        // test checks before editing.
        assertEquals(2, Pub.inputType);
        ViewGroup rows = m.findViewById(R.id.wuliao_contain);
        // One row per material (103 to 105); the rows arrive after loading, so the test waits for
        // all three.
        waitUntil(() -> rows.getChildCount() == 3);
        ((EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(2)).setText("7");
        click(m, R.id.working_wuliao_hand);
        waitUntil(m::isFinishing);
        // Only the edited middle quantity changes (24,12,300 becomes 24,7,300), and the same
        // submit also writes the log's afterRemark.
        assertEquals("24,7,300", nums());
        assertEquals("完成馈线布放", logs().getJSONObject(2).getString("afterRemark"));
        assertEquals("提交成功", toast());
        assertTrue(safe.isFinishing() && w.isFinishing() && m.isFinishing());
    }

    @Test
    public void constructionLogsListAndDetail() {
        click(detail, R.id.right_img);
        // The right-hand icon opens a popup menu, and the row with that label leads to the log
        // list.
        click(popupRow("施工日志"));
        LogBuildActivity list = open(detail, LogBuildActivity.class);
        ListView lv = list.findViewById(R.id.build_log_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Row 1 is the second log; its title is the person's name followed by a date.
        assertEquals("张建国 2024-05-23", ((TextView) lv.getAdapter().getView(1, null, lv)
                .findViewById(R.id.log_title)).getText().toString());
        // Passing a null view still hands position 1 to the list's item click listener, which
        // opens log 502 with its id as a string extra.
        lv.performItemClick(null, 1, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BuilderLogDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("content"));
        BuilderLogDetailActivity log = Robolectric.buildActivity(BuilderLogDetailActivity.class, next).setup().get();
        waitUntil(() -> "张建国".equals(text(log, R.id.builder_log_name)));
        assertEquals("正常", text(log, R.id.builder_log_state));
        assertEquals("非正常", text(log, R.id.builder_log_where));
        assertEquals("3楼吊顶内有积水，已通知物业处理", text(log, R.id.builder_log_before));
        assertEquals("完成4-5楼功分器安装", text(log, R.id.builder_log_after));
    }

    @Test
    public void trailReportsThePointAndCompleteMovesTo46() {
        // The location is set in Pub before the trail screen opens, so the reported point carries
        // exactly these coordinates, compared within 1e-9.
        Pub.localLat = 30.5366;
        Pub.localLng = 114.3381;
        click(detail, R.id.order_work_trail);
        TrailActivity t = open(detail, TrailActivity.class);
        click(t, R.id.trail_hand);
        waitUntil(() -> "轨迹上报成功".equals(toast()));
        JSONObject point = order().getJSONArray("trajectory").getJSONObject(0);
        assertEquals(30.5366, point.getDoubleValue("lat"), 1e-9);
        assertEquals(114.3381, point.getDoubleValue("lng"), 1e-9);

        // Applying for completion on the detail screen sets the stored order's state to 46.
        click(detail, R.id.order_work_complete);
        waitUntil(() -> "完工申请成功".equals(toast()));
        assertEquals(46, order().getIntValue("state"));
    }

    @Test
    public void reloadDropsMaterialAndChangeRowsTheOrderNoLongerHas() {
        ViewGroup materials = detail.findViewById(R.id.workorder_wuliao_contain);
        ViewGroup changes = detail.findViewById(R.id.work_design_contain);
        assertEquals(3, materials.getChildCount());
        assertEquals(1, changes.getChildCount());
        // Clears the order's arrays while holding the backend object's monitor, the same lock
        // BackendStub takes while it builds a reply, so a request in flight cannot see half the
        // change.
        synchronized (backend) {
            order().getJSONArray("materials").clear();
            order().getJSONArray("designChange").clear();
        }
        // Pausing and resuming the detail screen makes it fetch the order again; the rows from the
        // first load must then be removed, not kept.
        detailCtl.pause().resume();
        waitUntil(() -> materials.getChildCount() == 0 && changes.getChildCount() == 0);
    }

    @Test
    public void photoFormsReportAnUnreadablePickAndAFailedUpload() throws IOException {
        click(detail, R.id.order_work_goon);
        safe = open(detail, WorkSafeHandActivity.class);
        // The working form is built directly with "content" "2" instead of passing through the
        // safety form, since only its photo grid is tested.
        WorkingActivity w = Robolectric.buildActivity(WorkingActivity.class, new Intent().putExtra("content", "2")).setup().get();
        for (Activity a : new Activity[]{safe, w}) {
            // Each screen has its own grid; cell 0 is where a photo pick starts in both.
            GridView grid = a.findViewById(a == safe ? R.id.work_safe_grid : R.id.working_grid);
            assertUnreadablePickRefused(a, grid.getAdapter().getView(0, null, grid));
            assertFailedUploadReported(a, grid.getAdapter().getView(0, null, grid));
            // Neither the refused pick nor the failed upload adds an entry, so each grid still
            // shows its single cell.
            assertEquals(1, grid.getAdapter().getCount());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Fills WorkSafeHandActivity (opened from the detail) checking each refusal in order; returns the WorkingActivity it opens. */
    private WorkingActivity safetyForm() throws IOException {
        click(detail, R.id.order_work_goon);
        safe = open(detail, WorkSafeHandActivity.class);
        // Each next press must be refused with the message for the first missing item; the items
        // are then filled in this fixed order: name, safety state, conditions, photo, record.
        next("请输入施工队长姓名");
        click(safe, R.id.work_safe_name_linear);
        ((EditText) popup().findViewById(R.id.dialog_input)).setText("王建");
        click(popup().findViewById(R.id.dialog_input_ok));
        next("请确认安全状态");
        click(safe, R.id.work_safe_state_linear);
        click(popup().findViewById(R.id.dialog_normal));
        next("请确认安全施工条件");
        click(safe, R.id.work_safe_condition);
        click(popup().findViewById(R.id.dialog_unnormal));
        next("请上传安全照片");
        safeUrl = addPhoto(safe, R.id.work_safe_grid);
        next("请输入施工记录");
        type(safe, R.id.work_safe_input, "安全交底完成");
        click(safe, R.id.work_safe_next);
        // With every item filled, the next press starts the working form, which open checks and
        // builds.
        return open(safe, WorkingActivity.class);
    }

    private void next(String refusal) {
        click(safe, R.id.work_safe_next);
        assertEquals(refusal, toast());
    }

    private static View popup() {
        // Returns the most recently shown popup, so each call must follow the click that opened
        // the dialog it reads.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes the next intent that from started, so calls must follow the order in which the
        // screens were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("content"));
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private String addPhoto(Activity a, int gridId) throws IOException {
        // Returns the URL the backend gave the uploaded photo; the tests compare it with the image
        // fields of the saved log.
        return AcceptedOrderTest.addPhoto(backend, a, gridId);
    }

    private JSONObject order() {
        return backend.data().getJSONArray("orders").getJSONObject(1);
    }

    private com.alibaba.fastjson.JSONArray logs() {
        return order().getJSONArray("consLog");
    }

    private String nums() {
        StringBuilder s = new StringBuilder();
        // Joins each material's usageQuan in store order, with a comma before every value but the
        // first, for example "24,12,300".
        for (Object m : order().getJSONArray("materials")) s.append(s.length() > 0 ? "," : "").append(((JSONObject) m).getString("usageQuan"));
        return s.toString();
    }
}
