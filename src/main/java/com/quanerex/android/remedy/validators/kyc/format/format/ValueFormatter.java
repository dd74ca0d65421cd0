/*
 * Turns raw input into a formatted string under a FormatValidation and a length limit.
 */
package com.quanerex.android.remedy.validators.kyc.format.format;

import com.quanerex.android.remedy.dtos.FormatValidation;

public interface ValueFormatter {
    String format(String input, String dictionary, FormatValidation format, int maxLength);
}
