/*
 * Resource builder for JSON. It passes the overrides map and pipeline from RemoteResources to its
 * parent, returns itself from E, and turns each name given to s into a new JsonResource carrying
 * that name.
 */
package com.quanerex.android.on.demand.resources.core.builder;

import androidx.core.text.h;

import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.internal.entity.JsonResource;

import java.util.Map;

public final class JsonResourceBuilder extends h {

    public JsonResourceBuilder(Map overrides, Pipeline pipeline) {
        super(overrides, pipeline);
    }

    @Override
    public final h E() {
        return this;
    }

    @Override
    public final Resource s(String name) {
        Resource resource = new JsonResource();
        resource.setName(name);
        return resource;
    }
}
