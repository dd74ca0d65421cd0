/*
 * Picks the first usable handheld scanner for this device from a list of configured types. Each
 * entry is checked against Build.MODEL and mapped by type to a Zebra, CipherLab or Cilico layout.
 * That layout is returned only if it reports itself operational; otherwise it is destroyed and the
 * next entry is tried. Returns null when the list is null or empty or no entry qualifies.
 */
package com.tortadex.driver.view.components.scanner;

import android.content.Context;
import android.os.Build;

import com.tortadex.driver.model.components.scanner.HandheldTypeDTO;
import com.tortadex.driver.view.components.scanner.implementation.BaseHandheldLayout;
import com.tortadex.driver.view.components.scanner.implementation.CilicoScanner;
import com.tortadex.driver.view.components.scanner.implementation.CipherLabScanner;
import com.tortadex.driver.view.components.scanner.implementation.ZebraScanner;

import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public final class ScannerSelectorKt {
    /**
     * The receiver parameter is not used; the order of the handheld list decides which scanner
     * type wins.
     */
    public static final BaseHandheldLayout getHandheldView(final HandheldComponentLayout $this$handheldView, final Context context, final List<HandheldTypeDTO> handheld) {
        if (handheld != null) {
            for (HandheldTypeDTO next : handheld) {
                // An empty model list matches every device
                final Collection models = next.getModels();
                if (models != null && !models.isEmpty() && !next.getModels().contains(Build.MODEL)) {
                    continue;
                }
                final String type = next.getType();
                BaseHandheldLayout handheldView = null;
                // A null or unknown type leaves handheldView null, so the loop moves on to the
                // next entry.
                if (type != null) {
                    switch (type) {
                        case "zebra":
                            handheldView = getZebra(context);
                            break;
                        case "cipher_lab":
                            handheldView = new CipherLabScanner(context);
                            break;
                        case "cilico":
                            handheldView = new CilicoScanner(context);
                            break;
                        default:
                            break;
                    }
                }
                if (handheldView != null && handheldView.isOperational()) {
                    return handheldView;
                }
                if (handheldView != null) {
                    // A layout that was created but is not operational is released before the next
                    // entry is tried.
                    handheldView.onDestroy();
                }
            }
        }
        return null;
    }

    /**
     * Returns a Zebra layout only when the manufacturer string starts with one of the two names,
     * compared case-sensitively; otherwise it returns null and the zebra entry falls through.
     */
    private static final BaseHandheldLayout getZebra(final Context context) {
        final String manufacturer = Build.MANUFACTURER;
        if (!StringsKt.startsWith(manufacturer, "Zebra Technologies", false)) {
            if (!StringsKt.startsWith(manufacturer, "Motorola Solutions", false)) {
                return null;
            }
        }
        return new ZebraScanner(context);
    }
}
