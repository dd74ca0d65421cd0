/*
 * Immutable result of a whitelist check that carries a seller name, a difference count and a
 * scanned-package count. All three are fixed by the constructor and exposed only through getters.
 */
package com.tortadex.driver.step.scanner.model;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;

import unnamed.CameraOptionsHelper;

@Model
public class WhiteListOutput {
    private final String sellerName;
    private final int scannedDifference;
    private final int scannedPackages;

    /**
     * Arguments are stored unchanged with no checks, so a null seller name or negative counts pass
     * straight through to the getters and to toString.
     */
    public WhiteListOutput(String sellerName, int scannedDifference, int scannedPackages) {
        this.sellerName = sellerName;
        this.scannedDifference = scannedDifference;
        this.scannedPackages = scannedPackages;
    }

    public int getScannedDifference() {
        return scannedDifference;
    }

    public int getScannedPackages() {
        return scannedPackages;
    }

    public String getSellerName() {
        return sellerName;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("WhiteListOutput{sellerName='");
        d.w(builder, sellerName, '\'', ", scannedDifference=");
        return i.j(builder.append(scannedDifference).append(", scannedPackages="), scannedPackages, '}');
    }
}
