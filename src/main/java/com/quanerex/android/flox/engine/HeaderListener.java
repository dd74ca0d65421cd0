/*
 * Single-method callback that receives a StandardHeader to apply.
 */
package com.quanerex.android.flox.engine;

import com.quanerex.android.flox.engine.flox_models.StandardHeader;

public interface HeaderListener {
    void applyHeader(StandardHeader standardHeader);
}
