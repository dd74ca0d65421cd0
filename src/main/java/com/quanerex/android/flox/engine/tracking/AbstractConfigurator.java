/*
 * Scans a brick's track list once, at construction, to decide whether screen tracking is allowed
 * and to keep the view track data of the subclass's provider.
 */
package com.quanerex.android.flox.engine.tracking;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractConfigurator implements Serializable {

    private static final long serialVersionUID = 6401634861164167496L;

    public TypedTrackData trackData;
    public boolean trackable = true;

    public AbstractConfigurator(List<FloxTrack> trackData) {
        if (trackData != null) {
            for (FloxTrack floxTrack : trackData) {

                if ("no_track".equals(floxTrack.getProvider())) {
                    trackable = false;
                }

                TypedTrackData entry = floxTrack.getData();

                // getProvider runs inside this super constructor, before subclass fields are set,
                // so it must return a constant; a later matching view entry replaces an earlier
                // one.
                if (getProvider().equals(floxTrack.getProvider()) && "view".equals(entry.getType())) {
                    this.trackData = entry;
                }
            }
        }
    }

    public abstract String getProvider();
}
