/*
 * Adapter state that marks a row as selected when its component id is in a set of checked ids.
 */
package com.tortadex.driver.view.components.list;

import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.view.components.list.adapter.AdapterState;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

import java.util.Set;

public final class CheckboxStateHolder implements AdapterState {

    /**
     * The caller's set is stored by reference, so changes the caller makes to it show at the next
     * bind.
     */
    private Set<String> checkedRows;

    public CheckboxStateHolder() {
        // empty
    }

    public final Set<String> getCheckedRows() {
        return this.checkedRows;
    }

    public final void setCheckedRows(Set<String> value) {
        this.checkedRows = value;
    }

    @Override
    public void restoreState(ComponentDTO<?> componentDTO,
        RecyclerViewType<?, ?> viewType) {
        Set<String> checked = this.checkedRows;
        viewType.setSelected(checked != null ? checked.contains(componentDTO.getId()) : true);
    }
}
