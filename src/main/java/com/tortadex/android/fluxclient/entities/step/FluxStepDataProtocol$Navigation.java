/*
 * Lists the three back-stack handling modes a step's navigation behaviour can name.
 */
package com.tortadex.android.fluxclient.entities.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum FluxStepDataProtocol$Navigation {
    REMOVE_FROM_BACK_STACK,
    CLEAR_BACK_STACK,
    CLEAR_TOP_STACK
}
