/*
 * Abstract base for all step models, chosen by the JSON property "ui_type". Each @SubType pairs
 * one ui_type value with a concrete class, and DefaultStepDTO is named as the default
 * implementation. The Parcel constructor only passes the parcel up to BaseStepDTO. Subclasses such
 * as DefaultStepDTO then read their own fields after it.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;

import com.tortadex.driver.model.list.DeliveryStepDTO;
import com.tortadex.driver.model.scanner.ScannerStepDTO;
import com.tortadex.driver.model.signature.SignatureStepDTO;
import com.tortadex.driver.model.step.congrats.CongratsStepDTO;
import com.tortadex.driver.model.step.logout.LogoutStepDTO;
import com.tortadex.driver.model.step.scanerror.ScanErrorStepDTO;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;

/**
 * For example, a ui_type of "signature_layout" maps to SignatureStepDTO, and "deeplink_layout"
 * maps to DeeplinkStepDTO.
 */
@TypeInfo(defaultImpl = DefaultStepDTO.class, property = "ui_type")
@SubTypes({
        @SubType(name = "qr_scanner_layout", value = ScannerStepDTO.class),
        @SubType(name = "delivery_list_layout", value = DeliveryStepDTO.class),
        @SubType(name = "signature_layout", value = SignatureStepDTO.class),
        @SubType(name = "scan_error_layout", value = ScanErrorStepDTO.class),
        @SubType(name = "congrats_layout", value = CongratsStepDTO.class),
        @SubType(name = "whitelist_qr_scanner_layout", value = WhiteListScannerStepDTO.class),
        @SubType(name = "deeplink_layout", value = DeeplinkStepDTO.class),
        @SubType(name = "logout_loading_layout", value = LogoutStepDTO.class)
})
public abstract class StepDTO extends BaseStepDTO {

    // Subclasses call this first so the base fields are read before their own, and their
    // writeToParcel calls super first to match.
    public StepDTO(final Parcel in) {
        super(in);
    }

}
