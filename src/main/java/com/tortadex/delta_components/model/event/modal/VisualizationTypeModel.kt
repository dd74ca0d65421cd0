/*
 * Three visualization types, parsed from strings through from.
 */
package com.tortadex.delta_components.model.event.modal

import com.quanerex.android.commons.serialization.annotations.Model

@Model
enum class VisualizationTypeModel {
    ALWAYS,

    ONE_TIME_SESSION,

    ONE_TIME_INSTALLATION;

    companion object {
        /**
         * Upper-cases the input and then calls valueOf. Null input gives null, "always" gives
         * ALWAYS, and an unknown name throws IllegalArgumentException.
         */
        fun from(value: String?) = value?.uppercase()?.let { valueOf(it) }
    }
}
