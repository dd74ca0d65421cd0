/*
 * Search screen run by a Flox instance. Its state (flox id, modules, mode, the show-search event
 * and tracking) arrives in the intent extras on first start and in the saved bundle after
 * recreation. onSaveInstanceState writes back the same keys plus the current query and the Flox
 * itself. onCreate wires tracking and the enter transition, and onCreateOptionsMenu fills the
 * search view from the event data. onResume re-fetches Flox from the registry and finishes the
 * screen when none is found.
 */
package com.quanerex.android.flox.engine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.crashtracking.CrashTrackBehaviour;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.FloxTransition;
import com.quanerex.android.flox.engine.event_data_models.search.ShowSearchData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.engine.tracking.AnalyticsConfigurator;
import com.quanerex.android.flox.engine.tracking.ContextReference;
import com.quanerex.android.flox.engine.tracking.FloxTrack;
import com.quanerex.android.flox.engine.tracking.FloxTracking;
import com.quanerex.android.flox.engine.tracking.MelidataConfigurator;
import com.quanerex.android.flox.engine.widgets.search.QueryListener;
import com.quanerex.android.flox.engine.widgets.search.SearchView;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

import java.util.List;

/**
 * Implementation of a search activity controlled by Flox.
 */
public class FloxSearchActivity
    extends BehaviourActivity
    implements QueryListener {

    public String floxId;

    public String module;

    public String trackModule;

    public FloxEvent showSearchEvent;

    public String mode;

    /**
     * Query shown in the search view: taken from the event data on first start and from the saved
     * bundle on restore.
     */
    public String currentQuery;

    public FloxTracking tracking;

    public Flox flox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flox_search_activity);

        // A null bundle means a fresh start: arguments come from the intent extras, and flox is
        // still null here, so the tracking storage below is null until Flox is set.
        if (savedInstanceState == null) {
            loadArguments(getIntent().getExtras());
            ShowSearchData data = (ShowSearchData) showSearchEvent.getData();
            currentQuery = data == null ? null : data.getValue();
        } else {
            loadArguments(savedInstanceState);
            currentQuery = savedInstanceState.getString("current_query");
            // On recreation Flox is rebuilt from the bundle entry written under the floxId key in
            // onSaveInstanceState.
            flox = FloxRegistry.getInstance().restoreFlox(savedInstanceState, floxId);
        }

        FloxStorage floxStorage = (flox != null ? flox.getStorage() : null);

        // Melidata and analytics.
        String trackId = trackModule != null ? trackModule : module;
        BehaviourCollection behaviourCollection = getBehaviourCollection();
        List<FloxTrack> tracks = tracking != null ? tracking.getTracks() : null;
        // Each tracking behaviour is configured only if the collection holds it.
        if (behaviourCollection != null) {
            MelidataBehaviour melidataBehaviour = (MelidataBehaviour) behaviourCollection.findBehaviour(MelidataBehaviour.class);
            if (melidataBehaviour != null) {
                // Both configurators use trackId, which is trackModule when set and module
                // otherwise (trackModule null, module cart gives cart), and the fixed screen name
                // search_view that onResume also sets as the current brick.
                melidataBehaviour.configuration = new MelidataConfigurator(trackId, tracks, "search_view", floxStorage);
            }
            AnalyticsBehaviour analyticsBehaviour = (AnalyticsBehaviour) behaviourCollection.findBehaviour(AnalyticsBehaviour.class);
            if (analyticsBehaviour != null) {
                analyticsBehaviour.screenTracker = new AnalyticsConfigurator(trackId, tracks, "search_view");
            }
        }
        FloxTransition.configureEnterTransition(mode, this);

        ShowSearchData data = (ShowSearchData) showSearchEvent.getData();
        if (data != null && !TextUtils.isEmpty(data.getBackground())) {
            // The background must be a color string Color.parseColor accepts, such as #RRGGBB; any
            // other value throws there.
            getWindow().getDecorView().setBackgroundColor(Color.parseColor(data.getBackground()));
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read by loadArguments, so a restored activity reloads the same state.
        outState.putString("FLOX_ID", floxId);
        outState.putString("FLOX_MODULE", module);
        outState.putString("FLOX_TRACK_MODULE", trackModule);
        outState.putString("MODE", mode);
        outState.putSerializable("show_search_event", showSearchEvent);
        outState.putString("current_query", currentQuery);
        outState.putSerializable("FLOX_TRACKING", tracking);
        // Flox is stored under the floxId value itself as key, the same id passed to
        // FloxRegistry.restoreFlox on restore.
        outState.putSerializable(floxId, flox);
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);

        // Any existing action bar behaviour is replaced by a normal bar with a back action.
        ActionBarBehaviour oldActionBar = (ActionBarBehaviour) behaviourCollection.findBehaviour(ActionBarBehaviour.class);
        if (oldActionBar != null) {
            behaviourCollection.remove(oldActionBar);
        }

        NormalActionBar actionBarComponent = (NormalActionBar) new NormalActionBar().withAction(ActionBarComponent.Action.BACK);
        behaviourCollection.add(new ActionBarBehaviour(actionBarComponent));

        CrashTrackBehaviour crashTrackBehaviour = (CrashTrackBehaviour) behaviourCollection.findBehaviour(CrashTrackBehaviour.class);
        if (crashTrackBehaviour != null) {
            crashTrackBehaviour.floxTracker = new ContextReference(this);
        }
    }

    /**
     * args must be non-null; mode defaults to none when missing, while the other fields may stay
     * null.
     */
    public final void loadArguments(Bundle args) {
        floxId = args.getString("FLOX_ID");
        module = args.getString("FLOX_MODULE");
        trackModule = args.getString("FLOX_TRACK_MODULE");
        mode = args.getString("MODE", "none");
        showSearchEvent = (FloxEvent) args.getSerializable("show_search_event");
        tracking = (FloxTracking) args.getSerializable("FLOX_TRACKING");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.flox_activity_search, menu);

        MenuItem item = menu.findItem(R.id.flox_search_view);
        // The action view is cast to the Flox SearchView declared in the menu, and this activity
        // receives its query callbacks.
        SearchView searchView = (SearchView) item.getActionView();
        ShowSearchData data = (ShowSearchData) showSearchEvent.getData();
        if (data != null) {
            searchView.setPlaceholder(data.getPlaceholder());
        }
        searchView.setQuery(currentQuery);
        searchView.setQueryListener(this);

        ActionBarController actionBarController = getComponent(ActionBarController.class);
        if (actionBarController != null) {
            actionBarController.getView().setBackgroundColor(Color.WHITE);
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Flox is fetched again on every resume; without it the screen cannot work, so the error
        // is reported with module and id and the activity finishes.
        flox = FloxRegistry.getFloxForContext(floxId, this);

        if (flox == null) {
            CrashTracker.notifyException(new TrackableException(module + ": Cannot get FloxInstance." + "FloxId: " + floxId));
            finish();
        } else {
            flox.setCurrentBrick("search_view");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set after super.onBackPressed, which by default finishes the
        // activity, using the mode loaded in loadArguments.
        FloxTransition.configureExitTransition(mode, this);
    }
}
