package com.quanerex.android.notifications_helpers.notifications_permissions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.tortadex.driver.R
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModal
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType
import com.quanerex.android.on.demand.resources.core.RemoteResources

/**
 * The permission modal's view (the notifications helpers' role of the merged
 * `com.facebook.appevents.ml.i`, its `q`): the modal's content, filled by its view type and flow.
 */
internal class ModalViewHelper {

    // Binds the notifications permission modal and fills it according to the modal type.
    fun bind(
        context: Context,
        viewGroup: ViewGroup?,
        model: PermissionsModal?,
        flowType: String
    ): View {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.notifications_helpers_notifications_permissions_modal_view, viewGroup, false)
        val lottieAnimationView = inflate.findViewById<LottieAnimationView>(R.id.animation)
        val imageView = inflate.findViewById<ImageView>(R.id.illustration)
        val textView = inflate.findViewById<TextView>(R.id.textModal)
        val titleView = inflate.findViewById<TextView>(R.id.titleModal)
        // Throws if model is null or not a TypedModal.
        when ((model as TypedModal).viewType) {
            ModalViewType.DEFAULT -> {
                // Only the exact flowType "default" gets the static image. Any other value shows
                // the recovery animation.
                if (flowType == "default") {
                    titleView.text = context.getString(R.string.notifications_helpers_typed_modal_titleModal)
                    textView.text = context.getString(R.string.notifications_helpers_typed_modal_textModal)
                    show(imageView, lottieAnimationView, "notification-permission")
                } else {
                    titleView.text = context.getString(R.string.notifications_helpers_typed_modal_titleModal_recover)
                    textView.text = context.getString(R.string.notifications_helpers_typed_modal_textModal_recover)
                    show(lottieAnimationView, imageView, "notification-recovery")
                }
            }
            ModalViewType.FAVORITES -> {
                titleView.text = context.getString(R.string.notifications_helpers_typed_modal_titleModal_favorite)
                textView.text = context.getString(R.string.notifications_helpers_typed_modal_textModal_favorite)
                show(imageView, lottieAnimationView, "notification-permission-favorite")
            }
            ModalViewType.MESSAGING -> {
                titleView.text = context.getString(R.string.notifications_helpers_typed_modal_titleModal_messaging)
                textView.text = context.getString(R.string.notifications_helpers_typed_modal_textModal_messaging)
                show(imageView, lottieAnimationView, "notification-permission-messaging")
            }
        }
        return inflate as ConstraintLayout
    }

    /** Shows [shown] with the on-demand resource [resource] in it, and hides [hidden]. */
    private fun show(shown: ImageView, hidden: View, resource: String) {
        hidden.visibility = View.GONE
        shown.visibility = View.VISIBLE
        RemoteResources.createImageLoader().apply { withResource(resource) }.loadInto(shown)
    }
}
