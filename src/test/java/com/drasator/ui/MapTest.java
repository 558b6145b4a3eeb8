/*
 * Tests MapFragment inside MainActivity. Markers for the seeded projects get an icon for each
 * state, and tapping one shows a popup whose detail button opens the screen for that state with
 * the project id. The search box refuses blank text and passes trimmed text to the results screen,
 * and location fixes reach Pub only while the source is active and error-free. openMap logs user 1
 * in and finds the fragment under the "main" tag, so it runs first in each test.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.drasator.ui.fragment.MapFragment;
import com.drasator.ui.util.Pub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

public class MapTest extends AppTest {
    private MainActivity main;
    private MapFragment map;

    private void openMap() {
        loggedInAs(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        map = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("main");
    }

    private static PopupWindow popup() {
        // The latest popup the application shows, read again each time because every marker tap
        // may create a new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void markersShowTheProjectsAndATapOpensTheProjectForItsState() {
        openMap();
        AMap aMap = ((MapView) main.findViewById(R.id.map_mapview)).getMap();
        // The user pans the map to Wuhan, where the seed's projects are.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.58, 114.3), 9));
        // Markers appear only after the backend replies, so the test polls until all six are on
        // screen.
        waitUntil(() -> aMap.getMapScreenMarkers().size() == 6);
        // Keyed by marker title, which is the project id; TreeMap keeps a stable order.
        Map<String, Marker> markers = new TreeMap<>();
        Map<String, Integer> icons = new TreeMap<>();
        for (Marker m : aMap.getMapScreenMarkers()) {
            markers.put(m.getTitle(), m);
            // Each icon is identified by the resource its bitmap was created from.
            icons.put(m.getTitle(), shadowOf(m.getIcons().get(0).getBitmap()).getCreatedFromResId());
        }
        assertEquals(Map.of("1", R.mipmap.lixiang, "2", R.mipmap.shigong, "3", R.mipmap.shigong,
                "4", R.mipmap.zhenggai, "5", R.mipmap.wancheng, "6", R.mipmap.lixiang), icons);

        // Each case holds the marker title, the expected screen class, the project name and the
        // state label; marker 3 has the same icon as marker 2 and is not tapped.
        Object[][] cases = {
                {"1", WorkDetailOrderActivity.class, "洪山区光谷大道5G基站新建工程", "无线设备"},
                {"2", WorkDetailWorkingActivity.class, "武昌区中南路室内分布系统改造", "室内分布"},
                {"4", WorkUpdateDetailActivity.class, "汉阳区钟家村光缆线路整治工程", "通信线路"},
                {"5", WorkCompeleteDetailActivity.class, "青山区和平大道通信机房电源扩容", "通信电源"}};
        for (Object[] c : cases) {
            map.onMarkerClick(markers.get((String) c[0]));
            // The popup may still show the previous project, so the wait also requires this
            // project's name.
            waitUntil(() -> popup() != null && popup().isShowing() && c[2].equals(text(popup(), R.id.map_project_name)));
            assertEquals(c[3], text(popup(), R.id.map_project_state));
            click(popup().getContentView().findViewById(R.id.map_see_detail));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            // The marker title is the project id passed in the "id" extra.
            assertEquals(Integer.parseInt((String) c[0]), next.getIntExtra("id", 0));
            // Opening the detail screen closes the popup.
            assertFalse(popup().isShowing());
        }
        // The last dialog showed the whole project.
        PopupWindow p = popup();
        assertEquals("中国铁塔武汉市分公司", text(p, R.id.map_project_company));
        assertEquals("湖北楚天通信工程有限公司", text(p, R.id.map_project_sgdanwei));
        assertEquals("张建国", text(p, R.id.map_project_person));
        assertEquals("13871234567", text(p, R.id.map_project_tel));
    }

    @Test
    public void searchBoxRefusesEmptyTextAndOpensTheResults() {
        openMap();
        EditText box = main.findViewById(R.id.map_content);
        box.setText("   ");
        click(main, R.id.map_query);
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Spaces around the query are trimmed before it is passed on.
        box.setText(" 工程 ");
        click(main, R.id.map_query);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("工程", next.getStringExtra("content"));

        // The keyboard's search key does the same.
        box.setText("光缆");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the main looper finish the work the editor action started before the intent is
        // read.
        idle();
        assertEquals("光缆", shadowOf(main).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void aLocationFixIsStoredOnlyWhileActiveAndWithoutError() {
        // Reset first because Pub's fields are static and may still hold a fix from an earlier
        // test.
        Pub.localLat = 0;
        Pub.localLng = 0;
        openMap();
        // The map activated the location source when the fragment enabled its location layer.
        AMapLocation fix = location(0, 30.5, 114.4);
        // Error code 0 is a good fix: it is stored in Pub and shown as the map's own location.
        map.onLocationChanged(fix);
        assertEquals(30.5, Pub.localLat, 1e-9);
        assertEquals(114.4, Pub.localLng, 1e-9);
        assertEquals(30.5, ((MapView) main.findViewById(R.id.map_mapview)).getMap().getMyLocation().getLatitude(), 1e-9);
        // A fix with a non-zero error code is ignored.
        map.onLocationChanged(location(12, 1, 2));
        assertEquals(30.5, Pub.localLat, 1e-9);

        // After deactivate, even a good fix is ignored.
        map.deactivate();
        map.onLocationChanged(location(0, 31, 115));
        assertEquals(30.5, Pub.localLat, 1e-9);
        assertEquals(114.4, Pub.localLng, 1e-9);
    }

    private static AMapLocation location(int errorCode, double lat, double lng) {
        AMapLocation l = new AMapLocation("gps");
        l.setErrorCode(errorCode);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setCity("武汉市");
        return l;
    }
}
