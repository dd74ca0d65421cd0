package com.tortadex.driver.util;

import android.content.Context;

/**
 *<p>
 * Helper para las dimensiones de la pantalla.
 * </p>
 */
public final class ScreenHelper {

    public final static ScreenHelper INSTANCE = new ScreenHelper();

    private ScreenHelper() {
        // Do nothing
    }

    /**
     * Both values are raw pixels, not dp, as the context's resource display metrics report them.
     */
    public final int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public final int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
