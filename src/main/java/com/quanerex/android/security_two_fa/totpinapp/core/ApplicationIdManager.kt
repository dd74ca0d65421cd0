/*
 * Construction builds a predicate from the context's blacklist string array. It accepts a host
 * only when that array does not contain it.
 */
package com.quanerex.android.security_two_fa.totpinapp.core

import android.content.Context
import com.tortadex.driver.R

class ApplicationIdManager(
    private val context: Context
) {

    init {
        val _applicationIdsBlacklist: (String) -> Boolean = { host ->
            context.resources
                .getStringArray(R.array.security_two_fa_totpinapp_application_ids_blacklist)
                .contains(host)
                .not()
        }

    }
}
