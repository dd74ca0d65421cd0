/*
 * Renders a component of the unknown kind as a fixed layout with no bound data. The holder only
 * wraps the inflated view, and binding leaves it untouched.
 */
package com.tortadex.driver.view.components.list.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.UnknownComponentDTO;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class UnknownViewType extends RecyclerViewType<UnknownComponentDTO, UnknownViewType.UnknownViewHolder> {

    public UnknownViewType(Context activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View inflatedView) {
        return new UnknownViewHolder(inflatedView);
    }

    /**
     * Nothing is bound, so every unknown component shows the layout exactly as it was inflated.
     */
    @Override
    public void fillHolderFromItem(UnknownComponentDTO unknownComponent, UnknownViewHolder unknownViewHolder) {
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_unknown_view_type;
    }

    /**
     * Keyed by the fully qualified class name of UnknownComponentDTO, not by a short literal like
     * the other view types use.
     */
    @Override
    public String getComponentUiType() {
        return UnknownComponentDTO.class.getName();
    }

    public class UnknownViewHolder extends RecyclerView.ViewHolder {

        public UnknownViewHolder(View itemView) {
            super(itemView);
        }

    }
}
