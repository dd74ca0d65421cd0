/*
 * Contract for reading, writing and clearing clipboard text through an Android Context. Reading
 * and clearing declare checked clipboard exceptions, while writing declares none, so a checked
 * write failure can leave an implementation only by being thrown unchecked.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers;

import android.content.Context;

import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardReadException;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardWriteException;

public interface ClipboardProvider {

    String getClipboardText(Context context) throws ClipboardReadException;

    void setClipboardText(Context context, String text);

    void cleanClipboard(Context context) throws ClipboardWriteException;
}
