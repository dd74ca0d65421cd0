package com.tortadex.driver.repository;

import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;

import java.util.Map;

/**
 * Abstracts the access to the driver's data.
 */
public interface DriverRepository {

    /**
     * Remove all current scanned qrs
     */
    void removeAllQrs();

    /**
     * Save the scanned qrs
     */
    void saveQrs(Map<String, QRLabelDataDTO> tracks);

    /**
     * Check if we have pending packages
     */
    boolean hasPendingPackages();
}
