/*
 * Tests the work-order page of MainActivity for user 1. The first test reads the ring chart's
 * private totals and segments by reflection, then visits each stage tab and checks that the list
 * rows and the screen opened from the first row match that stage. The second test edits the
 * backend store before the page opens and checks how the empty hint and the list swap visibility.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.util.AnnulusChart;
import com.drasator.ui.util.AnnulusChartBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WorkOrdersTest extends AppTest {
    /**
     * Both tests start here: log in as user 1, run MainActivity through setup, then click
     * message_iv_linear to reach the work-order page with its default tab selected.
     */
    private MainActivity workTab() {
        loggedInAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.message_iv_linear);
        return main;
    }

    /** The order names the list shows. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Builds each row through the adapter rather than reading the ListView's children, so the
        // result covers every order whether or not the list has laid those rows out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.item_work_name)).getText().toString());
        }
        return rows;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so a
            // field declared higher up ends in the AssertionError below.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chartCountsTheOrdersAndEachStageTabListsAndOpensItsOrders() {
        MainActivity main = workTab();
        AnnulusChart chart = main.findViewById(R.id.work_chart_id);
        // The chart fills in after the orders load, so the test polls until its private total
        // reaches six; the cast fails if the field does not hold an Integer.
        waitUntil(() -> (int) field(chart, "totalCount") == 6);
        List<String> beans = new ArrayList<>();
        // Each segment becomes "name number colour", so one list comparison checks the order,
        // values and colours together.
        for (Object o : (List<?>) field(chart, "chartBeans")) {
            AnnulusChartBean b = (AnnulusChartBean) o;
            beans.add(b.numName + " " + b.number + " " + b.color);
        }
        // The tabs below hold 2, 2, 1 and 1 orders out of 6, and the expected numbers match those
        // shares as whole percentages rounded down: 2 of 6 gives 33, and 1 of 6 gives 16.
        assertEquals(List.of("已接 33 #3F51B5", "施工 33 #FB8C00", "整改 16 #E53935", "完成 16 #43A047"), beans);

        ListView list = main.findViewById(R.id.work_listview);
        // Each row holds: the tab to click, the expected order names, the screen the first row
        // must open, and the int "id" extra it must carry.
        Object[][] tabs = {
                {R.id.work_get, List.of("光谷大道5G基站设备安装", "金银湖小区FTTH入户"), WorkDetailOrderActivity.class, 1},
                {R.id.work_doing, List.of("中南商业大楼室分改造", "新华路管道迁改一标段"), WorkDetailWorkingActivity.class, 2},
                {R.id.work_update, List.of("钟家村架空光缆整治"), WorkUpdateDetailActivity.class, 4},
                {R.id.work_complete, List.of("和平大道机房电源扩容"), WorkCompeleteDetailActivity.class, 5}};
        for (Object[] tab : tabs) {
            if (!tab[0].equals(R.id.work_get)) { // the default tab is already listed
                click(main, (int) tab[0]);
            }
            // Waits for the exact names, since a switched tab keeps showing the previous stage's
            // rows until its own reply arrives.
            waitUntil(() -> rows(list).equals(tab[1]));
            // Clicks the first row, then takes the intent it started; every pass takes one intent,
            // so each tab must start exactly one screen.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tab[2]).getName(), next.getComponent().getClassName());
            assertEquals(tab[3], next.getIntExtra("id", 0));
        }
    }

    @Test
    public void aStageWithoutOrdersShowsTheEmptyHint() {
        // The only order under rectification has been completed.
        JSONObject order = backend.data().getJSONArray("orders").getJSONObject(3);
        // The order is changed before workTab builds MainActivity, so the first load already sees
        // it under state 46, which the next steps treat as completed.
        order.put("state", 46);
        MainActivity main = workTab();
        ListView list = main.findViewById(R.id.work_listview);
        View empty = main.findViewById(R.id.nosource_linear);
        // The default tab still lists two orders, so the hint stays hidden until a stage with none
        // is chosen.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());

        click(main, R.id.work_update);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getCount());

        click(main, R.id.work_complete);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        // The completed tab now holds two orders: the moved one first, then the original completed
        // order.
        assertEquals(List.of("钟家村架空光缆整治", "和平大道机房电源扩容"), rows(list));
    }
}
