package com.drasator.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class MapUtils {
    /**
     * Hands the work site (Pub.lat, Pub.lng) to a map app for the route there.
     */
    public static void Route(Activity activity) {
        Uri uri = Uri.parse("geo:" + Pub.lat + "," + Pub.lng + "?q=" + Pub.lat + "," + Pub.lng);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("请先安装地图应用");
        }
    }
}
