package com.quanerex.android.flox.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.flox.engine.event_data_models.AppendEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.ModelMarker;
import com.quanerex.android.flox.engine.flox_models.Scope;
import com.quanerex.android.flox.engine.flox_models.ScreenOrientation;
import com.quanerex.android.flox.engine.performers.ActionBarDelegate;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.factories.DefaultIntentFactory;
import com.quanerex.android.flox.factories.IntentFactory;
import com.quanerex.android.flox.networking.FloxGson;
import com.quanerex.android.flox.utils.FloxInstantiator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import com.quanerex.android.flox.engine.tracking.FloxTrack;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Model Flox representation.
 */
public final class Flox implements Serializable {

    /**
     * Changing this value stops previously serialized instances from deserializing. The transient
     * fields intentFactory and currentContext come back null and must be restored through
     * setCurrentContext.
     */
    private static final long serialVersionUID = -4256768761305893891L;

    /**
     * Returned for a request code that has no permissions listener.
     */
    private static final ModelMarker NO_PERMISSIONS_LISTENER = new ModelMarker() {
    };

    /**
     * Flox Configuration
     */
    private final FloxConfiguration floxConfiguration;

    private final BrickDataSource brickDataSource;

    private final FloxStorage storage;

    /**
     * Flox base url.
     */
    private final String baseUrl;

    /**
    * Encode if the corresponding flox is the flox passed in the Intent
     */
    private final AtomicBoolean firstLoad = new AtomicBoolean(true);

    private final NotificationHandler notificationHandler;

    private final String id;

    private final String accessToken;

    private final String trackModule;

    private final String crashContext;

    private final String firstAnimationScreenType;

    /**
     * requestPermissionsListener and requestCodePermissions are read together by
     * getRequestPermissionsListener; requestCodePermissions starts at 0.
     */
    private ModelMarker requestPermissionsListener;
    private int requestCodePermissions;
    private int requestCodeActivityResult;

    private final String errorTeam;
    private final String customError;
    private final Map<Integer, String> errorCatalog;

    /**
     * Transient, so this is null after deserialization. A factory installed through
     * setIntentFactory that is not a DefaultIntentFactory keeps its own context.
     */
    public transient IntentFactory intentFactory;
    public transient Context currentContext;

    private Scope scope;

    /**
     * Access token, track module and the error fields are always null, and the first animation
     * screen type is always "none". The builder's configuration is changed in place, not copied.
     */
    public Flox(FloxBuilder floxBuilder) {
        id = floxBuilder.floxId;
        floxConfiguration = floxBuilder.configuration;
        brickDataSource = floxBuilder.brickDataSource;
        storage = floxBuilder.storage;
        notificationHandler = floxBuilder.notificationHandler;
        firstAnimationScreenType = "none";
        accessToken = null;
        trackModule = null;
        crashContext = floxBuilder.moduleName;
        errorTeam = null;
        customError = null;
        errorCatalog = null;
        // Null when the builder carries no activity.
        currentContext = (Activity) Optional.ofNullable(floxBuilder.activity).orElse(null);

        // The field is still null at this point in the constructor, so a DefaultIntentFactory is
        // always created here and installed on the configuration.
        if (intentFactory == null) {
            intentFactory = new DefaultIntentFactory();
            ((DefaultIntentFactory) intentFactory).setCurrentContext(currentContext);
            ((DefaultIntentFactory) intentFactory).floxId = id;
            ((DefaultIntentFactory) intentFactory).floxModule = floxConfiguration.getFloxModule();
            ((DefaultIntentFactory) intentFactory).trackModule = null;
            ((DefaultIntentFactory) intentFactory).crashContext = crashContext;
            // The configuration is held by reference, so any other holder of the same
            // configuration sees this factory too.
            floxConfiguration.setIntentFactory(intentFactory);
        }

        baseUrl = floxBuilder.floxName;
        // Falls back to USER when the builder gives no orientation, so the configuration's
        // orientation is non-null after construction.
        floxConfiguration.setScreenOrientation(Optional.ofNullable(floxBuilder.screenOrientation)
                .orElse(ScreenOrientation.USER));
    }

