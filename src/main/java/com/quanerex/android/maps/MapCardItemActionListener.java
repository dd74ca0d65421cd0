/*
 * Serializable callback for a tap on a map card's point. NoActionListener ignores taps and prints
 * only its simple class name.
 */
package com.quanerex.android.maps;

import java.io.Serializable;

public interface MapCardItemActionListener extends Serializable {

    public static class NoActionListener implements MapCardItemActionListener {

        @Override
        public void onCardClick(MapPoint mapPoint) {
        }

        @Override
        public String toString() {
            return getClass().getSimpleName();
        }
    }

    void onCardClick(MapPoint mapPoint);
}
