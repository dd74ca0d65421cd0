/*
 * Mutable public fields, filled in before being passed to the ErrorBrickData constructor, which
 * copies them.
 */
package com.quanerex.android.flox.engine.flox_models.error;

import com.quanerex.android.flox.engine.flox_models.Action;

public final class ErrorBrickFields {

    public String imageName;

    public String title;

    public String subtitle;

    public Action action;

    public ErrorBrickFields() {
    }
}
