/*
 * Maps a scanner DataResult to its value as a plain function object.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import com.quanerex.android.scanner.base.ui.DataResult

internal object ScannedResultExtras : (DataResult) -> CharSequence {
    override fun invoke(result: DataResult): CharSequence = result.value
}
