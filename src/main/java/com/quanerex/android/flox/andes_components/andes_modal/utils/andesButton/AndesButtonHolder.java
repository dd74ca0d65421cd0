/*
 * Abstract holder of a button provider and a context, both public and unset until assigned.
 */
package com.quanerex.android.flox.andes_components.andes_modal.utils.andesButton;

import android.content.Context;

public abstract class AndesButtonHolder implements AndesButtonMarker {
    public AndesButtonProvider provider;
    public Context context;
}
