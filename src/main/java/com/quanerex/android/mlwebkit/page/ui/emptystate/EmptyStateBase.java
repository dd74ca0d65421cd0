/*
 * Abstract holder of mutable empty-state content: a title, body text, optional image, and a
 * button's label and action.
 */
package com.quanerex.android.mlwebkit.page.ui.emptystate;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class EmptyStateBase {
    public String title;
    public String body;
    public Drawable image;
    public Function0<Unit> buttonAction;
    public String buttonText;
}
