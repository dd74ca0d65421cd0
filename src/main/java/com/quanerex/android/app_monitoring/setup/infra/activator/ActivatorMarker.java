/*
 * Abstract type with no members, usable only as a common supertype.
 */
package com.quanerex.android.app_monitoring.setup.infra.activator;

public abstract class ActivatorMarker {
}
