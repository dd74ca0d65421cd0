/*
 * Binds selectable table rows that share the simple row layout with section rows but hide both the
 * chevron and the selector. A click reports the row's selection and any posted event to the
 * dispatcher helper, and runs no further navigation listener. The view type stores the holder from
 * the latest fillHolderFromItem call in its holder field. setSelected shows or hides the selector
 * on that stored holder, so it needs at least one bind to have happened first.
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
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SelectionRowViewType extends RecyclerViewType<SimpleRowDTO, SelectionRowViewType.SelectionRowViewHolder> {
    /**
     * Overwritten by every fillHolderFromItem call, so it refers to whichever holder was bound
     * most recently.
     */
    public SelectionRowViewHolder holder;

    public SelectionRowViewType(Context context) {
        super(context);
    }

    @Override
    public String getComponentUiType() {
        return "table_selection_row";
    }

    /**
     * Before any bind the field is null, and LandingUtils.throwUninitialized is called instead of
     * a holder being returned normally.
     */
    public final SelectionRowViewHolder getHolder() {
        SelectionRowViewHolder holder = this.holder;
        if (holder == null) {
            LandingUtils.throwUninitialized("holder");
        }
        return holder;
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_table_simple_row;
    }

    public final void setHolder(SelectionRowViewHolder holder) {
        // Rejects null, so once set the stored holder stays non-null.
        LandingUtils.checkParameterNotNull(holder, "<set-?>");
        this.holder = holder;
    }

    /**
     * true shows the selector on the last bound holder and false hides it. Other holders are not
     * touched.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            this.getHolder().getSelector().setVisibility(View.VISIBLE);
        } else {
            this.getHolder().getSelector().setVisibility(View.GONE);
        }
    }

    @Override
    public SelectionRowViewHolder createViewHolderFromView(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new SelectionRowViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(SimpleRowDTO item, SelectionRowViewHolder holder) {
        LandingUtils.checkParameterNotNull(holder, "holder");
        // The holder is stored before binding so that a later setSelected call acts on this row.
        setHolder(holder);
        TextView title = holder.getTitle();
        SimpleRowDataDTO data;
        String text;
        // With item and data present the title comes from data. Otherwise the title is set to
        // null. Both paths hide the chevron and selector and attach the selection listener for
        // this item, even a null one.
        if (item != null) {
            data = item.getData();
            if (data != null) {
                text = data.getTitle();
                ViewUtils.setText(title, text);
                holder.getChevron().setVisibility(View.GONE);
                holder.getSelector().setVisibility(View.GONE);
                holder.itemView.setOnClickListener(this.getSelectorClickListener(item));
                return;
            }
        }

        text = null;
        ViewUtils.setText(title, text);
        holder.getChevron().setVisibility(View.GONE);
        holder.getSelector().setVisibility(View.GONE);
        holder.itemView.setOnClickListener(this.getSelectorClickListener(item));
    }

    /**
     * Example: an id of "a1" sends an OnRowSelectedEvent for "a1". A null or zero-length id sends
     * no selection event. In either case the data's event is posted if present. Null dto or data
     * are tolerated here.
     */
    private static final void handleSelectorClick(SimpleRowDTO dto, View view) {
        String id = dto != null ? dto.getId() : null;
        boolean isEmpty;
        if (id != null && id.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            DispatcherLegacyFlowHelper.INSTANCE.onRowSelected(new OnRowSelectedEvent(id));
        }

        ComponentPostedEventDTO eventToPost = null;
        if (dto != null) {
            SimpleRowDataDTO data = dto.getData();
            if (data != null) {
                eventToPost = data.getEventToPost();
            }
        }

        if (eventToPost != null) {
            DispatcherLegacyFlowHelper.INSTANCE.onComponentPostEvent(eventToPost);
        }

    }

    public static void onSelectorClick(SimpleRowDTO dto, View view) {
        handleSelectorClick(dto, view);
    }

    /**
     * The lambda captures the dto passed to this bind, so each row's listener reports its own row
     * even after the holder is reused.
     */
    private final View.OnClickListener getSelectorClickListener(SimpleRowDTO dto) {
        return v -> onSelectorClick(dto, v);
    }

    public final class SelectionRowViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView chevron;
        private final View selector;

        public SelectionRowViewHolder(View itemView) {
            super(itemView);
            // Each lookup is checked non-null before its cast, so a layout missing the text,
            // chevron or selector id fails when the holder is created.
            View view = itemView.findViewById(R.id.melidriver_simple_table_row_text);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.…er_simple_table_row_text)");
            this.title = (TextView)view;
            view = itemView.findViewById(R.id.melidriver_simple_table_row_chevron);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.…simple_table_row_chevron)");
            this.chevron = (ImageView)view;
            view = itemView.findViewById(R.id.melidriver_simple_table_row_selector);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.…imple_table_row_selector)");
            this.selector = view;
        }

        public final ImageView getChevron() {
            return this.chevron;
        }

        public final View getSelector() {
            return this.selector;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
