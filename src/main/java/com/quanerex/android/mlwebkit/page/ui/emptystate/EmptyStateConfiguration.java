/*
 * Immutable value object describing an empty-state screen: a context, title, body, optional image,
 * and a button's label and click action. The constructor runs LandingUtils null checks on the
 * title, body, button action and button text, but not on the context or image. equals and hashCode
 * both cover all six fields, so two configurations built from equal inputs compare equal and hash
 * alike.
 */
package com.quanerex.android.mlwebkit.page.ui.emptystate;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyStateConfiguration {

    public final Context context;
    public final String title;
    public final String body;
    public final Drawable image;
    public final Function0<Unit> buttonAction;
    public final String buttonText;

    /**
     * The four checks run before any field is assigned, so a null text or action is reported
     * before the object holds any state.
     */
    public EmptyStateConfiguration(Context context, String title, String body, Drawable drawable, Function0<Unit> buttonAction, String buttonText) {
        LandingUtils.checkParameterNotNull(title, "title");
        LandingUtils.checkParameterNotNull(body, "body");
        LandingUtils.checkParameterNotNull(buttonAction, "buttonAction");
        LandingUtils.checkParameterNotNull(buttonText, "buttonText");
        this.context = context;
        this.title = title;
        this.body = body;
        this.image = drawable;
        this.buttonAction = buttonAction;
        this.buttonText = buttonText;
    }

    /**
     * Folds the six fields into one hash using a running multiplier of 31, in the order context,
     * title, body, image, action, then button text. A null image adds 0 in place of its hash.
     */
    @Override
    public final int hashCode() {
        return this.buttonText.hashCode() + ((this.buttonAction.hashCode() + ((this.image == null ? 0 : this.image.hashCode()) + i.c(this.body, i.c(this.title, this.context.hashCode() * 31, 31), 31)) * 31) * 31);
    }

    /**
     * Each test of the form !(x != true) reduces to the plain equalsNullSafe result. The chain
     * stops at the first field that differs, checking fields in declaration order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EmptyStateConfiguration)) return false;
        EmptyStateConfiguration otherEmptyStateConfiguration = (EmptyStateConfiguration)obj;
        return
        !(LandingUtils.equalsNullSafe(this.context, otherEmptyStateConfiguration.context) != true)
        && !(LandingUtils.equalsNullSafe(this.title, otherEmptyStateConfiguration.title) != true)
        && !(LandingUtils.equalsNullSafe(this.body, otherEmptyStateConfiguration.body) != true)
        && !(LandingUtils.equalsNullSafe(this.image, otherEmptyStateConfiguration.image) != true)
        && !(LandingUtils.equalsNullSafe(this.buttonAction, otherEmptyStateConfiguration.buttonAction) != true)
        && !(LandingUtils.equalsNullSafe(this.buttonText, otherEmptyStateConfiguration.buttonText) != true)
        ;
    }

    /**
     * Produces a data-class style string, for example EmptyStateConfiguration(context=...,
     * title=Oops, body=Try again, image=null, buttonAction=..., buttonText=Retry).
     */
    @Override
    public String toString() {
        final Context context = this.context;
        final String title = this.title;
        final String body = this.body;
        final Drawable image = this.image;
        final Function0<Unit> buttonAction = this.buttonAction;
        final String buttonText = this.buttonText;

        return "EmptyStateConfiguration(context=" + context + ", title=" + title + ", body=" + body + ", image=" + image + ", buttonAction=" + buttonAction + ", buttonText=" + buttonText + ')';
    }
}
