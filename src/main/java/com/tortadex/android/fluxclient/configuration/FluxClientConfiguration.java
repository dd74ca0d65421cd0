/*
 * Declares the read-only settings of a flux client module, which both the activity-based and the
 * fragment-based configuration classes implement.
 */
package com.tortadex.android.fluxclient.configuration;

import java.util.List;

public interface FluxClientConfiguration {
    String getBaseUrl();

    List getListTypes();

    String getModuleName();

    String getModuleVersion();

    String getScope();

    List getStepEvents();

    List getComponents();

    List getComponentEvents();

    List getValidations();

    List getValidationRunners();
}
