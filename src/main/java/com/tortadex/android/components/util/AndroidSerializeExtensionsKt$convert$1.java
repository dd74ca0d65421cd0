/*
 * A Gson TypeToken subclass whose captured type argument is Object.
 */
package com.tortadex.android.components.util;

import com.google.gson.reflect.TypeToken;

public final class AndroidSerializeExtensionsKt$convert$1 extends TypeToken<Object> {
    public AndroidSerializeExtensionsKt$convert$1() {
        super();
    }
}
