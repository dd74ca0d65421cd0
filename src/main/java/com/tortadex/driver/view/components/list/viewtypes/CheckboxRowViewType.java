/*
 * Binds a checkbox row. fillHolderFromItem copies the row's data and the holder's CheckBox into
 * fields of the view type, sets the label and checked state, and installs a click listener. A
 * click goes to handleCheckboxClick, which reads those same fields and sends the row's output key
 * with the current checked state to DispatcherLegacyFlowHelper. setSelected also acts through the
 * stored CheckBox, so it has an effect only after a bind.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.list.CheckboxRowDTO;
import com.tortadex.driver.model.components.list.CheckboxRowDataDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CheckboxRowViewType extends RecyclerViewType<CheckboxRowDTO, CheckboxRowViewType.CheckboxRowViewHolder> {
    /**
     * Overwritten on every bind, so data and checkbox refer to the row this view type instance
     * bound most recently.
     */
    private CheckboxRowDataDTO data;
    private CheckBox checkbox;

    /**
     * Does nothing before the first bind, while checkbox is still null.
     */
    @Override
    public void setSelected(boolean selected) {
        CheckBox checkbox = this.checkbox;
        if (checkbox != null) {
            checkbox.setChecked(selected);
        }
    }

    @Override
    public CheckboxRowViewHolder createViewHolderFromView(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new CheckboxRowViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(CheckboxRowDTO item, CheckboxRowViewHolder viewHolder) {
        LandingUtils.checkParameterNotNull(item, "item");
        LandingUtils.checkParameterNotNull(viewHolder, "holder");
        this.data = item.getData();
        this.checkbox = viewHolder.getCheckbox();
        CheckBox checkbox = this.checkbox;
        if (checkbox != null) {
            boolean checked;

            // With no data, the label is set from null.
            ViewUtils.setHtmlText(checkbox, data != null ? data.getTitle() : null);
            CheckboxRowDataDTO rowData = this.data;
            // Missing data defaults to checked; for example, an item whose getData() returns null
            // shows a ticked box.
            if (rowData != null)
                checked = rowData.getChecked();
            else
                checked = true;
            checkbox.setChecked(checked);
        }

        if (this.checkbox != null) {
            // Reports the new checked state through handleCheckboxClick
            this.checkbox.setOnClickListener(v -> handleCheckboxClick(this, v));
        }
    }

    public final CheckBox getCheckbox() {
        return this.checkbox;
    }

    public CheckboxRowViewType(Context activity) {
        super(activity);
        LandingUtils.checkParameterNotNull(activity, "context");
    }

    public final CheckboxRowDataDTO getData() {
        return this.data;
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_checkbox_row;
    }

    @Override
    public String getComponentUiType() {
        return "checkbox_input_component";
    }

    public final void setCheckbox(CheckBox checkBox) {
        this.checkbox = checkBox;
    }

    public final void setData(CheckboxRowDataDTO checkboxRowDataDTO) {
        this.data = checkboxRowDataDTO;
    }

    public static final class CheckboxRowViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkbox;

        public final CheckBox getCheckbox() {
            return this.checkbox;
        }

        /**
         * Resolves the CheckBox once per holder and checks the lookup for null before the cast, so
         * the getter returns the view found by that id.
         */
        public CheckboxRowViewHolder(View itemView) {
            super(itemView);
            LandingUtils.checkParameterNotNull(itemView, "itemView");
            View view = itemView.findViewById(R.id.melidriver_row_checkbox);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026.melidriver_row_checkbox)");
            this.checkbox = (CheckBox) view;
        }
    }
    /**
     * Static, so the listener can call it with the instance it captured. Nothing is sent when data
     * is null; otherwise output must be non-null and checkbox must be set, which holds after a
     * bind. isChecked() is read inside the click listener, after the box has toggled, so the value
     * sent is the new state: clicking an unticked box sends true.
     */
    public static void handleCheckboxClick(CheckboxRowViewType viewType, View view) {
        LandingUtils.checkParameterNotNull(viewType, "this$0");
        ComponentDataDTO data = viewType.data;

        if (data != null) {
            DispatcherLegacyFlowHelper helper = DispatcherLegacyFlowHelper.INSTANCE;
            String output = data.getOutput();

            LandingUtils.checkNotNullValue(output, "it.output");
            CheckBox checkbox = viewType.checkbox;
            LandingUtils.checkNotNull(checkbox);
            boolean checked = checkbox.isChecked();
            helper.onCheckboxCheckChanged(new CheckboxCheckChangeEvent(output, checked));
        }

    }

}
