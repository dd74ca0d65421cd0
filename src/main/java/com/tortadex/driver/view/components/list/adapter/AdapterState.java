/*
 * Hook that lets ListAdapter push per-row state onto each bound row type.
 */
package com.tortadex.driver.view.components.list.adapter;

import com.tortadex.driver.model.step.ComponentDTO;

public interface AdapterState {
    void restoreState(ComponentDTO<?> componentDTO,
        RecyclerViewType<?, ?> viewType);
}
