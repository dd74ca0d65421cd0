/*
 * Holds a loading brick's spinner size, background color and text in private fields that only
 * final getters expose, with no setters.
 */
package com.quanerex.android.flox.engine.flox_models.loading;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class LoadingBrickData {

    private SpinnerSize spinnerSize;
    /**
     * Kept as a plain string and not parsed here; getBackgroundColor returns it unchanged.
     */
    private String backgroundColor;
    private String text;

    public LoadingBrickData(LoadingBrickConstructorMarker marker) {
        throw null;
    }

    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final SpinnerSize getSpinnerSize() {
        return spinnerSize;
    }

    public final String getText() {
        return text;
    }
}
