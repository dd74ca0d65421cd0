/*
 * Serialization model for a component that exposes a single text output.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
interface OutputComponent {

    val output: String
}
