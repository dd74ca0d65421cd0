package com.quanerex.android.security_two_fa.faceauth.domine.data;

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAError;

/**
 * Class wrapper for a face auth response: data or error.
 */

public abstract class Result2 {
   /**
    * Stays null when bit 1 of mask is set.
    */
   public final Object data;
    /**
     * Always null here; Failure keeps its error in its own field.
     */
    public final FAError error;

   // bit 1 of mask leaves data at its default, null
   public Result2(Object data, int mask) {
        // Only bit 1 of mask is read, and the other bits have no effect.
        Object value = (mask & 1) != 0 ? null : data;
        this.data = value;
        this.error = null;
    }

    public FAError getError() {
        return error;
    }
}
