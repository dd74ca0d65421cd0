/*
 * Abstract model of a remote resource, read from JSON polymorphically. Subclasses supply the type,
 * metadata and key, while the name is the only state kept here, as a mutable field.
 */
package com.quanerex.android.on.demand.resources.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.JsonSubType;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;
import com.quanerex.android.on.demand.resources.internal.entity.FontResource;
import com.quanerex.android.on.demand.resources.internal.entity.ImageResource;
import com.quanerex.android.on.demand.resources.internal.entity.JsonResource;

import java.util.Map;

/**
 * The "type" property picks the subclass, so "FONT" yields a FontResource, "IMAGE" an
 * ImageResource and "JSON" a JsonResource; other values have no mapping here.
 */
@Model
@JsonTypeInfo(property = "type")
@JsonSubTypes({@JsonSubType(name = "IMAGE", value = ImageResource.class),
    @JsonSubType(name = "FONT", value = FontResource.class),
    @JsonSubType(name = "JSON", value = JsonResource.class)})
public abstract class Resource {

    // No constructor sets name, so it is null until setName is called.
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public abstract Type getType();

    public abstract Map getMetadata();

    public abstract String getKey();

}