    public FloxStorage getStorage() {
        return storage;
    }

    /**
     * @param brickId   Brick id
     * @return the built brick view given its id.
     */
    public View buildBrick(final String brickId) {
        return floxConfiguration.getBrickViewFactory().build(this, brickId);
    }

    /**
     * @param brick  Brick to be built
     * @return the built brick view.
     */
    public View buildBrick(final FloxBrick brick) {
        return floxConfiguration.getBrickViewFactory().build(this, brick);
    }

    /**
     *
     * @param brick Brick to updated
     */
    public void updateBricks(List<FloxBrick> brick) {
        // A null list throws. Bricks are handled in list order.
        for (FloxBrick item : brick) {
            // Bricks without data are built before being updated
            if (item.getData() == null) {
                // The returned view is discarded; the call only matters for what building does
                // before the data is updated.
                buildBrick(item);
            }
            brickDataSource.updateBrickData(item);
        }
    }

    /**
     *
     * @param brick Brick to registered
     */
    public void registerBricksInDatasource(List<FloxBrick> brick) {
        brickDataSource.registerBricks(brick);
    }

    /**
     *
     * @param parentId Id for the parent of the list of bricks
     * @param children List of children for parent to append
     */
    public void appendBricksToDatasource(String parentId, List<FloxBrick> children) {
        brickDataSource.appendBricks(parentId, children);
    }

    public void reloadBricks(List<FloxBrick> floxBricks) {
        brickDataSource.reloadBricks(floxBricks);
    }

    public FloxBrick getBrick(String id) {
        return brickDataSource.getBrick(id);
    }

    /**
     * @param view      Brick view
     * @param brick     Brick render data
     */
    public void bindBrick(View view, FloxBrick brick) {
        floxConfiguration.getBrickViewFactory().bind(this, view, brick);
    }

    /**
     * Getter for the flox base url.
     * @return the base url for this flox.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Gets if the corresponding flox is the flox passed in the Intent
     * @return true if flox it is the flox passed in the Intent
     */
    public boolean isFirstLoad() {
        return firstLoad.get();
    }

    /**
     *  Set flox first load
     * @param firstLoad
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad.set(firstLoad);
    }

    /**
     * Get the container id from an AppendEventData
     * @param activity Activity containing the brick
     * @param eventData Event data object
     * @return If the event has a BrickId to append the view
     */
    public int getContainerId(AppCompatActivity activity, Object eventData) {
        // Starts from the window content root. That id is returned when eventData is not an
        // AppendEventData or when no view under the root has the container brick id as its tag.
        int id = android.R.id.content;
        ViewGroup viewGroup = activity.findViewById(id);

        View viewById = null;
        if ((eventData instanceof AppendEventData)) {
            viewById = viewGroup.findViewWithTag(((AppendEventData) eventData).getContainerBrickId());
        }
        // A matching view with no id set is given a generated one, so the fragment lands in it.
        if (viewById != null && viewById.getId() == View.NO_ID) {
            viewById.setId(View.generateViewId());
        }
        return viewById != null ? viewById.getId() : id;
    }

    /**
     * Deserializes a JSON array into a list of bricks for the flox id.
     * @return Flox gson parser for the flox on this instance.
     */
    public FloxGson getFloxGsonParser() {
        // A new parser is created on every call from the configuration's current type maps.
        return new FloxGson(
                getId(), (Map) floxConfiguration.getSupportedEventDataTypes(), (Map) floxConfiguration.getSupportedBrickDataTypes());
    }

    public ActionBarDelegate getActionBarDelegate() {
        return floxConfiguration.getActionBarDelegate();
    }

    @Deprecated
    public AppCompatActivity getActivity() {
        // Throws ClassCastException when currentContext is set but is not an AppCompatActivity.
        return (AppCompatActivity) currentContext;
    }

