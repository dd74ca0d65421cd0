/*
 * Empty Gson TypeToken subclass that captures the generic type Object.
 */
package com.tortadex.android.charlie_toolkit.storage;

import com.google.gson.reflect.TypeToken;

public final class KvsManager$getValue$value$1 extends TypeToken<Object> {
}
