package com.facebook.appevents;

import com.quanerex.android.remedy.dtos.Data;
import com.quanerex.android.remedy.dtos.FormatValidation;
import com.quanerex.android.remedy.dtos.InputModel;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written:
 * {@code u}, the KYC text fields' format check of one typed character.
 */
public final class n {

    /**
     * The character as the field takes it, or "" when one of the input's format validations
     * refuses it: a pattern the character must match (a currency's pattern is its decimal
     * separator, so digits pass too) or a max length that the text, with the characters already
     * taken before it ({@code index}, -1 while typing), would pass.
     */
    public static CharSequence u(InputModel inputModel, CharSequence character, String currentText, int index) {
        int length = (currentText == null ? 0 : currentText.length()) + Math.max(index, 0);
        for (FormatValidation validation : inputModel.getFormatValidators()) {
            Data data = validation.getData();
            if (data == null) {
                continue;
            }
            String pattern = data.getPattern();
            if (pattern != null && !pattern.isEmpty()) {
                boolean currency = "currency".equalsIgnoreCase(validation.getType());
                boolean matches = currency ? pattern.contentEquals(character) || character.toString().matches("\\d")
                        : character.toString().matches(pattern);
                if (!matches) {
                    return "";
                }
            }
            String max = data.getMax();
            if (max != null && max.matches("\\d+") && length >= Integer.parseInt(max)) {
                return "";
            }
        }
        return character;
    }
}
