/*
 * Exercises the order detail screen and the forms reached from it, each test running against the
 * seeded backend stub while logged in as user 1. detail() builds the detail screen and keeps its
 * controller in detailCtl, so a test can pause and resume it later to make it reload. Taps go
 * through click, and open checks and rebuilds the started intent. Forms are filled and submitted,
 * then judged by the latest toast and by the stub's stored data, read through order() and
 * material().
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.util.Pub;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stub.BackendStub;

/** Accepted (39) orders: the detail screen and the forms it opens. Order 1 is 39, order 6 too. */
public class AcceptedOrderTest extends AppTest {
    /**
     * JUnit runs the superclass's startBackend first, so the stub is already running when the
     * login profile is stored.
     */
    @Before
    public void login() {
        loggedInAs(1);
    }

    @Test
    public void detailShowsOrderAndOpensEveryAction() {
        // Order 6 is opened first only to check its differing urgency and state labels; the rest
        // of the test works on order 1.
        WorkDetailOrderActivity a = detail(6);
        assertEquals("紧急", text(a, R.id.work_baseinfo_chengdu));
        assertEquals("追加工单", text(a, R.id.work_baseinfo_state));
        a = detail(1);
        assertEquals("一般", text(a, R.id.work_baseinfo_chengdu));
        assertEquals("正常工单", text(a, R.id.work_baseinfo_state));
        assertEquals("15天", text(a, R.id.work_baseinfo_period));
        assertEquals("13871234567", text(a, R.id.work_baseinfo_tel));
        assertEquals("武汉市洪山区光谷大道77号", text(a, R.id.work_baseinfo_address));
        // Order 1 has two material rows in the seed, and the second row's name checks their order.
        ViewGroup rows = a.findViewById(R.id.workorder_wuliao_contain);
        assertEquals(2, rows.getChildCount());
        assertEquals("电源线", ((TextView) rows.getChildAt(1).findViewById(R.id.item_wuliao_name)).getText().toString());

        // Each tab shows its own pane and hides the other two.
        click(a, R.id.workorder_wuliao);
        assertShown(a, R.id.workorder_wuliao_view, R.id.workorder_detail_view, R.id.workorder_design_view);
        click(a, R.id.workorder_design);
        assertShown(a, R.id.workorder_design_view, R.id.workorder_detail_view, R.id.workorder_wuliao_view);
        click(a, R.id.workorder_detail);
        assertShown(a, R.id.workorder_detail_view, R.id.workorder_wuliao_view, R.id.workorder_design_view);

        // right_img opens a popup menu, and popupRow finds an entry by its label; choosing an
        // entry must also close the popup.
        click(a, R.id.right_img);
        click(popupRow("延期申请"));
        assertOpened(a, TimeOutActivity.class);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(a, R.id.right_img);
        click(popupRow("设计变更"));
        assertOpened(a, DesignUpdateActivity.class);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(a, R.id.order_work_back);
        assertOpened(a, WorkOrderBackActivity.class);
        click(a, R.id.order_work_prepare);
        assertOpened(a, PrePareWorkActivity.class);
        click(a, R.id.wuliao_update);
        assertOpened(a, WuLiaoActivity.class);
        // Opening the material form this way sets the quantity-only mode.
        assertEquals(1, Pub.inputType);
        // The map button hands a geo URI to whatever app handles ACTION_VIEW, with the site's
        // coordinates as both the location and the query.
        click(a, R.id.work_baseinfo_address_map);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:30.4987,114.4186?q=30.4987,114.4186", map.getDataString());
    }

