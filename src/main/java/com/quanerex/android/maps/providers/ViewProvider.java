package com.quanerex.android.maps.providers;

import android.view.View;

/**
 * Provides a view.
 */
public interface ViewProvider {

    /**
     * @return the provided view.
     */
    View provideView();
}
