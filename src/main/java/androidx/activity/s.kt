/*
 * Handles back presses with one callback class whose behaviour is chosen by an integer type code
 * fixed at construction. The target is stored untyped and cast back when the back press arrives,
 * so the code and target given to a constructor must match or the cast throws. The codes cover a
 * plain function, a fragment manager, a navigation controller, two flow fragments, a render
 * activity and a web-view callback manager; any other code closes a widget activity.
 */
package androidx.activity

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator

import com.tortadex.android.boosters.mvvm.BoostersCurrentFlowFragment
import com.tortadex.android.boosters.mvvm.BoostersFinishedFlowFragment
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.widgets.extensions.clearFloxContext
import com.quanerex.android.addresses.core.presentation.floxrender.BaseRenderViewActivity
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.mlwebkit.pagenativeactions.api.BackPressCallbackManager
import com.quanerex.android.portable_widget.dtos.Action
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainActivity
import com.google.android.play.core.splitinstall.q
import androidx.work.impl.model.f

import unnamed.CameraOptionsHelper

import kotlin.Pair

class s : OnBackPressedCallback {
    /**
     * Type code read by handleOnBackPressed to pick a branch.
     */
    @JvmField
    val d: Int
    /**
     * Target that the chosen branch casts and acts on.
     */
    @JvmField
    val e: Any

    // The flag is not used: callbacks created this way always start disabled.
    constructor(target: Any, enabled: Boolean, type: Int) : super(false) {
        this.d = type
        this.e = target
    }

    /**
     * Callbacks built this way start enabled.
     */
    constructor(target: Any, type: Int) : super(true) {
        this.d = type
        this.e = target
    }

    /**
     * Always uses code 0, so e holds the function, which receives this callback.
     */
    constructor(enabled: Boolean, function: Function1<s, Unit>) : super(enabled) {
        this.d = 0
        this.e = function
    }

    override fun handleOnBackPressed() {
        when (d) {
            0 ->
                (e as Function1<s, Unit>).invoke(this)
            1 ->
                (e as FragmentManager).run {
                    // Runs pending transactions first, so the checks below see the current back
                    // stack.
                    execPendingActions(true)
                    // If the manager's own callback is enabled, it pops its stack; otherwise the
                    // press goes on to the dispatcher.
                    if (mOnBackPressedCallback.isEnabled) popBackStackImmediate()
                    else mOnBackPressedDispatcher.onBackPressed()
                }
            2 ->
                (e as NavController).popBackStack()
            3 ->
                (e as BoostersCurrentFlowFragment).run {
                    // The flag is sent as the string "true", not as a boolean.
                    val bundle: Bundle = CameraOptionsHelper.createBundle("show_header", true.toString())
                    DataDispatcher.publish("boosters_topic", bundle)
                    // Pops only while this fragment is the current destination, so a press never
                    // pops another screen.
                    if ((q.m(this).currentDestination as
                                FragmentNavigator.Destination).className == BoostersCurrentFlowFragment::class.java.name) {
                        q.m(this).popBackStack()
                    }
                }
            4 ->
                (e as BoostersFinishedFlowFragment).run {
                    val bundle: Bundle = CameraOptionsHelper.createBundle("show_header", true.toString())
                    DataDispatcher.publish("boosters_topic", bundle)
                    if ((q.m(this).currentDestination as
                                FragmentNavigator.Destination).className == BoostersFinishedFlowFragment::class.java.name) {
                        q.m(this).popBackStack()
                    }
                }
            5 ->
                (e as BaseRenderViewActivity).apply {
                    val fm = findFragmentManager(this)
                    fm?.run {
                        // The safe cast gives null when the result isn't a FloxFragment, and that
                        // fragment's back handling is then skipped.
                        val fragment = f.s(fm, -1) as? FloxFragment
                        fragment?.onBackPressed()
                        when {
                            // With one entry left, the activity finishes instead of popping to an
                            // empty stack.
                            backStackEntryCount == 1 -> {
                                (supportFragmentManager.findFragmentById(containerId) as? FloxFragment)?.
                                addressesFloxBehaviour?.onBackPressed()
                                clearFloxContext(null)
                                finish()
                            }
                            backStackEntryCount > 1 -> {
                                this.popBackStack()
                            }
                            else -> onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            6 ->
                (e as BackPressCallbackManager).run {
                    // Sends one request per registered name. Nothing is sent when webKitView is
                    // null.
                    callbackNames.forEach { sessionKey ->
                        webKitView?.sendNativeRequest(
                            "back_pressed",
                            mapOf(Pair("callback_key", sessionKey))
                        )
                    }
                }
            else  ->
                (e as PortableWidgetMainActivity).run {
                    // Reached for every code outside 0 to 6.
                    handleAction(Action(true, "close_back", null, "close"), null)
                }
        }
    }
}
