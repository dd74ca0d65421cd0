/*
 * Holds two private package-name constants equal to the literals PackageHelper compares against.
 */
package com.quanerex.android.devices_sdk.devices;

public final class PackageHelperKt {
    private static final String MERCADOLIBRE_PACKAGE = "com.quanerex";
    private static final String MERCADOPAGO_PACKAGE = "com.mercadopago.wallet";
}
