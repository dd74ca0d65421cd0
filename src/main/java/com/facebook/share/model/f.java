package com.facebook.share.model;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;

/**
 * Merged class. As the on-demand resources' locale action: cached images are keyed by the locale
 * they were fetched for, so after a locale change the files of the old locale are dropped and the
 * new locale's ones are fetched on their next use. As the hub's platform (kind 2): a, the
 * platform of this app.
 */
public final class f implements PipelineAction {

    /** 0: the locale action; 2: the hub's platform of this app. */
    public final int kind;

    public f() {
        this(0);
    }

    public f(int kind) {
        this.kind = kind;
    }

    /** Kind 2: the platform of this app's feature flavour ("ml"), ML when it names none. */
    public com.quanerex.android.hub.commons.platform.Platform.Type a() {
        try {
            return com.quanerex.android.hub.commons.platform.Platform.Type.valueOf("ml".toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return com.quanerex.android.hub.commons.platform.Platform.Type.ML;
        }
    }

    @Override
    public void apply(Pipeline pipeline) {
        pipeline.getCache().clear();
    }
}
