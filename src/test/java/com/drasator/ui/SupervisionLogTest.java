/*
 * Robolectric tests that walk the supervisor, user 2, through supervision logs: menu, project
 * list, a project's logs, a log's detail and its save, and writing a new log with a picture. Each
 * screen is built from the Intent the previous one started, after next has checked its target
 * class and "content" extra, so the chain follows what the app itself sends. After each save the
 * tests read the server's copy through log and records, which look the log up by id in superLogs
 * while holding the backend lock. The last test hands image picking and uploading to shared checks
 * of unreadable picks and failed uploads.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Supervisor's logs: reading and editing a log, writing a new one. */
public class SupervisionLogTest extends AppTest {
    @Before
    public void supervisor() {
        loggedInAs(2);
    }

    /** A record on two lines with straight quotes, saved and shown back as typed. */
    private static final String EDITED = "检查功分器安装牢固。\n核查UPS \"旁路\" 开关标识。";

    @Test
    public void logListLeadsToDetailWhoseSaveKeepsEveryImage() {
        ControlUnitActivity menu = Robolectric.buildActivity(ControlUnitActivity.class).setup().get();
        click(menu, R.id.suoervision_log);
        // The "content" extra differs per route: absent from the menu, "1" for reading logs and
        // "2" for writing them, as next checks here and in the write test.
        LogActivity logs = open(next(menu, LogActivity.class, null));
        click(logs, R.id.log_list);
        ControlUnitProjectActivity projects = open(next(logs, ControlUnitProjectActivity.class, "1"));
        ListView projectList = projects.findViewById(R.id.control_project_lv);
        // All six seeded projects must be listed before any row is read.
        waitUntil(() -> projectList.getCount() == 6);
        assertEquals("洪山区光谷大道5G基站新建工程", rowText(projectList, 0, R.id.item_search_name));
        assertEquals("武昌区中南路室内分布系统改造", rowText(projectList, 1, R.id.item_search_name));

        // Row 1 is the second project and its log list opens with "2", as row 0 opens with "1" in
        // the write test.
        tapRow(projectList, 1);
        SupervisionLogActivity logList = open(next(projects, SupervisionLogActivity.class, "2"));
        ListView rows = logList.findViewById(R.id.supervision_log_lv);
        waitUntil(() -> rows.getCount() == 2);
        assertEquals("2024-05-23 中南商业大楼室分改造监理日志", rowText(rows, 1, R.id.log_title));
        // With rows present, the empty-list placeholder stays hidden.
        assertEquals(View.GONE, logList.findViewById(R.id.nosource_linear).getVisibility());

        tapRow(rows, 1);
        // The log in row 1 has id 1002, the id the save check and the second opening below use.
        SupervisionDetailLogActivity detail = open(next(logList, SupervisionDetailLogActivity.class, "1002"));
        EditText section2 = detail.findViewById(R.id.detaillog_input2);
        // Section 2 fills in only when the detail reply arrives, so its text marks the screen as
        // loaded.
        waitUntil(() -> section2.length() > 0);
        assertEquals("2024-05-23 中南商业大楼室分改造监理日志", text(detail, R.id.detaillog_title));
        assertEquals("武汉市武昌区中南路9号", text(detail, R.id.detaillog_address));
        assertEquals("李慧敏", text(detail, R.id.detaillog_name));
        assertEquals("小雨", text(detail, R.id.detaillog_air));
        assertEquals("19", text(detail, R.id.detaillog_begin));
        assertEquals("25", text(detail, R.id.detaillog_end));
        assertEquals("核查3楼吊顶作业面，积水问题已由物业处理。", text(detail, R.id.detaillog_input1));
        assertEquals("检查功分器安装牢固，接头防水处理到位。", section2.getText().toString());
        assertEquals("无遗留问题。", text(detail, R.id.detaillog_input3));
        // Image URLs are the server base URL plus uploads/; each grid must list them in seeded
        // order, and an empty section gives an empty list.
        String up = backend.baseUrl() + "uploads/";
        List<List<String>> seeded = List.of(List.of(up + "2.png"), List.of(up + "3.png", up + "2.png"), List.of());
        assertEquals(seeded.get(0), images(detail, R.id.detaillog_grid1));
        assertEquals(seeded.get(1), images(detail, R.id.detaillog_grid2));
        assertEquals(seeded.get(2), images(detail, R.id.detaillog_grid3));

        section2.setText(EDITED);
        click(detail, R.id.log_saves);
        // Record index 1 is section 2; the wait ends only when the server holds the edited text
        // exactly, straight quotes and line break included.
        waitUntil(() -> EDITED.equals(records(1002).getJSONObject(1).getString("content")));
        JSONArray saved = records(1002);
        for (int i = 0; i < 3; i++) {
            // Every image of each section is kept, the first one included.
            assertEquals(seeded.get(i), saved.getJSONObject(i).getJSONArray("imgList"));
        }
        // The untouched section 1 and the weather come back unchanged, so the save sends every
        // field, not just the edited one.
        assertEquals("核查3楼吊顶作业面，积水问题已由物业处理。", saved.getJSONObject(0).getString("content"));
        assertEquals("小雨", log(1002).getString("weather"));
        // Opened again, the log shows the edit (this also lets the save's reply come in before the stand-in stops).
        SupervisionDetailLogActivity again = open(new Intent().putExtra("content", "1002"), SupervisionDetailLogActivity.class);
        waitUntil(() -> EDITED.equals(text(again, R.id.detaillog_input2)));
        assertEquals(seeded.get(0), images(again, R.id.detaillog_grid1));
    }

