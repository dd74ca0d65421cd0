package com.tortadex.driver.step.scanner.view;

import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;

import java.util.List;

/**
 * View contract for scan-list screens. Besides pausing, resuming and reporting errors like the
 * package scanner, it receives modals and adds, removes and restores individual scanned labels.
 * WhiteListPackageScannerView extends it to also expose the scanner component id.
 */
public interface ScanListView extends MeliDriverFlowView {

    /**
     * Notifies that an invalid QR code has been scanned
     */
    void showInvalidQRCode();

    /**
     * Sends an action that makes the camera "pick" the best camera hint
     */
    void performCameraSelection();

    /**
     * Show the dialog in the view
     *
     * @param modalDTO Dialog to be shown
     */
    void showModal(final ModalDTO modalDTO);

    /**
     * Pause the scanner
     */
    void pauseScan();

    /**
     * Resume the scanner
     */
    void resumeScan();

    /**
     * Remove a Scanned [@link QRLabelDataDTO] from the List
     *
     * @param labelDataDTO Scanned item to be removed from UI
     */
    void removeScannedQR(QRLabelDataDTO labelDataDTO);

    /**
     * Show a [@link QRLabelDataDTO] from the List
     *
     * @param labelDataDTO Scanned item to be added to UI
     */
    void showScannedQRCode(QRLabelDataDTO labelDataDTO);

    /**
     * Successfully scanned label
     *
     * @param labelDataDTO Scanned item to be added to UI
     */
    void showSuccessScanned(QRLabelDataDTO labelDataDTO);

    /**
     * Show Duplicate error on View.
     */
    void showAlreadyScannedQRCode();

    /**
     * Restore packages
     *
     * @param qrLabelDataDTOList Collection to be restored
     */
    void restoreScannedList(List<QRLabelDataDTO> qrLabelDataDTOList);
}
