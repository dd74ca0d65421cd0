package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

/**
 * Modal variant holding its brick inline. The deprecated title still has a getter, hence the S1874
 * suppression.
 */
@SuppressWarnings({"unused", "java:S1874"})
@Model
public class RegisterAndShowModalData implements RegisterAndShowData {
    private static final long serialVersionUID = -8147078659142938231L;

    /**
     * Flox reference to be used in the event
     */
    private FloxBrick brick;

    /**
     * @deprecated
     * Title of the modal
     */
    @Deprecated
    private String title;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Type of the modal
     */
    private String type;

    @Override
    public FloxBrick getBrick() {
        return brick;
    }
}
