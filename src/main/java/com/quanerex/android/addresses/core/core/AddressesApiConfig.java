/*
 * Holds the static environment, PROD by default, that client building and header injection read
 * each time they run.
 */
package com.quanerex.android.addresses.core.core;

public abstract class AddressesApiConfig {

    public static final AddressesApiConfig instance = null;
    public static AddressesAPIEndpoint.Environment environment = AddressesAPIEndpoint.Environment.PROD;
}
