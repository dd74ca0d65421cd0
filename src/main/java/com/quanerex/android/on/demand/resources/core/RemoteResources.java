/*
 * Keeps process-wide static state for on-demand resources: renderer overrides, locale observers
 * and the pipeline. initialize builds the default Configurations and hands it to configure.
 * configure sets everything only while pipeline is null, so the first call wins and later ones are
 * ignored. The create methods hand out builders and loaders that share the overrides map and
 * pipeline. Each of them throws IllegalStateException until configure has run.
 */
package com.quanerex.android.on.demand.resources.core;

import android.content.Context;

import com.quanerex.android.on.demand.resources.core.builder.ImageResourceBuilder;
import com.quanerex.android.on.demand.resources.core.builder.JsonResourceBuilder;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader;
import com.quanerex.android.on.demand.resources.internal.configuration.LocaleChangeObserver;
import com.quanerex.android.on.demand.resources.internal.configuration.LocaleChangeReceiver;
import com.quanerex.android.on.demand.resources.internal.utils.ScreenDensity;

import java.util.ArrayList;
import java.util.HashMap;

public final class RemoteResources {
    public static HashMap overrides;
    public static ArrayList configurations;
    public static Pipeline pipeline;

    public static JsonResourceBuilder createJsonBuilder() {
        checkInitialized("You are trying to create a json builder without initializing RemoteResources, consider calling #initialize()");
        return new JsonResourceBuilder(overrides, pipeline);
    }

    public static ImageResourceBuilder createImageBuilder() {
        checkInitialized("You are trying to create an image builder without initializing RemoteResources, consider calling #initialize()");
        return new ImageResourceBuilder(overrides, pipeline);
    }

    public static ResourceLoader createImageLoader() {
        checkInitialized("You are trying to create an image loader without initializing RemoteResources, consider calling #initialize()");
        return new ResourceLoader();
    }

    public static void initialize(Context context) {
        ConfigurationsBuilder builder = Configurations.defaultBuilder(context);
        configure(context, new Configurations(builder.pipeline, builder.renderers));
    }

    public static void configure(Context context, Configurations configurations) {
        if (RemoteResources.pipeline != null) {
            return;
        }
        ScreenDensity.initialize(context.getResources());
        // Copies the renderer map, so later changes to the map held by the Configurations do not
        // reach the builders.
        RemoteResources.overrides = new HashMap<>(configurations.renderers);
        RemoteResources.pipeline = configurations.pipeline;
        RemoteResources.pipeline.addAction(com.google.firebase.remoteconfig.b.k);
        RemoteResources.configurations = new ArrayList<>();
        // The list holds one LocaleChangeReceiver, which the loop below registers with the context
        // and the pipeline.
        RemoteResources.configurations.add(new LocaleChangeReceiver());

        for (LocaleChangeObserver configuration : (ArrayList<LocaleChangeObserver>) RemoteResources.configurations) {
            ((LocaleChangeReceiver) configuration).register(context, RemoteResources.pipeline);
        }
    }

    public static void checkInitialized(String message) {
        // A non-null pipeline is the only marker of initialization, so configure must assign it
        // before anything calls the create methods.
        if (RemoteResources.pipeline == null) {
            throw new IllegalStateException(message);
        }
    }
}
