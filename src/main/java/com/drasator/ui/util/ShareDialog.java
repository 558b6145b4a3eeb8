package com.drasator.ui.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup holding a menu, a pick list or a small form. width: 1 spans the screen, 0 wraps the
 * content; place: where showDialog puts it, 3 at the bottom, otherwise in the middle.
 */
public class ShareDialog extends PopupWindow {
    private final int gravity;

    public ShareDialog(int width, View view, int place) {
        super(view, width == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        gravity = place == 3 ? Gravity.BOTTOM : Gravity.CENTER;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Shows the popup over the window of the given view.
     */
    public void showDialog(View parent) {
        showAtLocation(parent.getRootView(), gravity, 0, 0);
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 1: a touch outside the popup closes it.
     */
    public void setIsDismiss(int dismiss) {
        setOutsideTouchable(dismiss == 1);
    }
}
