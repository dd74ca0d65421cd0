package androidx.core.text;

import android.view.View;

import com.facebook.internal.x0;
import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener;
import com.quanerex.android.on.demand.resources.core.listener.ViewListener;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.core.support.delegate.ResourceListenerDelegate;
import com.quanerex.android.on.demand.resources.core.support.delegate.ViewListenerDelegate;
import com.quanerex.android.on.demand.resources.internal.listener.ResourceFetchCallback;
import com.quanerex.android.on.demand.resources.internal.listener.ResourceViewListener;
import com.quanerex.android.on.demand.resources.internal.listener.ViewRenderListener;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.CallbackDispatcher;
import com.quanerex.android.on.demand.resources.internal.renderer.ImageRenderer;
import com.quanerex.android.on.demand.resources.internal.renderer.RendererFactory;
import com.quanerex.android.on.demand.resources.internal.streamer.ResourceStreamer;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okio.Okio;
import okio.Source;

/**
 * Merged base class. Here, the base of the on-demand resources builders (ImageResourceBuilder,
 * JsonResourceBuilder): it collects resource names and listeners, then fetches each resource
 * through the pipeline's streamer, optionally rendering it into a view.
 */
public abstract class h {

    /** View class to the RendererFactory that renders into views of that class. */
    public final Map overrides;
    public final Pipeline pipeline;
    public final ArrayList<Resource> resources = new ArrayList<>();
    public x0 helper = new x0();
    public ResourceListener resourceListener = new ResourceListenerDelegate();
    public ViewListener viewListener = new ViewListenerDelegate();

    public h(Map overrides, Pipeline pipeline) {
        this.overrides = overrides;
        this.pipeline = pipeline;
    }

    /** The builder itself, typed as its own class. */
    public abstract h E();

    /** A new resource of the builder's type with the given name. */
    public abstract Resource s(String name);

    public final h withName(String name) {
        resources.add(s(name));
        return E();
    }

    public final h withResource(String name) {
        return withName(name);
    }

    public final h withNames(List<String> names) {
        for (String name : names) {
            withName(name);
        }
        return E();
    }

    public final h withResourceNames(List<String> names) {
        return withNames(names);
    }

    public final h withResources(List<String> names) {
        return withNames(names);
    }

    public final h withHelper(x0 helper) {
        this.helper = helper;
        return E();
    }

    public final h withResourceListener(ResourceListener listener) {
        this.resourceListener = listener;
        return E();
    }

    public final h withListener(ResourceListener listener) {
        return withResourceListener(listener);
    }

    public final h withViewListener(ViewListener listener) {
        this.viewListener = listener;
        return E();
    }

    /** Fetches every resource into the cache; the resource listener hears of each one. */
    public final void fetch() {
        for (Resource resource : resources) {
            CallbackDispatcher dispatcher = new CallbackDispatcher();
            dispatcher.addListener(new ResourceFetchCallback(resourceListener, resource.getName()));
            stream(resource, dispatcher);
        }
    }

    public final void start() {
        fetch();
    }

    public final void load() {
        fetch();
    }

    /**
     * Fetches every resource and renders it into target with the renderer that the configured
     * overrides give for the target's class (or its nearest superclass).
     */
    public final void loadInto(View target) {
        RendererFactory factory = null;
        for (Class type = target.getClass(); factory == null && type != null; type = type.getSuperclass()) {
            factory = (RendererFactory) overrides.get(type);
        }
        if (factory == null) {
            throw new IllegalArgumentException("No renderer configured for " + target.getClass().getName());
        }
        render(target, factory.create());
    }

    public final void into(View target) {
        loadInto(target);
    }

    /** Fetches every resource and renders it into target with the given renderer. */
    public final void loadWithRenderer(View target, ResourceRenderer renderer) {
        render(target, (name, view, file, renderListener) -> renderer.renderFile(name, view, file, renderListener));
    }

    /**
     * Fetches the first resource and waits for it, then opens the cached file. Returns null when
     * the fetch failed. Results are delivered on the main thread, so this must run off it.
     */
    public final Source loadSource() {
        Resource resource = resources.get(0);
        Cache cache = pipeline.getCache();
        ResourceStreamer streamer = new ResourceStreamer(cache, pipeline.getRepository(), resource);
        CountDownLatch latch = new CountDownLatch(1);
        CallbackDispatcher dispatcher = new CallbackDispatcher();
        dispatcher.addListener(new ResourceFetchCallback(streamer, latch));
        streamer.fetch(dispatcher);
        try {
            latch.await();
            return cache.isCached(resource) ? Okio.source(cache.getFile(resource)) : null;
        } catch (InterruptedException | FileNotFoundException e) {
            return null;
        }
    }

    public final void render(View target, ImageRenderer renderer) {
        for (Resource resource : resources) {
            ViewRenderListener renderListener = new ViewRenderListener(renderer, target, resource.getName());
            renderListener.callbacks.add(new ResourceViewListener(viewListener, resource.getName(), target));
            CallbackDispatcher dispatcher = new CallbackDispatcher();
            dispatcher.addListener(new ResourceFetchCallback(resourceListener, resource.getName()));
            dispatcher.addListener(renderListener);
            stream(resource, dispatcher);
        }
    }

    public final void stream(Resource resource, CallbackDispatcher dispatcher) {
        new ResourceStreamer(pipeline.getCache(), pipeline.getRepository(), resource).fetch(dispatcher);
    }
}
