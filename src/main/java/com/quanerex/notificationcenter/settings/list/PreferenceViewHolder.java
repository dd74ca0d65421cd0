/*
 * Holds the views of one preference row together with the item and listeners bound to it; the
 * adapter fills mPreferenceItem and both listeners on every bind.
 */
package com.quanerex.notificationcenter.settings.list;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {

    public PreferenceItem mPreferenceItem;
    public final TextView titleView;
    public final TextView summaryView;
    public final Switch preferenceSwitch;

    public PreferenceClickListener preferenceClickListener;
    public MultipleChoiceClickListener multipleChoicePreferenceClickListener;

    /**
     * findViewById returns null for an id the inflated layout lacks, so any of the three views may
     * be null, and callers check before using them.
     */
    public PreferenceViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.notification_title);
        this.summaryView = (TextView) view.findViewById(R.id.notification_summary);
        this.preferenceSwitch = (Switch) view.findViewById(R.id.preference_switch);
    }

    public static final int defaultValue = 0;
}
