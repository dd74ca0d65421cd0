package com.quanerex.android.addresses.core.framework.ml;

/**
 * The addresses API that AddressesServiceLocator creates on its REST client for the address
 * sanitization use case. No caller calls an endpoint of it, so it declares none.
 */
public interface AddressesService {
}
