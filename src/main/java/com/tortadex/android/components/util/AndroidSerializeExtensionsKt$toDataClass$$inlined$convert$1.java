/*
 * A Gson TypeToken subclass that captures Object as its type argument.
 */
package com.tortadex.android.components.util;

import com.google.gson.reflect.TypeToken;

public final class AndroidSerializeExtensionsKt$toDataClass$$inlined$convert$1 extends TypeToken<Object> {
    public AndroidSerializeExtensionsKt$toDataClass$$inlined$convert$1() {
        super();
    }
}
