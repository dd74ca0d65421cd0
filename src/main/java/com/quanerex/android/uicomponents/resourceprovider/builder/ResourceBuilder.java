package com.quanerex.android.uicomponents.resourceprovider.builder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.resourceprovider.ResourceProvider;
import com.quanerex.android.uicomponents.resourceprovider.model.DefaultResourceModel;
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType;
import com.quanerex.android.uicomponents.resourceprovider.provider.ResourceProviderStrategyFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Use this class as the main Builder for the ResourceProvider.
 *
 */
public final class ResourceBuilder implements BuilderBase {

    /**
     * Sets the providers to get the resource from, in preference order.
     *
     * @param providerTypes the list of providers in preference order.
     * @return this ResourceProvider Builder to continue customizing.
     */
    public final BuilderBase setProviderTypes(final ProviderType... providerTypes) {
        // Argument order is kept as the preference order. Calling this again replaces the previous
        // list on the shared provider.
        this.resourceProvider.providerTypes = ArraysKt.toList(providerTypes);
        return this;
    }

    /**
     * Builds the resource and in case of success returns the Drawable in the first Lambda, in case of error returns the {@link Exception} in the second Lambda.
     *
     * @param onSuccess Lambda that will be executed if the resource was correctly retrieved.
     * @param onError Lambda that will be executed if the resource was incorrectly retrieved.
     */
    public final void load(final Function1<? super Drawable, Unit> onSuccess, final Function1<? super Exception, Unit> onError) {
        // Only onError is checked here; onSuccess is passed on wrapped.
        LandingUtils.checkParameterNotNull(onError, "fallback");
        ResourceProviderStrategyFactory resourceProviderStrategyFactory = ResourceProviderStrategyFactory.INSTANCE;
        ResourceBuilder resourceBuilder = this;
        ResourceProviderStrategyFactory resourceProviderStrategyFactory2 = resourceProviderStrategyFactory;
        Context context = resourceBuilder.resourceProvider.context;
        // resourceName may still be null. The factory reports that through onError rather than
        // throwing.
        String string = resourceBuilder.resourceProvider.resourceName;
        DefaultResourceModel resourceModel = resourceBuilder.resourceProvider.type;
        // type is null unless ResourceProvider.build() ran. This case throws instead of calling
        // onError.
        if (resourceModel == null) {
            LandingUtils.throwUninitialized("type");
            throw null;
        } else {
            List<ProviderType> list = resourceBuilder.resourceProvider.providerTypes;
            // providerTypes is null if setProviderTypes was never called. An empty list passes
            // this check.
            if (list == null) {
                LandingUtils.throwUninitialized("providerTypes");
                throw null;
            } else {
                Object object = onSuccess;
                ImageLoadCallback imageBuilder$get$1 = new ImageLoadCallback((Function1)object);
                // Loading continues in the factory's coroutine, so the callbacks may run after
                // this method returns.
                resourceProviderStrategyFactory2.load(context, string, resourceModel, list, imageBuilder$get$1, onError);
            }
        }
    }

    /** Main Constructor */
    public ResourceBuilder(final ResourceProvider resourceProvider) {
        LandingUtils.checkParameterNotNull(resourceProvider, "resourceProvider");
        // The builder and the provider share state through this reference.
        this.resourceProvider = resourceProvider;
    }

    public final ResourceProvider resourceProvider;
}
