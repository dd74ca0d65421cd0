package com.quanerex.android.flox.engine.behaviours

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.flox.engine.BrickFinder
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxRegistry
import com.quanerex.android.flox.engine.HeaderListener
import com.quanerex.android.flox.engine.MenuHeaderListener
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData
import com.quanerex.android.flox.engine.flox_models.StandardHeader
import com.quanerex.android.flox.engine.flox_models.StatusBarBrickData
import com.quanerex.android.flox.engine.performers.ActionBarDelegate
import com.quanerex.android.flox.utils.FloxMarker
import com.quanerex.android.melidata.behaviour.TypedDelegate

class FloxHeaderBehaviour(
    val floxRenderizable: FloxRenderizable,
    val containerService: BrickFinder = BrickFinder(),
    var standardFloxHeaderDelegate: HeaderListener = com.facebook.appevents.ondeviceprocessing.c(),
    val tempFloxInstanceProvider: FloxMarker
) : Behaviour() {

    constructor(
        floxRenderizable: FloxRenderizable,
        containerService: BrickFinder = BrickFinder(),
        standardFloxHeaderDelegate: HeaderListener = com.facebook.appevents.ondeviceprocessing.c()
    ) : this(floxRenderizable, containerService, standardFloxHeaderDelegate, com.facebook.appevents.ondeviceprocessing.e())

    fun getHeaderBrick(): FloxBrick? =
        containerService.findHeaderBrick(c.s(tempFloxInstanceProvider, floxRenderizable.floxId ?: "", activity as Context, false, 4, null), floxRenderizable.containerBrickId)

    override fun onCreate(bundle: Bundle?) {
        val activity = activity
        // Observation starts only if a Flox already exists for this activity.
        if (activity != null && floxRenderizable.getFlox(activity) != null) {
            // Every non-null emission re-applies the header through the current delegate. The
            // observer follows the activity's lifecycle.
            getHeaderBrick()?.liveData?.observe(activity) { brickData ->
                brickData?.let {
                    standardFloxHeaderDelegate.applyHeader(it.standardHeader)
                }
            }
        }
    }

    /**
     * Runs n1 whenever a Flox is registered for floxId in the attached activity. Runs o1 only if
     * the header brick yields a StandardHeader.
     */
    fun validateAndGetResult(n1: (Flox, StandardHeader?) -> Unit, o1: (Flox, StandardHeader, ActionBarDelegate) -> Boolean): Boolean {
        var result: Boolean? = activity?.run {
            FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", this)?.run {
                val standardHeader: StandardHeader? = containerService.getStandardHeader2(getHeaderBrick())
                n1(this, standardHeader)
                standardHeader?.let {
                    o1(this, it, actionBarDelegate)
                }
            }
        }
        // A null result means there was no activity, no Flox or no StandardHeader. In those cases
        // false is returned, so the menu callbacks report nothing handled.
        if (result == null) {
            result = false
        }
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return validateAndGetResult({ _, _ -> }, { flox, standardHeader, actionBarDelegate -> actionBarDelegate.onOptionsItemSelected(item, flox, standardHeader) })
    }

    override fun onPostCreate(bundle: Bundle?) {
        // Header setup runs only when the container brick is found.
        if (containerService.findBrick(c.s(tempFloxInstanceProvider, floxRenderizable.floxId ?: "", activity as Context, false, 4, null), floxRenderizable.containerBrickId) != null) {
            c.s(tempFloxInstanceProvider, floxRenderizable.floxId ?: "", activity as Context, false, 4, null)?.run {
                val headerBrick = getHeaderBrick()
                if (headerBrick != null) {
                    // A customHeaderBrickId in the header data replaces the action bar content
                    // with the built brick, sized MATCH_PARENT in both directions.
                    getBrick((headerBrick.data as HeaderBrickData?)?.customHeaderBrickId)?.let {
                        buildBrick(it).also {
                            val boundSafeActivity = safeActivity
                            val layoutParams = ActionBar.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            boundSafeActivity?.supportActionBar?.run {
                                t()
                                setCustomView(it, layoutParams)
                            }
                        }
                    }
                } else {
                    activity?.supportActionBar?.h()
                }
            }
        }
    }

    override fun onStart() {
        // Rebuilds the menu on every start so the create and prepare callbacks see the current
        // header.
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean = validateAndGetResult({ _, _ -> }, { flox, standardHeader, actionBarDelegate -> actionBarDelegate.onPrepareOptionsMenu(flox.activity?.menuInflater, menu, flox, standardHeader) })

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        return validateAndGetResult({ flox, standardHeader ->
            if (flox.activity != null) {
                TypedDelegate(flox.activity, 25).also {
                    val stBrick = containerService.findStatusBarBrick(c.s(tempFloxInstanceProvider, floxRenderizable.floxId ?: "", activity as Context, false, 4, null), floxRenderizable.containerBrickId)
                    val srData = stBrick?.data as StatusBarBrickData?
                    if (srData != null) {
                        it.setStatusBar(srData.backgroundColor, srData.textStyle)
                    } else standardHeader?.let {
                            standard -> it.setStatusBar(standard.statusBarColor, null)
                    }
                }
            }
        }, { flox, standardHeader, actionBarDelegate ->
            standardFloxHeaderDelegate = MenuHeaderListener(actionBarDelegate, inflater, menu, flox)
            actionBarDelegate.onCreateOptionsMenu(inflater, menu, flox, standardHeader)
        })
    }
}
