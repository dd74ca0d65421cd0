/*
 * Empty class with no members, exposed as a static Companion instance.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

public final class FinishedAddressesListFlowFromListCompanion {
}
