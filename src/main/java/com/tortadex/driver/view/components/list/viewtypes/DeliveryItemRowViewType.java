/*
 * Binds a pending delivery stop row. DeliveryItemRowUtils.getData turns the item into display
 * data, and fillHolderFromItem writes the title, subtitle, description, selection marker, an
 * optional accuracy warning, an optional timer and two action buttons into the holder. The row
 * itself becomes a tap target only when the data is tappable. Each bind sets or resets every view
 * it touches, because holders are reused across rows.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowDataDTO;
import com.tortadex.driver.model.components.list.TimerDataDTO;
import com.tortadex.driver.model.components.warning.WarningComponentDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class DeliveryItemRowViewType extends RecyclerViewType<DeliveryRowDTO, DeliveryItemRowViewType.DeliveryItemRowViewHolder>{

    public class DeliveryItemRowViewHolder extends RecyclerView.ViewHolder {
        /**
         * fillHolderFromItem uses every one of these views, so the inflated layout must contain
         * all eight ids.
         */
        public final TextView title, subtitle, timer, firstActionButton, nextDestinationLabel, accuracyWarningText, secondActionButton;
        public final View selectedView;

        public DeliveryItemRowViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.melidriver_delivery_list_item_title);
            subtitle = itemView.findViewById(R.id.melidriver_delivery_list_item_subtitle);
            timer = itemView.findViewById(R.id.melidriver_delivery_list_item_timer);
            firstActionButton = itemView.findViewById(R.id.melidriver_delivery_list_first_action_button);
            nextDestinationLabel = itemView.findViewById(R.id.melidriver_delivery_list_item_next_destination_label);
            selectedView = itemView.findViewById(R.id.melidriver_delivery_list_item_selected_view);
            accuracyWarningText = itemView.findViewById(R.id.melidriver_component_map_accuracy_warning_text_view);
            secondActionButton = itemView.findViewById(R.id.melidriver_delivery_list_second_action_button);
        }
    }

    public DeliveryItemRowViewType(Context activity) {
        super(activity);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View inflatedView) {
        return new DeliveryItemRowViewHolder(inflatedView);
    }

    @Override
    public void fillHolderFromItem(DeliveryRowDTO deliveryFragmentComponent, DeliveryItemRowViewHolder holder) {
        // Display data comes from DeliveryItemRowUtils.getData with the context, not straight from
        // the item, and the result is used as non-null below.
        DeliveryRowDataDTO data = DeliveryItemRowUtils.getData(getContext(), deliveryFragmentComponent);
        ViewUtils.setHtmlText(holder.title, data.getTitle());
        ViewUtils.setHtmlText(holder.subtitle, data.getSubtitle());

        ViewUtils.setHtmlText(holder.nextDestinationLabel, data.getDescription());
        // Timer and warning start hidden on each bind so a reused holder drops what the previous
        // row showed; the blocks below write text only when their data is present.
        holder.timer.setVisibility(View.GONE);
        holder.accuracyWarningText.setVisibility(View.GONE);
        // The selection marker follows getSelected() directly: true shows it, false removes it
        // from the layout.
        holder.selectedView.setVisibility(data.getSelected() ? View.VISIBLE : View.GONE);

        WarningComponentDataDTO accuracyWarning = data.getAccuracyWarning();
        if (accuracyWarning != null) {
            ViewUtils.setHtmlText(holder.accuracyWarningText, accuracyWarning.getText());
            // The warning icon goes in the left drawable slot, and the three zeros clear the top,
            // right and bottom drawables.
            holder.accuracyWarningText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.melidriver_warning_low_accuracy_dynamic, 0, 0, 0);
        }

        TimerDataDTO timerDataDTO = data.getTimer();
        if (timerDataDTO != null){
            ViewUtils.setHtmlText(holder.timer, timerDataDTO.getDate());
        }

        // Both buttons are passed to ClickableViewUtils on every bind, whatever the two actions
        // hold.
        ClickableViewUtils.setUpClickableView(holder.firstActionButton, data.getAction());
        ClickableViewUtils.setUpClickableView(holder.secondActionButton, data.getSecondaryAction());

        // Tappable rows get a listener built from the connection and submit data, plus the
        // selector background for press feedback. Otherwise the listener is cleared and a plain
        // white background is set, so a reused holder loses an earlier row's tap behaviour.
        if (data.getTappable()) {
            holder.itemView.setOnClickListener(
                    ClickableViewUtils.getClickListener(data.getConnection(), data.getSubmitData()));
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ui_meli_white));
        }
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_delivery_list_item_row;
    }

    @Override
    public String getComponentUiType() {
        return "delivery_row_component";
    }
}
