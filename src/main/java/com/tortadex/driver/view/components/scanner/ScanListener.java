/*
 * Callback contract that receives the decoded text of each scan.
 */
package com.tortadex.driver.view.components.scanner;

public interface ScanListener {
    void onScan(String content);
}
