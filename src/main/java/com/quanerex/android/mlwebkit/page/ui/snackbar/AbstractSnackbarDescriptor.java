/*
 * Base for snackbar descriptors that carry no page snackbar configuration; it passes null to the
 * parent.
 */
package com.quanerex.android.mlwebkit.page.ui.snackbar;

public abstract class AbstractSnackbarDescriptor extends SnackbarDescriptor {

    protected AbstractSnackbarDescriptor() {
        super(null);
    }
}
