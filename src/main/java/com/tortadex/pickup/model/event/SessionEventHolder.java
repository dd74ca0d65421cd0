/*
 * Declares an empty final class with no fields or methods.
 */
package com.tortadex.pickup.model.event;

public final class SessionEventHolder {
}
