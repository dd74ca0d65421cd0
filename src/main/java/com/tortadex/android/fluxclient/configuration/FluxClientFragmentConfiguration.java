/*
 * Holds a flux client module's configuration when its flow runs in fragments. Unlike the activity
 * variant, every field comes from the caller, including module name, version, default navigation
 * option and both validation lists. A second constructor takes a bit mask that swaps chosen
 * arguments for defaults and then delegates to the full constructor. Getters return the stored
 * fields, and equals, hashCode and toString cover all twelve fields.
 */
package com.tortadex.android.fluxclient.configuration;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class FluxClientFragmentConfiguration implements FluxClientConfiguration {
    public final Map fragmentNavigation;
    public final FragmentNavOption defaultNavigation;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FluxClientFragmentConfiguration)) {
            return false;
        }
        FluxClientFragmentConfiguration fluxConfig = (FluxClientFragmentConfiguration) obj;
        // Same field-by-field comparison as the activity configuration; the && chain stops at the
        // first unequal field.
        return LandingUtils.areEqual(this.fragmentNavigation, fluxConfig.fragmentNavigation) && LandingUtils.areEqual(this.defaultNavigation, fluxConfig.defaultNavigation) && LandingUtils.areEqual(this.moduleName, fluxConfig.moduleName) && LandingUtils.areEqual(this.moduleVersion, fluxConfig.moduleVersion) && LandingUtils.areEqual(this.baseUrl, fluxConfig.baseUrl) && LandingUtils.areEqual(this.scope, fluxConfig.scope) && LandingUtils.areEqual(this.components, fluxConfig.components) && LandingUtils.areEqual(this.stepEvents, fluxConfig.stepEvents) && LandingUtils.areEqual(this.validations, fluxConfig.validations) && LandingUtils.areEqual(this.validationRunners, fluxConfig.validationRunners) && LandingUtils.areEqual(this.componentEvents, fluxConfig.componentEvents) && LandingUtils.areEqual(this.listTypes, fluxConfig.listTypes);
    }

    @Override
    public int hashCode() {
        // Both defaultNavigation and fragmentNavigation are dereferenced here, so hashCode needs
        // both to be non-null, although the constructor does not check either of them.
        int hashCode = (this.defaultNavigation.hashCode() + (this.fragmentNavigation.hashCode() * 31)) * 31;
        // The remaining fields are folded in by nested calls that each pass 31. A null scope adds
        // 0, and listTypes' hash is added last.
        return this.listTypes.hashCode() + i.d(this.componentEvents, i.d(this.validationRunners, i.d(this.validations, i.d(this.stepEvents, i.d(this.components, (i.c(this.baseUrl, i.c(this.moduleVersion, i.c(this.moduleName, hashCode, 31), 31), 31) + (this.scope == null ? 0 : this.scope.hashCode())) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // The label reads FluxClientDataSourceFragment rather than the class name, and the base
        // URL is printed as baseURL.
        return "FluxClientDataSourceFragment(fragmentNavigation=" + this.fragmentNavigation + ", defaultNavigation=" + this.defaultNavigation + ", moduleName=" + this.moduleName + ", moduleVersion=" + this.moduleVersion + ", baseURL=" + this.baseUrl + ", scope=" + this.scope + ", components=" + this.components + ", stepEvents=" + this.stepEvents + ", validations=" + this.validations + ", validationRunners=" + this.validationRunners + ", componentEvents=" + this.componentEvents + ", listTypes=" + this.listTypes + ")";
    }

    /**
     * Checks baseUrl, components, stepEvents, validations, validationRunners and listTypes for
     * null, reporting baseUrl under the name baseURL. The navigation map, default option, module
     * name, version, scope and component events are stored unchecked.
     */
    public FluxClientFragmentConfiguration(Map fragmentNavigation, FragmentNavOption defaultNavigation, String moduleName, String moduleVersion, String baseUrl, String scope, List components, List stepEvents, List validations, List validationRunners, List componentEvents, List listTypes) {
        LandingUtils.checkNotNullParameter(baseUrl, "baseURL");
        LandingUtils.checkNotNullParameter(components, "components");
        LandingUtils.checkNotNullParameter(stepEvents, "stepEvents");
        LandingUtils.checkNotNullParameter(validations, "validations");
        LandingUtils.checkNotNullParameter(validationRunners, "validationRunners");
        LandingUtils.checkNotNullParameter(listTypes, "listTypes");
        this.fragmentNavigation = fragmentNavigation;
        this.defaultNavigation = defaultNavigation;
        this.moduleName = moduleName;
        this.moduleVersion = moduleVersion;
        this.baseUrl = baseUrl;
        this.scope = scope;
        this.components = components;
        this.stepEvents = stepEvents;
        this.validations = validations;
        this.validationRunners = validationRunners;
        this.componentEvents = componentEvents;
        this.listTypes = listTypes;
    }

    // The mask selects which arguments fall back to their defaults.
    public FluxClientFragmentConfiguration(Map fragmentNavigation, FragmentNavOption fragmentNavOption, String moduleName, String moduleVersion, String baseUrl, String scope, List components, List stepEvents, List componentEvents, List listTypes, int mask) {
        // Bit 32 turns scope into null, bits 256 and 512 give empty validations and
        // validationRunners, and bit 2048 replaces listTypes with an empty list. For example, mask
        // 2848 (32 + 256 + 512 + 2048) applies all four defaults. With bit 256 or 512 clear, that
        // list reaches the delegated constructor's null check as null.
        this(fragmentNavigation, fragmentNavOption, moduleName, moduleVersion, baseUrl, (mask & 32) != 0 ? null : scope, components, stepEvents, (mask & 256) != 0 ? EmptyList.INSTANCE : null, (mask & 512) != 0 ? EmptyList.INSTANCE : null, componentEvents, (mask & 2048) != 0 ? EmptyList.INSTANCE : listTypes);
    }

    /**
     * The getters below return the stored references unchanged, so callers see the same list
     * objects passed to the constructor.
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
