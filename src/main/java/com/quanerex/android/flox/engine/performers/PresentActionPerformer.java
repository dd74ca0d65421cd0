/*
 * Brick render performer whose default transition type is "present".
 */
package com.quanerex.android.flox.engine.performers;

public final class PresentActionPerformer extends BrickRenderPerformer {
    @Override // com.quanerex.android.flox.engine.performers.BrickRenderPerformer
    public String getDefaultTransitionType() {
        return "present";
    }
}
