/*
 * Maps lowercase gravity names to Android Gravity constants, stored as boxed Integers.
 */
package com.quanerex.android.registration.core.model.contracts;

import android.view.Gravity;

import java.util.HashMap;

/**
 * Useful constants for different Android gravity properties.
 */
public abstract class GravityConstants {

    //GRAVITY
    public static final HashMap GRAVITY_BY_NAME = new HashMap();

    static {
        // Keys are case-sensitive; a name like "Left" or "center_vertical" gets null from get.
        GRAVITY_BY_NAME.put("left", Gravity.LEFT);
        GRAVITY_BY_NAME.put("right", Gravity.RIGHT);
        GRAVITY_BY_NAME.put("top", Gravity.TOP);
        GRAVITY_BY_NAME.put("bottom", Gravity.BOTTOM);
        GRAVITY_BY_NAME.put("center", Gravity.CENTER);
    }

}
