/*
 * Base for one kind of list row: it names the layout to inflate, builds a view holder from the
 * inflated view and fills that holder from a ComponentDTO.
 */
package com.tortadex.driver.view.components.list.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.model.step.ComponentDTO;

public abstract class RecyclerViewType<ITEM extends ComponentDTO, VIEWHOLDER extends RecyclerView.ViewHolder> {

    private final Context context;

    public RecyclerViewType(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract RecyclerView.ViewHolder createViewHolderFromView(View view);

    public abstract void fillHolderFromItem(ITEM item, VIEWHOLDER holder);

    public abstract String getComponentUiType();

    public abstract Integer getLayoutResourceId();

    /**
     * Does nothing by default, so row types that show no selection ignore calls from state
     * holders.
     */
    public void setSelected(boolean selected) {
        // empty
    }
}
