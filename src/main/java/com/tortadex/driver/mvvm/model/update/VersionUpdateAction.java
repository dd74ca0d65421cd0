/*
 * Model enum of update actions: forced, suggested, or none.
 */
package com.tortadex.driver.mvvm.model.update;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum VersionUpdateAction {
    FORCE,
    SUGGESTED,
    NONE
}
