/*
 * Model-annotated enum of three style alignments: NONE, NECKLACE, ALIGNED.
 */
package com.tortadex.listing.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum StyleAlign {
   NONE,
   NECKLACE,
   ALIGNED
}
