/*
 * Records an error by turning its context, visual type and traceability data into an ErrorTrace,
 * then launches a coroutine with that entity in a private scope, so track does not wait for it.
 * The scope runs on the default dispatcher, and its handler reports uncaught failures to the crash
 * tracker under the name "PersistenceTrackingSource". The launched coroutine receives this
 * instance along with the entity.
 */
package com.quanerex.android.errorhandler.v2.tracks.sources;

import android.content.Context;

import androidx.appcompat.view.menu.q;

import com.facebook.appevents.codeless.internal.d;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.tracks.ErrorTrackingSource;
import com.quanerex.android.errorhandler.v2.tracks.actions.SendTraces;
import com.quanerex.android.errorhandler.v2.tracks.actions.TraceCreator;
import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace;
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel;
import com.quanerex.android.errorhandler.v2.utils.ErrorCoroutineScope;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PersistenceTrackingSource implements ErrorTrackingSource {

    public final TraceCreator actionQueue;

    public final SendTraces actionDispatcher;

    public final q preferences;

    public final ErrorCoroutineScope scope;

    /**
     * Each instance builds its own scope, so separate sources share no handler or name. The
     * dispatcher is always Dispatchers.getDefault() and cannot be injected.
     */
    public PersistenceTrackingSource(TraceCreator traceCreatorActionQueue, SendTraces traceActionDispatcher, q preferences2) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        LandingUtils.checkParameterNotNull(dispatcher, "dispatcher");
        this.actionQueue = traceCreatorActionQueue;
        this.actionDispatcher = traceActionDispatcher;
        this.preferences = preferences2;
        this.scope = new ErrorCoroutineScope("PersistenceTrackingSource", dispatcher);
    }

    @Override
    public final void track(Context context, ErrorContext errorContext, ErrorVisualType errorVisualType, TraceabilityDataModel traceabilityData) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(errorContext, "errorContext");
        LandingUtils.checkParameterNotNull(errorVisualType, "errorVisualType");
        // This step runs on the caller's thread: preferences.c receives all four inputs, including
        // traceabilityData, which has no null check, and d.p yields the ErrorTrace from that
        // result.
        ErrorTrace entity = d.p(this.preferences.c(context, errorContext, errorVisualType, traceabilityData));
        // track neither awaits nor keeps the job it starts.
        LandingUtils.startCoroutineAsync(this.scope, null, null, new PersistenceTrackingSource$track$2(this, entity, null), 3);
    }
}
