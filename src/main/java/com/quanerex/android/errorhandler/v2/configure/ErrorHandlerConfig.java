/*
 * Empty base type; the configurator takes one in its constructor but never reads it.
 */
package com.quanerex.android.errorhandler.v2.configure;

public abstract class ErrorHandlerConfig {}
