/*
 * Turns scroll state into a status bar colour. Expanded maps to 0, the scroll fraction stays as it
 * is, and collapsed maps to 1. blendColor interpolates from baseColor to contentScrim by that
 * fraction and passes the result to StatusBarDecorator, which darkens it slightly and sets it on
 * the window.
 */
package com.quanerex.android.registration.core.view.custom.toolbar;

import android.animation.ArgbEvaluator;

import androidx.appcompat.widget.Toolbar;

/**
 * Decorator for changing status bar color depending on scroll state.
 */
public final class StatusBarScrollDecorator extends ScrollDecorator {
    /**
     * Color used on the content scrim
     */
    public final int contentScrim;
    /**
     * Color used before any scroll.
     */
    public final int baseColor;

    public final ArgbEvaluator argbEvaluator;

    public final StatusBarDecorator statusBarDecorator;

    public StatusBarScrollDecorator(Toolbar toolbar, float threshold, int baseColor, int contentScrim, StatusBarDecorator statusBarDecorator) {
        super(toolbar, threshold);
        this.baseColor = baseColor;
        this.contentScrim = contentScrim;
        this.argbEvaluator = new ArgbEvaluator();
        this.statusBarDecorator = statusBarDecorator;
    }

    @Override
    public void showExpanded() {
        blendColor(0F);
    }

    @Override
    public void applyProgress(float scrollProgress) {
        blendColor(scrollProgress);
    }

    @Override
    public void showCollapsed() {
        blendColor(1F);
    }

    public final void blendColor(float statusBarProgress) {
        // ArgbEvaluator blends each ARGB channel linearly by the fraction; at 0.5, a red channel
        // going from 0 to 200 becomes 100.
        final int argbEvaluator = (int) this.argbEvaluator.evaluate(statusBarProgress, this.baseColor, this.contentScrim);
        statusBarDecorator.applyColor(argbEvaluator);
    }

    @Override
    public String toString() {
        return "StatusBarScrollDecorator{contentScrim=" + contentScrim
            + ", baseColor=" + baseColor
            + ", argbEvaluator=" + argbEvaluator
            + ", statusBarDecorator=" + statusBarDecorator
            + '}';
    }
}
