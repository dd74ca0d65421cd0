package com.quanerex.android.mlwebkit.page.util;

import androidx.core.content.FileProvider;

/**
 * Subclass of the AndroidX FileProvider that adds no members, so it behaves exactly as
 * FileProvider does.
 */
public final class WebkitFileProvider extends FileProvider {
}
