package com.quanerex.android.on.demand.resources.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.b;
import com.quanerex.android.commons.serialization.annotations.c;
import com.quanerex.android.commons.serialization.annotations.e;
import com.quanerex.android.on.demand.resources.internal.entity.FontResource;
import com.quanerex.android.on.demand.resources.internal.entity.ImageResource;
import com.quanerex.android.on.demand.resources.internal.entity.JsonResource;

import java.util.Map;

@Model
@e(property = "type")
@c({@b(name = "IMAGE", value = ImageResource.class),
    @b(name = "FONT", value = FontResource.class),
    @b(name = "JSON", value = JsonResource.class)})
public abstract class Resource {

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
