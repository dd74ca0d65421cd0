/*
 * Drives the screen's action bar, options menu and status bar from the header-related bricks of
 * the container brick. onCreate subscribes standardFloxHeaderDelegate to the header brick's live
 * data. onPostCreate either installs a custom header view or hides the action bar. onStart
 * invalidates the menu so the menu callbacks run again. Those callbacks share
 * validateAndGetResult. onCreateOptionsMenu replaces the delegate with a MenuHeaderListener, so
 * later header emissions go through the menu.
 */
package com.quanerex.android.flox.engine.behaviours

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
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

class FloxHeaderBehaviour(
    val floxRenderizable: FloxRenderizable,
    val containerService: BrickFinder = BrickFinder(),
    var standardFloxHeaderDelegate: HeaderListener = HeaderListener { },
    val tempFloxInstanceProvider: FloxMarker
) : Behaviour() {

    // JvmOverloads lets Java callers omit the finder and delegate; the marker is always an
    // anonymous FloxMarker here.
    @JvmOverloads
    constructor(
        floxRenderizable: FloxRenderizable,
        containerService: BrickFinder = BrickFinder(),
        standardFloxHeaderDelegate: HeaderListener = HeaderListener { }
    ) : this(floxRenderizable, containerService, standardFloxHeaderDelegate, object : FloxMarker {})

    // Needs an attached activity, because it is cast to Context without a check.
    fun getHeaderBrick(): FloxBrick<*>? =
        containerService.findHeaderBrick(FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", activity as Context), floxRenderizable.containerBrickId)

    override fun onCreate(bundle: Bundle?) {
        val activity = activity
        if (activity != null && floxRenderizable.getFlox(activity) != null) {
            // The observer is bound to the activity's lifecycle. It reads
            // standardFloxHeaderDelegate at each emission, so a delegate swapped later receives
            // later headers.
            getHeaderBrick()?.liveData?.observe(activity) { brickData ->
                brickData?.let {
                    // Null emissions are skipped. Each other value is cast to HeaderBrickData.
                    standardFloxHeaderDelegate.applyHeader((it as HeaderBrickData).standardHeader)
                }
            }
        }
    }

    // n1 runs whenever a Flox is found, even with a null StandardHeader. o1 runs only when a
    // header exists, and its Boolean is the result. For example, Flox found but no header: n1 gets
    // null and the result is false.
    fun validateAndGetResult(n1: (Flox, StandardHeader?) -> Unit, o1: (Flox, StandardHeader, ActionBarDelegate) -> Boolean): Boolean {
        var result: Boolean? = activity?.run {
            FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", this)?.run {
                val standardHeader: StandardHeader? = containerService.getStandardHeader(getHeaderBrick())
                n1(this, standardHeader)
                standardHeader?.let {
                    o1(this, it, actionBarDelegate)
                }
            }
        }
        // Null here means no activity, no Flox, or no StandardHeader.
        if (result == null) {
            result = false
        }
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return validateAndGetResult({ _, _ -> }, { flox, standardHeader, actionBarDelegate -> actionBarDelegate.onOptionsItemSelected(item, flox, standardHeader) })
    }

    override fun onPostCreate(bundle: Bundle?) {
        // Does nothing unless the container brick exists; both lookups use the same id and
        // context.
        if (containerService.findBrick(FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", activity as Context), floxRenderizable.containerBrickId) != null) {
            FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", activity as Context)?.run {
                val headerBrick = getHeaderBrick()
                if (headerBrick != null) {
                    // customHeaderBrickId names another brick. If getBrick finds it, the built
                    // view becomes the action bar's custom view; if not, the bar is left
                    // unchanged.
                    getBrick((headerBrick.data as HeaderBrickData?)?.customHeaderBrickId)?.let {
                        buildBrick(it).also {
                            val boundSafeActivity = safeActivity
                            // MATCH_PARENT in both directions makes the custom view fill the
                            // action bar.
                            val layoutParams = ActionBar.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            boundSafeActivity?.supportActionBar?.run {
                                setDisplayShowCustomEnabled(true)
                                setCustomView(it, layoutParams)
                            }
                        }
                    }
                } else {
                    // With no header brick, the Flox's activity shows no action bar at all.
                    activity?.supportActionBar?.hide()
                }
            }
        }
    }

    override fun onStart() {
        // Forces onCreateOptionsMenu and onPrepareOptionsMenu to run again against the current
        // header.
        activity?.invalidateOptionsMenu()
    }

    // The inflater comes from the Flox's activity and is null when the Flox has none.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean = validateAndGetResult({ _, _ -> }, { flox, standardHeader, actionBarDelegate -> actionBarDelegate.onPrepareOptionsMenu(flox.activity?.menuInflater, menu, flox, standardHeader) })

    // The first lambda sets the status bar. Status bar brick data wins. Without it, the standard
    // header's statusBarColor is used with no text style, and without either the status bar is
    // untouched.
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        return validateAndGetResult({ flox, standardHeader ->
            if (flox.activity != null) {
                StatusBarDelegate(flox.activity).also {
                    val stBrick = containerService.findStatusBarBrick(FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", activity as Context), floxRenderizable.containerBrickId)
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
