/*
 * Robolectric tests for the search result screen: the rows a keyword brings back, a second search
 * typed into the box, which detail screen each row opens, and pull-to-refresh. search builds the
 * screen logged in as user 1 with the keyword in the "content" extra. rows renders every adapter
 * row to read its name and stage, and drag feeds a synthetic downward swipe to the refresh layout.
 * The refresh test counts adapter change notices to tell one reply from the next.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SearchResultTest extends AppTest {
    /**
     * The keyword goes in as the "content" extra, which the screen also places in its search box,
     * as the first test checks.
     */
    private SearchResultActivity search(String content) {
        loggedInAs(1);
        Intent intent = new Intent().putExtra("content", content);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** Each row's project name and stage as the list shows them. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for a fresh view per position with no recycled view, so rows off
            // screen are read too and no layout pass is needed.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.item_search_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_search_state)).getText());
        }
        return rows;
    }

    /** A finger dragged down by dy pixels on the view, in steps. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // x is the horizontal center; a downward drag starts 10 px below the top and an upward one
        // 10 px above the bottom, so the finger starts on the view.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 20 ms apart cover dy in equal fifths: for dy = 300 the finger passes y + 60,
        // y + 120 and so on to y + 300, then lifts at t + 120 ms.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void resultsListTheMatchingProjectsAndClearEmptiesTheBox() {
        SearchResultActivity activity = search("工程");
        ListView list = activity.findViewById(R.id.search_result_lv);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(List.of("洪山区光谷大道5G基站新建工程 已接单", "江汉区新华路通信管道迁改工程 施工中",
                "汉阳区钟家村光缆线路整治工程 整改中", "东西湖区金银湖宽带接入工程 已接单"), rows(list));
        EditText box = activity.findViewById(R.id.search_title_content);
        assertEquals("工程", box.getText().toString());

        // A second search shows only its own rows.
        box.setText("电源");
        // The editor action, not the text change, is what the test uses to start the second query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("青山区和平大道通信机房电源扩容 已完成"), rows(list));

        click(activity, R.id.certifacate_delete);
        assertEquals("", box.getText().toString());
    }

    @Test
    public void aRowOpensTheDetailScreenForItsState() {
        SearchResultActivity activity = search("武汉市");
        ListView list = activity.findViewById(R.id.search_result_lv);
        waitUntil(() -> list.getAdapter().getCount() == 6);
        // Expected screen per row in result order; rows 2 and 3 share one screen and rows 1 and 6
        // another, so the choice follows each order's state, not its position.
        Class<?>[] screens = {WorkDetailOrderActivity.class, WorkDetailWorkingActivity.class,
                WorkDetailWorkingActivity.class, WorkUpdateDetailActivity.class,
                WorkCompeleteDetailActivity.class, WorkDetailOrderActivity.class};
        for (int i = 0; i < 6; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Row i carries order id i + 1, so this keyword's results come back in id order.
            assertEquals(i + 1, next.getIntExtra("id", 0));
        }
    }

    @Test
    public void pullingDownAtTheTopSearchesAgain() {
        SearchResultActivity activity = search("光缆");
        ListView list = activity.findViewById(R.id.search_result_lv);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View layout = activity.findViewById(R.id.search_refreshLayout);
        // 60 dp in pixels for this density; dragging twice that many pixels pulls 120 dp on any
        // density.
        float trigger = 60 * activity.getResources().getDisplayMetrics().density;

        // An array so the anonymous observer can change the count; each onChanged is taken as one
        // reply applied to the list.
        int[] replies = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                replies[0]++;
            }
        });
        drag(layout, trigger * 2);
        waitUntil(() -> replies[0] == 1);
        assertEquals(List.of("汉阳区钟家村光缆线路整治工程 整改中"), rows(list));

        // The reply ends the refresh, so a later pull searches again and shows what the server holds then.
        backend.data().getJSONArray("orders").getJSONObject(3).put("state", 46);
        // Two seconds of main-looper time pass before the second pull, so delayed work left by the
        // first refresh can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(layout, trigger * 2);
        waitUntil(() -> replies[0] == 2);
        // The changed state shows, proving the second pull asked the server again instead of
        // reusing the first reply.
        assertEquals(List.of("汉阳区钟家村光缆线路整治工程 已完成"), rows(list));
    }
}
