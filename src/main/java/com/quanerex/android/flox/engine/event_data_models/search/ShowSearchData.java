/*
 * Serializable payload for showing a search field: a background, the event fired on search, a
 * storage key, a placeholder text and a current value. Each of these is exposed read-only through
 * a getter.
 */
package com.quanerex.android.flox.engine.event_data_models.search;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.io.Serializable;

@Model
public class ShowSearchData implements Serializable {

    private static final long serialVersionUID = 4150656709803197612L;

    private String background;
    /**
     * A raw FloxEvent, so its data type is not checked until the consumer casts it.
     */
    private FloxEvent searchEvent;
    private String storageKey;
    private String placeholder;
    private String value;

    public ShowSearchData(ShowSearchDataBase builder) {
        throw null;
    }

    public String getBackground() {
        return background;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public FloxEvent getSearchEvent() {
        return searchEvent;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public String getValue() {
        return value;
    }
}
