/*
 * Abstract event that carries a list of values, the ValuesListListener to notify, and a caption
 * selector string, all stored as given.
 */
package com.quanerex.android.registration.core.view.values_list;

import java.util.List;

public abstract class ShowValuesListEvent2 {

    public final List values;
    public final ValuesListListener listener;
    public final String captionSelector;

    public ShowValuesListEvent2(final List values, final ValuesListListener listener, final String captionSelector) {
        this.values = values;
        this.listener = listener;
        this.captionSelector = captionSelector;
    }

    @Override
    public String toString() {
        // The printed label is ShowValuesListEvent, without the trailing 2 of the class name.
        return "ShowValuesListEvent{" +
            "values=" + values +
            ", listener=" + listener +
            ", captionSelector='" + captionSelector + '\'' +
            '}';
    }
}
