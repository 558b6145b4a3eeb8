package com.drasator.ui.util;

import android.content.Context;

/**
 * Values the screens hand to each other, and the stage colours of the work-order chart.
 */
public class Pub {
    /**
     * The work site of the order shown last, the target of MapUtils.Route.
     */
    public static double lat;
    public static double lng;
    /**
     * The last location fix of the map.
     */
    public static double localLat;
    public static double localLng;
    /**
     * The company-check reply that AuthResultActivity lists.
     */
    public static String data;
    /**
     * The profile field PersonUpdateActivity edits, 1 to 6.
     */
    public static int position;
    /**
     * 1: WuLiaoActivity only updates the quantities; otherwise its submit ends the construction record.
     */
    public static int inputType;

    public static final String RECEPTCOLOR = "#3F51B5";
    public static final String DOING = "#FB8C00";
    public static final String UPDATE = "#E53935";
    public static final String COMPLETE = "#43A047";

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
