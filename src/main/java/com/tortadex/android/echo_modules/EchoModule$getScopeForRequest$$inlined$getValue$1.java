/*
 * Captures String as a Gson TypeToken so the type survives at runtime.
 */
package com.tortadex.android.echo_modules;

import com.google.gson.reflect.TypeToken;

public final class EchoModule$getScopeForRequest$$inlined$getValue$1 extends TypeToken<String> {
}
