/*
 * Bridges chip taps to the scanner. A torch tap flips the chip's torch selection and the
 * ScannerView torch, then notifies the ScannerListener. A chip tap reports onScannerReady to that
 * same listener.
 */
package com.quanerex.android.scanner.base.internal.ui;

import com.quanerex.android.scanner.base.ui.ScannerListener;
import com.quanerex.android.scanner.base.ui.ScannerView;

public final class ChipActionHandler implements ActionableListener {
    public final StyleableFrameView view;

    @Override
    public final void onTorchToggled() {
        final StyleableFrameView frameView = view;
        final ActionableChipView chip = frameView.chipView;
        // Without a chip, neither the torch selection nor the scanner torch changes.
        if (chip != null) {
            // The new selection is the inverse of the torch button's current selected state.
            frameView.setTorchSelected(!chip.torch.isSelected());
            final FrameCallback callback = frameView.getCallback();
            if (callback != null) {
                // The callback must be a ScannerView, because it is cast without a check.
                final ScannerView scannerView = (ScannerView) callback;
                // The new torch state comes from the scanner's own torchOn flag, not from the chip
                // selection flipped above.
                scannerView.setTorchOn(!scannerView.torchOn);
                final ScannerListener listener = scannerView.listener;
                if (listener != null) {
                    listener.onTorchChanged();
                }
            }
        }
    }

    @Override
    public final void onChipClicked() {
        final FrameCallback callback = view.getCallback();
        if (callback != null) {
            final ScannerListener listener = ((ScannerView) callback).listener;
            if (listener != null) {
                listener.onScannerReady();
            }
        }
    }

    public ChipActionHandler(final StyleableFrameView view) {
        this.view = view;
    }
}
