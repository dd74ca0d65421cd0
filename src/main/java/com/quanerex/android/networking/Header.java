/*
 * Deprecated serializable name and value pair for a request header, with a text form built from
 * both.
 */
package com.quanerex.android.networking;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;

import java.io.Serializable;

import unnamed.CameraOptionsHelper;

@Deprecated
public final class Header implements Serializable {
    public static final String DEFAULT_TIMEZONE_HEADER = "Timezone";
    /**
     * Fixed explicitly, so Java serialization does not compute the version from the class shape.
     */
    private static final long serialVersionUID = -3781987449308732183L;
    private final String name;
    private final String value;

    /**
     * Neither argument is checked, so name and value may be null.
     */
    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder startStringBuilder = CameraOptionsHelper.createStringBuilder("Header{name='");
        d.w(startStringBuilder, this.name, '\'', ", value='");
        return i.l(startStringBuilder, this.value, '\'', '}');
    }
}
