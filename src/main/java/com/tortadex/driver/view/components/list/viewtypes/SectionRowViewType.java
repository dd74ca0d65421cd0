/*
 * Binds a navigable table row: it sets the title, shows the chevron, hides the selector and
 * attaches a click handler. The handler is built from the row's connection and submit data. On a
 * click, handleRowClick first reports the row's selection by id to the dispatcher helper, then
 * posts the row's event if it has one, and only then runs the connection listener.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.components.event.OnRowSelectedEvent;
import com.tortadex.driver.model.components.sectionrow.SimpleRowDTO;
import com.tortadex.driver.model.components.sectionrow.SimpleRowDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class SectionRowViewType extends RecyclerViewType<SimpleRowDTO, SectionRowViewType.TableSectionRowViewHolder> {

    public SectionRowViewType(Context context) {
        super(context);
    }

    @Override
    public TableSectionRowViewHolder createViewHolderFromView(View view) {
        return new TableSectionRowViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(SimpleRowDTO item, TableSectionRowViewHolder holder) {
        // item and its data are dereferenced directly, so a null item or null data throws here.
        SimpleRowDataDTO data = item.getData();
        ViewUtils.setText(holder.title, data.getTitle());

        // Each bind sets both visibilities, so a recycled holder always shows the chevron and
        // never the selector for this row type.
        holder.chevron.setVisibility(View.VISIBLE);
        holder.selector.setVisibility(View.GONE);

        ClickableViewUtils.MeliDriverClickListener listener = ClickableViewUtils.getClickListener(data.getConnection(), data.getSubmitData());
        // The click goes through onRowClick together with the row item, instead of calling the
        // connection listener directly.
        holder.itemView.setOnClickListener(v -> onRowClick(item, listener, v));
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_table_simple_row;
    }

    /**
     * Public static entry point for the click handler; it delegates to the private handler.
     */
    public static void onRowClick(SimpleRowDTO rowDTO, ClickableViewUtils.MeliDriverClickListener clickListener, View view) {
        SectionRowViewType.handleRowClick(rowDTO, clickListener, view);
    }

    private static void handleRowClick(SimpleRowDTO rowDTO, ClickableViewUtils.MeliDriverClickListener clickListener, View view) {
        // Order is fixed: the selection event, then the optional posted event, then the connection
        // listener's own click. rowDTO.getData() is read again here without a null check.
        DispatcherLegacyFlowHelper.INSTANCE.onRowSelected(new OnRowSelectedEvent(rowDTO.getId()));
        ComponentPostedEventDTO eventToPost = rowDTO.getData().getEventToPost();
        if (eventToPost != null) {
            DispatcherLegacyFlowHelper.INSTANCE.onComponentPostEvent(eventToPost);
        }
        clickListener.onClick(view);
    }

    @Override
    public String getComponentUiType() {
        return "table_section_row";
    }

    /**
     * A non-static inner class. The title, chevron and selector views are stored as public fields
     * directly from findViewById.
     */
    public class TableSectionRowViewHolder extends RecyclerView.ViewHolder {
        public final ImageView chevron;
        public final TextView title;
        public final View selector;

        public TableSectionRowViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.melidriver_simple_table_row_text);
            chevron = view.findViewById(R.id.melidriver_simple_table_row_chevron);
            selector = view.findViewById(R.id.melidriver_simple_table_row_selector);
        }
    }
}
