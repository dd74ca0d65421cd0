/*
 * Adapts FrescoInitializer to the Configurable interface, so that Fresco setup runs as one
 * configuration step with a fixed priority.
 */
package com.quanerex.android.commons.utils.fresco.configurator;

import android.content.Context;

import com.quanerex.android.commons.utils.fresco.FrescoInitializer;
import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FrescoConfigurator implements Configurable {

    /**
     * Set at construction and passed unchanged to FrescoInitializer.initialize, where it switches
     * the Drawee debug overlay.
     */
    public final boolean isHardwareAccelerated;

    public FrescoConfigurator(boolean isHardwareAccelerated) {
        this.isHardwareAccelerated = isHardwareAccelerated;
    }

    @Override
    public void configure(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");

        FrescoInitializer.initialize(context, isHardwareAccelerated);
    }

    @Override
    public final int getPriority() {
        return 4;
    }

}
