/*
 * Empty class; ErrorResponse keeps an instance of it in Companion.
 */
package com.quanerex.android.portable_widget.dtos.responses;

public final class ErrorResponseCompanion {
}
