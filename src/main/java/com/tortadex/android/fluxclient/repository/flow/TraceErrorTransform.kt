/*
 * Returns each string unchanged, as a (String) -> CharSequence function.
 */
package com.tortadex.android.fluxclient.repository.flow

internal object TraceErrorTransform : Function1<String, CharSequence> {

    override fun invoke(it: String): CharSequence {
        return it
    }
}
