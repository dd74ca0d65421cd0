/*
 * Model-annotated enum with two positions, LEFT and RIGHT.
 */
package com.tortadex.listing.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum Position {
   LEFT,
   RIGHT
}
