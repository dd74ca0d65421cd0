package com.tortadex.android.charlie_toolkit.ui.helper;

import android.view.View;

/**
 * The click listener of a snackbar action that only closes it: the snackbar dismisses itself on
 * the click, so nothing more is done here.
 */
public final class ViewClickHelper implements View.OnClickListener {
    public static final ViewClickHelper instance = new ViewClickHelper();
    public static final ViewClickHelper CLICK_LISTENER = instance;

    private ViewClickHelper() {
    }

    @Override
    public void onClick(View view) {
    }
}
