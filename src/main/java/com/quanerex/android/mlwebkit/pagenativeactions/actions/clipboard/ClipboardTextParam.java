/*
 * Reads the "clipboard_text" request argument as a String through an ArgumentDelegate; the getter
 * passes itself and the matching $$delegatedProperties entry to getValue.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

public final class ClipboardTextParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(ClipboardTextParam.class, "clipboardText", "getClipboardText()Ljava/lang/String;", 0)
    };
    public final ArgumentDelegate textStore;

    public ClipboardTextParam(ReadOnlyMap args) {
        this.textStore = new ArgumentDelegate(args, "clipboard_text");
    }

    public final String getClipboardText() {
        return textStore.getValue(this, $$delegatedProperties[0]);
    }
}
