/*
 * Content model for a header brick, holding either a custom header brick id or a standard header.
 * As an Updatable, it merges a newer header's standard fields into its existing StandardHeader in
 * place instead of replacing that object.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class HeaderBrickData implements Serializable, Updatable {

    public static final String TYPE = "header";

    private static final long serialVersionUID = -8861499589895419307L;

    private String customHeaderBrickId;

    private StandardHeader standardHeader;

    /**
     * Generic entry point: the cast throws ClassCastException if data is not a HeaderBrickData,
     * and a null data passes through.
     */
    @Override
    public void update(Object data) {
        update((HeaderBrickData) data);
    }

    /**
     * Does nothing when the new data or its standard header is null. Otherwise it copies title,
     * actions, header color and shadow onto this object's standard header, and leaves
     * customHeaderBrickId unchanged.
     */
    public void update(HeaderBrickData newHeaderData) {
        if (newHeaderData != null && newHeaderData.getStandardHeader() != null) {
            StandardHeader newStandardHeader = newHeaderData.getStandardHeader();
            this.standardHeader.setTitle(newStandardHeader.getTitle());
            this.standardHeader.setActions(newStandardHeader.getActions());
            this.standardHeader.setHeaderColor(newStandardHeader.getHeaderColor());
            this.standardHeader.setShadow(newStandardHeader.getShadow());
        }
    }

    public String getCustomHeaderBrickId() {
        return customHeaderBrickId;
    }

    public StandardHeader getStandardHeader() {
        return standardHeader;
    }
}
