/*
 * Binds a two-text table row. The holder looks up a title and a status TextView once, and
 * fillHolderFromItem fills them from the row's data through ViewUtils.setHtmlText.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.list.InfoRowDTO;
import com.tortadex.driver.model.components.list.InfoRowDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InfoRowViewType extends RecyclerViewType<InfoRowDTO, InfoRowViewType.InfoRowViewHolder> {
    @Override
    public InfoRowViewHolder createViewHolderFromView(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new InfoRowViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(InfoRowDTO item, InfoRowViewHolder holder) {
        LandingUtils.checkParameterNotNull(holder, "holder");
        // A null item or null data doesn't stop the bind; both texts are then set from null rather
        // than skipped.
        InfoRowDataDTO data = item != null ? item.getData() : null;
        ViewUtils.setHtmlText(holder.getTitle(), data != null ? data.getTitle() : null);
        // Reads the data a second time for the status text, with the same null rules as the title.
        InfoRowDataDTO statusData = item != null ? item.getData() : null;
        ViewUtils.setHtmlText(holder.getStatusText(), statusData != null ? statusData.getStatusText() : null);
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_table_info_row;
    }

    @Override
    public String getComponentUiType() {
        return "info_row_component";
    }
    public final class InfoRowViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView statusText;

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getStatusText() {
            return this.statusText;
        }

        /**
         * Both lookups are checked for null before the cast, so the getters return the views the
         * layout holds under these two ids.
         */
        public InfoRowViewHolder(View itemView) {
            super(itemView);
            LandingUtils.checkParameterNotNull(itemView, "itemView");
            View view = itemView.findViewById(R.id.melidriver_info_table_row_text);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026iver_info_table_row_text)");
            this.title = (TextView)view;
            view = itemView.findViewById(R.id.melidriver_info_table_row_status);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026er_info_table_row_status)");
            this.statusText = (TextView)view;
        }
    }

    /**
     * The context goes to the superclass before it is checked, because the super call must come
     * first.
     */
    public InfoRowViewType(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }
}
