package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers;

/**
 * Declares no methods; ClipboardProviderImpl uses it only as the type of its analytics field.
 */
public interface ClipboardProviderMarker {
}
