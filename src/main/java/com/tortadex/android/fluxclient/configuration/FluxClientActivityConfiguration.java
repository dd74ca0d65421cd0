/*
 * Holds the configuration of the FISCALIZATION flux client module when its flow runs as
 * activities. The constructor takes the activity navigation map, base URL, scope, components, step
 * events, component events and list types. It fixes the rest: FiscalizationFlowActivity as the
 * default navigation, module name FISCALIZATION, version 3.0.0 and empty validation lists. Every
 * FluxClientConfiguration getter returns a stored field as is. equals, hashCode and toString cover
 * all twelve fields.
 */
package com.tortadex.android.fluxclient.configuration;

import androidx.camera.core.processing.i;

import com.tortadex.android.fiscalization.mvvm.FiscalizationFlowActivity;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class FluxClientActivityConfiguration implements FluxClientConfiguration {
    public final Map activityNavigation;
    public final Class defaultNavigation;
    public final String moduleName;
    public final String moduleVersion;
    public final String baseUrl;
    public final String scope;
    public final List components;
    public final List stepEvents;
    public final List validations;
    public final List validationRunners;
    public final List componentEvents;
    public final List listTypes;

    /**
     * Only baseURL, components and listTypes are checked for null, so activityNavigation, scope,
     * stepEvents and componentEvents may arrive as null; hashCode, however, calls
     * activityNavigation.hashCode() directly and so needs that map to be non-null.
     */
    public FluxClientActivityConfiguration(Map activityNavigation, String baseURL, String scope, List components, List stepEvents, List componentEvents, List listTypes) {
        EmptyList emptyList = EmptyList.INSTANCE;
        LandingUtils.checkNotNullParameter(baseURL, "baseURL");
        LandingUtils.checkNotNullParameter(components, "components");
        // These two checks look at the shared empty list rather than at caller arguments, so they
        // always pass.
        LandingUtils.checkNotNullParameter(emptyList, "validations");
        LandingUtils.checkNotNullParameter(emptyList, "validationRunners");
        LandingUtils.checkNotNullParameter(listTypes, "listTypes");
        this.activityNavigation = activityNavigation;
        this.defaultNavigation = FiscalizationFlowActivity.class;
        this.moduleName = "FISCALIZATION";
        this.moduleVersion = "3.0.0";
        this.baseUrl = baseURL;
        this.scope = scope;
        this.components = components;
        this.stepEvents = stepEvents;
        this.validations = emptyList;
        // validationRunners holds the same empty list instance as validations, so both getters
        // return one object.
        this.validationRunners = this.validations;
        this.componentEvents = componentEvents;
        this.listTypes = listTypes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FluxClientActivityConfiguration)) {
            return false;
        }
        FluxClientActivityConfiguration fluxClientActivityConfiguration = (FluxClientActivityConfiguration) obj;
        // Compares all twelve fields in declaration order through LandingUtils.areEqual, and any
        // mismatch gives false.
        if (!LandingUtils.areEqual(this.activityNavigation, fluxClientActivityConfiguration.activityNavigation) || !LandingUtils.areEqual(this.defaultNavigation, fluxClientActivityConfiguration.defaultNavigation) || !LandingUtils.areEqual(this.moduleName, fluxClientActivityConfiguration.moduleName) || !LandingUtils.areEqual(this.moduleVersion, fluxClientActivityConfiguration.moduleVersion) || !LandingUtils.areEqual(this.baseUrl, fluxClientActivityConfiguration.baseUrl) || !LandingUtils.areEqual(this.scope, fluxClientActivityConfiguration.scope) || !LandingUtils.areEqual(this.components, fluxClientActivityConfiguration.components) || !LandingUtils.areEqual(this.stepEvents, fluxClientActivityConfiguration.stepEvents) || !LandingUtils.areEqual(this.validations, fluxClientActivityConfiguration.validations) || !LandingUtils.areEqual(this.validationRunners, fluxClientActivityConfiguration.validationRunners) || !LandingUtils.areEqual(this.componentEvents, fluxClientActivityConfiguration.componentEvents) || !LandingUtils.areEqual(this.listTypes, fluxClientActivityConfiguration.listTypes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The seed is activityNavigation's hash times 31 plus defaultNavigation's hash, all times
        // 31; for example, hashes 2 and 5 give (5 + 62) * 31 = 2077.
        int hashCode = (this.defaultNavigation.hashCode() + (this.activityNavigation.hashCode() * 31)) * 31;
        // The module name, version and base URL, then the five lists, are folded in by nested
        // calls that each pass 31. A null scope adds 0, and listTypes' hash is added last.
        return this.listTypes.hashCode() + i.d(this.componentEvents, i.d(this.validationRunners, i.d(this.validations, i.d(this.stepEvents, i.d(this.components, (i.c(this.baseUrl, i.c(this.moduleVersion, i.c(this.moduleName, hashCode, 31), 31), 31) + (this.scope == null ? 0 : this.scope.hashCode())) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // The label reads FluxClientDataSourceActivity rather than the class name, and the base
        // URL is printed as baseURL.
        return "FluxClientDataSourceActivity(activityNavigation=" + this.activityNavigation + ", defaultNavigation=" + this.defaultNavigation + ", moduleName=" + this.moduleName + ", moduleVersion=" + this.moduleVersion + ", baseURL=" + this.baseUrl + ", scope=" + this.scope + ", components=" + this.components + ", stepEvents=" + this.stepEvents + ", validations=" + this.validations + ", validationRunners=" + this.validationRunners + ", componentEvents=" + this.componentEvents + ", listTypes=" + this.listTypes + ")";
    }

    /**
     * The getters below return the stored references, so callers share the very lists and map
     * given to the constructor.
     */
    @Override
    public String getScope() {
        return this.scope;
    }

    @Override
    public List getListTypes() {
        return this.listTypes;
    }

    @Override
    public List getValidationRunners() {
        return this.validationRunners;
    }

    @Override
    public String getBaseUrl() {
        return this.baseUrl;
    }

    @Override
    public List getValidations() {
        return this.validations;
    }

    @Override
    public String getModuleVersion() {
        return this.moduleVersion;
    }

    @Override
    public List getComponentEvents() {
        return this.componentEvents;
    }

    @Override
    public List getComponents() {
        return this.components;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public List getStepEvents() {
        return this.stepEvents;
    }
}
