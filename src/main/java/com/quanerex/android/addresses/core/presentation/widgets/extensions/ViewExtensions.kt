/*
 * Extension helpers for single views: alpha fades that also switch visibility and always run a
 * completion callback, a theme-resolved selectable background, sizing to the content's natural
 * height, a deferred relayout, id lookup, and focus with the soft keyboard. Each helper acts only
 * on its receiver view and keeps no shared state.
 */
@file:JvmName("ViewExtensions")

package com.quanerex.android.addresses.core.presentation.widgets.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.TypedValue
import android.view.View

/**
 * The given visibility is applied only when the fade ends, so the view keeps its place in the
 * layout while it fades; by default it becomes GONE after the platform short animation time.
 */
fun View.fadeOut(
    duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime)
        .toLong(),
    visibility: Int = View.GONE,
    onComplete: () -> Unit = {}
) {
    // A view that is hidden or already transparent is not animated, but onComplete still runs, so
    // callers can chain work either way.
    if (this.visibility == View.VISIBLE && alpha != 0f) {
        val view = this
        animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = visibility
                    onComplete()
                }
            })
            .start()
    } else {
        onComplete()
    }
}

fun View.fadeIn(
    duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime)
        .toLong(),
    onComplete: () -> Unit = {}
) {
    // A visible view at partial alpha, say 0.4, animates up from 0.4 rather than restarting from
    // 0.
    if (this.visibility == View.VISIBLE && alpha == 1f) {
        onComplete()
    } else {
        if (this.visibility != View.VISIBLE) {
            // Setting alpha to 0 before making the view visible stops it from flashing at full
            // opacity for a frame.
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onComplete()
                }
            })
            .start()
    }
}

fun View.setSelectableBackground() {
    val outValue = TypedValue()
    // With resolveRefs set to true, resourceId holds the drawable that the theme attribute points
    // to.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

internal fun View.wrapContentHeight() {
    layoutParams?.let {
        // A spec of 0 means UNSPECIFIED, so measuredHeight is the content's natural height;
        // reassigning layoutParams then triggers a relayout at that height.
        measure(0, 0)
        it.height = measuredHeight
        layoutParams = it
    }
}

// Returns the view's id, or a freshly generated one when the view has none.
val View.getOrGenerateId: Int
    get() {
        if (id != View.NO_ID) {
            return id
        }
        return View.generateViewId()
    }

internal fun View.postLayout() {
    // Posting runs requestLayout after the current message, outside any layout pass that is
    // running now.
    post {
        requestLayout()
    }
}

/** Focuses the view and shows the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    inputMethodManager.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
}
