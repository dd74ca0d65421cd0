/*
 * Forwards the scanner UI's actions to its layout: a chip click triggers an event with the stored
 * id and a null second argument, and a torch toggle calls the layout's static toggleTorch.
 */
package com.tortadex.android.components.ui.component;

import com.quanerex.android.scanner.base.internal.ui.ActionableListener;

public final class ScannerCallback implements ActionableListener {

    public final MLScannerComponentLayout layout;
    public final String id;

    public ScannerCallback(MLScannerComponentLayout layout, 
                           String id) {
        this.layout = layout;
        this.id = id;
    }

    @Override
    public final void onChipClicked() {
        layout.triggerEvent(id, null);
    }

    @Override
    public final void onTorchToggled() {
        MLScannerComponentLayout.toggleTorch(layout);
    }
}