    @Test
    public void prepareWorkNeedsAPhotoAndSendsTheAnswers() throws IOException {
        WorkDetailOrderActivity d = detail(1);
        click(d, R.id.order_work_prepare);
        PrePareWorkActivity a = open(d, PrePareWorkActivity.class);
        // The form fills itself from a backend reply, so the test waits for the state text before
        // reading fields.
        waitUntil(() -> "已派发".equals(text(a, R.id.pre_state)));
        assertEquals("光谷大道5G基站设备安装", text(a, R.id.pre_name));
        assertEquals("2024-05-28 09:30", text(a, R.id.pre_time));
        // Each answer taps a question row, then the yes or no button of the popup it opens; the
        // chosen answer is echoed in the row's text.
        answer(a, R.id.prepare_allwuliao, R.id.dialog_true);
        answer(a, R.id.prepare_gj, R.id.dialog_false);
        answer(a, R.id.prepare_tj, R.id.dialog_true);
        assertEquals("否", text(a, R.id.prepare_gj_text));

        // The photo check runs before any request, so a submit without a photo only shows a toast.
        click(a, R.id.prepare_work_next);
        assertEquals("请选择施工前图片", toast());
        String url = addPhoto(a, R.id.prepare_work_grid);
        click(a, R.id.prepare_work_next);
        waitUntil(a::isFinishing);
        assertEquals("工前准备提交成功", toast());
        JSONObject fp = order(1).getJSONObject("frontPrepare");
        // A yes answer is stored as "1" and a no as "0".
        assertEquals("1", fp.getString("isMateriel"));
        assertEquals("0", fp.getString("isTool"));
        assertEquals("1", fp.getString("isWhere"));
        assertEquals(url, fp.getString("frontImg"));
    }

    @Test
    public void workOrderBackNeedsAReason() {
        WorkDetailOrderActivity d = detail(1);
        click(d, R.id.order_work_back);
        WorkOrderBackActivity a = open(d, WorkOrderBackActivity.class);
        assertEquals("退回工单", text(a, R.id.title_name));
        click(a, R.id.workorderback_hand);
        assertEquals("请输入退回工单原因", toast());
        type(a, R.id.workorderback_input, "现场不具备施工条件");
        click(a, R.id.workorderback_hand);
        waitUntil(a::isFinishing);
        assertEquals("退回工单提交成功", toast());
        assertEquals("现场不具备施工条件", order(1).getJSONObject("jobReturn").getString("reason"));
    }

