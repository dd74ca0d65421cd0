/*
 * Wraps an upstream flow so that collecting this flow collects the upstream one with a
 * ResourceFlowCollector, built from the downstream collector plus the stored context, resource
 * name and model. All four fields are final, set once by the constructor, and read again on every
 * collect call.
 */
package com.quanerex.android.uicomponents.resourceprovider.provider;

import android.content.Context;

import com.quanerex.android.uicomponents.resourceprovider.model.ResourceModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects the upstream flow through a {@link ResourceFlowCollector} for the given resource.
 *
 * @see Flow
 */
public final class ResourceProviderFlow implements Flow {
    public final Context context;
    public final String resourceName;
    public final ResourceModel model;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object = this.upstream.collect(new ResourceFlowCollector(collector, this.context, this.resourceName, this.model), continuation);
        // The suspension marker is returned as is, so the caller suspends as well. Any other
        // result means collection has finished, which is reported as Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }

    public ResourceProviderFlow(Flow upstream, Context context, String resourceName, ResourceModel model) {
        this.upstream = upstream;
        this.context = context;
        this.resourceName = resourceName;
        this.model = model;
    }

    public final Flow upstream;
}
