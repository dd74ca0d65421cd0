/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

public final class FlowEventDataPlaceholderC {
}
