/*
 * Serializable content model for a modal brick that carries only a title; TYPE holds the string
 * 'modal' for this content.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class ModalData implements Serializable {

    public static final String TYPE = "modal";

    private static final long serialVersionUID = -8861499589895419308L;

    private String title;

    public String getTitle() {
        return title;
    }
}
