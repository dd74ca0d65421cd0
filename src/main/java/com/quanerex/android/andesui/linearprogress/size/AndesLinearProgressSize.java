package com.quanerex.android.andesui.linearprogress.size;

import com.tortadex.driver.R;

/** The thickness of a linear progress bar. */
public enum AndesLinearProgressSize {
    SMALL(R.dimen.andes_linear_progress_small),
    LARGE(R.dimen.andes_linear_progress_large);

    public final int height;

    AndesLinearProgressSize(int height) {
        this.height = height;
    }
}
