/*
 * Parcelable type for the messages passed to the frame view and to listeners.
 */
package com.quanerex.android.scanner.base.ui;

import android.os.Parcelable;

public interface DynamicMessage extends Parcelable {
}
