/*
 * Callback that receives the dialog whose action button was clicked.
 */
package com.quanerex.android.remedy.core.dialogs;

public interface DialogActionListener {

    void onButtonClicked(RemedyDialog dialog);
}
