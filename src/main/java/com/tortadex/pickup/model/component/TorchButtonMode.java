/*
 * Three serializable torch button modes with no fields or behaviour of their own.
 */
package com.tortadex.pickup.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum TorchButtonMode {
    ALWAYS,
    LOW_LIGHT,
    NEVER
}
