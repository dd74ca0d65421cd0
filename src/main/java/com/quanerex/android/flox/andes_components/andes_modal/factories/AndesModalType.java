/*
 * The two modal kinds, plus a shared parser exposed as Companion.
 */
package com.quanerex.android.flox.andes_components.andes_modal.factories;

public enum AndesModalType {
        CARD,
        FULL;

    public static final AndesModalTypeParser Companion = new AndesModalTypeParser();
    }
