/*
 * Keeps the code input's component data, its CodeInputLayout and a string value, all set once by
 * the constructor and exposed as final fields to the textfield listener.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.CodeInputComponentData;

public final class CodeInputTextListener implements com.quanerex.android.andesui.textfield.TextfieldListener {

    public final CodeInputComponentData data;

    public final CodeInputLayout layout;

    public final String value;

    public CodeInputTextListener(final CodeInputComponentData data,
        final CodeInputLayout layout,
        final String value) {
        this.data = data;
        this.layout = layout;
        this.value = value;
    }

}
