/*
 * Final class with no fields or members, so it carries no data.
 */
package com.quanerex.android.addresses.core.presentation.view.form;

public final class AddressesFormEvent {
}
