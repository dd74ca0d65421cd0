/*
 * Configures melidata screen tracking for a brick. The base constructor picks the melidata view
 * track and the no-track flag; through the MelidataBehaviour interfaces this object reports
 * whether to track and the tracking module, and returns itself as the track customizer.
 * customizeTrackBuilder then fills the builder either with a path built from module and brick id,
 * or with the track's own path, event data, storage-resolved parameters, experiments and fragment.
 */
package com.quanerex.android.flox.engine.tracking;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.flox_models.FloxDataParam;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MelidataConfigurator extends AbstractConfigurator implements MelidataBehaviour.MelidataBehaviourConfiguration, MelidataBehaviour.OnCustomizeTrack {

    private static final long serialVersionUID = 4478917505238478109L;
    private final String trackingModule;
    private final String brickId;
    private final FloxStorage storage;

    public MelidataConfigurator(String trackingModule, List<FloxTrack> trackData, String brickId, FloxStorage storage) {
        super(trackData);
        this.trackingModule = trackingModule;
        this.brickId = brickId;
        this.storage = storage;
    }

    @Override
    public void customizeTrackBuilder(@NonNull final TrackBuilder builder) {
        // A missing view track or an empty path ignores the configured track entirely, so its
        // event data, experiments and fragment are not sent either.
        boolean shouldBuildLog = trackData == null || TextUtils.isEmpty(((FloxMelidataTrackData) trackData).getPath());

        // For example module "Home" and brick "Main" give the path "home/main", lower-cased with
        // the default locale.
        if (shouldBuildLog) {
            // it includes the Brick Id
            builder.setPath(trackingModule.toLowerCase(Locale.getDefault()) +
                    "/" +
                    brickId.toLowerCase(Locale.getDefault()));
        } else {
            // use the path and data given by the track
            final FloxMelidataTrackData trackData = (FloxMelidataTrackData) this.trackData;
            builder.setPath(trackData.getPath());
            final Map<String, Object> eventData = trackData.getEventData();
            if (eventData != null) {
                builder.withData(eventData);
            }
            ArrayList<FloxDataParam> params = trackData.getLocalDataParams();
            // Resolved parameters are added after the static event data, and only when storage
            // exists, the list is not empty and resolution returns entries.
            if (storage != null && params != null && !params.isEmpty()) {
                Map finalParameters = FloxTrackParams.resolve(params, storage);
                if (!finalParameters.isEmpty()) {
                    builder.withData(finalParameters);
                }
            }
            ArrayList<MelidataExperiment> experiments = trackData.getExperimentsList();
            if (experiments != null && !experiments.isEmpty()) {
                for (MelidataExperiment experiment : experiments) {
                    builder.addExperiment(experiment.getName(), experiment.getVariantId());
                }
            }
            String fragmentData = trackData.getFragment();
            // The fragment must be non-null here; the constructors other than the first default it
            // to an empty string.
            if (!fragmentData.isEmpty()) {
                builder.withFragmentData(fragmentData);
            }
        }
    }

    @Override
    public String getProvider() {
        return "melidata";
    }

    @Override
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        // The customizer is this object, so customizeTrackBuilder above is the one used.
        return this;
    }

    @Nullable
    @Override
    public TrackMode getTrackMode() {
        return null;
    }

    @Nullable
    @Override
    public String getTrackingModule(Context context) {
        return trackingModule;
    }

    @Override
    public boolean isTrackable() {
        return trackable;
    }
}
