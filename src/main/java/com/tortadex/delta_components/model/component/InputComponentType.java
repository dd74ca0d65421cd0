/*
 * A model enum of four input kinds: numeric, masked numeric, password and sentence-capitalised
 * text.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum InputComponentType {
    NUMERIC,
    NUMERIC_MASK,
    PASSWORD,
    TEXT_CAP_SENTENCES
}
