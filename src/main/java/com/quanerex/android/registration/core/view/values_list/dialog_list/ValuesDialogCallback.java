/*
 * Empty interface that the list dialog casts its host context to when attached.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

public interface ValuesDialogCallback
{
}
