package com.quanerex.android.flox.engine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quanerex.android.flox.utils.FloxInstantiator;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.flox.engine.view_builders.LoggingViewBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds view builders to create flox bricks views.
 * Every brick has a view builder associated with the he`s type
 */
public final class BrickViewFactory implements Serializable {

    /**
     * Fixed so serialized instances stay readable. Changing it breaks deserialization of earlier
     * data.
     */
    private static final long serialVersionUID = 6101038771111904339L;

    /**
     * Holds builder classes, not builder instances. A type maps to at most one class.
     */
    private final Map<String, Class<? extends BrickViewBuilder>> builders = new HashMap<>();

    /**
     * @param flox       flox instance
     * @param brickModel flox brick model
     * @return a view based on the parameters, if the view builder fails it will mark it
     */
    public View build(final Flox flox, final FloxBrick brickModel) {
        // Unknown types get a LoggingViewBuilder, so building never fails for lack of a
        // registration.
        BrickViewBuilder builder = getBrickViewBuilder(brickModel.getType());
        LiveData liveData = brickModel.getOverlayLiveData();
        if (liveData != null) {
            // remove from liveData every observer from my activity without
            // regard on whether it's a FloxOverlayBrickObserver or other kind
            AppCompatActivity activity = flox.getActivity();
            liveData.removeObservers(activity);
        }
        // createView may return null.
        View v = builder.createView(flox, brickModel);
        if (v != null) {
            // The id tag is set before bindView, so binding already sees it.
            v.setTag(brickModel.getId());
            builder.bindView(flox, v, brickModel);
            // sólo si el liveData no tiene observers registrados
            if ((liveData != null) && !liveData.hasObservers()) {
                // sólo los FrameLayout pueden ser Flox Overlays
                if (v instanceof FrameLayout) {
                    // observo el liveData
                    liveData.observe(flox.getActivity(), getOverlayObserver(flox, v));
                }
            }
        } else {
            // When no view was created, the builder still binds against a throwaway view. The
            // caller still gets null.
            View dummyView = new View(flox.getCurrentContext());
            builder.bindView(flox, dummyView, brickModel);
        }

        return v;
    }

    /**
     * Creates a container view using the builder registered for a type.
     *
     * @param flox flox instance
     * @param type type of the brick to e built
     * @return a view based on the parameters, using a default builder for unknow bricks
     */
    public View build(final Flox flox, final String type) {
        // Unregistered types also fall back to the logging builder here.
        BrickViewBuilder builder = getBrickViewBuilder(type);
        return builder.createContainerView(flox);
    }

    public BrickViewBuilder getBrickViewBuilder(String type) {
        BrickViewBuilder builder;
        // Uses containsKey rather than a null check on get, so the fallback applies exactly to
        // types that were never registered.
        if (builders.containsKey(type)) {
            builder = (BrickViewBuilder) FloxInstantiator.newInstance(builders.get(type));
        } else {
            // A new fallback builder is created on every call for an unregistered type.
            builder = getUnknownBrickBuilder(type);
        }
        return builder;
    }

    /**
     * Registers a builder for a kind of bricks to be rendered in flox clients
     *
     * @param type           type of the brick to be registered
     * @param builderClass   class of the builder for that type
     */
    public void registerBuilder(final String type, final Class<? extends BrickViewBuilder> builderClass) {
        // Each type can be registered once per factory. A second registration throws instead of
        // overwriting.
        if (builders.containsKey(type)) {
            throw new IllegalArgumentException("A builder was already added");
        }
        builders.put(type, builderClass);
    }

    /**
     * Binds flox data to a view
     *
     * @param view  view to bind the data
     * @param brick flox model of brick to get the data
     */
    public void bind(final Flox flox, final View view, final FloxBrick brick) {
        BrickViewBuilder builder = getBrickViewBuilder(brick.getType());
        builder.bindView(flox, view, brick);
    }

    /**
     * Gets the Observer for the overlay strategy.
     *
     * @return the Observer created for that view
     */
    public Observer getOverlayObserver(final Flox flox, final View view) {
        // A new observer is built on every call, tied to this factory, the view and the flox
        // instance.
        return new FloxOverlayBrickObserver(this, view, flox);
    }

    /**
     * Creates a LoggingViewBuilder for the specified type of brick
     *
     * @param brickType type of the brick
     * @return a new LoggingViewBuilder
     */
    public LoggingViewBuilder getUnknownBrickBuilder(String brickType) {
        return new LoggingViewBuilder(brickType);
    }

}
