/*
 * Model-annotated enum of three horizontal alignments: LEFT, CENTER, RIGHT.
 */
package com.tortadex.listing.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum HorizontalAlign {
   LEFT,
   CENTER,
   RIGHT
}
