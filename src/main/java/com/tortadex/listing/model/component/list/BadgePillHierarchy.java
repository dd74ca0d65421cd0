/*
 * Enum of two values, QUIET and LOUD, marked with the serialization @Model annotation.
 */
package com.tortadex.listing.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum BadgePillHierarchy { QUIET, LOUD }
