/*
 * Holds a static HashMap from header name to a value source, filled once when the class loads. The
 * User-Agent entry fails with IllegalStateException whenever it is executed.
 */
package com.quanerex.android.restclient.extension.header;

import android.content.Context;

import androidx.camera.core.n0;

import java.util.HashMap;

public abstract class HeaderRegistry {

    public static final HashMap HEADERS = new HashMap<>();

    static {
        // Placeholder until an application name is set.
        HEADERS.put("User-Agent", new NetworkingHeaders$Value() {
            @Override
            public String execute(final Context context) {
                throw new IllegalStateException(
                    "No application name associated, maybe you forgot to call #setApplicationName()");
            }
        });

        HEADERS.put("Version-Name", n0.d);
    }
}
