/*
 * Callbacks for the chip's two tap targets: the text label and the torch button.
 */
package com.quanerex.android.scanner.base.internal.ui;

public interface ActionableListener {
    void onChipClicked();

    void onTorchToggled();
}
