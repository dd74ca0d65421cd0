/*
 * Model-annotated enum with two icon kinds, CROSS and ARROW.
 */
package com.tortadex.listing.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum IconType {
   CROSS,
   ARROW
}
