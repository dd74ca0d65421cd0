/*
 * Pairs each spinner size with a diameter and a stroke width resource; SMALL and MEDIUM share the
 * small stroke, LARGE and XLARGE the large one.
 */
package com.quanerex.android.andesui.progress.size;

import com.tortadex.driver.R;

/** The diameter and line width of a spinner. */
public enum AndesProgressSize {
    SMALL(R.dimen.andes_progress_small, R.dimen.andes_progress_stroke_small),
    MEDIUM(R.dimen.andes_progress_medium, R.dimen.andes_progress_stroke_small),
    LARGE(R.dimen.andes_progress_large, R.dimen.andes_progress_stroke_large),
    XLARGE(R.dimen.andes_progress_xlarge, R.dimen.andes_progress_stroke_large);

    /**
     * Dimension resource ids, resolved when a size is applied.
     */
    public final int diameter;
    public final int stroke;

    AndesProgressSize(int diameter, int stroke) {
        this.diameter = diameter;
        this.stroke = stroke;
    }
}
