/*
 * Displays the preference rows in a RecyclerView. getItemViewType maps each PreferenceItem to a
 * RowType ordinal, and onCreateViewHolder uses that number to pick a layout. onBindViewHolder then
 * fills the row: a switch for items without options, or a summary of the selected option for items
 * that have them. Binding also hands the adapter's two listeners to the holder, so both must be
 * set before any row is bound.
 */
package com.quanerex.notificationcenter.settings.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;
import com.quanerex.notificationcenter.settings.model.Preferences;
import com.quanerex.notificationcenter.settings.model.RowType;
import com.quanerex.notificationcenter.settings.model.RowTypeCompanion;

import java.util.ArrayList;

public final class PreferencesAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show, each a PreferenceItem; indexes here are the positions passed to the binding
     * and view type methods.
     */
    public ArrayList items = new ArrayList();

    public PreferenceClickListener preferenceClickListener;
    public MultipleChoiceClickListener multipleChoiceClickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LandingUtils.checkParameterNotNull(parent, "parent");
        View view;
        // MULTIPLE_OPTIONS has ordinal 0, the value getItemViewType returns for items with
        // options; every other view type gets the plain switch layout.
        if (viewType == RowType.MULTIPLE_OPTIONS.ordinal()) {
            view = com.bugsnag.android.d.d(parent, R.layout.notifcenter_settings_value_list_item, parent, false);
        } else {
            view = com.bugsnag.android.d.d(parent, R.layout.notifcenter_settings_list_item, parent, false);
        }

        LandingUtils.checkNotNullValue(view, "view");
        return new PreferenceViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreferenceViewHolder notificationViewHolder = (PreferenceViewHolder) holder;
        LandingUtils.checkParameterNotNull(notificationViewHolder, "holder");
        Object obj = items.get(position);
        LandingUtils.checkNotNullValue(obj, "list[position]");
        PreferenceItem preferenceItem = (PreferenceItem) obj;
        // The holder keeps the item, and the switch and row listeners attached below are given the
        // holder rather than the item.
        notificationViewHolder.mPreferenceItem = preferenceItem;

        TextView titleView = notificationViewHolder.titleView;
        if (titleView != null) {
            titleView.setText(preferenceItem.getType().getTitle());
        }

        // Uses the same rule as getItemViewType, so the branch taken matches the layout that was
        // created for this view type.
        switch (RowType.Companion.resolveRowType(preferenceItem)) {
            case SINGLE: {
                Switch preferenceSwitch = notificationViewHolder.preferenceSwitch;
                if (preferenceSwitch != null) {
                    PreferenceItem preferenceItm = notificationViewHolder.mPreferenceItem;
                    if (preferenceItm == null) {
                        LandingUtils.throwUninitialized("preferenceItem");
                        throw null;
                    }
                    // The switch is on only when the value equals the string always; any other
                    // value, including null, leaves it off.
                    preferenceSwitch.setChecked(LandingUtils.equalsNullSafe("always", preferenceItm.getType().getValue()));
                }

                Switch preference2 = notificationViewHolder.preferenceSwitch;
                if (preference2 != null) {
                    // A new listener tied to this holder is attached on every bind, replacing
                    // whatever listener a recycled holder carried.
                    preference2.setOnCheckedChangeListener(new PreferenceSwitchListener(notificationViewHolder));
                }
                break;
            }
            case MULTIPLE_OPTIONS: {
                PreferenceItem preferenceItm = notificationViewHolder.mPreferenceItem;
                if (preferenceItm == null) {
                    LandingUtils.throwUninitialized("preferenceItem");
                    throw null;
                }
                ArrayList<Preferences.Options> options = preferenceItm.getType().getOptions();
                TextView summary = notificationViewHolder.summaryView;
                if (summary != null) {
                    // Cleared first so that a recycled row does not keep an earlier item's summary
                    // when no option matches below.
                    summary.setText("");
                }
                if (options != null) {
                    // Show the title of the option matching the current value
                    boolean isFound = false;
                    int index = 0;
                    // The search stops at the first option whose value matches. If no option
                    // matches, or options is null, the summary text is left empty on this bind.
                    while (index <= options.size() - 1 && !isFound) {
                        // Example: with options titled Off and Daily, valued off and daily, and a
                        // current value of daily, index 0 does not match, index 1 sets the summary
                        // to Daily, and the loop ends.
                        String value = options.get(index).getValue();
                        PreferenceItem preferenceItmFromHolder = notificationViewHolder.mPreferenceItem;
                        if (preferenceItmFromHolder == null) {
                            LandingUtils.throwUninitialized("preferenceItem");
                            throw null;
                        }
                        if (LandingUtils.equalsNullSafe(value, preferenceItmFromHolder.getType().getValue())) {
                            TextView summaryView = notificationViewHolder.summaryView;
                            if (summaryView != null) {
                                summaryView.setText(options.get(index).getTitle());
                            }
                            isFound = true;
                        }
                        index++;
                    }
                }

                // The whole row is the tap target for choosing among the options; the listener is
                // given the holder.
                notificationViewHolder.itemView.setOnClickListener(new MultipleChoiceRowClickListener(notificationViewHolder));
                break;
            }
            default:
                break;
        }

        // Both listeners are copied onto the holder on every bind; if either was never set on the
        // adapter, binding ends in an exception instead of leaving the holder without one.
        PreferenceClickListener clickListener = this.preferenceClickListener;
        if (clickListener == null) {
            LandingUtils.throwUninitialized("preferenceClickListener");
            throw null;
        }

        notificationViewHolder.preferenceClickListener = clickListener;

        MultipleChoiceClickListener choiceListener = this.multipleChoiceClickListener;
        if (choiceListener == null) {
            LandingUtils.throwUninitialized("multipleChoicePreferenceClickListener");
            throw null;
        }

        notificationViewHolder.multipleChoicePreferenceClickListener = choiceListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        RowTypeCompanion companion = RowType.Companion;
        Object get = items.get(position);
        LandingUtils.checkNotNullValue(get, "list[position]");
        // Returns the RowType ordinal, 0 for MULTIPLE_OPTIONS and 1 for SINGLE; this is the number
        // onCreateViewHolder receives as viewType.
        return companion.resolveRowType((PreferenceItem) get).ordinal();
    }
}
