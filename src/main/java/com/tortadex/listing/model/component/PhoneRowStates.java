/*
 * Model-annotated enum of three phone row states: DEFAULT, LOADING, DISABLED.
 */
package com.tortadex.listing.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum PhoneRowStates {
   DEFAULT,
   LOADING,
   DISABLED
}
