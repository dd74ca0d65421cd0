/*
 * Immutable set of keyboard options for an input field: autocorrect, spell-check and multiline
 * flags, plus capitalization, type and alignment strings. All six values are fixed in the
 * constructor. Only some have getters, and autoCorrect and type are read only by toString.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class KeyboardConfiguration implements Serializable {

    private static final long serialVersionUID = -4597144039561445807L;
    private final boolean autoCorrect;
    private final String capitalization;
    private final boolean spellCheck;
    private final boolean multiline;
    private final String type;
    private final String alignment;

    /**
     * No checks are made, so the string options may be null and reach readers of the getters
     * unchanged.
     */
    public KeyboardConfiguration(final boolean autoCorrect, final String capitalization, final boolean spellCheck, final boolean multiline, final String type, final String alignment) {
        this.autoCorrect = autoCorrect;
        this.capitalization = capitalization;
        this.spellCheck = spellCheck;
        this.multiline = multiline;
        this.type = type;
        this.alignment = alignment;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getCapitalization() {
        return capitalization;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public boolean isSpellCheck() {
        return spellCheck;
    }

    @Override
    public String toString() {
        return "KeyboardConfiguration{"
            + "autoCorrect=" + autoCorrect
            + ", capitalization='" + capitalization + '\''
            + ", spellCheck=" + spellCheck
            + ", multiline=" + multiline
            + ", type='" + type + '\''
            + ", alignment='" + alignment + '\''
            + '}';
    }
}
