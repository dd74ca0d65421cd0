/*
 * Value object that pairs a module name with an application name, serialized with Gson under the
 * keys module and application_name. The constructor rejects null for either field. Equality and
 * hashing both use the pair, so instances with equal names act as the same map key.
 */
package com.quanerex.android.app_monitoring.setup.infra.moduleTracking;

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

    public InitiativeModel(String module, String applicationName) {
        LandingUtils.checkParameterNotNull(module, "module");
        LandingUtils.checkParameterNotNull(applicationName, "applicationName");
        this.module = module;
        this.applicationName = applicationName;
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
        // The instanceof test also turns away null and subclasses are impossible because the class
        // is final.
        if (!(obj instanceof InitiativeModel)) {
            return false;
        }
        InitiativeModel initiativeModel = (InitiativeModel) obj;
        if (!LandingUtils.equalsNullSafe(this.module, initiativeModel.module)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.applicationName, initiativeModel.applicationName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the module hash plus the application hash. For example, module "a" (97)
        // and application "b" (98) give 31*97+98 = 3105.
        int moduleHash = this.module.hashCode() * 31;
        return this.applicationName.hashCode() + moduleHash;
    }
}