    /**
     * Returns null both for a null context and for any other kind of context.
     */
    public AppCompatActivity getSafeActivity() {
        if (currentContext instanceof AppCompatActivity) {
            return (AppCompatActivity) currentContext;
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void performEvent(final FloxEvent event) {
        floxConfiguration.getEventDispatcher().performEvent(this, event);
    }


    public void performEvent(final FloxEvent event, final PerformerCallback performerCallback) {
        floxConfiguration.getEventDispatcher().performEvent(this, event, performerCallback);
    }

    /**
     * A null list is a no-op. Events are dispatched one by one, in list order.
     */
    public void performEvents(final List<FloxEvent> events) {
        if (events != null) {
            for (final FloxEvent event : events) {
                performEvent(event);
            }
        }
    }

    public void performEventsWithNotificationContext(final List<FloxEvent> events,
                                                     final NotificationContext notificationContext) {
        if (events != null) {
            // The dispatcher is fetched once, and every event gets the same notification context.
            final EventDispatcher eventDispatcher = floxConfiguration.getEventDispatcher();
            for (final FloxEvent event : events) {
                eventDispatcher.performEvent(this, event, notificationContext);
            }
        }
    }

    /**
     * Two separate syncs. The first updates this instance's factory only when the context changes,
     * compared by reference. The second always runs and updates the configuration's factory. That
     * factory may be a different object, or null after deserialization, because both fields are
     * transient.
     */
    public void setCurrentContext(Context currentContext) {
        if (this.currentContext != currentContext) {
            this.currentContext = currentContext;
            // Only a DefaultIntentFactory is given the new context; any other factory keeps its
            // own.
            if (intentFactory == null) {
                intentFactory = new DefaultIntentFactory();
                ((DefaultIntentFactory) intentFactory).floxModule = getFloxModule();
                ((DefaultIntentFactory) intentFactory).setCurrentContext(currentContext);
                ((DefaultIntentFactory) intentFactory).crashContext = getCrashContext();
                floxConfiguration.setIntentFactory(intentFactory);
            } else if (intentFactory instanceof DefaultIntentFactory) {
                ((DefaultIntentFactory) intentFactory).setCurrentContext(currentContext);
            }
        }

        // This local shadows the field and refers to the configuration's factory.
        IntentFactory intentFactory = floxConfiguration.getIntentFactory();
        if (intentFactory == null) {
            intentFactory = new DefaultIntentFactory();
            ((DefaultIntentFactory) intentFactory).floxModule = getFloxModule();
            ((DefaultIntentFactory) intentFactory).setCurrentContext(currentContext);
            ((DefaultIntentFactory) intentFactory).crashContext = getCrashContext();
            floxConfiguration.setIntentFactory(intentFactory);
        } else if (intentFactory instanceof DefaultIntentFactory) {
            ((DefaultIntentFactory) intentFactory).setCurrentContext(currentContext);
        }
    }

    @Deprecated(forRemoval = true)
    public Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Returns a copy, so callers can change it without touching the configuration's map.
     */
    public Map<String, Class<?>> getSupportedEventDataTypes() {
        return new HashMap<>(floxConfiguration.getSupportedEventDataTypes());
    }

    public Map<String, Class<?>> getSupportedBrickDataTypes() {
        return new HashMap<>(floxConfiguration.getSupportedBrickDataTypes());
    }

    /**
     * A null brick type returns null without a lookup.
     */
    public Class<? extends Activity> getActivityClassForBrick(final String brickType) {
        return brickType == null
                ? null
                : floxConfiguration.getActivityClassForBrick(brickType);
    }

    public Class<? extends Fragment> getFragmentClassForBrick(final String brickType) {
        return brickType == null
                ? null
                : floxConfiguration.getFragmentClassForBrick(brickType);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }


    public void setLoadingContainerBrick(String containerId) {
        brickDataSource.setLoadingContainerBrick(containerId);
    }

    public String getLoadingContainerBrick() {
        return brickDataSource.getLoadingContainerBrick();
    }

    /**
     * The stored listener is returned only for the matching request code and only while it is set.
     * Any other case yields the static fallback.
     */
    public ModelMarker getRequestPermissionsListener(final int requestCode) {
        return requestCode == requestCodePermissions && requestPermissionsListener != null
                ? requestPermissionsListener
                : NO_PERMISSIONS_LISTENER;
    }

    /**
     * After this, every request code yields the fallback.
     */
    public void clearRequestPermissionsListener() {
        this.requestPermissionsListener = null;
    }

    public Scope getScope() {
        return scope;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTrackModule() {
        return trackModule;
    }

    public String getCrashContext() {
        return crashContext;
    }

    public String getFirstAnimationScreenType() {
        return firstAnimationScreenType;
    }

    public String getCurrentBrick() {
        return this.brickDataSource.getCurrentBrick();
    }

    public void setCurrentBrick(String s) {
        this.brickDataSource.setCurrentBrick(s);
    }

    /**
     * The view that shows this flow's bricks and sends their behaviours once it is laid out, or
     * null: the tree names only these two members (an address flow's screen calls them), and no
     * class of it attaches such a view yet.
     */
    public transient BricksView bricksView;

    public BricksView getBricksView() {
        return bricksView;
    }

    /** Sends each track through the flow's trackers, as an event's tracks are sent. */
    public void track(List<FloxTrack> tracks) {
        com.quanerex.android.flox.engine.tracking.TrackingManager manager = floxConfiguration.getEventDispatcher().getFloxTracker();
        for (FloxTrack track : tracks) {
            manager.tracker.track(track, getCurrentContext(), getStorage());
        }
    }

    /** A view of a flow's bricks (see getBricksView). */
    public interface BricksView {
        void sendBehaviors();
    }

    public String getErrorTeam() {
        return errorTeam;
    }

    public String getCustomError() {
        return customError;
    }

    public Map<Integer, String> getErrorCatalog() {
        return errorCatalog;
    }

    /**
     * The context argument is ignored. The field may be null after deserialization.
     */
    public IntentFactory getIntentFactory(Context context) {
        return intentFactory;
    }

    public void setIntentFactory(IntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    /**
     * Needs currentContext to be an AppCompatActivity, because getActivity casts it.
     */
    public void containerIsCreating() {
        floxConfiguration.getScreenOrientation().configure(getActivity());
    }

    /**
     * Finishes only on first load, and only when the current activity is a FloxBaseActivity whose
     * behaviour holds this flox's id. A null id never finishes anything.
     */
    public void finishActivityIfItsFirstLoad() {
        Activity activity = getActivity();
        if(isFirstLoad()){
            String floxId = getId();
            if(activity instanceof FloxBaseActivity && floxId != null && floxId.equals(((FloxBaseActivity) activity).getFloxBehaviour().getFloxId())){
                activity.finish();
            }
        }
    }

    @Deprecated
    public String getFloxModule() {
        return floxConfiguration.getFloxModule();
    }

    /**
     * Builds a brick in a Fragment context
     * @param brick data to the brick itself
     * @param arguments arguments to be passed to built Fragment
     */
    public void buildBrickFragment(FloxBrick brick, Bundle arguments) {

        Class<? extends Fragment> fragmentClass = getFragmentClassForBrick(brick.getType());
        AppCompatActivity activity = getActivity();

        // Nothing is built when the type is null or has no registered fragment, or when there is
        // no activity.
        if (fragmentClass != null && activity != null) {

            Fragment fragment = (Fragment) FloxInstantiator.newInstance(fragmentClass);
            Object eventData = brick.getData();

            // Arguments are attached before the fragment is handed to the transaction.
            fragment.setArguments(arguments);

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // Receives the container id resolved by getContainerId and the brick id.
            fragmentTransaction.add(getContainerId(activity, eventData), fragment,
                    brick.getId());
            fragmentTransaction.commit();
        }

    }

    @Override
    public String toString() {
        return "Flox{floxConfiguration=" + floxConfiguration
                + ", brickDataSource=" + brickDataSource
                + ", storage=" + storage
                + ", baseUrl='" + baseUrl + '\''
                + ", firstLoad=" + firstLoad
                + ", notificationHandler=" + notificationHandler
                + ", scope=" + scope
                + ", accessToken='" + accessToken + '\''
                + ", trackModule='" + trackModule + '\''
                + ", crashContext='" + crashContext + '\''
                + ", firstAnimationScreenType='" + firstAnimationScreenType + '\''
                + ", requestPermissionsListener=" + requestPermissionsListener
                + ", requestCodePermissions=" + requestCodePermissions
                + '}';
    }

}
