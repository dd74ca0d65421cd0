/*
 * Returns the clicked row's value to whoever opened the list screen. The holder's adapter position
 * picks the value from the adapter's list, and the value travels under selected_value in a
 * RESULT_OK intent before the adapter's listener activity finishes.
 */
package com.quanerex.android.registration.core.view.values_list.fullscreen_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanerex.android.registration.core.model.Value;

/**
 * A row of the fullscreen list: its click ends the list with the row's value as the result.
 */
public final class ValueClickListener implements View.OnClickListener {

    public final ValuesAdapter adapter;
    public final FullscreenValueViewHolder holder;

    public ValueClickListener(final ValuesAdapter adapter, final FullscreenValueViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        // The position is read at click time, so a recycled holder picks the value of the row it
        // shows now.
        final Value selectedValue = adapter.values.get(holder.getAdapterPosition());
        final Bundle resultBundle = new Bundle();
        resultBundle.putSerializable("selected_value", selectedValue);
        final Intent resultIntent = new Intent();
        resultIntent.putExtras(resultBundle);
        adapter.listener.setResult(Activity.RESULT_OK, resultIntent);
        adapter.listener.finish();
    }
}
