/*
 * Empty abstract type that serves as the last parameter type of SessionDataDTO's public
 * constructor.
 */
package com.quanerex.android.registration.core.networking.dtos;

public abstract class SessionDataMarker {
}
