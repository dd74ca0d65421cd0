package com.tortadex.delta_components.model.component.base;

import com.tortadex.delta_components.model.component.ComponentSpacing;

/**
 * Style values a component exposes; spacing and outer spacing are kept as separate values.
 */
public interface ComponentStyleProtocol {

    ComponentBackground getBackground();

    String getBackgroundColor();

    ComponentSpacing getSpacing();

    ComponentSpacing getOuterSpacing();
}
