/*
 * Adapter state for a single selection: the row whose component id equals the stored id is marked
 * selected, and every other row is cleared.
 */
package com.tortadex.driver.view.components.list;

import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.view.components.list.adapter.AdapterState;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

import java.util.Objects;

public final class SelectionStateHolder implements AdapterState {

    private String selectedItemId;

    public SelectionStateHolder() {
        // empty
    }

    public final String getSelectedItemId() {
        return this.selectedItemId;
    }

    public final void setSelectedItemId(String value) {
        this.selectedItemId = value;
    }

    @Override
    public void restoreState(ComponentDTO<?> componentDTO,
        RecyclerViewType<?, ?> viewType) {
        // Objects.equals makes a null id match only a null selection, so with nothing selected, a
        // row whose id is null is shown as selected.
        viewType.setSelected(Objects.equals(componentDTO.getId(), this.selectedItemId));
    }
}
