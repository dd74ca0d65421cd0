package com.tortadex.android.maps;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Listens actions on Map card items.
 */
public interface MapCardItemActionListener extends Serializable {

    /**
     * Do nothing actions.
     */
    class NoActionListener implements MapCardItemActionListener {
        /**
         * Ignores the point, so it can stand wherever a listener must not be null.
         */
        @Override
        public void onCardClick(final MapPoint mapPoint) {
        }

        @NonNull
        @Override
        public String toString() {
            // Returns the simple class name, so the string stays "NoActionListener" instead of
            // including an identity hash.
            return getClass().getSimpleName();
        }
    }

    /**
     * Occurs when card is clicked.
     *
     * @param point Item clicked.
     */
    void onCardClick(final MapPoint point);
}
