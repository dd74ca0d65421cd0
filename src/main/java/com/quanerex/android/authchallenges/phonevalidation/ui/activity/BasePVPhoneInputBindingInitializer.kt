/*
 * Inflates the phone-input layout and builds a FormBinding from it for a BasePVPhoneInputActivity,
 * which calls it as a no-argument function. Each required child is looked up by its resource ID,
 * cast to its expected widget type and checked for null in turn. The first one that is missing
 * ends the call with a NullPointerException. The title view is checked in the same way but is not
 * passed to FormBinding.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.facebook.imagepipeline.nativecode.b
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.checkbox.AndesCheckbox
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authchallenges.databinding.FormBinding
import com.quanerex.android.ui.widgets.MeliSpinner
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.tortadex.driver.R

/**
 * Holds only the activity, whose layoutInflater supplies the view, so each invoke inflates the
 * layout again and returns a new binding.
 */
internal class BasePVPhoneInputBindingInitializer(private val activity: BasePVPhoneInputActivity) :
    Function0<FormBinding> {

    override fun invoke(): FormBinding {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // the caller decides where it is attached.
        val view = activity.layoutInflater.inflate(R.layout.authchallenges_activity_pv_phone_input, null, false)
        val i = R.id.contact_preference_checkbox
        // A null lookup result becomes a NullPointerException whose message uses getResourceName,
        // so the failure names the ID's resource name rather than its integer value.
        val viewById = b.p(view, i) as AndesCheckbox?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        val i2 = R.id.loginYourAccountTextField
        val viewById2 = b.p(view, i2) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i2))
        val i3 = R.id.meliSpinner
        val viewById3 = b.p(view, i3) as MeliSpinner?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i3))
        val i4 = R.id.phoneNumberTextField
        val viewById4 = b.p(view, i4) as AndesTextfield?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i4))
        val i5 = R.id.pvPhoneInputConstraintLayout
        val viewById5 = b.p(view, i5) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i5))
        val i6 = R.id.pvPhoneInputToolbar
        val viewById6 = b.p(view, i6) as MeliToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i6))
        val i7 = R.id.pvPhoneValidationNestedScrollView
        val viewById7 = b.p(view, i7) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i7))
        val i8 = R.id.sendCodeViaSMSAndesButton
        val viewById8 = b.p(view, i8) as AndesButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i8))
        val i9 = R.id.subtitleTextView
        val viewById9 = b.p(view, i9) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i9))
        val i10 = R.id.titleTextView
        // The result is thrown away, so this lookup only requires that the layout contains the
        // title view.
        b.p(view, i10) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i10))
        // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
        // with a ClassCastException before any binding is built.
        return FormBinding(
            view as ConstraintLayout, viewById, viewById2, viewById3, viewById4, viewById5,
            viewById6, viewById7, viewById8, viewById9
        )
    }
}
