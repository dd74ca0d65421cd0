package com.facebook.share.model;

import android.content.Context;

import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.validators.remedy.ValidatorListener;

/**
 * The remedy text fields' validator base. a is the context, b the screen that listens, c the
 * input's type, d the type of the field's prefix (set by the screen before it applies a value), e_2
 * the last error and f the value the field holds, first the input's own value.
 */
public abstract class RemedyFieldValidator {
    public final Object a;
    public final Object b;
    public Object c;
    public Object d;
    public String e_2;
    public Object f;

    public RemedyFieldValidator(Context context, Input input, ValidatorListener listener) {
        this.a = context;
        this.b = listener;
        this.c = input.getType();
        this.f = input.getValue();
    }

    /** The field's maximum length, 0 for none. */
    public abstract int e();

    /** Checks the typed text; true while the field is not yet complete. */
    public abstract boolean f(String text, int cursorPosition);

    /** Handles a delete; true consumes it. */
    public abstract boolean n();

    /** Applies the field's value. */
    public abstract void m(String text);
}
