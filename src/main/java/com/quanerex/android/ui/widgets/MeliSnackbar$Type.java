package com.quanerex.android.ui.widgets;

/**
 * Kinds of snackbar: plain message, success and error.
 */
@Deprecated
public enum MeliSnackbar$Type {
        MESSAGE,
        SUCCESS,
        ERROR
    }
