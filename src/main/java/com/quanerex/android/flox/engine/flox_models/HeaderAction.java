/*
 * Action variant for a header, adding an int id and a flag that marks it as a menu action.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class HeaderAction extends Action {

    private static final long serialVersionUID = 5994962143182859939L;

    private int id;


    private boolean menuAction;

    public HeaderAction(AbstractBrickFields abstractBrickFields) {
        super(null);
        throw null;
    }

    /**
     * Falls back to this object's hashCode as text when no text is set, for example '12345678', so
     * the result is never null.
     */
    @Override
    public String getText() {
        String text = super.getText();
        return text == null ? Integer.toString(this.hashCode()) : text;
    }

    public boolean isMenuAction() {
        return menuAction;
    }
}
