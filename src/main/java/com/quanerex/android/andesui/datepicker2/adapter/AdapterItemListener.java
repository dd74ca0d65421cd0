package com.quanerex.android.andesui.datepicker2.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.hub.data.Success;
import com.quanerex.android.hub.ui.activity.landing.CheckboxItemViewHolder;
import com.quanerex.android.hub.ui.activity.landing.model.CheckboxItem;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

/**
 * The checkbox rows' click listener of the merged adapter {@link MultiTypeListAdapter}: the kinds of
 * the merged {@link ActionClickListener} (which stays out with its date picker and footer roles)
 * that the adapter's rows use. kind 2 is a hub landing checkbox, 3 and 5 a tap on a row's container
 * (the checkbox flips first), 4 and 6 a tap on the checkbox itself.
 */
public final class AdapterItemListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object view;

    /**
     * Argument order here is adapter, position, view, kind.
     */
    public AdapterItemListener(RecyclerView.Adapter adapter, int position, Object view, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
        this.view = view;
    }

    /**
     * Argument order here is row layout, adapter, position, kind.
     */
    public AdapterItemListener(Object owner, Object view, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.kind) {
            // Copies the checkbox status into the backing item, then publishes whether every item
            // is now SELECTED.
            case 2:
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) this.owner;
                CheckboxItemViewHolder holder = (CheckboxItemViewHolder) this.view;
                CheckboxItem checkboxItem = (CheckboxItem) ((ArrayList) adapter.extra).get(this.position);
                AndesCheckboxStatus status = ((AndesCheckbox) holder.binding.buttonGroup).getStatus();
                LandingUtils.checkParameterNotNull(status, "<set-?>");
                checkboxItem.status = status;
                boolean allSelected = true;
                for (Object item : (ArrayList) adapter.extra) {
                    if (((CheckboxItem) item).status != AndesCheckboxStatus.SELECTED) {
                        allSelected = false;
                    }
                }
                ((MutableLiveData) adapter.items).postValue(new Success(Boolean.valueOf(allSelected)));
                return;
            // Flips the row's checkbox before reporting it.
            case 3:
            case 5:
                ConstraintLayout row = (ConstraintLayout) this.owner;
                AndesCheckbox rowCheckbox = (AndesCheckbox) row.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                rowCheckbox.setStatus(rowCheckbox.getStatus() == AndesCheckboxStatus.UNSELECTED ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                ((MultiTypeListAdapter) this.view).onCheckboxToggled(this.position, rowCheckbox);
                return;
            // Reports the checkbox as it is: the checkbox has already changed its own status.
            default:
                AndesCheckbox andesCheckbox = (AndesCheckbox) this.view;
                AndesCheckbox checkbox = (AndesCheckbox) andesCheckbox.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(checkbox, "remedy_item_footer_checkbox_checkbox");
                ((MultiTypeListAdapter) this.owner).onCheckboxToggled(this.position, checkbox);
                return;
        }
    }
}
