/*
 * Binds each value's name into a fullscreen row and installs a click listener built from this
 * adapter and the row's holder.
 */
package com.quanerex.android.registration.core.view.values_list.fullscreen_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Value;

import java.util.List;

/**
 * Adapter for the fullscreen list. A row's click hands its value to the activity.
 */
public final class ValuesAdapter extends RecyclerView.Adapter<FullscreenValueViewHolder>
{
    public final List<Value> values;
    /**
     * Typed as the activity itself rather than as an interface, so this adapter can only be built
     * with a ValuesListActivity.
     */
    public final ValuesListActivity listener;
    public final Context context;

    public ValuesAdapter(Context context, List<Value> data, ValuesListActivity listener)
    {
        this.context = context;
        // The list is stored as given and must be non-null, because getItemCount reads its size.
        this.values = data;
        this.listener = listener;
    }

    @Override
    public final FullscreenValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.registration_value_item, parent, false);

        final FullscreenValueViewHolder holder = new FullscreenValueViewHolder(v);

        return holder;
    }

    @Override
    public final void onBindViewHolder(final FullscreenValueViewHolder holder, int position)
    {
        Value value = values.get(position);
        holder.nameText.setText(value.getName());

        // A new listener object is created on every bind, replacing the one left from the holder's
        // previous row.
        holder.rootView.setOnClickListener(new ValueClickListener(this, holder));
    }

    @Override
    public final int getItemCount()
    {
        return values.size();
    }

    @Override
    public String toString()
    {
        return "ValuesAdapter{" +
            "values=" + values +
            ", listener=" + listener +
            ", context=" + context +
        '}';
    }
}
