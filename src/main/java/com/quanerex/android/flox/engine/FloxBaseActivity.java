/*
 * Base for Flox screens: when behaviours are created it builds one FloxBehaviour bound to the
 * container and sticky-bottom placeholders. It registers that behaviour together with header,
 * lifecycle, tracking, permissions, collaborators and default navigation behaviours that share it,
 * in place of any same-class ones. onCreate then lets the subclass build its content and gives the
 * shared behaviour the overlay placeholder, and back presses pick the exit transition from its
 * mode.
 */
package com.quanerex.android.flox.engine;

import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.collaborators.CollaboratorComponent;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.crashtracking.CrashTrackBehaviour;
import com.quanerex.android.commons.navigation.NavigationBehaviour;
import com.quanerex.android.flox.FloxTransition;
import com.quanerex.android.flox.engine.behaviours.FloxCollaboratorsBehaviour;
import com.quanerex.android.flox.engine.behaviours.FloxHeaderBehaviour;
import com.quanerex.android.flox.engine.behaviours.FloxLifecycleBehaviour;
import com.quanerex.android.flox.engine.behaviours.FloxPermissionsBehaviour;
import com.quanerex.android.flox.engine.behaviours.FloxTrackingBehaviour;
import com.quanerex.android.flox.engine.tracking.ContextReference;
import com.quanerex.android.flox.utils.LocalStorageCatalog;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public abstract class FloxBaseActivity extends BehaviourActivity {

    public SnackbarView snackbar;

    public FloxBehaviour floxBehaviour;

    /**
     * One BrickFinder shared by the header and collaborators behaviours.
     */
    public BrickFinder containerService = new BrickFinder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is built before the overlay placeholder is set; floxBehaviour is assigned only
        // in onBehavioursCreated, so that must have run by the next call.
        initContent();

        getFloxBehaviour().setFloxOverlayPlaceholder(R.id.flox_overlay_placeholder);
    }

    public abstract void initContent();

    @Override
    public void onBehavioursCreated(@NotNull BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        // All behaviours below share this instance, which also gets a fresh LocalStorageCatalog.
        floxBehaviour = new FloxBehaviour(R.id.flox_container_placeholder,R.id.flox_sticky_bottom_view_placeholder);
        getFloxBehaviour().setLocalStorage(new LocalStorageCatalog());
        FloxBehaviour behaviour = getFloxBehaviour();
        // Each key is the class the replace loop searches for; e.g. an existing
        // NavigationBehaviour is swapped for NavigationBehaviour.createDefault().
        Pair[] behaviours = new Pair[]{
            new Pair<>(FloxBehaviour.class, behaviour),
            new Pair<>(FloxHeaderBehaviour.class, new FloxHeaderBehaviour(behaviour, containerService)),
            new Pair<>(FloxLifecycleBehaviour.class, new FloxLifecycleBehaviour(behaviour)),
            new Pair<>(FloxTrackingBehaviour.class, new FloxTrackingBehaviour(behaviourCollection, behaviour)),
            new Pair<>(FloxPermissionsBehaviour.class, new FloxPermissionsBehaviour(behaviour)),
            new Pair<>(FloxCollaboratorsBehaviour.class,
                new FloxCollaboratorsBehaviour(behaviour, containerService)),
            new Pair<>(NavigationBehaviour.class, NavigationBehaviour.createDefault())
        };

        // Each behaviour replaces any previous one registered for the same class.
        for (Pair pair : com.facebook.appevents.integrity.a.v(behaviours)) {
            Behaviour existing = behaviourCollection.findBehaviour((Class) pair.getFirst());
            if (existing != null) {
                behaviourCollection.remove(existing);
            }
            behaviourCollection.add((Behaviour) pair.getSecond());
        }

        // Crash reports get a reference to this activity only when the collection holds a
        // crash-tracking behaviour.
        CrashTrackBehaviour crashTrackBehaviour = (CrashTrackBehaviour) behaviourCollection.findBehaviour(CrashTrackBehaviour.class);

        if(crashTrackBehaviour != null) {
            crashTrackBehaviour.floxTracker = new ContextReference(this);
        }

        CollaboratorComponent collaboratorComponent = getComponent(CollaboratorComponent.class);
        if (collaboratorComponent != null) {
            // The collaborator shield is turned off for Flox screens.
            collaboratorComponent.setShowShield(false);
        }
    }

    @Override
    public final void onBackPressed() {
        // Nothing runs once the activity is destroyed, neither the transition nor the default back
        // handling.
        if (!isDestroyed()) {
            String mode = getFloxBehaviour().getMode();
            // The transition is configured before super.onBackPressed finishes the screen.
            FloxTransition.configureExitTransition(mode, this);
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final FloxBehaviour getFloxBehaviour() {
        return this.floxBehaviour;
    }
}
