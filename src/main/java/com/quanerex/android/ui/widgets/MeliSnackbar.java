package com.quanerex.android.ui.widgets;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A material Snackbar coloured by its kind; the kind is the ordinal of {@link Type}.
 */
public class MeliSnackbar {

    private static final int[] BACKGROUNDS = {
        Color.parseColor("#333333"), Color.parseColor("#00A650"), Color.parseColor("#F23D4F")
    };

    public final Snackbar delegate;

    private MeliSnackbar(Snackbar delegate) {
        this.delegate = delegate;
    }

    public static MeliSnackbar make(View view, CharSequence text, int duration, int type) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.getView().setBackgroundColor(BACKGROUNDS[type]);
        snackbar.setTextColor(Color.WHITE);
        snackbar.setActionTextColor(Color.WHITE);
        return new MeliSnackbar(snackbar);
    }

    public void show() {
        delegate.show();
    }

    /**
     * Kinds of snackbar: plain message, success and error.
     */
    @Deprecated
    public enum Type {
        MESSAGE,
        SUCCESS,
        ERROR
    }
}
