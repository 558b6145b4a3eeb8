/*
 * Checks MainActivity's bottom bar. Tapping each tab shows only its fragment, found by tag, and
 * marks that tab with its active icon and text colour; two back presses close the screen. Each
 * test first stores a logged-in user 1 through loggedInAs.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabsTest extends AppTest {
    private MainActivity main;

    private MainActivity open() {
        loggedInAs(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Checks that only the fragment with the given tag is shown and that the bar marks its tab. */
    private void assertSelected(String tag, int mapIcon, int workIcon, int meIcon) {
        // tags and texts are parallel: entry i is one tab's fragment tag and its label view.
        String[] tags = {"main", "message", "me"};
        int[] texts = {R.id.main_iv_text, R.id.message_iv_text, R.id.me_iv_text};
        for (int i = 0; i < tags.length; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            boolean selected = tags[i].equals(tag);
            if (selected) {
                assertTrue(tag + " shown", f != null && f.isVisible());
            } else {
                // A tab that was never opened may have no fragment yet, so null counts as hidden.
                assertTrue(tags[i] + " hidden", f == null || f.isHidden());
            }
            int colour = main.getResources().getColor(selected ? R.color.maincolor : R.color.noselectcolor);
            assertEquals(tags[i] + " text colour", colour, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
        }
        assertEquals(mapIcon, icon(R.id.main_iv));
        assertEquals(workIcon, icon(R.id.message_iv));
        assertEquals(meIcon, icon(R.id.me_iv));
    }

    private int icon(int id) {
        // The resource the ImageView's drawable was loaded from, which identifies the icon shown.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchFragmentIconsAndColours() {
        open();
        // Only the selected tab gets its "action" icon; the other two keep their plain ones.
        assertSelected("main", R.mipmap.mapaction, R.mipmap.work, R.mipmap.me);
        click(main, R.id.message_iv_linear);
        assertSelected("message", R.mipmap.map, R.mipmap.workaction, R.mipmap.me);
        click(main, R.id.me_iv_linear);
        assertSelected("me", R.mipmap.map, R.mipmap.work, R.mipmap.meaction);
        click(main, R.id.main_iv_linear);
        assertSelected("main", R.mipmap.mapaction, R.mipmap.work, R.mipmap.me);
    }

    @Test
    public void secondBackPressWithinTwoSecondsFinishes() {
        open();
        assertBackTwiceExits(main);
    }
}
