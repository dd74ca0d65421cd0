/*
 * Holds one choice of an options group as copied from a server Option, plus a mutable selected
 * flag.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.options.model;

public final class OptionItem {

    public final String id;
    public final String title;
    public final String description;
    public final int ordinal;
    public final String buttonTitle;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean selected;

    public OptionItem(String id, String title, String description, int ordinal, String buttonTitle) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.ordinal = ordinal;
        this.buttonTitle = buttonTitle;
    }

}
