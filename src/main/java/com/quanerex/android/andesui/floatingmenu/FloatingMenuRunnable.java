package com.quanerex.android.andesui.floatingmenu;

import android.view.View;

/** Shows a floating menu beside its anchor; posted to the anchor so it runs after layout. */
public final class FloatingMenuRunnable implements Runnable {
    private final FloatingMenu menu;
    private final View anchor;
    private final int side;

    public FloatingMenuRunnable(FloatingMenu menu, View anchor, int side) {
        this.menu = menu;
        this.anchor = anchor;
        this.side = side;
    }

    @Override
    public void run() {
        menu.show(anchor, side);
    }
}
