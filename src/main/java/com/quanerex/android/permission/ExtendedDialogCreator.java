/*
 * Adds no members to Parcelable; DefaultCustomExtendedDialog implements it.
 */
package com.quanerex.android.permission;

import android.os.Parcelable;

public interface ExtendedDialogCreator extends Parcelable {
}
