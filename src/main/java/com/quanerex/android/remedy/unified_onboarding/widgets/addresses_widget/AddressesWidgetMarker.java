/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.addresses_widget;

public interface AddressesWidgetMarker {
}
