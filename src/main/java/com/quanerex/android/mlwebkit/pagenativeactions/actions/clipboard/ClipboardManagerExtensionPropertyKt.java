/*
 * Looks up the clipboard system service for a context and returns it as a ClipboardManager; a null
 * or wrongly typed service raises ClipboardProviderException, so callers never receive null.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardProviderException;

public final class ClipboardManagerExtensionPropertyKt {
    public static final ClipboardManager getClipboardManager(Context $this$clipboardManager) throws ClipboardProviderException {
        Object systemService = $this$clipboardManager.getSystemService(Context.CLIPBOARD_SERVICE);
        // A service of another type is treated like a missing one and also ends in the exception.
        if (!(systemService instanceof ClipboardManager)) {
            systemService = null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        if (clipboardManager != null) {
            return clipboardManager;
        }
        throw new ClipboardProviderException();
    }
}
