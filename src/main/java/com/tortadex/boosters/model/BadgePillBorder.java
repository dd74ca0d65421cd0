/*
 * An enum of five badge pill borders, CORNER through ROUNDED_RIGHT, marked @Model for
 * serialization.
 */
package com.tortadex.boosters.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum BadgePillBorder {
    CORNER,
    ROUNDED,
    STANDARD,
    CORNER_LEFT,
    ROUNDED_RIGHT
}
