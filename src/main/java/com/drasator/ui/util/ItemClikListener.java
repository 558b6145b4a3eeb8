package com.drasator.ui.util;

/**
 * A tap on an image grid cell; type tells which grid of the screen it was.
 */
public interface ItemClikListener {
    void onItemClick(int position, int type);
}
