/*
 * Rejects text that appears whole inside one of several fixed character runs, such as digit order,
 * the alphabet or the keyboard letter rows, forward or reversed; empty or null text passes.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * NotConsecutiveCharactersConstraint
 */
@Model
public class NotConsecutiveCharactersConstraint extends Constraint {

    private static final long serialVersionUID = 5834964777113755947L;

    private static final String[] SEQUENCES = {
        "1234567890",
        "0987654321",
        "qwertyuiopasdfghjklñzxcvbnm",
        "QWERTYUIOPASDFGHJKLÑZXCVBNM",
        "abcdefghijklmnopqrstuvwxyz",
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ",
        "zyxwvutsrqponmlkjihgfedcba",
        "ZYXWVUTSRQPONMLKJIHGFEDCBA",
        "mnbvcxzñlkjhgfdsapoiuytrewq",
        "MNBVCXZÑLKJHGFDSAPOIUYTREWQ"
    };

    public NotConsecutiveCharactersConstraint(final String errorMessage,
        final String
            constraintType) {
        super(errorMessage, constraintType, "");
    }

    @Override
    public boolean validate(final String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        for (final String sequence : SEQUENCES) {
            // The trimmed text is tested as a substring, so "456" or " qwe " fail and "135"
            // passes. A single letter or digit also fails, and all-space text trims to empty,
            // which every sequence contains.
            if (sequence.contains(text.trim())) {
                return false;
            }
        }
        return true;
    }

}
