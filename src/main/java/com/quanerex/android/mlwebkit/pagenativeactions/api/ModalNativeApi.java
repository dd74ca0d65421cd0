/*
 * Value wrapper around a single View. Equality, hash code and text form all follow that view, and
 * a null view hashes to 0 instead of throwing.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ModalNativeApi {

    public final View view;

    public ModalNativeApi(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModalNativeApi)) {
            return false;
        }
        ModalNativeApi other = (ModalNativeApi) o;
        if (!LandingUtils.areEqual(view, other.view)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        View view = this.view;
        return view == null ? 0 : view.hashCode();
    }

    @Override
    public String toString() {
        return "ModalNativeApi(view=" + view + ")";
    }
}
