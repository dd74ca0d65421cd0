/*
 * Header display modes. Gson's SerializedName maps the lowercase JSON strings 'collapsed',
 * 'expanded' and 'transparent' to these constants, and Gson reads an unknown string as null.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum HeaderMode {
    @com.google.gson.annotations.SerializedName("collapsed")
    COLLAPSED,

    @com.google.gson.annotations.SerializedName("expanded")
    EXPANDED,

    @com.google.gson.annotations.SerializedName("transparent")
    TRANSPARENT
}
