/*
 * Five decorator modes, marked with @Model from the serialization annotations package.
 */
package com.tortadex.delta_components.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum DecoratorMode {
    ONLY_END,
    ONLY_START,
    END_FIRST_START,
    START_END,
    IN_BETWEEN
}
