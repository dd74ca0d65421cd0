/*
 * Provides two static, stateless methods that each take a Context and return nothing. Callers use
 * the class directly, without making an instance.
 */
package com.velderel.scan.symbology;

import android.content.Context;

public class N431XSymbologiesSettings {

  /**
   * Enables all available symbologies.
   */
  public static void enableAllCodeTypes(final Context context) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Disables all symbologies.
   */
  public static void disableAllCodeTypes(final Context context) {
    throw new Error("Unresolved compilation problem: \n");
  }


}
