/*
 * Two selection modes for the file chooser: SINGLE or MULTIPLE.
 */
package com.quanerex.android.mlwebkit.core.config.webview;

public enum FileChooserLauncher$Mode {
    SINGLE,
    MULTIPLE
}
