/*
 * Feeds the first level of the dialog list, with one row per value. The value chosen earlier is
 * marked, and values with several subvalues show a child indicator. The constructor finds the
 * marked row by id. Each bind sets both indicators and routes taps to onValueClicked, where the
 * dialog either opens the subvalue level or confirms.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Value;

import java.util.List;

public final class ValuesDialogAdapter extends RecyclerView.Adapter<DialogValueViewHolder>
{
    public final List<Value> values;
    public final Context context;
    public final ItemSelectionListener listener;

    /**
     * Position of the value whose id equals the selected one, or -1 if none; nothing in this class
     * changes it after the constructor.
     */
    public int selectedPosition;

    public ValuesDialogAdapter(Context context, List<Value> values, Value selectedValue, ItemSelectionListener listener)
    {
        super();

        this.values = values;
        this.context = context;
        this.selectedPosition = -1;

        // A null selection or a null id leaves -1. Values with null ids are skipped, and the first
        // equal id stops the search.
        if (selectedValue != null && selectedValue.getId() != null)
        {
            for (int i = 0; i < values.size(); i++)
            {
                String id = values.get(i).getId();
                if (id != null && id.equals(selectedValue.getId()))
                {
                    selectedPosition = i;
                    break;
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public final DialogValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.registration_composite_selector_item, parent, false);

        return new DialogValueViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(DialogValueViewHolder holder, int position)
    {
        Value value = values.get(position);
        String name = value.getName();

        holder.nameText.setText(name);

        // Both visibility branches are needed because holders are recycled and keep the state of
        // their previous row.
        if (holder.getAdapterPosition() == selectedPosition)
        {
            holder.selectionIndicator.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.selectionIndicator.setVisibility(View.GONE);
        }

        // The indicator marks values whose tap opens a subvalue list; a value with one subvalue or
        // none is confirmed directly.
        if (value.hasMultipleSubvalues())
        {
            holder.childIndicator.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.childIndicator.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> listener.onValueClicked(value));
    }

    @Override
    public final int getItemCount()
    {
        return values.size();
    }

    @Override
    public String toString()
    {
        return "ValuesDialogAdapter{" +
            "values=" + values +
            ", context=" + context +
            ", selectedPosition=" + selectedPosition +
            ", listener=" + listener +
        '}';
    }
}
