/*
 * Base for snackbar descriptors. It holds the page snackbar configuration, fixed at construction,
 * from which ErrorSnackbarDescriptor reads the message and action.
 */
package com.quanerex.android.mlwebkit.page.ui.snackbar;

import com.quanerex.android.mlwebkit.pagenativeactions.model.PageSnackbarConfig;

public abstract class SnackbarDescriptor {
    public final PageSnackbarConfig descriptor;

    public SnackbarDescriptor(PageSnackbarConfig pageSnackbarConfig) {
        descriptor = pageSnackbarConfig;
    }
}
