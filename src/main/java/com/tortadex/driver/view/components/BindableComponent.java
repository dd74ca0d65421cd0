/*
 * Lets an implementer receive and bind a DTO of type T or any of its subtypes.
 */
package com.tortadex.driver.view.components;

import com.tortadex.driver.model.step.ComponentDTO;

public interface BindableComponent<T extends ComponentDTO> {
    @SuppressWarnings("unchecked") <D extends T> void onBind(D componentDTO);
}
