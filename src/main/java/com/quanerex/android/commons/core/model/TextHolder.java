package com.quanerex.android.commons.core.model;

/**
 * The Text holder.
 */
public final class TextHolder {

    /**
     * Set once. The constructor accepts null, so text may be null.
     */
    public final String text;

    /**
     * Instantiates a new Text holder.
     *
     * @param text the text
     */
    public TextHolder(final String text) {
        this.text = text;
    }
}
