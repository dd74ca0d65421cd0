/*
 * Two decorator type values, SOLID and NONE, marked with @Model.
 */
package com.tortadex.delta_components.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum DecoratorType {
    SOLID,
    NONE
}
