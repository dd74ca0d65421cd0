/*
 * Passes every touch on the view it is attached to on to AddressesSelectorMap.dispatchMapTouch for
 * its map.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.view.MotionEvent;
import android.view.View;

public final class MapTouchListener implements View.OnTouchListener {
    public final AddressesSelectorMap map;

    public MapTouchListener(AddressesSelectorMap addressesSelectorMap) {
        this.map = addressesSelectorMap;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AddressesSelectorMap.dispatchMapTouch(this.map, motionEvent);
        // Returning true marks each touch as consumed, so the view's own touch handling does not
        // receive it as well.
        return true;
    }
}
