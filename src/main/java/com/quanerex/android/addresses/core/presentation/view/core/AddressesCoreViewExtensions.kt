@file:JvmName("AddressesCoreViewExtensions")

package com.quanerex.android.addresses.core.presentation.view.core

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The fragment navigation of an address flow's host (the roles of the merged
 * `integrity.a` K/L, q, t, a and R): the fragments of the flow stand in the
 * host's back stack, each entry named by its fragment's tag.
 */

/** The fragment manager that holds the flow's fragments: an activity's, or a fragment's children. */
@JvmOverloads
fun AddressesCoreView.findFragmentManager(uiObject: Any? = this): FragmentManager? = when (uiObject) {
    is FragmentActivity -> uiObject.supportFragmentManager
    is Fragment -> if (uiObject.isAdded) uiObject.childFragmentManager else null
    is View -> uiObject.context.fragmentActivity()?.supportFragmentManager
    else -> null
}

private fun Context.fragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.fragmentActivity()
    else -> null
}

/** The flow's fragment on top of the back stack, or null. */
internal fun AddressesCoreView.currentFloxFragment(): FloxFragment? =
    findFragmentManager()?.let { androidx.work.impl.model.f.s(it, -1) } as? FloxFragment

/** Pops every entry of the flow's back stack. */
fun AddressesCoreView.clearFloxBackStack() {
    findFragmentManager()?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/** Adds [fragment] into the flow's container under [tag], with the host's transition. */
fun AddressesCoreView.addFloxFragment(fragment: Fragment, tag: String, addToBackStack: Boolean) {
    val manager = findFragmentManager() ?: return
    manager.beginTransaction().apply {
        setAddressesFragmentAnimation(this)
        add(addressesFragmentContainer.id, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
        commit()
    }
}

/** Shows [view] over the current flow fragment, or over the host when there is none yet. */
fun AddressesCoreView.showFloxOverlay(view: View) {
    currentFloxFragment()?.showOverlay(view) ?: showAddressesOverlayFallback(view)
}
