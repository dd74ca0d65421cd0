package com.quanerex.android.data_dispatcher.core.base;

/**
 * Companion holder of the EventDispatcher.
 */
public final class BaseHolder {

}