    @Test
    public void projectWithoutLogsShowsPlaceholder() {
        // Opened directly for project "1"; the placeholder must become visible once the list reply
        // arrives, with the list hidden.
        SupervisionLogActivity logList = open(new Intent().putExtra("content", "1"), SupervisionLogActivity.class);
        View placeholder = logList.findViewById(R.id.nosource_linear);
        waitUntil(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, logList.findViewById(R.id.supervision_log_lv).getVisibility());
    }

    @Test
    public void detailSaveRefusesEachEmptySection() {
        SupervisionDetailLogActivity detail;
        // The backend lock is held across opening and saving, which the test relies on to keep the
        // detail reply from landing before the tap, so section 1 is still empty.
        synchronized (backend) { // saved before the detail has come in
            detail = open(new Intent().putExtra("content", "1001"), SupervisionDetailLogActivity.class);
            click(detail, R.id.log_saves);
            assertEquals("请输入核查记录", toast());
        }
        // Section 3 being filled is taken as the sign that the loaded log has reached the inputs.
        waitUntil(() -> !text(detail, R.id.detaillog_input3).isEmpty());
        String[] toasts = {"请输入核查记录", "请输入检查记录", "请输入复查记录"};
        int[] inputs = {R.id.detaillog_input1, R.id.detaillog_input2, R.id.detaillog_input3};
        // Empties one section at a time and restores it, so each toast is tied to that section
        // alone while the other two stay filled.
        for (int i = 0; i < 3; i++) {
            TextView input = detail.findViewById(inputs[i]);
            String kept = input.getText().toString();
            input.setText("");
            click(detail, R.id.log_saves);
            assertEquals(toasts[i], toast());
            input.setText(kept);
        }
    }

