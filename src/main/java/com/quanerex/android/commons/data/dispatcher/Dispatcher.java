package com.quanerex.android.commons.data.dispatcher;

/**
 * The name some callers use for {@link Dispatcher2}, the static topic publish/subscribe hub.
 */
public abstract class Dispatcher extends Dispatcher2 {
}
