/*
 * Subclasses the androidx FileProvider without adding or overriding anything, so it keeps all of
 * that provider's behavior.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils.image;

import androidx.core.content.FileProvider;

public final class FileProviderCustom extends FileProvider {
}
