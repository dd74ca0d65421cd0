/*
 * An empty subclass of the androidx FileProvider; it inherits all of its behaviour.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import androidx.core.content.FileProvider;

public class FileProviderCustom  extends FileProvider {
}
