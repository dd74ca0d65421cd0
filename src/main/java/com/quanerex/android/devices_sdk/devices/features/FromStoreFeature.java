package com.quanerex.android.devices_sdk.devices.features;

import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper;

public class FromStoreFeature {

    private static final String INSTALLER_ADB = "adb";
    private static final String ANDROID_INSTALLER = "com.android.vending";
    private static final String INSTALLER_PACKAGE_INSTALLER_NOUGAT = "com.google.android.packageinstaller";
    private static final String INSTALLER_PACKAGE_INSTALLER_NOUGAT2 = "com.android.packageinstaller";

    // Member Attributes
    private final BuildHelper buildHelper;

    /**
     * Constructor for FromStoreFeature
     *
     * @param buildHelper - FromStoreFeature buildHelper
     */
    public FromStoreFeature(BuildHelper buildHelper) {
        this.buildHelper = buildHelper;
    }

    /*
     * Method to get from the OS if the app was installed from Play Store.
     * @return {@link Boolean} Equals true if the app was installed from a store, false if not,
     * null if the installer is unknown
     */
    public Boolean installedFromStore(final String installer) {
        Boolean fromStore;

        if (installer == null || installer.equals("") || isFailValue(installer)) {
            // Algo malo pasó con la verificación
            fromStore = null;
        } else if (ANDROID_INSTALLER.equals(installer)) {
            fromStore = true;
        } else if (INSTALLER_ADB.equals(installer)) {
            // Esto sucede cuando se instala por USB
            fromStore = false;
        } else {
            // Before Nougat the package installer names fall through to true, like any other
            // installer.
            if (buildHelper.getVersionSDK() >= buildHelper.getVersionCodesN()
                    && (INSTALLER_PACKAGE_INSTALLER_NOUGAT.equals(installer) || INSTALLER_PACKAGE_INSTALLER_NOUGAT2.equals(installer))) {
                // Verificación especial a partir de Android Nougat.
                // Esto sucede cuando se instala por .apk directamente
                fromStore = false;

            } else {
                // Otro instalador
                fromStore = true;
            }
        }

        return fromStore;
    }

    /**
     * Must list every marker InstallInfoFeature returns in place of an installer name; a marker
     * missing here would count as a store install.
     */
    private boolean isFailValue(final String value) {
        return value.equals(InstallInfoFeature.NO_INSTALLER_PACKAGE)
                || value.equals(InstallInfoFeature.NO_INITIATING_PACKAGE)
                || value.equals(InstallInfoFeature.MISSING_SOURCE_INFO)
                || value.equals(InstallInfoFeature.GET_INSTALLER_ERROR);
    }
}
