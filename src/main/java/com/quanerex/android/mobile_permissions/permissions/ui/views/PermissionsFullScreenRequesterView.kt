/*
 * Full-screen permission prompt view that inflates its layout into itself and binds four required
 * child views at construction. If a child view is missing, construction throws a
 * NullPointerException naming the first absent id, checked in the order animation, illustration,
 * textModal, titleModal. setContent then writes the title and description and, depending on the
 * resource type, shows either a remote image or a remote Lottie animation, hiding the other. Both
 * are loaded through RemoteResources builders using the resource id as the name.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.tortadex.driver.R
import com.quanerex.android.andesui.databinding.AndesModalScrollBinding
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource
import com.quanerex.android.mobile_permissions.permissions.extensions.ResourceRenderer
import com.quanerex.android.mobile_permissions.permissions.models.Resource
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.on.demand.resources.core.builder.JsonResourceBuilder

class PermissionsFullScreenRequesterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init, so it is ready before any setContent call.
     */
    private val binding: AndesModalScrollBinding

    init {
        // Inflated without attaching and then added, so the inflated root is the one view searched
        // below; its cast to ConstraintLayout requires the layout's root to be one.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mobile_permissions_full_screen_requester_view, this, false)
        addView(view)
        // Bind the child views; the first one that is missing is reported
        binding = run {
            // missingId is moved forward before each lookup, so the lookup that returns null
            // leaves its own id; e.g. an absent textModal makes the message name R.id.textModal.
            var missingId = R.id.animation
            val animation =
                ViewBindings.findChildViewById<View>(view, R.id.animation) as LottieAnimationView?
            if (animation != null) {
                missingId = R.id.illustration
                val illustration =
                    ViewBindings.findChildViewById<View>(view, R.id.illustration) as ImageView?
                if (illustration != null) {
                    missingId = R.id.textModal
                    val textModal =
                        ViewBindings.findChildViewById<View>(view, R.id.textModal) as AndesTextView?
                    if (textModal != null) {
                        missingId = R.id.titleModal
                        val titleModal =
                            ViewBindings.findChildViewById<View>(view, R.id.titleModal) as AndesTextView?
                        if (titleModal != null) {
                            // Returning from run here skips the throw below.
                            return@run AndesModalScrollBinding(
                                view as ConstraintLayout, animation, illustration, textModal, titleModal, 2
                            )
                        }
                    }
                }
            }
            // getResourceName gives the full "package:type/entry" form for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Null texts are set as they are; a null resource, or a type not handled below, leaves both
     * visual views unchanged.
     */
    fun setContent(title: String?, description: String?, resource: Resource?) {
        with(binding) {
            (footerView as AndesTextView).text = title
            (actionView as AndesTextView).text = description
            // A null resource gives a null type and falls to else, so the !! in the two branches
            // only runs with a non-null resource.
            when (resource?.type) {
                TypeResource.ILLUSTRATION -> {
                    (headerView as LottieAnimationView).visibility = View.GONE
                    bodyGroup.visibility = View.VISIBLE
                    // A new image builder is created on each call and loads the image whose name
                    // is the resource id into bodyGroup.
                    with(bodyGroup as ImageView) {
                        val builder = RemoteResources.createImageBuilder()
                        builder.withName(resource!!.id)
                        builder.loadInto(this)
                    }
                }
                TypeResource.LOTTIE -> {
                    // Here visibility refers to headerView, while bodyGroup is hidden explicitly;
                    // the cast to JsonResourceBuilder gives access to loadWithRenderer.
                    with(headerView as LottieAnimationView) {
                        visibility = View.VISIBLE
                        bodyGroup.visibility = View.GONE
                        (RemoteResources.createJsonBuilder().withResource(resource!!.id) as JsonResourceBuilder)
                            .loadWithRenderer(this, ResourceRenderer.LOTTIE)
                    }
                }
                else -> {
                    // No content to load
                }
            }
        }
    }
}
