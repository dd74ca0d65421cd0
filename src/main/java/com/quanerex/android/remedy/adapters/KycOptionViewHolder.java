/*
 * Holds one KYC option row: its title, description label and radio button, found by id in the
 * inflated layout. bindValue makes the clicked value the adapter's selection, kept in the
 * OptionsAdapter's query field. It refreshes the rows for the old and new selections, then passes
 * the value's pop-up and then the value itself to the adapter's listener.
 */
package com.quanerex.android.remedy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.dtos.Value;
import com.quanerex.android.remedy.widgets.LinkableLabel;

import java.util.Iterator;
import java.util.List;

public final class KycOptionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinkableLabel descriptionView;
    public RadioButton radioButton;
    public final OptionsAdapter listener;

    /**
     * The layout is inflated without attaching to parent; the three lookups cast straight to their
     * view classes, so the layout must hold those ids with those types.
     */
    public KycOptionViewHolder(LayoutInflater inflater, ViewGroup parent, OptionsAdapter listener) {

        super(inflater.inflate(R.layout.remedy_item_kyc_option_update, parent, false));
        this.listener = listener;
        View foundView = this.itemView.findViewById(R.id.remedy_kyc_item_option);
        this.titleView = (TextView) foundView;
        foundView = this.itemView.findViewById(R.id.remedy_kyc_item_option_description);
        this.descriptionView = (LinkableLabel) foundView;
        foundView = this.itemView.findViewById(R.id.remedy_kyc_item_option_check);
        this.radioButton = (RadioButton) foundView;
    }

    /**
     * query must be non-null on entry, since its length is read first. Example: with query "A" and
     * list [A, B], binding B refreshes row 0, sets query to "B", refreshes row 1 and then reports
     * B's pop-up and "B".
     */
    public final void bindValue(Value value) {

        final OptionsAdapter adapter = this.listener;
        String selectedValue = value.getValue();
        final PopUp popUp = value.getPopUp();
        int index = 0;
        int newPosition = -1;

        // Refresh the previously selected row, if any
        if (adapter.query.length() > 0) {
            List currentList = adapter.getCurrentList();
            Iterator iterator = currentList.iterator();
            int oldPosition = 0;

            // The loop ends at the first row whose value equals query, compared null-safely; if
            // none matches, oldPosition becomes -1 and that is what gets notified.
            while (true) {
                if (iterator.hasNext()) {
                    if (!LandingUtils.equalsNullSafe(((Value) iterator.next()).getValue(), adapter.query)) {
                        oldPosition++;
                        continue;
                    }
                } else {
                    oldPosition = -1;
                }
                adapter.notifyItemChanged(oldPosition);
                break;
            }
        }

        adapter.query = selectedValue;
        List currentList = adapter.getCurrentList();
        for (Value item : (List<Value>) currentList) {
            if (LandingUtils.equalsNullSafe(item.getValue(), adapter.query)) {
                newPosition = index;
                break;
            }
            index++;
        }

        // The pop-up is reported before the value, and both are sent even when the value is not in
        // the list and newPosition stays -1.
        adapter.notifyItemChanged(newPosition);
        adapter.listener.onPopUpSelected(popUp);
        adapter.listener.onValueSelected(adapter.query);
    }
}
