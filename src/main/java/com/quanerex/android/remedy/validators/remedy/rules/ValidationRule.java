package com.quanerex.android.remedy.validators.remedy.rules;

import android.content.Context;

/**
 * Interface defining rules for validators.
 */
public interface ValidationRule {

    /**
     * Validates the complete text.
     */
    boolean validate(String text,
                     Context context);


    /**
     * Validates the text while it is being typed.
     */
    boolean validateTyping(String text,
                           Context context);

    /**
     * Retrieves an {@code String} to show underneath the input if the check failed.
     * It only makes sense after a failed validation.
     *
     * @return {@code String}
     */
    String getError();

    /**
     * Retrieves the {@code String} processed by the rule.
     * It only makes sense after a validation.
     *
     * @return {@code String}
     */
    String getText();
}
