package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum HeaderMode {
    @com.google.gson.annotations.b("collapsed")
    COLLAPSED,

    @com.google.gson.annotations.b("expanded")
    EXPANDED,

    @com.google.gson.annotations.b("transparent")
    TRANSPARENT
}
