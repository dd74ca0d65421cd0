/*
 * Mutable holder for a seller's whitelist check that records how many packages were expected and
 * how many were scanned.
 */
package com.tortadex.driver.step.scanner.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class WhiteListCheckDataDTO {
    private int countOfScanned;
    private int expectedPackages;
    private String sellerName;

    public int getCountOfScanned() {
        return countOfScanned;
    }

    /**
     * Clamped at zero. For example, 5 expected with 3 scanned gives 2, while 5 expected with 7
     * scanned gives 0 rather than -2.
     */
    public int getDifference() {
        int difference =  expectedPackages - countOfScanned;
        return difference < 0 ? 0 : difference;
    }

    public int getExpectedPackages() {
        return expectedPackages;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setCountOfScanned(int countOfScanned) {
        this.countOfScanned = countOfScanned;
    }

    public void setExpectedPackages(int expectedPackages) {
        this.expectedPackages = expectedPackages;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
}
