/*
 * An enum of two badge sizes, LARGE then SMALL, marked @Model for serialization.
 */
package com.tortadex.boosters.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum BadgeSize {
    LARGE,
    SMALL
}
