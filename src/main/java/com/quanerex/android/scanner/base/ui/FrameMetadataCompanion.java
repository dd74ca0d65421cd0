/*
 * Empty holder exposed as FrameMetadata.Companion; it declares no members.
 */
package com.quanerex.android.scanner.base.ui;

public final class FrameMetadataCompanion {
}
