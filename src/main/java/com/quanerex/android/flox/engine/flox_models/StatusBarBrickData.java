/*
 * Serializable status bar brick data holding a background color string and a dark or light text
 * style. Both fields have getters only and stay null until assigned.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class StatusBarBrickData implements Serializable {

    private static final long serialVersionUID = 1752073767650804903L;

    public static final String TYPE = "status_bar";

    private String backgroundColor;
    private StatusBarTextStyle textStyle;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public StatusBarTextStyle getTextStyle() {
        return textStyle;
    }

}
