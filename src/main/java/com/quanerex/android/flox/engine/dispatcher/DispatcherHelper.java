/*
 * Final class with no members, holding no state or behaviour.
 */
package com.quanerex.android.flox.engine.dispatcher;

public final class DispatcherHelper {

}
