/*
 * Robolectric tests that drive the detail screens of two seeded orders and then check the server's
 * copy of each order. The rectifying order's screen shows its notice, and two buttons move the
 * order to new states. The completed order's screen switches between task, log and completion
 * tabs, each filtered through the title bar popup. filter opens that popup and taps a row by
 * label, and order reads an order's JSON from backend so assertions see what the screen posted.
 */
package com.drasator.ui;

import static com.drasator.ui.AcceptedOrderTest.assertShown;
import static com.drasator.ui.AcceptedOrderTest.popupRow;
import static com.drasator.ui.AcceptedOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Order 4 is rectifying (45), order 5 completed (46). */
public class RectifyCompleteOrderTest extends AppTest {
    @Before
    public void login() {
        // Both tests run logged in as user 1 before any screen is built.
        loggedInAs(1);
    }

    @Test
    public void rectifyingOrderShowsTheNoticeAndMovesOn() {
        WorkUpdateDetailActivity a = Robolectric.buildActivity(WorkUpdateDetailActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        // The name appears only after the order detail reply is applied, so the clicks below wait
        // for it.
        waitUntil(() -> "钟家村架空光缆整治".equals(text(a, R.id.work_baseinfo_name)));
        click(a, R.id.work_update_reason);
        assertShown(a, R.id.work_update_reason_view, R.id.work_update_job_view);
        // The notice text must equal order 4's rectification field exactly as the server holds it.
        assertEquals(order(4).getString("rectification"), text(a, R.id.rectification));
        assertShown(a, R.id.work_reason_line, R.id.work_update_line);
        click(a, R.id.update_countinue);
        // The state becomes 41 only after the continue button's request; the condition also waits
        // for the toast shown on its reply.
        waitUntil(() -> order(4).getIntValue("state") == 41 && "成功提交申请".equals(toast()));
        click(a, R.id.update_over);
        // The finish button moves the same order on to 46, the completed state.
        waitUntil(() -> order(4).getIntValue("state") == 46);
    }

    @Test
    public void completedOrderTabsAndFilters() {
        // The seed's two logs of order 5 show the same fields; a name tells them apart here.
        order(5).getJSONArray("consLog").getJSONObject(1).put("consPerName", "刘海波");
        WorkCompeleteDetailActivity a = Robolectric.buildActivity(WorkCompeleteDetailActivity.class,
                new Intent().putExtra("id", 5)).setup().get();
        waitUntil(() -> "和平大道机房电源扩容".equals(text(a, R.id.work_baseinfo_name)));
        assertEquals("筛选", text(a, R.id.right_title));
        assertEquals("12天", text(a, R.id.work_baseinfo_period));
        assertEquals("武汉市青山区和平大道950号", text(a, R.id.work_baseinfo_address));
        // Task tab: 物料 rows show quantity and unit, 设计 the changes, 详情 the base info again.
        ViewGroup sub = a.findViewById(R.id.deatail_contain_linear);
        // Filters act on the task tab shown at load; each choice replaces the children of sub
        // rather than adding to them, as the counts of 4 and then 1 show.
        filter(a, "物料");
        assertEquals(View.GONE, a.findViewById(R.id.detail_linear).getVisibility());
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals(4, sub.getChildCount()); // header + 3 materials
        // Row 3 is the last material because row 0 is the header; quantity and unit are joined
        // with no space.
        assertEquals("60米", rowText(sub, 3, R.id.item_wuliao_yongliao));
        filter(a, "设计");
        assertEquals(1, sub.getChildCount());
        assertEquals("蓄电池安装位置变更", rowText(sub, 0, R.id.item_design_title));
        assertEquals("变更原因:原位置楼板承重不足，改为靠北墙安装并加装承重支架", rowText(sub, 0, R.id.item_design_reason));
        filter(a, "详情");
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_linear).getVisibility());
        assertEquals(View.GONE, sub.getVisibility());

        // Log tab: the first log shows at load, 工中 the second, 工后 (no third log) keeps it.
        click(a, R.id.log_relative);
        assertShown(a, R.id.copmlete_log_view, R.id.copmlete_detail_view, R.id.copmlete_builder_view);
        assertEquals("张建国", text(a, R.id.complete_log_name));
        assertEquals("已接单", text(a, R.id.complete_log_state));
        assertEquals("2024-03-11", text(a, R.id.complete_log_begintime));
        filter(a, "工中");
        assertEquals("刘海波", text(a, R.id.complete_log_name));
        filter(a, "工后");
        assertEquals("刘海波", text(a, R.id.complete_log_name));
        // Going back to 工前 shows the first log again, so each filter selects a log by index and
        // does not just step forward.
        filter(a, "工前");
        assertEquals("张建国", text(a, R.id.complete_log_name));

        // Completion tab: 草图 puts the sketch images in place of the material rows, 用料 brings them back.
        click(a, R.id.complete_relative);
        assertShown(a, R.id.copmlete_builder_view, R.id.copmlete_detail_view, R.id.copmlete_log_view);
        ViewGroup contain = a.findViewById(R.id.complete_wuliao_contain);
        // Three material rows before filtering; the sketch filter swaps them for two children,
        // with the image view in the second.
        assertEquals(3, contain.getChildCount());
        filter(a, "草图");
        assertEquals(View.GONE, a.findViewById(R.id.wuliao_title_linear).getVisibility());
        assertEquals(2, contain.getChildCount());
        assertNotNull(contain.getChildAt(1).findViewById(R.id.item_wuliao_img));
        filter(a, "用料");
        assertEquals(View.VISIBLE, a.findViewById(R.id.wuliao_title_linear).getVisibility());
        assertEquals(3, contain.getChildCount());
        assertEquals("蓄电池组", rowText(contain, 0, R.id.item_wuliao_name));

        // The detail tab hides both other views again, the same check the other tabs got with the
        // roles turned round.
        click(a, R.id.detail_relative);
        assertShown(a, R.id.copmlete_detail_view, R.id.copmlete_log_view, R.id.copmlete_builder_view);
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the title bar's 筛选 and the popup row with that label. */
    private static void filter(Activity a, String label) {
        // Opens the popup first; the click then goes to whatever view popupRow returns for the
        // label.
        click(a, R.id.right_title);
        click(popupRow(label));
    }

    /**
     * Reads one view of the i-th child; callers count header rows in i themselves.
     */
    private static String rowText(ViewGroup rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    private JSONObject order(int id) {
        // Maps id to index id - 1, e.g. order 4 is element 3 of orders; tests write to the
        // returned object and expect the server's next answer to reflect it.
        return backend.data().getJSONArray("orders").getJSONObject(id - 1);
    }
}
