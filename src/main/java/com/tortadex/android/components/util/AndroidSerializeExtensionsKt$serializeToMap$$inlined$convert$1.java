/*
 * A Gson TypeToken subclass that captures Map<String, ? extends Object> in its superclass
 * signature, so that generic type is kept at runtime.
 */
package com.tortadex.android.components.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class AndroidSerializeExtensionsKt$serializeToMap$$inlined$convert$1 extends TypeToken<Map<String, ? extends Object>> {
    public AndroidSerializeExtensionsKt$serializeToMap$$inlined$convert$1() {
        super();
    }
}
