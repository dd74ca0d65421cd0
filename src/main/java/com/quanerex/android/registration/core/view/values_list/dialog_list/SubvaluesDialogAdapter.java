/*
 * Feeds the second level of the dialog list, with one row per subvalue of a picked value and the
 * previously chosen subvalue marked. The constructor finds the marked row once, by id. Each bound
 * row forwards its subvalue to the ItemSelectionListener on tap, and the dialog then confirms the
 * choice. Rows always hide the child indicator.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Subvalue;

import java.util.List;

public final class SubvaluesDialogAdapter extends RecyclerView.Adapter<DialogSubvalueViewHolder>
{
    public final List<Subvalue> subvalues;
    public final Context context;
    public final ItemSelectionListener listener;

    /**
     * Index of the row matching the chosen subvalue, or -1 when there is none; it is read on each
     * bind.
     */
    public int selectedPosition;

    public SubvaluesDialogAdapter(Context context, List<Subvalue> subvalues, Subvalue selectedSubvalue, ItemSelectionListener listener)
    {
        super();

        this.context = context;
        this.subvalues = subvalues;
        this.listener = listener;

        selectedPosition = -1;

        // With no selected subvalue, or one without an id, nothing is marked. Rows with null ids
        // are skipped and the first equal id wins; e.g. selected id "b" in ids [a, b, b] gives
        // position 1.
        if (selectedSubvalue != null && selectedSubvalue.getId() != null)
        {
            for (int i = 0; i < subvalues.size(); i++)
            {
                String id = subvalues.get(i).getId();
                if (id != null && id.equals(selectedSubvalue.getId()))
                {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public final DialogSubvalueViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.registration_composite_selector_item, parent, false);

        return new DialogSubvalueViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(DialogSubvalueViewHolder holder, int position)
    {
        Subvalue subvalue = subvalues.get(position);
        holder.nameText.setText(subvalue.getName());

        holder.childIndicator.setVisibility(View.GONE);

        // Every bind sets the marker both ways, because recycled holders keep the visibility left
        // by their previous row.
        if (holder.getAdapterPosition() == selectedPosition)
        {
            holder.selectionIndicator.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.selectionIndicator.setVisibility(View.GONE);
        }

        // The lambda captures this row's subvalue, so a rebound holder gets a fresh listener for
        // its new item.
        holder.itemView.setOnClickListener(v -> listener.onSubvalueClicked(subvalue));
    }

    @Override
    public final int getItemCount()
    {
        return subvalues.size();
    }

    @Override
    public String toString()
    {
        return "SubvaluesDialogAdapter{" +
            "subvalues=" + subvalues +
            ", context=" + context +
            ", selectedPosition=" + selectedPosition +
            ", listener=" + listener +
        '}';
    }
}
