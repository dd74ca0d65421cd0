/*
 * One tracking entry: a provider name and that provider's data. The serialization annotations map
 * the provider values "google_analytics" and "melidata" to subclasses and name FloxTrack itself as
 * the default type; configurators and trackers read the provider to decide which entries apply to
 * them.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;

import java.io.Serializable;

@SubTypes({@SubType(name = "google_analytics", value = FloxGoogleAnalyticsTrack.class),
    @SubType(name = "melidata", value = FloxMelidataTrack.class)})
@TypeInfo(defaultImpl = FloxTrack.class, property = "provider")
@Model
public class FloxTrack <T extends TypedTrackData> implements Serializable {

    private static final long serialVersionUID = -2879320441171437727L;
    private final String provider;
    private final T data;

    public FloxTrack(String provider, T data) {
        this.provider = provider;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getProvider() {
        return provider;
    }
}
