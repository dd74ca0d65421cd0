package com.quanerex.android.flox.engine;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.ScreenOrientation;
import com.quanerex.android.flox.engine.performers.ActionBarDelegate;
import com.quanerex.android.flox.engine.performers.DefaultActionBarDelegate;
import com.quanerex.android.flox.factories.IntentFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class containing everything that is important for the Flox engine to perform its responsibilities:
 * <ul>
 * <li>Brick view factory</li>
 * <li>Event dispatcher</li>
 * <li>Supported action bar style</li>
 * <li>Supported data types for events</li>
 * <li>Supported data types for bricks</li>
 * <li>Supported activities for bricks</li>
 * </ul>
 */
@Model
public final class FloxConfiguration implements Serializable {

    /**
     * Changing this value stops stored configurations from deserializing. intentFactory is
     * transient and comes back null.
     */
    private static final long serialVersionUID = 4582807014533232119L;

    /**
     * Module flow name to track what module the flox belongs
     */
    private String floxModule;

    /**
     * The factory resposible for creating the view for each {@link FloxBrick#type}.
     */
    private final BrickViewFactory brickViewFactory = new BrickViewFactory();

    /**
     * A dispatcher resposible for taking each {@link FloxEvent#type} and find the right performer.
     */
    private final EventDispatcher eventDispatcher = new EventDispatcher();

    /**
     * Data types supported for events on this flox configuration.
     */
    private final Map<String, Class<?>> eventDataTypes = new HashMap<>();

    /**
     * Data types supported for bricks on this flox configuration.
     */
    private final Map<String, Class<?>> brickDataTypes = new HashMap<>();

    /**
     * Delegate to manage the action bar.
     */
    private ActionBarDelegate actionBarDelegate;

    /**
     * Gets the screen orientation to be applied
     */
    private ScreenOrientation screenOrientation;

    /**
     * Keyed by brick type. Lookups for unregistered types return null.
     */
    private final Map<String, Class<? extends Activity>> supportedActivities = new HashMap<>();

    private final Map<String, Class<? extends Fragment>> supportedFragments = new HashMap<>();

    private transient IntentFactory intentFactory;

    /**
     * Every configuration starts with a DefaultActionBarDelegate. The other non-final fields start
     * null until set.
     */
    public FloxConfiguration() {
        actionBarDelegate = new DefaultActionBarDelegate();
    }

    /**
     * Getter for the event dispatcher.
     * @return event dispatcher
     */
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * Getter for the brick view factory.
     * @return brick view factory
     */
    public BrickViewFactory getBrickViewFactory() {
        return brickViewFactory;
    }

    /**
     * Getter for the action bar delegate.
     * @return action bar delegate
     */
    public ActionBarDelegate getActionBarDelegate() {
        return actionBarDelegate;
    }

    /**
     * Getter for a map containing the supported data types for Flox events.
     * @return a map between event data type names and their class
     */
    public Map<String, Class<?>> getSupportedEventDataTypes() {
        // Returns the live map. Changes made through it affect this configuration and every Flox
        // holding it, unlike Flox's own getters, which return copies.
        return eventDataTypes;
    }

    /**
     * Getter for a map containing the supported data types for Flox bricks.
     * @return a map between brick data type names and their class
     */
    public Map<String, Class<?>> getSupportedBrickDataTypes() {
        return brickDataTypes;
    }

    /**
     * Getter for a map containing supported activities for Flox bricks.
     * @param brickType the type of brick
     * @return Activity class linked to the brick type
     */
    public Class<? extends Activity> getActivityClassForBrick(final String brickType) {
        return supportedActivities.get(brickType);
    }

    /**
     * Getter for a map containing supported fragments for Flox bricks.
     * @param brickType the type of brick
     * @return Fragment class linked to the brick type
     */
    public Class<? extends Fragment> getFragmentClassForBrick(final String brickType) {
        return supportedFragments.get(brickType);
    }

    /**
     * Gets screen orientation to be applied
     * @return ScreenOrientation
     */
    public ScreenOrientation getScreenOrientation() {
        // Null until set. Flox's constructor always sets it, defaulting to USER.
        return screenOrientation;
    }

    /**
     * Sets the screen orientation to be applied
     * @param screenOrientation flox screen orientation to be applied
     */
    public void setScreenOrientation(final ScreenOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    @Deprecated
    public String getFloxModule() {
        return floxModule;
    }

    @Deprecated
    public void setFloxModule(String floxModule) {
        this.floxModule = floxModule;
    }

    /**
     * Getter for the intent factory.
     * @return gets the intent factory
     */
    public IntentFactory getIntentFactory() {
        // Null after deserialization. Flox.setCurrentContext creates one again when it finds null
        // here.
        return intentFactory;
    }

    /**
     * Setter for the intent factory.
     * @param intentFactory intent factory
     */
    public void setIntentFactory(IntentFactory intentFactory) {
        // Flox.setCurrentContext hands a new context only to a DefaultIntentFactory stored here.
        this.intentFactory = intentFactory;
    }
}
