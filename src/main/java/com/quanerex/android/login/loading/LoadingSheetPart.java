package com.quanerex.android.login.loading;

import android.view.View;

/**
 * A part of the login loading sheet: s runs when the sheet shows over a view (animated or not), R
 * when it hides. The base does nothing; each part animates its own piece. The loading role of the
 * merged com.facebook.appevents.aam.b.
 */
public class LoadingSheetPart {
    public void s(View view, boolean animate) {
    }

    public void R(View view) {
    }
}
