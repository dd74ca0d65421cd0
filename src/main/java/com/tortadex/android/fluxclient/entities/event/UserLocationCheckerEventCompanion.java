/*
 * Empty type, instantiated once as UserLocationCheckerEvent's Companion field.
 */
package com.tortadex.android.fluxclient.entities.event;

public final class UserLocationCheckerEventCompanion {
}
