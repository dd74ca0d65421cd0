/*
 * Gson model that pairs a module name with an application name, serialized as module and
 * application_name. Equality and hashing use both fields.
 */
package com.quanerex.android.commons.moduletracking.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class InitiativeModel {

    @SerializedName("application_name")
    private String applicationName;

    @SerializedName("module")
    private String module;

    public InitiativeModel(String str, String str2) {
        // Both strings are checked through LandingUtils before they are assigned, and hashCode
        // dereferences each of them.
        LandingUtils.checkParameterNotNull(str, "module");
        LandingUtils.checkParameterNotNull(str2, "applicationName");
        this.module = str;
        this.applicationName = str2;
    }

    @Override
    public String toString() {
        return i.i("InitiativeModel(module=", this.module, ", applicationName=", this.applicationName, ")");
    }

    public final String getApplicationName() {
        return this.applicationName;
    }

    public final String getModule() {
        return this.module;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitiativeModel)) {
            return false;
        }
        InitiativeModel initiativeModel = (InitiativeModel) obj;
        if (LandingUtils.equalsNullSafe(this.module, initiativeModel.module) && LandingUtils.equalsNullSafe(this.applicationName, initiativeModel.applicationName)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual 31 multiplier. Module "a" (97) with
        // applicationName "b" (98) gives 98 + 97 * 31 = 3105, while swapping the values gives 97 +
        // 98 * 31 = 3135, so which field holds which value matters.
        return this.applicationName.hashCode() + (this.module.hashCode() * 31);
    }
}
