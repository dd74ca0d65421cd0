/*
 * Serializable pair of an experiment name and variant id; the private fields have no setters or
 * constructor, so only deserialization or reflection fills them.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public final class MelidataExperiment implements Serializable {

    private static final long serialVersionUID = -5988327574694751529L;
    private String name;
    private String variantId;

    public String getName() {
        return name;
    }

    public String getVariantId() {
        return variantId;
    }
}
