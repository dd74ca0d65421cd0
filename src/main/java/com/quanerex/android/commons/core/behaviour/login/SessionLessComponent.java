package com.quanerex.android.commons.core.behaviour.login;

import java.io.Serializable;

/**
 * Component that runs without a session.
 */
public interface SessionLessComponent extends Serializable {

    /**
     * Implementations must keep all their fields serializable, because the interface extends
     * Serializable.
     */
    void execute();
}
