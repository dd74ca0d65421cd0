/*
 * Applies an asset's progress-bar and figure settings to the camera activity's scan overlay in two
 * passes. A runnable built with mode 0 hands a copy of itself with mode 1 to the activity's UI
 * thread, and that copy does the view work. The view pass recolors the two layers of the bar's
 * LayerDrawable and wraps the fill layer in a horizontal ClipDrawable. It then either animates
 * from progressFrom to progressTo or sets progressFrom directly. Nothing is changed when the
 * activity reports no scan overlay.
 */
package com.quanerex.android.remedies.activities

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.ProgressBar
import com.tortadex.driver.R
import com.quanerex.android.liveness_detection.liveness.animations.ProgressBarAnimation
import com.quanerex.android.remedies.models.dto.Asset

class AssetProgressRunnable(
    val mActivity: CustomCameraActivity,
    val mAsset: Asset,
    val mMode: Int
) : Runnable {

    override fun run() {
        val whatToDo = 1
        val ignoreInput = 0

        // Mode 0 re-posts this runnable on the UI thread; any other mode updates the views.
        when (mMode) {
            ignoreInput -> mActivity.runOnUiThread(
                AssetProgressRunnable(
                    mActivity,
                    mAsset,
                    whatToDo
                )
            )
            else -> {
                if (mActivity.hasScanOverlay()) {
                    // The code takes hasScanOverlay returning true to mean the overlay exists and
                    // holds this view; if either is missing, the !! throws a NullPointerException.
                    val progressBar = mActivity.scanOverlay?.findViewById<ProgressBar>(R.id.iv_progress_bar)!!
                    val progressDrawable = progressBar.progressDrawable as LayerDrawable
                    // Layer 0 is used as the track and layer 1 as the fill, so the bar's drawable
                    // needs at least two layers.
                    val bg = progressDrawable.getDrawable(0)
                    val fg = progressDrawable.getDrawable(1)

                    if (!mAsset.progressBarConfiguration.backgroundColor.isNullOrEmpty()) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse. SRC mode paints the whole layer in that one color.
                        bg.setColorFilter(Color.parseColor(mAsset.progressBarConfiguration.backgroundColor), PorterDuff.Mode.SRC)
                    }

                    if (!mAsset.progressBarConfiguration.progressColor.isNullOrEmpty()) {
                        fg.setColorFilter(Color.parseColor(mAsset.progressBarConfiguration.progressColor), PorterDuff.Mode.SRC)
                    }

                    // A ClipDrawable with LEFT gravity shows only part of the fill, measured from
                    // the left edge, in proportion to progress over max, so progress at 30% of max
                    // reveals the left 30%. Assigning progressDrawable back makes the bar use the
                    // rebuilt layers.
                    progressDrawable.setDrawableByLayerId(progressDrawable.getId(1), ClipDrawable(
                        fg, Gravity.LEFT, ClipDrawable.HORIZONTAL))
                    progressBar.progressDrawable = progressDrawable

                    if (mAsset.progressBarConfiguration.doAnimation) {
                        val animation = ProgressBarAnimation(
                            progressBar,
                            mAsset.progressBarConfiguration.progressFrom.toFloat(),
                            mAsset.progressBarConfiguration.progressTo.toFloat(),
                            whatToDo
                        )
                        animation.duration = mAsset.progressBarConfiguration.textAnimationDuration
                        progressBar.startAnimation(animation)
                    } else {
                        // Without animation the bar stays at progressFrom, and progressTo is not
                        // used.
                        progressBar.progress = mAsset.progressBarConfiguration.progressFrom
                    }

                    if (mAsset.figureConfiguration.reDraw) {
                        val figureConfiguration = mAsset.figureConfiguration
                        if (figureConfiguration.reDraw) {
                            val figureView = retrofit2.a.figureView
                            // When figureView is null, no figure settings are applied.
                            figureView?.apply {
                                setStrokeWidth(figureConfiguration.strokeWidth.toFloat())
                                setBackgroundColor(figureConfiguration.strokeColor)
                                setProgressColor(figureConfiguration.strokeColor)
                                invalidate()
                            }
                        }
                    }
                }
            }
        }
    }
}
