/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.quanerex.android.melidata.experiments;

public final class ExperimentsPlaceholder {}
