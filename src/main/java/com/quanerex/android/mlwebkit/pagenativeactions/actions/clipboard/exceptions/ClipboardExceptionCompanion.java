/*
 * Empty final class with no members; ClipboardProviderException keeps one shared instance of it as
 * its static Companion field.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions;

public final class ClipboardExceptionCompanion {
}
