/*
 * Shows a filterable list of Value options as KycOptionViewHolder rows. The radio button is
 * checked on the row whose value equals the current query string. DiffUtil matches rows by id and
 * compares their contents with equals. Filtering goes through an OptionsFilter built on this
 * adapter. After each list change, the owning KycOptionListFragment switches between showing the
 * list and its empty state.
 */
package com.quanerex.android.remedy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.KycOptionListFragment;
import com.quanerex.android.remedy.dtos.Value;

import java.util.ArrayList;
import java.util.List;

public final class OptionsAdapter extends ListAdapter<Value, RecyclerView.ViewHolder> implements Filterable {
    public final AdapterMarker callback;
    public final PopUpActionListener listener;
    public List options;
    /** The whole list, which the search filters. */
    public List<Value> originalItems = new ArrayList<>();
    /**
     * Starts empty; onBindViewHolder compares it with each value to decide which radio button is
     * checked.
     */
    public String query;

    public OptionsAdapter(final PopUpActionListener popUpActionListener, final AdapterMarker adapterMarker) {
        super(new DiffUtil.ItemCallback<Value>() {
            @Override
            public boolean areItemsTheSame(Value oldItem, Value newItem) {
                // A matching id means the same row even if other fields changed, so DiffUtil
                // reports an update instead of a removal and an insertion.
                return LandingUtils.equalsNullSafe(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(Value oldItem, Value newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.listener = popUpActionListener;
        this.callback = adapterMarker;
        this.options = new ArrayList<>();
        this.query = "";
    }

    // Shows the empty state instead of the list when the current list has no items
    @Override
    public void onCurrentListChanged(List list, List list2) {
        // A null callback skips the toggle; otherwise the callback must be a KycOptionListFragment
        // whose view exists, or the cast or the lookups fail.
        AdapterMarker adapterMarker = this.callback;
        if (adapterMarker != null) {
            if (list2.isEmpty()) {
                ((RecyclerView) ((KycOptionListFragment) adapterMarker).getView().findViewById(R.id.option_list_recycler)).setVisibility(View.GONE);
                ((Group) ((KycOptionListFragment) adapterMarker).getView().findViewById(R.id.empty_state_group)).setVisibility(View.VISIBLE);
            } else {
                ((Group) ((KycOptionListFragment) adapterMarker).getView().findViewById(R.id.empty_state_group)).setVisibility(View.GONE);
                ((RecyclerView) ((KycOptionListFragment) adapterMarker).getView().findViewById(R.id.option_list_recycler)).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        String id = ((Value) getCurrentList().get(i)).getId();
        // Ids come from the hashCode of the string id, with 0 for a null id; for example, id "a"
        // gives 97.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int getItemCount() {
        // Counts the list last submitted and applied, not originalItems.
        return getCurrentList().size();
    }

    @Override
    public Filter getFilter() {
        return new androidx.cursoradapter.widget.OptionsFilter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        KycOptionViewHolder kycOptionViewHolder = (KycOptionViewHolder) viewHolder;
        Value value = (Value) getCurrentList().get(i);
        // The checked state is recomputed on every bind, so a recycled row never keeps another
        // row's check.
        boolean equalsNullSafe = LandingUtils.equalsNullSafe(this.query, value.getValue());
        String label = value.getLabel();
        if (label != null) {
            androidx.appcompat.app.RemedyTextViews.setHtmlText(kycOptionViewHolder.titleView, label);
        }
        // Visibility is set in both branches, so a recycled row hides a stale description.
        if (value.getDescription() != null) {
            kycOptionViewHolder.descriptionView.setVisibility(View.VISIBLE);
            kycOptionViewHolder.descriptionView.setText(value.getDescription());
        } else {
            kycOptionViewHolder.descriptionView.setVisibility(View.GONE);
        }
        // The row and its radio button get separate listeners for the same value, told apart by
        // the last argument, 0 or 1.
        kycOptionViewHolder.itemView.setOnClickListener(new ValueClickListener(kycOptionViewHolder, value, 0));
        kycOptionViewHolder.radioButton.setOnClickListener(new ValueClickListener(kycOptionViewHolder, value, 1));
        kycOptionViewHolder.radioButton.setChecked(equalsNullSafe);
    }

    @Override
    public KycOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, and each holder is given this adapter.
        return new KycOptionViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, this);
    }
}
