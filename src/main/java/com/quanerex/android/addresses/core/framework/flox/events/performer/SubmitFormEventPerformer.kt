/*
 * Submits a form brick by validating the input views of all bricks nested under it. It clears the
 * current focus and gathers every descendant brick. If any descendant view is a FormInput still
 * loading, it stops there. Otherwise every visible FormInput whose brick data is a ConstrainedItem
 * is validated. The performer then scrolls and runs onSuccess, or runs onFailure. The callback
 * completes on every path.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.framework.flox.events.data.SubmitFormEventData
import com.quanerex.android.addresses.core.presentation.widgets.FormInput
import com.quanerex.android.addresses.core.presentation.widgets.extensions.postLayout
import com.quanerex.android.addresses.core.presentation.widgets.extensions.scrollToView
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback

@FloxKeyArg(key = SubmitFormEventPerformer.KEY, dataType = SubmitFormEventData::class)
class SubmitFormEventPerformer : Performer {

    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        // Missing data completes the callback and returns without touching the form.
        val data = com.google.maps.android.clustering.c.h(flox, "flox", event, "event") as SubmitFormEventData?
            ?: run {
                callback?.onComplete()
                return
            }

        (flox.currentContext as? AppCompatActivity)?.currentFocus?.clearFocus()

        val formBrick = flox.getBrick(data.formId)
        // If getBrick yields no brick, the list is empty, nothing is validated and onSuccess runs.
        val subBricks = descendantsOf(formBrick)
        // The sequence is lazy, so the view lookups run again for each terminal call (firstOrNull
        // here and below).
        val formInputSequence = subBricks
            .asSequence()
            .map { AddressesFloxUtils.findBrickView(flox, it.id) }
        // While some form input is still loading, the validation is not performed.
        val loading = formInputSequence.firstOrNull { (it as? FormInput)?.isLoading ?: false }
        if (loading != null) {
            // The loading view gets postLayout, and neither onSuccess nor onFailure runs.
            loading.postLayout()

            callback?.onComplete()
            return
        }

        // The flag is also the showError argument, so inputs validated before the first failure
        // get true. For example, with A valid and B and C invalid, A and B are called with true
        // and C with false.
        var isFormValid = true
        // Every descendant is checked, and the loop does not stop at the first failure.
        subBricks.forEach { brick ->
            brick.data as? ConstrainedItem ?: return@forEach

            // Hidden views and views that are not a FormInput count as valid.
            val formInputView = AddressesFloxUtils.findBrickView(flox, brick.id)
                ?.takeIf { it.visibility == View.VISIBLE } as? FormInput

            val isValid = formInputView
                ?.performValidations(flox, showError = isFormValid)
                ?: true
            if (!isValid) {
                isFormValid = false
            }
        }

        if (isFormValid) {
            // The target is the first descendant's view, which is null when the form has no
            // descendants.
            flox.currentContext.scrollToView(
                formInputSequence.firstOrNull()
            )
            data.onSuccess?.let { it.performEvents(flox) }
        } else {
            data.onFailure?.let { it.performEvents(flox) }
        }

        callback?.onComplete()
    }

    /** Every brick under the given one, depth first; none for a missing brick. */
    private fun descendantsOf(brick: FloxBrick<*>?): List<FloxBrick<*>> =
        brick?.bricks.orEmpty().flatMap { listOf(it) + descendantsOf(it) }

    internal companion object {
        const val KEY = "submit_form"
    }
}
