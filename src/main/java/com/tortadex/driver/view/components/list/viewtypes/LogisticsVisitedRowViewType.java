/*
 * Shows a logistics row that also marks the visit outcome. The holder reuses the plain logistics
 * row binding and then styles the order view by the row's status. It captures the order view's
 * initial background and text colors when it is built. onBind restores those for any status other
 * than success or failed, so a recycled holder drops an earlier row's coloring. fillHolderFromItem
 * only checks its arguments and passes the item's data to the holder.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.list.LogisticsRowDataDTO;
import com.tortadex.driver.model.components.list.LogisticsRowVisitedDTO;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LogisticsVisitedRowViewType extends RecyclerViewType<LogisticsRowVisitedDTO, LogisticsVisitedRowViewType.LogisticsRowVisitedViewHolder> {

    public LogisticsVisitedRowViewType(Context context) {
        super(context);
    }

    @Override
    public LogisticsRowVisitedViewHolder createViewHolderFromView(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new LogisticsRowVisitedViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(LogisticsRowVisitedDTO rowDTO, LogisticsRowVisitedViewHolder holderVisited) {
        // Both arguments must be non-null. Handling of null data is left to the holder's onBind.
        LandingUtils.checkParameterNotNull(rowDTO, "rowDTO");
        LandingUtils.checkParameterNotNull(holderVisited, "holderVisited");
        holderVisited.onBind(rowDTO.getData());
    }

    /**
     * @return the identifier for this component type
     */
    @Override
    public String getComponentUiType() {
        return "logistics_row_visited_component";
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_logistics_row;
    }

    /**
     * Extends the plain logistics row holder, which provides getOrder and the base binding.
     */
    public static final class LogisticsRowVisitedViewHolder extends LogisticsRowViewType.LogisticsRowViewHolder {

        private final Drawable defaultOrderBackground;
        private final ColorStateList defaultOrderTextColors;

        public LogisticsRowVisitedViewHolder(View itemView) {
            super(itemView);
            // These are read right after the base constructor and before any bind restyles the
            // order view, so they hold the layout's own style that onBind later restores.
            this.defaultOrderBackground = this.getOrder().getBackground();
            this.defaultOrderTextColors = this.getOrder().getTextColors();
        }

        @Override
        public void onBind(LogisticsRowDataDTO row) {
            // The base binding runs first so that the status styling below is applied last on the
            // order view.
            super.onBind(row);
            String status;
            if (row != null) {
                status = row.getStatus();
            } else {
                status = null;
            }

            // Only "success" and "failed" restyle the order view. Any other status, or a null row
            // or status, restores the order view's original style.
            if (LandingUtils.equalsNullSafe(status, "success")) {
                this.setupSuccessRow();
            } else if (LandingUtils.equalsNullSafe(status, "failed")) {
                this.setupFailedRow();
            } else {
                this.getOrder().setBackground(this.defaultOrderBackground);
                this.getOrder().setTextColor(this.defaultOrderTextColors);
            }
        }

        /**
         * Failed and success styling differ only in the background drawable; both set white order
         * text.
         */
        public final void setupFailedRow() {
            this.getOrder().setBackgroundResource(R.drawable.melidriver_logistics_row_order_background_failed);
            this.getOrder().setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.white));
        }

        public final void setupSuccessRow() {
            this.getOrder().setBackgroundResource(R.drawable.melidriver_logistics_row_order_background_success);
            this.getOrder().setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.white));
        }
    }
}
