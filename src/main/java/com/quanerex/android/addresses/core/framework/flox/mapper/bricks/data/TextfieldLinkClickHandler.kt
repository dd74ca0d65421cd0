/*
 * Serves as an index-taking click callback that runs the onClicked events from LinksData through
 * Flox.
 */
package com.quanerex.android.addresses.core.framework.flox.mapper.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import com.quanerex.android.addresses.core.framework.flox.bricks.data.LinksData
import com.quanerex.android.flox.engine.Flox

class TextfieldLinkClickHandler(
    private val linksData: LinksData,
    private val flox: Flox
) : (Int) -> Unit {

    /**
     * The index argument is not read, so a click on any link runs the same events.
     */
    override fun invoke(index: Int) {
        linksData.onClicked.performEvents(flox)
    }
}
