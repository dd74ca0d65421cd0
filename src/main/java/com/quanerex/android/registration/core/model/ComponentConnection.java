/*
 * Immutable link from a component to the id of the next step, with a force-sync flag. Gson maps
 * forceSync and idNextStep to the keys force_sync and next_step. Only the next-step id has a
 * getter; id and forceSync show up only in toString.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class ComponentConnection implements Serializable {

    private static final long serialVersionUID = -6094554445415256518L;

    private final String id;

    @SerializedName("force_sync")
    private final boolean forceSync;

    @SerializedName("next_step")
    private final String idNextStep;

    public ComponentConnection(final String id, final boolean forceSync, final String idNextStep) {
        this.id = id;
        this.forceSync = forceSync;
        this.idNextStep = idNextStep;
    }

    public String getIdNextStep() {
        return idNextStep;
    }

    @Override
    public String toString() {
        return "ComponentConnection{" +
                "id='" + id + '\'' +
                ", ForceSync=" + forceSync +
                ", IdNextStep='" + idNextStep + '\'' +
                '}';
    }
}