    @Test
    public void timeOutChecksDateReasonPhotoThenSubmits() throws IOException {
        WorkDetailOrderActivity d = detail(1);
        click(d, R.id.right_img);
        click(popupRow("延期申请"));
        TimeOutActivity a = open(d, TimeOutActivity.class);
        // The days field matches the 15-day period shown on the detail screen.
        waitUntil(() -> "15".equals(text(a, R.id.timeout_days)));
        assertEquals("2024-06-03", text(a, R.id.timeout_oldtime));
        // Checks run in a fixed order: date, then reason, then photo. Each submit below clears
        // exactly one of them.
        click(a, R.id.timeout_hand);
        assertEquals("请选择延期时间", toast());
        click(a, R.id.timeout_timepicker);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 6 is July. The screen shows the date unpadded
        // as 2024-7-5, and that text is what is sent as delayTime.
        picker.updateDate(2024, 6, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-7-5", text(a, R.id.timeout_timepicker));
        click(a, R.id.timeout_hand);
        assertEquals("请输入延期原因", toast());
        type(a, R.id.timeout_input, "设备未到货");
        click(a, R.id.timeout_hand);
        assertEquals("请添加现场建议图纸", toast());
        String url = addPhoto(a, R.id.timeout_mygrid);
        click(a, R.id.timeout_hand);
        waitUntil(a::isFinishing);
        assertEquals("延期申请提交成功", toast());
        JSONObject delay = order(1).getJSONArray("timeDelay").getJSONObject(0);
        assertEquals("2024-7-5", delay.getString("delayTime"));
        assertEquals("设备未到货", delay.getString("reason"));
        assertEquals(url, delay.getString("scenetImg"));
    }

    @Test
    public void designChangeJoinsEachGridAndShowsOnTheDetail() throws IOException {
        WorkDetailOrderActivity d = detail(1);
        click(d, R.id.right_img);
        click(popupRow("设计变更"));
        DesignUpdateActivity a = open(d, DesignUpdateActivity.class);
        click(a, R.id.designupdate_hand);
        assertEquals("请输入变更原因", toast());
        // Photos go into the two grids alternately to show that each grid keeps its own list.
        // scenetImg joins scene1 and scene2 with a comma, and suggestImg holds only suggest.
        String scene1 = addPhoto(a, R.id.design_local_grid);
        String suggest = addPhoto(a, R.id.design_suggess_grid);
        String scene2 = addPhoto(a, R.id.design_local_grid);
        type(a, R.id.design_input, "机柜移位");
        click(a, R.id.designupdate_hand);
        waitUntil(() -> "设计变更提交成功".equals(toast()));
        JSONObject change = order(1).getJSONArray("designChange").getJSONObject(0);
        assertEquals(scene1 + "," + scene2, change.getString("scenetImg"));
        assertEquals(suggest, change.getString("suggestImg"));

        // The rows are looked up before the form closes. Pausing and resuming the detail screen
        // then reloads the order, which now lists one design change.
        ViewGroup rows = d.findViewById(R.id.work_design_contain);
        a.finish();
        detailCtl.pause().resume();
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("变更原因:机柜移位",
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_design_reason)).getText().toString());
    }

    @Test
    public void wuLiaoUpdatesTheEditedQuantity() {
        WorkDetailOrderActivity d = detail(1);
        click(d, R.id.wuliao_update);
        WuLiaoActivity a = open(d, WuLiaoActivity.class);
        ViewGroup rows = a.findViewById(R.id.wuliao_contain);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("RRU射频拉远单元", ((TextView) rows.getChildAt(0).findViewById(R.id.item_wuliao_name)).getText().toString());
        ((EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(2)).setText("2");
        click(a, R.id.working_wuliao_hand);
        waitUntil(a::isFinishing);
        assertEquals("提交成功", toast());
        // The saved figure and the untouched row's figure are what the screens show from now on.
        assertEquals("2", material(1, 0).getString("usageQuan"));
        // The untouched second row keeps its seeded 120.
        assertEquals("120", material(1, 1).getString("usageQuan"));
        ViewGroup listed = d.findViewById(R.id.workorder_wuliao_contain);
        // After resume the detail list shows the new quantity, and a reopened form starts from it
        // too.
        detailCtl.pause().resume();
        waitUntil(() -> "2".equals(((TextView) listed.getChildAt(0).findViewById(R.id.item_wuliao_yongliao)).getText().toString()));
        click(d, R.id.wuliao_update);
        WuLiaoActivity again = open(d, WuLiaoActivity.class);
        ViewGroup shown = again.findViewById(R.id.wuliao_contain);
        waitUntil(() -> shown.getChildCount() == 2);
        assertEquals("2", ((EditText) ((ViewGroup) shown.getChildAt(0)).getChildAt(2)).getText().toString());
    }

    /** Rule: 5 photos behind the add cell in WorkOrderBackActivity, 3 in DesignUpdateActivity; the oldest goes. */
    @Test
    public void photoListsDropTheOldestUploadBeyondTheCap() throws IOException {
        // The form is built directly with content "1", the order id, instead of through the detail
        // screen.
        WorkOrderBackActivity back = Robolectric.buildActivity(WorkOrderBackActivity.class,
                new Intent().putExtra("content", "1")).setup().get();
        StringBuilder kept = new StringBuilder();
        // Six uploads go against a cap of five, so the first url is left out of kept. kept
        // collects urls 2 to 6 comma-joined, e.g. "u2" after the second pass and "u2,u3" after the
        // third.
        for (int i = 0; i < 6; i++) {
            String url = addPhoto(back, R.id.workorderback_grid);
            if (i > 0) kept.append(kept.length() > 0 ? "," : "").append(url);
        }
        type(back, R.id.workorderback_input, "重复派单");
        click(back, R.id.workorderback_hand);
        waitUntil(back::isFinishing);
        assertEquals(kept.toString(), order(1).getJSONObject("jobReturn").getString("scenetImg"));

        // This uses order 6, with four uploads against a cap of three, so kept ends up with the
        // last three.
        DesignUpdateActivity design = Robolectric.buildActivity(DesignUpdateActivity.class,
                new Intent().putExtra("content", "6")).setup().get();
        // kept is reused, so it is emptied first.
        kept.setLength(0);
        for (int i = 0; i < 4; i++) {
            String url = addPhoto(design, R.id.design_local_grid);
            if (i > 0) kept.append(kept.length() > 0 ? "," : "").append(url);
        }
        type(design, R.id.design_input, "改走线");
        click(design, R.id.designupdate_hand);
        // Waits for the change to reach the stub's data, then compares.
        waitUntil(() -> order(6).getJSONArray("designChange").size() == 1);
        assertEquals(kept.toString(), order(6).getJSONArray("designChange").getJSONObject(0).getString("scenetImg"));
    }

    @Test
    public void reloadDropsMaterialRowsTheOrderNoLongerHas() {
        WorkDetailOrderActivity d = detail(1);
        ViewGroup rows = d.findViewById(R.id.workorder_wuliao_contain);
        assertEquals(2, rows.getChildCount());
        // The edit holds the backend's monitor. The next resume must then fetch an order with no
        // materials and leave the list empty.
        synchronized (backend) {
            order(1).getJSONArray("materials").clear();
        }
        detailCtl.pause().resume();
        waitUntil(() -> rows.getChildCount() == 0);
    }

    /** Each photo form refuses an unreadable pick; 工前准备 also reports a failed upload. */
    @Test
    public void photoFormsReportAnUnreadablePickAndAFailedUpload() throws IOException {
        // Each entry pairs a photo form with its grid's id, and every form is built for order 1.
        Object[][] forms = {{WorkOrderBackActivity.class, R.id.workorderback_grid}, {DesignUpdateActivity.class, R.id.design_local_grid},
                {TimeOutActivity.class, R.id.timeout_mygrid}, {PrePareWorkActivity.class, R.id.prepare_work_grid}};
        for (Object[] form : forms) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) form[0], new Intent().putExtra("content", "1")).setup().get();
            GridView grid = a.findViewById((Integer) form[1]);
            // Cell 0 is the add cell; after the refused pick the grid still holds only that cell.
            assertUnreadablePickRefused(a, grid.getAdapter().getView(0, null, grid));
            assertEquals(1, grid.getAdapter().getCount());
            // Only PrePareWorkActivity is also checked for a failed upload.
            if (a instanceof PrePareWorkActivity) {
                assertFailedUploadReported(a, grid.getAdapter().getView(0, null, grid));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private ActivityController<WorkDetailOrderActivity> detailCtl;

    /**
     * Builds and sets up the detail screen for an order id and keeps its controller for a later
     * pause and resume. It then waits until the name from the stub's data is on screen.
     */
    private WorkDetailOrderActivity detail(int id) {
        detailCtl = Robolectric.buildActivity(WorkDetailOrderActivity.class, new Intent().putExtra("id", id)).setup();
        WorkDetailOrderActivity a = detailCtl.get();
        String name = order(id).getString("name");
        waitUntil(() -> name.equals(text(a, R.id.work_baseinfo_name)));
        return a;
    }

    /** The screen the activity started last, checked for content = order id, then built with that intent. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // setup() runs create, start and resume before the screen is returned.
        return Robolectric.buildActivity(cls, assertOpened(from, cls)).setup().get();
    }

    private static Intent assertOpened(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // from must be a WorkDetailOrderActivity, and its id field, as a string, must equal the
        // content extra.
        assertEquals(String.valueOf(((WorkDetailOrderActivity) from).id), next.getStringExtra("content"));
        return next;
    }

    static View popupRow(String label) {
        // Only the direct children of the latest popup's content view are searched.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        }
        throw new AssertionError("no popup row " + label);
    }

    private static void answer(Activity a, int row, int choice) {
        click(a, row);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice));
    }

    private String addPhoto(Activity a, int gridId) throws IOException {
        return addPhoto(backend, a, gridId);
    }

    /** Taps the grid's add cell, picks an image and waits until the uploaded url is the grid's last cell. */
    static String addPhoto(BackendStub backend, Activity a, int gridId) throws IOException {
        GridView grid = a.findViewById(gridId);
        // The stub names each upload by its position, so with two uploads stored the next url ends
        // in uploads/3.png. Predicting the url lets the wait below match the new cell.
        String url = backend.baseUrl() + "uploads/" + (backend.data().getJSONObject("uploads").size() + 1) + ".png";
        click(grid.getAdapter().getView(0, null, grid));
        pickImage(a);
        // New cells are appended, so the upload has arrived when the last cell's item equals the
        // url.
        waitUntil(() -> url.equals(grid.getAdapter().getItem(grid.getAdapter().getCount() - 1)));
        return url;
    }

    static void assertShown(Activity a, int shown, int... hidden) {
        assertEquals(View.VISIBLE, a.findViewById(shown).getVisibility());
        // Hidden panes must be GONE, not INVISIBLE.
        for (int id : hidden) assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject order(int id) {
        // Order ids start at 1 while the stub's orders array starts at 0, so order(6) reads index
        // 5.
        return backend.data().getJSONArray("orders").getJSONObject(id - 1);
    }

    private JSONObject material(int order, int i) {
        return order(order).getJSONArray("materials").getJSONObject(i);
    }
}
