/*
 * Model-annotated enum of three map heights: SMALL, MEDIUM, LARGE.
 */
package com.tortadex.listing.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum MapHeightSize {
   SMALL,
   MEDIUM,
   LARGE
}
