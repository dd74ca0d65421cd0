package com.quanerex.android.uicomponents.resourceprovider.provider;

import android.content.Context;
import android.content.res.Resources;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType;
import com.quanerex.android.uicomponents.resourceprovider.model.ResourceModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Turns provider types into strategies in the requested order and runs them in a coroutine on one
 * static scope.
 */
public final class ResourceProviderStrategyFactory {

    public static final ResourceProviderStrategyFactory INSTANCE = new ResourceProviderStrategyFactory();

    /**
     * Creates the strategies for the given provider types and launches the loading
     * of the resource with them.
     *
     * @param context Android Context to most of the resource providers.
     * @param resourceName name of the resource provider.
     * @param model the resource model.
     * @param providerTypes kind and order of the providers
     * @param resource the callback function to receive the resource.
     * @param fallback the callback function to receive exception
     */
    public final void load(Context context, String resourceName, ResourceModel model, List providerTypes, Function1 resource, Function1 fallback) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(fallback, "fallback");
        // A null or empty name reaches fallback synchronously, before any strategy is built or
        // coroutine launched.
        if (resourceName == null || resourceName.length() == 0) {
            fallback.invoke(new Resources.NotFoundException("Resource name can't be empty or null"));
            return;
        }
        ArrayList strategies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(providerTypes, 10));
        // One strategy per entry in list order, so duplicates give duplicate strategies. For
        // example, [REMOTE, LOCAL] yields remote, then local.
        for (ProviderType providerType : (List<ProviderType>) providerTypes) {
            ResourceProviderStrategy resourceProviderStrategy;
            // A null element makes this switch throw NullPointerException.
            switch (providerType) {
                case LOCAL: {
                    resourceProviderStrategy = new com.quanerex.android.uicomponents.resourceprovider.provider.local.LocalResourceProviderStrategy();
                    break;
                }
                case ANDES: {
                    resourceProviderStrategy = new com.quanerex.android.uicomponents.resourceprovider.provider.andes.AndesResourceProviderStrategy();
                    break;
                }
                case REMOTE: {
                    resourceProviderStrategy = new com.quanerex.android.uicomponents.resourceprovider.provider.remote.RemoteResourceProviderStrategy();
                    break;
                }
                default: {
                    // This is reached only by a ProviderType constant that has no case above.
                    throw new NoWhenBranchMatchedException();
                }
            }
            strategies.add(resourceProviderStrategy);
        }
        // Returns at once. resource or fallback is invoked later from the launched coroutine.
        LandingUtils.launch(scope, null, null, (Function2<Object, Object, Object>) (coroutineScope, continuation) -> LoadResourceKt.loadResource(strategies, resource, fallback, context, resourceName, model, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * One scope, created in the static initializer, is shared by every load for the life of the
     * class.
     */
    public static final kotlinx.coroutines.CoroutineScope scope;

    static {
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }
}
