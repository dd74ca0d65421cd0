/*
 * Empty final class; one instance sits in BottomSheetFitContent.Companion.
 */
package com.quanerex.android.flox.engine.event_data_models;

public final class BottomSheetFitContentCompanion {
}
