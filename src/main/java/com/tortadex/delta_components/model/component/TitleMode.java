/*
 * A model enum with two title modes: ONE_LINE and WRAP_CONTENT.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum TitleMode {
    ONE_LINE,
    WRAP_CONTENT
}
