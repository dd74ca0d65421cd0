package com.quanerex.android.uicomponents.resourceprovider;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.resourceprovider.builder.ContextBuilder;
import com.quanerex.android.uicomponents.resourceprovider.builder.ResourceBuilder;
import com.quanerex.android.uicomponents.resourceprovider.builder.ResourceBuilderStep;
import com.quanerex.android.uicomponents.resourceprovider.model.DefaultResourceModel;
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType;

import java.util.List;

/**
 *  Use this class to load images from different sources like local, remote or Andes icons
 *  setting the source priority you need.
 *
 *  Simply use the with() method with your Context, select an image source strategy,
 *  set the name of the resource and call to the load() method for loading it.
 *
 */

public final class ResourceProvider implements ResourceBuilderStep {

    /**
     * Entry point: COMPANION.with(context) rejects a null context and returns a new provider.
     */
    public static final Companion COMPANION = new Companion();

    /**
     * type, providerTypes and resourceName stay null until set. ResourceBuilder.load throws on a
     * null type or providerTypes, while a null or empty name goes to the error callback.
     */
    public DefaultResourceModel type;
    public List<ProviderType> providerTypes;
    public String resourceName;
    public final Context context;

    /** Initial step of ResourceProvider Builder set the context can't be null */
    public static final class Companion implements ContextBuilder {

        @Override
        public ResourceBuilderStep with(final Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            return new ResourceProvider(context);
        }
    }

    /** Main constructor */
    public ResourceProvider(final Context context) {
        this.context = context;
    }

    /**
     * Sets the default resource model and continues with the ResourceBuilder.
     *
     * @return the ResourceBuilder class to make additional customizations.
     */
    public final ResourceBuilder build() {
        // build() must run before load(), since type is only assigned here.
        type = DefaultResourceModel.INSTANCE;
        // The builder writes into this same instance, so later setters change this provider's
        // fields.
        return new ResourceBuilder(this);
    }
}