    @Test
    public void writeLogRefusesEmptySectionsThenSavesNewLogWithImage() throws Exception {
        LogActivity logs = Robolectric.buildActivity(LogActivity.class).setup().get();
        click(logs, R.id.write_log);
        // Writing opens the project list with "2", and choosing project row 0 opens
        // WriteLogActivity with "1".
        ControlUnitProjectActivity projects = open(next(logs, ControlUnitProjectActivity.class, "2"));
        ListView projectList = projects.findViewById(R.id.control_project_lv);
        waitUntil(() -> projectList.getCount() == 6);
        tapRow(projectList, 0);
        WriteLogActivity write = open(next(projects, WriteLogActivity.class, "1"));

        // Each tap with a missing section toasts the first empty one in order 1, 2, 3, and the
        // screen stays open.
        click(write, R.id.log_saves);
        assertEquals("请输入核查记录", toast());
        type(write, R.id.log_input1, "核查基站设备到货清单，与合同一致。");
        click(write, R.id.log_saves);
        assertEquals("请输入检查记录", toast());
        type(write, R.id.log_input2, "检查RRU安装支架螺栓紧固。");
        click(write, R.id.log_saves);
        assertEquals("请输入复查记录", toast());
        assertFalse(write.isFinishing());

        type(write, R.id.log_input3, "暂无需复查事项。");
        type(write, R.id.detaillog_title, "2024-06-04 光谷大道监理日志");
        type(write, R.id.log_name, "李慧敏");
        type(write, R.id.log_address, "武汉市洪山区光谷大道77号");
        type(write, R.id.log_air, "阴");
        type(write, R.id.log_begin, "22");
        type(write, R.id.log_end, "29");
        GridView grid = write.findViewById(R.id.log_grid1);
        // Lets the grid lay out its cells, so getChildAt(0) exists to tap.
        idle();
        // The grid starts with one item; after the pick it holds two, and the picked image's URL
        // is at index 1.
        click(grid.getChildAt(0));
        pickImage(write);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        // The URL returned by the upload is what the saved record must list.
        String url = (String) grid.getAdapter().getItem(1);

        click(write, R.id.log_saves);
        // The screen closes on a successful save, so isFinishing marks the reply as handled.
        waitUntil(write::isFinishing);
        assertEquals("日志上传成功", toast());
        // The new log is expected to be stored under id 1004.
        JSONObject log = log(1004);
        assertEquals(1, log.getIntValue("projectId"));
        assertEquals("2024-06-04 光谷大道监理日志", log.getString("title"));
        assertEquals("李慧敏", log.getString("concertSuper"));
        assertEquals("武汉市洪山区光谷大道77号", log.getString("consAddress"));
        assertEquals("阴", log.getString("weather"));
        assertEquals("22", log.getString("temperatureMin"));
        assertEquals("29", log.getString("temperatureMax"));
        JSONArray records = log.getJSONArray("record");
        assertEquals(57, records.getJSONObject(0).getIntValue("state"));
        assertEquals("核查基站设备到货清单，与合同一致。", records.getJSONObject(0).getString("content"));
        assertEquals(List.of(url), records.getJSONObject(0).getJSONArray("imgList"));
        assertEquals("检查RRU安装支架螺栓紧固。", records.getJSONObject(1).getString("content"));
        assertEquals("暂无需复查事项。", records.getJSONObject(2).getString("content"));
        // Section 3 got no picture, so its imgList is present but empty.
        assertEquals(0, records.getJSONObject(2).getJSONArray("imgList").size());
    }

    @Test
    public void writeLogReportsAnUnreadablePickAndAFailedUpload() throws Exception {
        WriteLogActivity write = open(new Intent().putExtra("content", "1"), WriteLogActivity.class);
        GridView grid = write.findViewById(R.id.log_grid2);
        idle();
        // Both checks use the first cell of section 2's grid; neither may add an item, so the
        // count is still 1 afterwards.
        assertUnreadablePickRefused(write, grid.getChildAt(0));
        assertFailedUploadReported(write, grid.getChildAt(0));
        assertEquals(1, grid.getAdapter().getCount());
    }

    /**
     * Takes the last started Intent off Robolectric's queue, so each is checked once, and requires
     * its class and "content" extra; null content means the extra must be absent, since
     * getStringExtra then returns null.
     */
    private static Intent next(Activity from, Class<?> expected, String content) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertEquals(content, next.getStringExtra("content"));
        return next;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            return open(intent, (Class<T>) Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * idle before the click lets the list lay out rows so getChildAt finds one; performItemClick
     * returns true only when an item click listener ran.
     */
    private static void tapRow(ListView list, int position) {
        idle();
        assertTrue(list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position)));
        idle();
    }

    private static String rowText(ListView list, int position, int id) {
        idle();
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Collects every grid item in position order into a JSONArray, which as a List compares equal
     * to List values and to stored imgList arrays.
     */
    private static JSONArray images(Activity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        JSONArray urls = new JSONArray();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            urls.add(grid.getAdapter().getItem(i));
        }
        return urls;
    }

    private JSONObject log(int id) {
        // Scans superLogs under the backend lock; returns null when no log has the id yet, e.g.
        // before a save has arrived.
        synchronized (backend) {
            for (Object log : backend.data().getJSONArray("superLogs")) {
                if (((JSONObject) log).getIntValue("id") == id) {
                    return (JSONObject) log;
                }
            }
        }
        return null;
    }

    private JSONArray records(int id) {
        JSONObject log = log(id);
        // An unknown id gives an empty array instead of null.
        return log == null ? new JSONArray() : log.getJSONArray("record");
    }
}
