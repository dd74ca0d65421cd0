package com.quanerex.android.collaborators;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations must keep serializable state.
 */
public interface CollaboratorComponent extends Serializable {

    /**
     * Shows or hides the shield layout.
     *
     * @param showShield whether the shield is shown
     */
    void setShowShield(boolean showShield);

    /**
     * Enables or disables operator support.
     *
     * @param supportOperators whether operators are supported
     */
    void supportOperators(boolean supportOperators);
}
