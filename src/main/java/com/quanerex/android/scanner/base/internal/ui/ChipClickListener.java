/*
 * Forwards a tap to the chip's ActionableListener, choosing the callback by index.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.view.View;

public final class ChipClickListener implements View.OnClickListener {
    /**
     * 0 means the text chip; any other value means the torch.
     */
    public final int index;

    public final ActionableChipView chip;

    @Override
    public final void onClick(final View view) {
        switch (index) {
            case 0: {
                if (chip.listener != null) {
                    chip.listener.onChipClicked();
                }
                return;
            }

            default: {
                // Torch taps are ignored while a hide reveal is running, and every tap is dropped
                // when no listener is set.
                if (chip.listener != null && !chip.torchAnimating) {
                    chip.listener.onTorchToggled();
                }
                return;
            }
        }
    }

    public ChipClickListener(final ActionableChipView chip, final int index) {
        this.index = index;
        this.chip = chip;
    }
}
