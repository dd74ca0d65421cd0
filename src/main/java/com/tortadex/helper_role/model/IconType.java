/*
 * Model-annotated enum with two icon kinds, CROSS and ARROW.
 */
package com.tortadex.helper_role.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum IconType {
   CROSS,
   ARROW
}
