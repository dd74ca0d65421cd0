package com.quanerex.android.security.native_reauth.domain;

import java.io.Serializable;

/**
 * The body of a block answer (451 or 423). Keep serialVersionUID at 1 so previously serialized instances still load.
 */
public class BlockResponse implements Serializable {

    /**
     * Serialization version
     */
    private static final long serialVersionUID = 1L;

    public static final BlockResponseCompanion Companion = new BlockResponseCompanion();
}
