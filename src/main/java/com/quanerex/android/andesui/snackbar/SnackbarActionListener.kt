/*
 * Builds click listeners for snackbar buttons, created ahead of time and run only when the view is
 * clicked. The information listener dismisses the snackbar, clears the host activity's snackbar
 * reference when it is a FloxBaseActivity, and then hands the action's events to Flox. The error
 * listener copies an error code to the clipboard and restyles the container, text and thumbnail in
 * place to show that the copy happened.
 */
package com.quanerex.android.andesui.snackbar

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.andesui.thumbnail.AndesThumbnail
import com.quanerex.android.andesui.thumbnail.assetType.DrawableAssetType
import com.quanerex.android.andesui.thumbnail.hierarchy.AndesThumbnailHierarchy
import com.quanerex.android.andesui.thumbnail.shape.ThumbnailShape
import com.quanerex.android.andesui.thumbnail.size.AndesThumbnailSize
import com.quanerex.android.andesui.thumbnail.state.AndesThumbnailState
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxBaseActivity
import com.quanerex.android.flox.engine.flox_models.Action
import com.quanerex.android.flox.engine.performers.ShowSnackBarPerformer

object SnackbarActionListener {

    @JvmStatic
    fun showPerformerActionInformation(performer: ShowSnackBarPerformer, snackbarView: SnackbarView, activityToRemove: AppCompatActivity, action: Action, flox: Flox) =
            View.OnClickListener {
                snackbarView.dismiss()
                // Only a FloxBaseActivity keeps a snackbar field, so other activities are left
                // untouched after the dismiss.
                if (activityToRemove is FloxBaseActivity) {
                    activityToRemove.snackbar = null
                }
                // A null or empty event list performs nothing; otherwise each event goes to Flox
                // in list order, after the dismiss.
                action.events?.let {
                    if (it.isNotEmpty()) {
                        for (event in it) {
                            flox.performEvent(event)
                        }
                    }
                }
            }

    @JvmStatic
    fun showPerformerActionError(snackbarView: SnackbarView, errorInfo: String, container: ConstraintLayout, textview: AndesTextView, thumbnail: AndesThumbnail) =
            View.OnClickListener {
                val clipboard = snackbarView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The localized error-code label becomes the clip's label, while errorInfo is the
                // text actually placed on the clipboard.
                val clip = ClipData.newPlainText(snackbarView.context.getString(R.string.andes_feedbackscreen_error_code_label), errorInfo)
                clipboard.setPrimaryClip(clip)
                val animation = AnimationUtils.loadAnimation(snackbarView.context, R.anim.andes_snackbar_slide_animation)
                // A missing drawable throws here, after the clipboard write but before any view is
                // restyled.
                val iconDrawable = ResourcesCompat.getDrawable(snackbarView.resources, R.drawable.andes_selected, null)!!
                container.apply {
                    this.animation = animation
                    background = ResourcesCompat.getDrawable(snackbarView.resources, R.drawable.andes_error_code_copy, null)
                }
                textview.apply {
                    setTextColor(ContextCompat.getColor(snackbarView.context, R.color.andes_gray_900))
                    // The label text is swapped for the copied message, so clicking again only
                    // repeats the same copy and styling.
                    text = snackbarView.context.getString(R.string.andes_feedbackscreen_error_code_copy_label)
                }
                thumbnail.apply {
                    // The thumbnail is rebuilt as a loud, 24-size icon with the positive accent,
                    // and the one drawable serves as both asset type and image.
                    this.setHierarchy(AndesThumbnailHierarchy.LOUD)
                    this.setSize(AndesThumbnailSize.SIZE_24)
                    this.setAccentColor(AndesColor(R.color.andes_text_color_positive))
                    this.setState(AndesThumbnailState.ENABLED)
                    this.setThumbnailShape(ThumbnailShape)
                    this.setAssetType(DrawableAssetType(iconDrawable))
                    this.setImage(iconDrawable)
                }
            }
}
