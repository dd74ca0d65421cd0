/*
 * Empty abstract base for modal brick data, marked Serializable.
 */
package com.quanerex.android.flox.andes_components.andes_modal;

import java.io.Serializable;

public abstract class AndesModalBrickData implements Serializable {
}
