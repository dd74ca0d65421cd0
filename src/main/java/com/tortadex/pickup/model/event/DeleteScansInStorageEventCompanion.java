/*
 * Declares an empty final class that the event exposes through its Companion field.
 */
package com.tortadex.pickup.model.event;

public final class DeleteScansInStorageEventCompanion {
}
