/*
 * Sends Flox melidata tracks. trackEvent and trackView differ only in starting an event or a view
 * builder for the track's path; both then pass through sendTrack, which adds event data,
 * experiments, parameters resolved from flow storage, an application name from the configured
 * local storage and the fragment, then sends. The Context argument is not read.
 */
package com.quanerex.android.flox.engine.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.flox.engine.flox_models.FloxDataParam;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.utils.LocalStorageCatalog;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;

import java.util.ArrayList;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class MelidataTracker extends FloxTracker {

    /**
     * Public and settable from outside; while it is null the application name step is skipped.
     */
    public LocalStorageCatalog storageConfig;

    @Override
    public final String getProvider() {
        return "melidata";
    }

    @Override
    public final void trackEvent(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        final FloxMelidataTrackData track = (FloxMelidataTrackData) trackData.getData();
        // The cast assumes melidata data; Google Analytics data here throws ClassCastException.
        TrackBuilder track1 = Melidata2.trackEvent(track.getPath());

        sendTrack(storage, track, track1);
    }

    @Override
    public final void trackView(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        final FloxMelidataTrackData track = (FloxMelidataTrackData) trackData.getData();
        TrackBuilder track1 = Melidata2.trackView(track.getPath());

        sendTrack(storage, track, track1);
    }

    /**
     * Public, so a caller may pass its own builder; storage may be null, which skips parameter
     * resolution, but the track's fragment must be non-null.
     */
    public final void sendTrack(FloxStorage storage, final FloxMelidataTrackData track, TrackBuilder track1) {

        final Map<String, Object> eventData = track.getEventData();
        final ArrayList<FloxDataParam> params = track.getLocalDataParams();
        final ArrayList<MelidataExperiment> experiments = track.getExperimentsList();
        final String fragmentData = track.getFragment();

        // Empty event data is skipped, while the configurator passes on any non-null map.
        if (eventData != null && !eventData.isEmpty()) {
            track1.withData(eventData);
        }

        if (experiments != null && !experiments.isEmpty()) {
            for (MelidataExperiment experiment : experiments) {
                track1.addExperiment(experiment.getName(), experiment.getVariantId());
            }
        }

        // Parameters resolved from storage are added after the static event data; an empty result
        // adds nothing.
        if (storage != null && params != null && !params.isEmpty()) {
            Map finalParameters = FloxTrackParams.resolve(params, storage);
            if (!finalParameters.isEmpty()) {
                track1.withData(finalParameters);
            }
        }

        // the application name is read from the local storage, when configured
        String applicationName = null;
        LocalStorageCatalog localStorageCatalog = storageConfig;
        if (localStorageCatalog != null) {
            StorageResult flowKvsSR = io.reactivex.internal.operators.observable.b.H(localStorageCatalog.moduleStorage,
                    localStorageCatalog.flowStorage);
            // On Success the value is used as a key-value transaction; any other result leaves the
            // name null.
            if (flowKvsSR instanceof Success) {
                DefaultKvsTransaction flowKvsTrx = (DefaultKvsTransaction) ((Success) flowKvsSR).value;
                StorageResult name = flowKvsTrx.read();
                boolean isNameFailure = name instanceof Failure;
                // A read result that is neither Failure nor Success throws
                // NoWhenBranchMatchedException; a Failure yields a null name.
                if (!isNameFailure && !(name instanceof Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The read value is cast to String, so a stored value of another type throws
                // ClassCastException.
                applicationName = (String) (isNameFailure ? null : ((Success) name).value);
                Logger2.info(this, "LocalStorage: Get");
            } else {
                LocalStorageError error = flowKvsSR.getError();
                if (error != null) {
                    error.getMessage();
                    Logger2.info(this, "LocalStorage: Get");
                }
                applicationName = null;
            }
        }

        if (applicationName != null) {
            track1.withApplicationName(applicationName);
        }

        if (!fragmentData.isEmpty()) {
            track1.withFragmentData(fragmentData);
        }

        // Sending is the last step, so nothing is sent if an earlier step throws.
        track1.send();
    }
}
