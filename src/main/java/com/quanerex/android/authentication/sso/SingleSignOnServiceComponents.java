/*
 * Plain holder exposing a single Context through a public final field.
 */
package com.quanerex.android.authentication.sso;

import android.content.Context;

public final class SingleSignOnServiceComponents {
    public final Context context;

    public SingleSignOnServiceComponents(Context context) {
        this.context = context;
    }
}
