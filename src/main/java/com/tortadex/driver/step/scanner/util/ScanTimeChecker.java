/*
 * Debounces repeated scans of the same id. A scan is accepted when its id has not been seen
 * before, or when at least 3000 ms have passed since that id's last accepted scan. Rejected scans
 * do not refresh the stored time, so a steady stream of repeats is accepted once every three
 * seconds.
 */
package com.tortadex.driver.step.scanner.util;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScanTimeChecker {
  /**
   * Milliseconds, because it is compared against differences of Date.getTime() values.
   */
  private static final int DIFF_BETWEEN_SAME_SCAN = 3000;

  public Map<String, Number> scansDates = new HashMap<>();

  public boolean shouldProcessNewPackage(final String scannedId) {
    boolean shouldProcess = false;
    final Number lastTimeStamp = scansDates.get(scannedId);
    final Date newScaDate = Calendar.getInstance().getTime();
    final long newScanTime = newScaDate.getTime();
    if (lastTimeStamp == null) {
      scansDates.put(scannedId, newScanTime);
      shouldProcess = true;
    } else {
      long diffBetweenScans = getDiffBetweenScans(lastTimeStamp.longValue(), newScanTime);
      // If the last accepted scan was at 10,000 ms, a scan at 12,500 gives 2,500 and is rejected,
      // leaving 10,000 stored. A scan at 13,000 gives 3,000, is accepted and stores 13,000. A
      // clock that moved backwards gives a negative difference and is rejected.
      if (diffBetweenScans < DIFF_BETWEEN_SAME_SCAN) {
        shouldProcess = false;
      } else {
        scansDates.put(scannedId, newScanTime);
        shouldProcess = true;
      }
    }

    return shouldProcess;
  }

  public long getDiffBetweenScans(long lastTime, long newTime) {
    return newTime - lastTime;
  }
}
