/*
 * Builds Android views from server-described Asset records and places them inside a
 * RelativeLayout, next to several unrelated helpers: Facebook access-token handling, RSA
 * encryption with an Android keystore key, an 11-digit check-digit validator, a web-engine version
 * gate and interface overrides with fixed results. For a view, createAssetView first resolves
 * pixel sizes and margins from the asset's size, margin and align settings. It then builds one
 * view for the asset's type, attaches it with addViewToContainer and positions it with
 * applyLayoutParams and applyRelativeRules. Attaching has to come first, because applyLayoutParams
 * edits the layout params the parent assigns on addView. Figure overlays flagged for it go into
 * the shared companion field figureView, so the latest one saved wins across all instances.
 * decrypt reads the private key that generateKeyPair stores under the same alias, and its 256-byte
 * blocks match that key's 2048-bit size.
 */
package com.quanerex.android.addresses.core.framework.flox.tracking

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.window.core.FeedbackWarningIcon
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.datadog.android.core.internal.time.TimeProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.AccessTokenManager
import com.facebook.internal.Utility
import com.facebook.internal.Logger
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.charlie_toolkit.extension.setTextColorHex
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.delta_components.model.CircularBadge
import com.tortadex.driver.R
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize
import com.quanerex.android.andesui.badge.type.BadgeType
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.icons.OfflineIconProviderStrategy
import com.quanerex.android.andesui.modal.full.headertype.HeaderType
import com.quanerex.android.andesui.switchandes.align.SwitchAlign
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.andesui.textview.style.BodyLTextStyle
import com.quanerex.android.andesui.textview.style.BodyMTextStyle
import com.quanerex.android.andesui.textview.style.BodySTextStyle
import com.quanerex.android.andesui.textview.style.BodyXsTextStyle
import com.quanerex.android.andesui.textview.style.RegularFontWeight
import com.quanerex.android.andesui.textview.style.SemiBoldFontWeight
import com.quanerex.android.andesui.textview.style.AndesFontWeight
import com.quanerex.android.andesui.textview.style.AndesTextStyle
import com.quanerex.android.andesui.textview.style.TitleLTextStyle
import com.quanerex.android.andesui.textview.style.TitleMTextStyle
import com.quanerex.android.andesui.textview.style.TitleSTextStyle
import com.quanerex.android.andesui.textview.style.TitleXlTextStyle
import com.quanerex.android.andesui.textview.style.TitleXsTextStyle
import com.quanerex.android.andesui.utils.buildColoredCircularIcon
import com.quanerex.android.commons.utils.versionchecker.AppsVersion
import com.quanerex.android.commons.utils.versionchecker.VersionConstants
import com.quanerex.android.commons.utils.versionchecker.VersionComparator
import com.quanerex.android.liveness_detection.liveness.animations.OverlayProgressAnimation
import com.quanerex.android.liveness_detection.liveness.models.dto.Asset
import com.quanerex.android.liveness_detection.liveness.models.dto.ContainerSize
import com.quanerex.android.liveness_detection.liveness.models.dto.Margins
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.FigureConfigurationModel
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.IntoConfigurationModel
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.ProgressBarConfigurationModel
import com.quanerex.android.liveness_detection.liveness.ui.CircleProgressView
import com.quanerex.android.liveness_detection.liveness.ui.OverlayWithCircleHoleView
import com.quanerex.android.liveness_detection.liveness.ui.OverlayWithFigureView
import com.quanerex.android.liveness_detection.liveness.ui.OverlayWithRectHoleView
import com.quanerex.android.liveness_detection.liveness.utils.DrawAssetUtils.Side
import com.quanerex.android.liveness_detection.liveness.utils.SlideAnimatorListener
import com.quanerex.android.portable_widget.data.services.PortableWidgetService
import com.quanerex.android.remedy.validators.kyc.local.LocalValidator
import com.quanerex.android.security.attestation.commons.decodeBase64
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Date
import javax.crypto.Cipher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import android.view.Gravity as ViewGravity

/**
 * Implements several unrelated interfaces at once and declares no properties, so instances carry
 * no state of their own. Every piece of shared state lives in the companion object.
 */
class AssetViewRenderer : FeedbackWarningIcon, TimeProvider, ComponentFactory<Any>, BadgeType, HeaderType, SwitchAlign, LocalValidator {

    // Replaces the access token with a placeholder wherever it would be logged.
    fun registerAccessToken(accessToken: String) {
        // Both blocks lock the same instance monitor. Monitors are reentrant, so the thread that
        // already holds the outer lock enters the inner one at once.
        synchronized(this) {
            synchronized(this) {
                Logger.registerStringToReplace(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    // No provider is available here, so this always fails.
    fun checkContext(context: Context) {
        throw NullPointerException()
    }

    /**
     * Returns the created view, or null when the asset has no type or an unrecognised one; nothing
     * is added to the parent in that case. sizeConfiguration and alignConfiguration, plus
     * intoConfiguration, figureConfiguration, progressBarConfiguration or textConfiguration
     * depending on the type, are dereferenced with !!, so a missing one throws
     * NullPointerException. Create assets in an order where any container named by an intoId
     * already exists.
     */
    fun createAssetView(asset: Asset, parentLayout: RelativeLayout, activity: Activity): View? {
        val applicationContext = activity.applicationContext

        // Side.MIN falls to the else branches, so the fallback is the smaller of display width and
        // height, e.g. min(1080, 2340) = 1080 on a portrait phone. measureSide measures with
        // unspecified constraints, so a layout with no content yet reports 0 and the display size
        // is used instead.
        val minSide = Side.MIN
        val parentSize: Int
        if (measureSide(parentLayout, minSide) == 0) {
            val defaultDisplay: Display = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            parentSize = when (minSide) {
                Side.X -> point.x
                Side.Y -> point.y
                else -> Math.min(point.x, point.y)
            }
        } else {
            parentSize = measureSide(parentLayout, minSide)
        }

        // screenHeight is always the full display height (Side.Y), not the parent's height. It
        // becomes the container height that a percentage top margin is taken from.
        val verticalSide = Side.Y
        val screenDisplay: Display = activity.windowManager.defaultDisplay
        val screenPoint = Point()
        screenDisplay.getSize(screenPoint)
        val screenHeight = when (verticalSide) {
            Side.X -> screenPoint.x
            Side.Y -> screenPoint.y
            else -> Math.min(screenPoint.x, screenPoint.y)
        }

        val width: Int
        // Widths of -1 and -2 are kept because they equal ViewGroup.LayoutParams MATCH_PARENT and
        // WRAP_CONTENT. Any smaller negative becomes 0, which applyLayoutParams treats as leaving
        // the width as the parent set it.
        if (asset.sizeConfiguration!!.width < 0) {
            width = if (asset.sizeConfiguration!!.width >= -2) {
                asset.sizeConfiguration!!.width
            } else {
                0
            }
        } else {
            // A width of 0 means widthPercent of parentSize, e.g. 80 percent of 1080 gives 864. A
            // positive width is read as dp and converted to pixels, e.g. 100 dp at density 2.75
            // gives 275 px after truncation to an int.
            val scaledWidth: Float = if (asset.sizeConfiguration!!.width == 0) {
                (asset.sizeConfiguration!!.widthPercent * parentSize / 100).toFloat()
            } else {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.sizeConfiguration!!.width.toFloat(), activity.applicationContext.resources.displayMetrics)
            }
            width = scaledWidth.toInt()
        }

        // The height is resolved against the pixel width just computed, so an aspect-ratio height
        // follows the final width.
        val height = resolveDimension(asset, width, activity)
        val containerSize = ContainerSize(screenHeight, width, height)
        // A percentage top margin is taken from the display height above. Left, right and bottom
        // margins are always dp.
        val margins = buildMargins(asset, applicationContext, containerSize.containerHeight)

        // Only the three figure overlay types read xPos and yPos. Every other type is positioned
        // through its layout params instead.
        var xPos = margins.left
        var yPos = margins.top

        if (asset.alignConfiguration!!.centerHorizontal) {
            val horizontalSide = Side.X
            val defaultDisplay: Display = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            val screenWidth = when (horizontalSide) {
                Side.X -> point.x
                Side.Y -> point.y
                else -> Math.min(point.x, point.y)
            }
            // Centers the asset on the full display width, e.g. (1080 - 864) / 2 = 108. This value
            // replaces the left margin rather than adding to it.
            xPos = (screenWidth - containerSize.width) / 2
        }

        if (asset.alignConfiguration!!.centerVertical) {
            val availableHeight: Int
            // Same fallback as for the width: an empty parent measures 0, so the display height is
            // used.
            if (measureSide(parentLayout, verticalSide) == 0) {
                val defaultDisplay: Display = activity.windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getSize(point)
                availableHeight = when (verticalSide) {
                    Side.X -> point.x
                    Side.Y -> point.y
                    else -> Math.min(point.x, point.y)
                }
            } else {
                availableHeight = measureSide(parentLayout, verticalSide)
            }

            // With a heightPercent, the asset is centered inside a band of that share of the
            // available height, shifted down by the top margin. For example, 50 percent of 2000 is
            // 1000, so a 576 px tall asset gets (1000 - 576) / 2 + top = 212 + top. Without it,
            // the asset is centered in the whole available height.
            yPos = if (asset.sizeConfiguration!!.heightPercent > 0.0f) {
                val heightTarget = asset.sizeConfiguration!!.heightPercent * availableHeight / 100
                val topMargin = margins.top.toFloat()
                ((heightTarget - containerSize.height) / 2 + topMargin).toInt()
            } else {
                (availableHeight - containerSize.height) / 2
            }
        }

        val assetType = asset.type
        if (assetType != null) {
            val view = when (assetType) {
                "scan_animation" -> {
                    // Inflated with a null root, so the layout has no layout params until
                    // addViewToContainer attaches it. applyLayoutParams therefore has to run after
                    // the attach.
                    val scanLayout = activity.layoutInflater.inflate(R.layout.ld_scan_animation_view, null) as RelativeLayout
                    // The scan box uses the width minus both horizontal margins and derives its
                    // height again from that narrower width.
                    val dimension = containerSize.width - (margins.left + margins.right)
                    val finalHeight = resolveDimension(asset, dimension, activity)
                    val dimensions = ContainerSize(containerSize.containerHeight, dimension, finalHeight)
                    // When vertically centered with a top margin, the top margin moves down by
                    // half the height lost to the narrower box. For example, heights 576 and 480
                    // with a top of 40 give a new top of 88.
                    val finalMargins = if (margins.top != 0 && asset.alignConfiguration!!.centerVertical) {
                        Margins(margins.left, (containerSize.height - finalHeight) / 2 + margins.top, margins.right, margins.bottom)
                    } else {
                        margins
                    }
                    addViewToContainer(scanLayout, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(scanLayout, asset, dimensions, finalMargins)
                    // Read after applyLayoutParams, so it is the pixel height just set. It becomes
                    // the travel distance of the scan animation.
                    val animationHeight = scanLayout.layoutParams.height
                    val verticalLayout = scanLayout.findViewById<RelativeLayout>(R.id.iv_scan_animation)
                    animateTranslation(verticalLayout, animationHeight, asset.figureConfiguration!!.animationDuration)
                    scanLayout
                }
                "spinner" -> {
                    // Any value other than "black" or "white", including null, picks the default
                    // spinner layout.
                    val spinnerLayout = when (asset.value) {
                        "black" -> activity.layoutInflater.inflate(R.layout.ld_spinner_black_view, null) as RelativeLayout
                        "white" -> activity.layoutInflater.inflate(R.layout.ld_spinner_white_view, null) as RelativeLayout
                        else -> activity.layoutInflater.inflate(R.layout.ld_spinner_default_view, null) as RelativeLayout
                    }
                    addViewToContainer(spinnerLayout, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(spinnerLayout, asset, containerSize, margins)
                    spinnerLayout
                }
                "circle_progress" -> {
                    // The drawable area is the width minus both horizontal margins, with its
                    // height from resolveDimension on that width. When vertically centered, the
                    // area is centered within the full asset height below yPos, and its left edge
                    // adds margins.left to xPos.
                    val availableWidth = containerSize.width - (margins.right + margins.left)
                    val availableHeight = resolveDimension(asset, availableWidth, activity)
                    val finalY = if (asset.alignConfiguration!!.centerVertical) ((containerSize.height - availableHeight) / 2) + yPos else yPos
                    val finalX = margins.left + xPos

                    val view = CircleProgressView(applicationContext)
                    view.setProgress(asset.progressBarConfiguration!!.progressFrom.toFloat())

                    val rect = RectF()
                    val rectLeft = finalX.toFloat()
                    val rectTop = finalY.toFloat()
                    rect.set(rectLeft, rectTop, availableWidth + rectLeft, availableHeight + rectTop)

                    val progressBarConfig: ProgressBarConfigurationModel = asset.progressBarConfiguration!!
                    val figureConfig: FigureConfigurationModel = asset.figureConfiguration!!

                    // The circle is centered in the rect with a radius of half the shorter side.
                    // For example, a 600 by 400 rect at (100, 300) gives center (400, 500) and
                    // radius 200.
                    view.figureRect = rect
                    view.setCx(rect.left + ((rect.right - rect.left) / 2))
                    view.setCy(rect.top + ((rect.bottom - rect.top) / 2))
                    view.setRadius(Math.min(rect.right - rect.left, rect.bottom - rect.top) / 2)
                    view.setProgress(progressBarConfig.progressFrom.toFloat())
                    // When the progress background colour is null or empty, the figure's stroke
                    // colour is used instead.
                    view.setBackgroundColor(if (progressBarConfig.backgroundColor.isNullOrEmpty()) figureConfig.strokeColor else progressBarConfig.backgroundColor)
                    view.setProgressColor(progressBarConfig.progressColor)
                    // The stroke width in dp is converted to pixels and truncated to a whole
                    // pixel, e.g. 3 dp at density 2.75 gives 8.
                    view.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, figureConfig.strokeWidth.toFloat(), view.context.resources.displayMetrics).toInt().toFloat())
                    view.postInvalidate()

                    // Animates progress from progressFrom to progressTo over
                    // textAnimationDuration. Otherwise the progress stays at progressFrom.
                    if (asset.progressBarConfiguration!!.doAnimation) {
                        val startPercentage = asset.progressBarConfiguration!!.progressFrom.toFloat()
                        val targetPercentage = asset.progressBarConfiguration!!.progressTo.toFloat()
                        val duration = asset.progressBarConfiguration!!.textAnimationDuration
                        val animation: Animation = OverlayProgressAnimation(view, startPercentage, targetPercentage)
                        animation.duration = duration
                        view.startAnimation(animation)
                    } else {
                        view.setProgress(asset.progressBarConfiguration!!.progressFrom.toFloat())
                    }

                    if (asset.figureConfiguration!!.doFadeInAnimation) {
                        val alphaAnimation: Animation = androidx.swiperefreshlayout.widget.AppearAnimation(view)
                        alphaAnimation.duration = 500L
                        view.startAnimation(alphaAnimation)
                    }

                    // Added straight to parentLayout without consulting intoConfiguration, and no
                    // layout params are applied. The figure draws at the absolute rect computed
                    // above.
                    parentLayout.addView(view)
                    // figureView is a companion field, so a figure saved by any instance replaces
                    // the previously saved one.
                    if (asset.figureConfiguration!!.saveReference) {
                        figureView = view
                    }
                    view
                }
                "button" -> {
                    val button = Button(applicationContext)
                    // A null or empty value gives an empty label.
                    button.text = if (asset.value.isNullOrEmpty()) "" else asset.value
                    button.id = View.NO_ID
                    addViewToContainer(button, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(button, asset, containerSize, margins)
                    button
                }
                "dinamic_text", "text" -> {
                    val progressLayout = activity.layoutInflater.inflate(R.layout.ld_progress_bar_view, null) as RelativeLayout
                    // "text" builds a standalone AndesTextView. "dinamic_text" instead reuses the
                    // text view inside the inflated progress layout, which is the layout that gets
                    // attached for that type.
                    val textView: AndesTextView = if ("text" == asset.type) {
                        val andesText = AndesTextView(applicationContext)
                        // Null or unknown style names leave the view's default style. The font
                        // weight below follows the same rule.
                        val textStyle: AndesTextStyle? = when (asset.textConfiguration!!.style) {
                            "title_xl" -> TitleXlTextStyle
                            "title_xs" -> TitleXsTextStyle
                            "body_l" -> BodyLTextStyle
                            "body_m" -> BodyMTextStyle
                            "body_s" -> BodySTextStyle
                            "title_l" -> TitleLTextStyle
                            "title_m" -> TitleMTextStyle
                            "title_s" -> TitleSTextStyle
                            "body_xs" -> BodyXsTextStyle
                            else -> null
                        }
                        if (textStyle != null) {
                            andesText.setStyle(textStyle)
                        }

                        val fontWeightStyle: AndesFontWeight? = when (asset.textConfiguration!!.fontWeight) {
                            "semi_bold" -> SemiBoldFontWeight
                            "regular" -> RegularFontWeight
                            else -> null
                        }
                        if (fontWeightStyle != null) {
                            andesText.setFontWeight(fontWeightStyle)
                        }
                        andesText
                    } else {
                        progressLayout.findViewById(R.id.ld_first_progress_bar_text)
                    }

                    textView.text = if (asset.value.isNullOrEmpty()) "" else asset.value
                    // Any alignment other than "left" or "right", including null, centers the
                    // text.
                    when (asset.textConfiguration!!.textAlign) {
                        "left" -> textView.gravity = ViewGravity.LEFT
                        "right" -> textView.gravity = ViewGravity.RIGHT
                        else -> textView.gravity = ViewGravity.CENTER
                    }
                    // Here asset.text holds a colour string. Color.parseColor throws
                    // IllegalArgumentException for a value it does not recognise; null or empty
                    // falls back to white.
                    val textColor = if (!asset.text.isNullOrEmpty()) {
                        Color.parseColor(asset.text)
                    } else {
                        applicationContext.resources.getColor(R.color.andes_white)
                    }
                    textView.setTextColor(textColor)

                    if ("text" == asset.type) {
                        // Zero sizes become WRAP_CONTENT, and a height of Int.MAX_VALUE is treated
                        // the same way. Writing them back into containerSize makes them non-zero,
                        // so applyLayoutParams applies them.
                        val textWidth = if (containerSize.width != 0) containerSize.width else LinearLayout.LayoutParams.WRAP_CONTENT
                        val textHeight = if (containerSize.height == 0 || containerSize.height == Int.MAX_VALUE) {
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            containerSize.height
                        }
                        containerSize.width = textWidth
                        containerSize.height = textHeight
                        // Without an id the text view cannot be named by another asset's intoId.
                        textView.id = View.NO_ID
                        addViewToContainer(textView, parentLayout, asset.intoConfiguration!!)
                        applyLayoutParams(textView, asset, containerSize, margins)
                        textView
                    } else {
                        val progressBar = progressLayout.findViewById<ProgressBar>(R.id.ld_progress_bar)
                        // Layer 0 of the progress drawable is the background layer and layer 1 the
                        // foreground layer. The SRC colour filters replace their colours outright.
                        val drawable = progressBar.progressDrawable as LayerDrawable
                        val backgroundDrawable = drawable.getDrawable(0)
                        val foregroundDrawable = drawable.getDrawable(1)

                        val secondProgressText = progressLayout.findViewById<TextView>(R.id.ld_second_progress_bar_text)
                        secondProgressText.setTextColor(textColor)

                        if (!asset.progressBarConfiguration!!.backgroundColor.isNullOrEmpty()) {
                            backgroundDrawable.setColorFilter(Color.parseColor(asset.progressBarConfiguration!!.backgroundColor), PorterDuff.Mode.SRC)
                        }
                        if (!asset.progressBarConfiguration!!.progressColor.isNullOrEmpty()) {
                            foregroundDrawable.setColorFilter(Color.parseColor(asset.progressBarConfiguration!!.progressColor), PorterDuff.Mode.SRC)
                        }

                        // Wrapping the foreground in a horizontal ClipDrawable anchored left makes
                        // the drawable's level reveal it from the left in proportion to the
                        // progress.
                        drawable.setDrawableByLayerId(drawable.getId(1), ClipDrawable(foregroundDrawable, ViewGravity.LEFT, ClipDrawable.HORIZONTAL))
                        progressBar.progressDrawable = drawable
                        val spinner = progressLayout.findViewById<ProgressBar>(R.id.ld_first_progress_bar_spinner)
                        if (asset.progressBarConfiguration!!.showSpinner) {
                            spinner.visibility = View.VISIBLE
                        } else {
                            spinner.visibility = View.GONE
                        }
                        progressBar.progress = asset.progressBarConfiguration!!.progressFrom
                        // With no explicit width, the bar's sub-container is sized to fit the text
                        // plus the optional spinner, using calculateProgressWidth.
                        if (containerSize.width == 0) {
                            progressLayout.findViewById<View>(R.id.ld_progress_bar_sub_container).layoutParams.width =
                                calculateProgressWidth(textView, asset.progressBarConfiguration!!.showSpinner, activity)
                        }
                        progressLayout.id = View.NO_ID
                        // Added directly to parentLayout, so this type does not consult
                        // intoConfiguration.
                        parentLayout.addView(progressLayout)
                        applyLayoutParams(progressLayout, asset, containerSize, margins)
                        progressLayout
                    }
                }
                "cropped_rectangle" -> {
                    val availableWidth = containerSize.width - (margins.right + margins.left)
                    val availableHeight = resolveDimension(asset, availableWidth, activity)
                    val finalY = if (asset.alignConfiguration!!.centerVertical) ((containerSize.height - availableHeight) / 2) + yPos else yPos
                    // The left edge here is xPos alone, without margins.left added.
                    val finalX = xPos

                    val view = OverlayWithRectHoleView(applicationContext)

                    val rect = RectF()
                    val rectLeft = finalX.toFloat()
                    val rectTop = finalY.toFloat()
                    rect.set(rectLeft, rectTop, availableWidth + rectLeft, availableHeight + rectTop)

                    val overlayColor = asset.text
                    val progressBarConfig: ProgressBarConfigurationModel = asset.progressBarConfiguration!!
                    val figureConfig: FigureConfigurationModel = asset.figureConfiguration!!

                    view.figureRect = rect
                    // The invert flag and the overlay colour are handed to the view as given. How
                    // they are drawn is up to OverlayWithRectHoleView.
                    view.setInvertOverlay(figureConfig.invertOverlay)
                    view.setProgress(progressBarConfig.progressFrom.toFloat())
                    // The corner radius in dp is converted to pixels and truncated to a whole
                    // pixel.
                    view.cornerRadius = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, figureConfig.radius, view.context.resources.displayMetrics).toInt()).toFloat()
                    val figureWidth = view.figureRect.right - view.figureRect.left
                    val figureHeight = view.figureRect.bottom - view.figureRect.top
                    // This is the rect's perimeter ignoring the rounding, e.g. 600 by 400 gives
                    // 2000. With a 24 px radius, the corner boxes are 48 by 48, horizontalLength
                    // is 276, verticalLength is 176 and cornerArcLength is 48.
                    view.totalLength = 2f * figureHeight + 2f * figureWidth
                    // Each corner box is a square with a side of twice the radius, flush with one
                    // corner of figureRect.
                    view.leftTopRectF = RectF(view.figureRect.left, view.figureRect.top, view.cornerRadius * 2f + view.figureRect.left, view.cornerRadius * 2f + view.figureRect.top)
                    view.rightTopRectF = RectF(view.figureRect.right - view.cornerRadius * 2f, view.figureRect.top, view.figureRect.right, view.cornerRadius * 2f + view.figureRect.top)
                    view.leftBottomRectF = RectF(view.figureRect.left, view.figureRect.bottom - view.cornerRadius * 2f, view.cornerRadius * 2f + view.figureRect.left, view.figureRect.bottom)
                    view.rightBottomRectF = RectF(view.figureRect.right - view.cornerRadius * 2f, view.figureRect.bottom - view.cornerRadius * 2f, view.figureRect.right, view.figureRect.bottom)
                    val cornerSize = view.cornerRadius.toFloat()
                    view.horizontalLength = figureWidth / 2f - cornerSize
                    view.verticalLength = figureHeight / 2f - cornerSize
                    view.cornerArcLength = cornerSize * 2.0f
                    // rightX gets the rect's left edge and leftInsetX its right edge. leftX gets
                    // the horizontal middle and bottomInsetY the vertical middle; the view reads
                    // these names as they stand.
                    view.rightX = view.figureRect.left
                    view.leftX = (view.figureRect.right - view.figureRect.left) / 2f + view.figureRect.left
                    view.leftInsetX = view.figureRect.right
                    view.topY = view.figureRect.top
                    view.bottomInsetY = (view.figureRect.bottom - view.figureRect.top) / 2f + view.figureRect.top
                    view.bottomY = view.figureRect.bottom
                    // The overlay colour comes from asset.text and may be null.
                    view.setOverlayColor(overlayColor)
                    view.setBackgroundColor(if (progressBarConfig.backgroundColor.isNullOrEmpty()) figureConfig.strokeColor else progressBarConfig.backgroundColor)
                    view.setProgressColor(progressBarConfig.progressColor)
                    view.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, figureConfig.strokeWidth.toFloat(), view.context.resources.displayMetrics).toInt().toFloat())
                    view.postInvalidate()

                    if (asset.progressBarConfiguration!!.doAnimation) {
                        val startPercentage = asset.progressBarConfiguration!!.progressFrom.toFloat()
                        val targetPercentage = asset.progressBarConfiguration!!.progressTo.toFloat()
                        val duration = asset.progressBarConfiguration!!.textAnimationDuration
                        val animation: Animation = OverlayProgressAnimation(view, startPercentage, targetPercentage)
                        animation.duration = duration
                        view.startAnimation(animation)
                    } else {
                        view.setProgress(asset.progressBarConfiguration!!.progressFrom.toFloat())
                    }

                    if (asset.figureConfiguration!!.doFadeInAnimation) {
                        val alphaAnimation: Animation = androidx.swiperefreshlayout.widget.AppearAnimation(view)
                        alphaAnimation.duration = 500L
                        view.startAnimation(alphaAnimation)
                    }

                    parentLayout.addView(view)
                    if (asset.figureConfiguration!!.saveReference) {
                        figureView = view
                    }
                    view
                }
                "linear_layout" -> {
                    val linearLayout = LinearLayout(activity)
                    // A positive intoConfiguration.id becomes the view id, so later assets can
                    // place themselves inside this container through intoId. Otherwise the
                    // container has no id.
                    linearLayout.id = if (asset.intoConfiguration!!.id > 0) asset.intoConfiguration!!.id else View.NO_ID
                    val orientation = asset.intoConfiguration!!.orientation
                    // Any other orientation value keeps LinearLayout's default, which is
                    // horizontal.
                    if (orientation == "horizontal") {
                        linearLayout.orientation = LinearLayout.HORIZONTAL
                    } else if (orientation == "vertical") {
                        linearLayout.orientation = LinearLayout.VERTICAL
                    }
                    if (!asset.text.isNullOrEmpty()) {
                        // A null or empty colour gives a transparent background. Otherwise
                        // Color.parseColor must recognise the string or it throws.
                        linearLayout.setBackgroundColor(Color.parseColor(asset.text))
                    } else {
                        linearLayout.setBackgroundColor(applicationContext.resources.getColor(R.color.andes_transparent))
                    }
                    addViewToContainer(linearLayout, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(linearLayout, asset, containerSize, margins)
                    linearLayout
                }
                "hint" -> {
                    val view = activity.layoutInflater.inflate(R.layout.ld_hint_item_view, null) as RelativeLayout
                    // The success icon may be null, hence the safe call. SRC_IN keeps only the
                    // icon's shape, filled with the hint colour.
                    val iconStrategy: OfflineIconProviderStrategy = IconProvider(activity.applicationContext).strategy
                    val drawable = iconStrategy.getIcon(activity.resources.getString(R.string.ld_andes_ui_feedback_success_24))
                    drawable?.setColorFilter(activity.resources.getColor(R.color.ld_hint_color), PorterDuff.Mode.SRC_IN)
                    val imageDraweeView = view.findViewById<SimpleDraweeView>(R.id.ld_hint_image)
                    imageDraweeView.setImageDrawable(drawable)
                    val hintText = view.findViewById<AndesTextView>(R.id.ld_hint_text)
                    // value may be null here; it is assigned as is.
                    hintText.text = asset.value
                    val color = if (asset.text.isNullOrEmpty()) {
                        applicationContext.resources.getColor(R.color.andes_white)
                    } else {
                        Color.parseColor(asset.text)
                    }
                    hintText.setTextColor(color)
                    addViewToContainer(view, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(view, asset, containerSize, margins)
                    view
                }
                "image" -> {
                    val imageDraweeView = SimpleDraweeView(applicationContext)
                    // value is used as an image URI string. FIT_CENTER scales the image to fit
                    // inside the view without cropping.
                    imageDraweeView.setImageURI(asset.value)
                    imageDraweeView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    imageDraweeView.id = View.NO_ID
                    addViewToContainer(imageDraweeView, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(imageDraweeView, asset, containerSize, margins)
                    imageDraweeView
                }
                "relative_layout" -> {
                    val relativeLayout = RelativeLayout(activity)
                    relativeLayout.id = if (asset.intoConfiguration!!.id > 0) asset.intoConfiguration!!.id else View.NO_ID
                    if (!asset.text.isNullOrEmpty()) {
                        relativeLayout.setBackgroundColor(Color.parseColor(asset.text))
                    } else {
                        relativeLayout.setBackgroundColor(applicationContext.resources.getColor(R.color.andes_transparent))
                    }
                    addViewToContainer(relativeLayout, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(relativeLayout, asset, containerSize, margins)
                    relativeLayout
                }
                "cropped_circle" -> {
                    val availableWidth = containerSize.width - (margins.right + margins.left)
                    val availableHeight = resolveDimension(asset, availableWidth, activity)
                    val finalY = if (asset.alignConfiguration!!.centerVertical) ((containerSize.height - availableHeight) / 2) + yPos else yPos
                    // As in circle_progress, the left edge adds margins.left to xPos, and the
                    // height follows the narrowed width.
                    val finalX = margins.left + xPos

                    val view = OverlayWithCircleHoleView(applicationContext)

                    val rect = RectF()
                    val rectLeft = finalX.toFloat()
                    val rectTop = finalY.toFloat()
                    rect.set(rectLeft, rectTop, availableWidth + rectLeft, availableHeight + rectTop)

                    val overlayColor = asset.text
                    val progressBarConfig: ProgressBarConfigurationModel = asset.progressBarConfiguration!!
                    val figureConfig: FigureConfigurationModel = asset.figureConfiguration!!

                    view.figureRect = rect
                    val rectWidth = rect.right - rect.left
                    // The center is the middle of the rect and the radius half its shorter side.
                    // For example, a 500 by 500 rect at (290, 200) gives (540, 450) and radius
                    // 250.
                    view.cx = rectWidth / 2f + rect.left
                    val rectHeight = rect.bottom - rect.top
                    view.cy = rectHeight / 2f + rect.top
                    view.radius = Math.min(rectWidth, rectHeight) / 2f
                    view.setInvertOverlay(figureConfig.invertOverlay)
                    view.setProgress(progressBarConfig.progressFrom.toFloat())
                    view.setOverlayColor(overlayColor)
                    view.setBackgroundColor(if (progressBarConfig.backgroundColor.isNullOrEmpty()) figureConfig.strokeColor else progressBarConfig.backgroundColor)
                    view.setProgressColor(progressBarConfig.progressColor)
                    view.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, figureConfig.strokeWidth.toFloat(), view.context.resources.displayMetrics).toInt().toFloat())
                    view.postInvalidate()

                    if (asset.progressBarConfiguration!!.doAnimation) {
                        val startPercentage = asset.progressBarConfiguration!!.progressFrom.toFloat()
                        val targetPercentage = asset.progressBarConfiguration!!.progressTo.toFloat()
                        val duration = asset.progressBarConfiguration!!.textAnimationDuration
                        val animation: Animation = OverlayProgressAnimation(view, startPercentage, targetPercentage)
                        animation.duration = duration
                        view.startAnimation(animation)
                    } else {
                        view.setProgress(asset.progressBarConfiguration!!.progressFrom.toFloat())
                    }

                    if (asset.figureConfiguration!!.doFadeInAnimation) {
                        val alphaAnimation: Animation = androidx.swiperefreshlayout.widget.AppearAnimation(view)
                        alphaAnimation.duration = 500L
                        view.startAnimation(alphaAnimation)
                    }

                    parentLayout.addView(view)
                    if (asset.figureConfiguration!!.saveReference) {
                        figureView = view
                    }
                    view
                }
                "lottie_animation" -> {
                    val lottieView = LottieAnimationView(applicationContext)
                    val animationUrl = asset.value
                    // With no URL, an empty Lottie view is still attached and sized. Images
                    // referenced by the animation are looked up under the lottieImages/ assets
                    // folder. Looping animations repeat indefinitely, while the others play once.
                    if (!animationUrl.isNullOrEmpty()) {
                        lottieView.setAnimationFromUrl(asset.value)
                        lottieView.setImageAssetsFolder("lottieImages/")
                        if (asset.isLoopAnimation) {
                            lottieView.setRepeatCount(LottieDrawable.INFINITE)
                        }
                        lottieView.playAnimation()
                    }
                    addViewToContainer(lottieView, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(lottieView, asset, containerSize, margins)
                    lottieView
                }
                "scroll_view" -> {
                    val scrollView = ScrollView(activity)
                    // As with the other containers, a positive id lets later assets target this
                    // scroll view through intoId.
                    scrollView.id = if (asset.intoConfiguration!!.id > 0) asset.intoConfiguration!!.id else View.NO_ID
                    if (!asset.text.isNullOrEmpty()) {
                        scrollView.setBackgroundColor(Color.parseColor(asset.text))
                    } else {
                        scrollView.setBackgroundColor(applicationContext.resources.getColor(R.color.andes_transparent))
                    }
                    addViewToContainer(scrollView, parentLayout, asset.intoConfiguration!!)
                    applyLayoutParams(scrollView, asset, containerSize, margins)
                    scrollView
                }
                else -> {
                    // Unrecognised types create nothing and return null.
                    null
                }
            }
            return view
        }
        return null
    }

    /**
     * A positive intoId attaches the view inside the descendant of parent with that id. The cast
     * requires that descendant to exist and be a ViewGroup, otherwise it throws. Any other intoId
     * attaches the view to parent itself.
     */
    fun addViewToContainer(view: View, parent: ViewGroup, intoConfig: IntoConfigurationModel) {
        if (intoConfig.intoId > 0) {
            val container = parent.findViewById<View>(intoConfig.intoId) as ViewGroup
            container.addView(view)
        } else {
            parent.addView(view)
        }
    }

    /**
     * Reads the params the parent created when the view was attached, so the view must already be
     * in a container. A width or height of 0 leaves that dimension as the parent set it; any other
     * value, including -1 and -2, overwrites it.
     */
    fun applyLayoutParams(view: View, asset: Asset, containerSize: ContainerSize, margins: Margins) {
        var layoutParams = view.layoutParams
        if (containerSize.width != 0) {
            layoutParams.width = containerSize.width
        }
        if (containerSize.height != 0) {
            layoutParams.height = containerSize.height
        }
        // RelativeLayout params get additive rules. LinearLayout and FrameLayout params get
        // margins and a single gravity, where each later flag overwrites the one before, so
        // alignLeft plus centerVertical gives only CENTER_VERTICAL. Other param types only get
        // their width and height.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams = applyRelativeRules(layoutParams, asset, margins)
        } else {
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
                if (asset.alignConfiguration!!.alignLeft) {
                    layoutParams.gravity = ViewGravity.LEFT
                }
                if (asset.alignConfiguration!!.alignTop) {
                    layoutParams.gravity = ViewGravity.TOP
                }
                if (asset.alignConfiguration!!.alignRight) {
                    layoutParams.gravity = ViewGravity.RIGHT
                }
                if (asset.alignConfiguration!!.alignBottom) {
                    layoutParams.gravity = ViewGravity.BOTTOM
                }
                if (asset.alignConfiguration!!.centerHorizontal) {
                    layoutParams.gravity = ViewGravity.CENTER_HORIZONTAL
                }
                if (asset.alignConfiguration!!.centerVertical) {
                    layoutParams.gravity = ViewGravity.CENTER_VERTICAL
                }
            } else if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
                if (asset.alignConfiguration!!.alignLeft) {
                    layoutParams.gravity = ViewGravity.LEFT
                }
                if (asset.alignConfiguration!!.alignTop) {
                    layoutParams.gravity = ViewGravity.TOP
                }
                if (asset.alignConfiguration!!.alignRight) {
                    layoutParams.gravity = ViewGravity.RIGHT
                }
                if (asset.alignConfiguration!!.alignBottom) {
                    layoutParams.gravity = ViewGravity.BOTTOM
                }
                if (asset.alignConfiguration!!.centerHorizontal) {
                    layoutParams.gravity = ViewGravity.CENTER_HORIZONTAL
                }
                if (asset.alignConfiguration!!.centerVertical) {
                    layoutParams.gravity = ViewGravity.CENTER_VERTICAL
                }
            }
        }
        // Assigning the params back makes the view request a new layout.
        view.layoutParams = layoutParams
    }

    /**
     * Rules only accumulate here and are never removed, so calling it twice on the same params
     * keeps the earlier rules. The same params object is returned.
     */
    fun applyRelativeRules(layoutParams: RelativeLayout.LayoutParams, asset: Asset, margins: Margins): ViewGroup.LayoutParams {
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
        if (asset.alignConfiguration!!.alignBottom) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        if (asset.alignConfiguration!!.alignTop) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        if (asset.alignConfiguration!!.alignLeft) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        if (asset.alignConfiguration!!.alignRight) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        if (asset.alignConfiguration!!.centerHorizontal) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        if (asset.alignConfiguration!!.centerVertical) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        return layoutParams
    }

    fun setCurrentAccessToken(accessToken: AccessToken?) {
        // The token is stored in the Facebook SDK's AccessTokenManager singleton, so every
        // instance of this class sees the same value.
        AccessTokenManager.getInstance().currentAccessToken = accessToken
    }

    /**
     * The view must already hold RelativeLayout.LayoutParams, or the cast throws. Margins are
     * built with a parent height of 0, so a percentage top margin resolves to 0 and only a dp top
     * margin takes effect.
     */
    fun applyButtonIcon(view: View, asset: Asset, context: Context) {
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        applyRelativeRules(layoutParams, asset, buildMargins(asset, context, 0))
        view.layoutParams = layoutParams
        if (view is ImageButton) {
            val iconProvider = IconProvider(context)
            var drawable: Drawable? = null
            val buttonType = asset.type
            // Only "faq_button", "back_button" and "close_button" pick an icon, and only when the
            // provider returns a BitmapDrawable. Otherwise the button's image stays unchanged.
            if (buttonType != null) {
                when (buttonType) {
                    "faq_button" -> {
                        val iconDrawable: Drawable? = iconProvider.strategy.getIcon(context.resources.getString(R.string.ld_andes_ui_helper_24))
                        if (iconDrawable is BitmapDrawable) {
                            drawable = iconDrawable
                        }
                    }
                    "back_button" -> {
                        val iconDrawable: Drawable? = iconProvider.strategy.getIcon(context.resources.getString(R.string.ld_andes_ui_arrow_left_24))
                        if (iconDrawable is BitmapDrawable) {
                            drawable = iconDrawable
                        }
                    }
                    "close_button" -> {
                        val iconDrawable: Drawable? = iconProvider.strategy.getIcon(context.resources.getString(R.string.ld_andes_ui_close_24))
                        if (iconDrawable is BitmapDrawable) {
                            drawable = iconDrawable
                        }
                    }
                }
            }
            if (drawable != null) {
                // The icon is tinted with the colour in asset.text, or white when that is null or
                // empty.
                val iconColor = if (asset.text.isNullOrEmpty()) {
                    context.resources.getColor(R.color.andes_white)
                } else {
                    Color.parseColor(asset.text)
                }
                drawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                view.setImageDrawable(drawable)
            }
        }
    }

    /**
     * The view starts one distance below its place and moves to one distance above it, so it
     * travels twice the distance within the duration. For example, a height of 500 sweeps from
     * +500 to -500. It becomes visible only after it has been moved to its start offset.
     */
    fun animateTranslation(view: RelativeLayout, screenHeight: Int, animationDuration: Long) {
        val distance = screenHeight.toFloat()
        view.translationY = distance
        view.visibility = View.VISIBLE
        val animator: ViewPropertyAnimator = view.animate()
        animator.translationY(-distance)
        animator.setDuration(animationDuration)
        animator.setListener(SlideAnimatorListener(view, screenHeight, animationDuration, 0))
        animator.start()
    }

    fun styleBadge(badge: CircularBadge?, badgeView: TextView, iconView: ImageView?) {
        // A null badge hides the badge view and, when given, the icon view, then returns without
        // styling anything.
        if (badge == null) {
            ViewExtensions.hide(badgeView)
            if (iconView != null) {
                ViewExtensions.hide(iconView)
            }
            return
        }
        ViewExtensions.show(badgeView)
        // Without textContent, the plain text and hex colour are used. With it, ViewStyler applies
        // the style, and any spacing tokens become padding on all four sides, each resolved to a
        // dimension resource.
        when {
            badge.textContent == null -> {
                badgeView.text = badge.text
                badgeView.setTextColorHex(badge.textColor)
            }
            else -> {
                ViewStyler.applyTextStyle(badgeView, badge.textContent)
                if (badge.textContent?.style?.spacing != null) {
                    val spacing = badge.textContent!!.style!!.spacing!!
                    val rightMargin = badgeView.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.right)).toInt()
                    val leftMargin = badgeView.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.left)).toInt()
                    val topMargin = badgeView.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.top)).toInt()
                    val bottomMargin = badgeView.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.bottom)).toInt()
                    badgeView.setPadding(leftMargin, topMargin, rightMargin, bottomMargin)
                }
            }
        }

        // The badge's background must be a GradientDrawable or the cast throws. Fill and border
        // colours change only when present, and the border is 2 px wide.
        val badgeBackground: GradientDrawable = badgeView.background as GradientDrawable
        badge.fillColor?.let {
            badgeBackground.setColor(Color.parseColor(it))
        }

        badge.borderColor?.let {
            badgeBackground.setStroke(2, Color.parseColor(it))
        }

        badge.gravity?.let {
            badgeView.gravity = ViewStyler.getGravityFlags(it)
        }

        // Without an icon view nothing happens. Otherwise the icon is loaded and shown when the
        // badge has one, and hidden when it has none.
        iconView?.let {
            if (badge.icon != null) {
                ViewExtensions.loadImage(iconView, badge.icon!!, null)
                ViewExtensions.show(iconView)
            } else {
                ViewExtensions.hide(iconView)
            }
        }
    }

    /**
     * Uses the same rules as the width in createAssetView: -1 and -2 are kept, smaller negatives
     * become 0, and positive values are dp converted to pixels. A height of 0 derives from
     * aspectRatio, e.g. 864 / 1.5 = 576.
     */
    fun resolveDimension(asset: Asset, parentDimension: Int, activity: Activity): Int {
        return if (asset.sizeConfiguration!!.height < 0) {
            if (asset.sizeConfiguration!!.height >= -2) {
                asset.sizeConfiguration!!.height
            } else {
                0
            }
        } else if (asset.sizeConfiguration!!.height == 0) {
            (parentDimension / asset.sizeConfiguration!!.aspectRatio).toInt()
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.sizeConfiguration!!.height.toFloat(), activity.applicationContext.resources.displayMetrics).toInt()
        }
    }

    override fun getBadgeDrawable(context: Context, size: AndesBadgePillSize, color: Int): Drawable {
        // SMALL badges use the 16 icon and every other size the 24 one. The icon is drawn in white
        // over a circle of the given colour, sized to the pill's height dimension.
        val iconResource = when (size) {
            AndesBadgePillSize.SMALL -> R.drawable.andes_ui_feedback_warning_16
            else -> R.drawable.andes_ui_feedback_warning_24
        }
        val drawableWithDensity = IconProvider(context).loadDrawable(iconResource)
        val iconDrawable = drawableWithDensity as BitmapDrawable
        val andesColor = AndesColor(R.color.andes_white)
        return iconDrawable.buildColoredCircularIcon(context, andesColor, color, context.resources.getDimension(size.height).toInt())
    }

    override fun getWarningIcon(context: Context, isFullHeaderType: Boolean): Drawable? {
        // The elvis operator binds only inside the else branch, so a full header gets the 40 icon
        // and any other header the 32 icon.
        val iconDrawable = IconProvider(context).loadDrawable(
            if (isFullHeaderType) R.drawable.andes_ui_feedback_warning_40 else null
                ?: R.drawable.andes_ui_feedback_warning_32
        )
        return iconDrawable
    }

    /**
     * Adds the optional spinner size and right margin to the text's natural width plus its start
     * and end margins. For example, a spinner of 60 + 20 and text of 300 + 16 + 16 give 412 px.
     */
    fun calculateProgressWidth(backgroundTextView: TextView, includeSpinner: Boolean, activity: Activity): Int {
        val spinnerWidth = if (includeSpinner) {
            val resources = activity.resources
            val spinnerSize = resources.getDimension(R.dimen.ld_circle_progress_bar_size) +
                resources.getDimension(R.dimen.ld_circle_progress_bar_margin_right)
            spinnerSize.toInt()
        } else 0

        // measure(0, 0) passes unspecified specs, so the text reports its natural width even when
        // it is not laid out yet.
        backgroundTextView.measure(0, 0)
        val textWidth = backgroundTextView.measuredWidth +
            activity.resources.getDimension(R.dimen.ld_progress_bar_text_margin_start) +
            activity.resources.getDimension(R.dimen.ld_progress_bar_text_margin_end)

        return (spinnerWidth + textWidth).toInt()
    }

    @Throws(JSONException::class)
    fun createAccessTokenFromJson(jsonObject: JSONObject): AccessToken {
        // Version 1 or lower is accepted; higher versions throw FacebookException. Keys read with
        // get methods throw JSONException when missing.
        if (jsonObject.getInt("version") > 1) {
            throw FacebookException("Unknown AccessToken serialization format.")
        }
        val token = jsonObject.getString("token")
        val expiresAt = Date(jsonObject.getLong("expires_at"))
        val permissionsArray: JSONArray = jsonObject.getJSONArray("permissions")
        val declinedPermissionsArray: JSONArray = jsonObject.getJSONArray("declined_permissions")
        // expired_permissions may be absent and then gives an empty list.
        // data_access_expiration_time defaults to 0, which becomes the epoch date, and
        // graph_domain defaults to null.
        val expiredPermissionsArray: JSONArray? = jsonObject.optJSONArray("expired_permissions")
        val lastRefresh = Date(jsonObject.getLong("last_refresh"))
        // source must name an AccessTokenSource constant, or valueOf throws
        // IllegalArgumentException.
        val source = AccessTokenSource.valueOf(jsonObject.getString("source"))
        val applicationId = jsonObject.getString("application_id")
        val userId = jsonObject.getString("user_id")
        val dataAccessExpirationTime = Date(jsonObject.optLong("data_access_expiration_time", 0L))
        val graphDomain: String? = jsonObject.optString("graph_domain", null)
        val permissions = Utility.jsonArrayToStringList(permissionsArray)
        val declinedPermissions = Utility.jsonArrayToStringList(declinedPermissionsArray)
        val expiredPermissions: List<String> = if (expiredPermissionsArray == null) ArrayList() else Utility.jsonArrayToStringList(expiredPermissionsArray)
        return AccessToken(
            token, applicationId, userId, permissions, declinedPermissions, expiredPermissions,
            source, expiresAt, lastRefresh, dataAccessExpirationTime, graphDomain
        )
    }

    // Expects 11 digits; the last one is a weighted modulo-11 check digit.
    override fun isValid(value: String): Boolean {
        // Non-digit characters are stripped first, so input with dots or dashes passes. Any length
        // other than 11 returns false.
        val digits = Regex("[^\\d]").replace(value, "")
        if (digits.length == 11) {
            val chars = digits.toCharArray()
            val weights = arrayOf(5, 4, 3, 2, 7, 6, 5, 4, 3, 2)
            var index = 0
            var sum = 0
            // Sums weight times digit over the first ten digits, then compares 11 minus the sum
            // mod 11 with the eleventh digit, where 11 counts as 0. For example, "10000000006" has
            // sum 5, and 11 - 5 = 6 matches. A remainder of 1 gives 10, which no digit can match,
            // so such numbers always fail.
            while (true) {
                val next = index + 1
                sum += weights[index] * Character.getNumericValue(chars[index])
                if (next > 9) {
                    val checkDigit = 11 - sum % 11
                    if ((if (checkDigit == 11) 0 else checkDigit) == Character.getNumericValue(chars[10])) {
                        return true
                    }
                    break
                }
                index = next
            }
        }
        return false
    }

    // Decrypts the Base64 text block by block with the key stored in the Android keystore.
    fun decrypt(text: String): String? {
        var result: String? = null
        try {
            // The private key is read from the Android keystore under the alias generateKeyPair
            // uses. If no key exists, the cast fails, and like any other error this ends in a
            // printed stack trace and a null result.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val privateKey = keyStore.getKey("data_signature_attestation_plus", null) as PrivateKey
            val encrypted = text.decodeBase64()
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val builder = StringBuilder()
            var offset = 0
            // The ciphertext is split into 256-byte blocks, the output size of one RSA operation
            // with a 2048-bit key. Each block is decrypted on its own and its UTF-8 text appended,
            // so 768 bytes decrypt as three blocks.
            while (offset < encrypted.size) {
                var length = encrypted.size - offset
                if (256 <= length) {
                    length = 256
                }
                val block = ByteArray(length)
                System.arraycopy(encrypted, offset, block, 0, length)
                val decrypted = cipher.doFinal(block)
                builder.append(String(decrypted, StandardCharsets.UTF_8))
                offset += 256
            }
            result = builder.toString()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return result
    }

    // Encrypts the text in 245-byte blocks with the given public key and returns URL-safe Base64.
    fun encrypt(text: String?, publicKeyEncoded: String): String? {
        var result: String?
        try {
            // The public key arrives as Base64 X.509 bytes. With a 2048-bit key, PKCS#1 v1.5
            // padding uses 11 of each 256-byte block, leaving 245 bytes of plaintext per block.
            // For example, 600 bytes split into 245, 245 and 110 and give three 256-byte
            // ciphertexts, 768 bytes in all.
            val keySpec = X509EncodedKeySpec(publicKeyEncoded.decodeBase64())
            val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            // A null text throws inside the try and so yields null. An empty text produces no
            // blocks and encodes to an empty string.
            val bytes = text!!.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val blocks = ArrayList<ByteArray>()
            var offset = 0
            while (offset < bytes.size) {
                var length = bytes.size - offset
                if (245 <= length) {
                    length = 245
                }
                val block = ByteArray(length)
                System.arraycopy(bytes, offset, block, 0, length)
                blocks.add(cipher.doFinal(block))
                offset += 245
            }
            // Blocks are joined in order by copying them into an array that grows with each block.
            var output = ByteArray(0)
            for (block in blocks) {
                val combined = Arrays.copyOf(output, output.size + block.size)
                System.arraycopy(block, 0, combined, output.size, block.size)
                output = combined
            }
            // URL_SAFE writes - and _ in place of + and /, and NO_WRAP leaves out line breaks.
            result = Base64.encodeToString(output, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (exception: Exception) {
            exception.printStackTrace()
            result = null
        }
        return result
    }

    /**
     * Creates a 2048-bit RSA pair inside AndroidKeyStore under the alias that decrypt reads.
     * PKCS1Padding matches the transformation used by both encrypt and decrypt.
     */
    fun generateKeyPair(): KeyPair {
        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        val spec = KeyGenParameterSpec.Builder("data_signature_attestation_plus", 3).run {
            setKeySize(2048)
            setEncryptionPaddings("PKCS1Padding")
            build()
        }
        generator.initialize(spec)
        return generator.generateKeyPair()
    }

    /**
     * Left, right and bottom are dp converted to pixels. A positive marginTopPercent takes that
     * share of parentHeight instead, e.g. 10 percent of 2000 gives 200; otherwise marginTop is dp.
     */
    fun buildMargins(asset: Asset, context: Context, parentHeight: Int): Margins {
        val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration!!.marginLeft.toFloat(), context.resources.displayMetrics).toInt()
        val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration!!.marginRight.toFloat(), context.resources.displayMetrics).toInt()
        val top = if (asset.marginConfiguration!!.marginTopPercent > 0) {
            asset.marginConfiguration!!.marginTopPercent * parentHeight / 100
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration!!.marginTop.toFloat(), context.resources.displayMetrics).toInt()
        }
        val bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration!!.marginBottom.toFloat(), context.resources.displayMetrics).toInt()
        return Margins(left, top, right, bottom)
    }

    /**
     * measure(0, 0) passes unspecified specs, so the sizes reflect content rather than the screen.
     * Any Side other than X or Y returns the smaller of the two.
     */
    fun measureSide(group: ViewGroup, side: Side): Int {
        group.measure(0, 0)
        return when (side) {
            Side.X -> group.measuredWidth
            Side.Y -> group.measuredHeight
            else -> Math.min(group.measuredWidth, group.measuredHeight)
        }
    }

    fun getCurrentAccessToken(): AccessToken? {
        return AccessTokenManager.getInstance().currentAccessToken
    }

    /**
     * True only when a token is set and it has not expired.
     */
    fun hasActiveAccessToken(): Boolean {
        val currentToken = AccessTokenManager.getInstance().currentAccessToken
        return currentToken != null && !currentToken.isExpired
    }

    // A "webview" link opens in the new engine unless it asks for a newer app version than the installed one.
    fun canUseWebkitEngine(applicationContext: Context, uri: Uri?): Boolean {
        var requiredVersion: String? = null
        // A null uri fails the host check, so the method returns false.
        val engine: String? = uri?.getQueryParameter("webkit-engine")
        val isWebView = uri?.host == "webview"
        var result = false
        // Only the "webview" host with webkit-engine "2" or no engine parameter qualifies. Without
        // wk2-android-version it is allowed outright.
        if (isWebView && (engine == "2" || engine == null)) {
            if (uri != null) {
                requiredVersion = uri.getQueryParameter("wk2-android-version")
            }
            if (requiredVersion != null) {
                val versionProvider = VersionConstants.defaultVersion
                val packageName = applicationContext.packageName
                var appVersion = versionProvider.getVersionInfo(packageName, applicationContext)
                // Missing version info counts as 0.0.0, so any requirement above that is refused.
                if (appVersion == null) {
                    appVersion = AppsVersion("0.0.0", String())
                }
                // Missing or non-numeric parts of the required version count as 0, e.g. "3.2"
                // becomes "3.2.0" and "4.x" becomes "4.0.0".
                val parts = requiredVersion.split(".")
                val major = parts.getOrNull(0)?.toIntOrNull() ?: 0
                val minor = parts.getOrNull(1)?.toIntOrNull() ?: 0
                val patch = parts.getOrNull(2)?.toIntOrNull() ?: 0
                val normalizedVersion = "$major.$minor.$patch"
                val versionRegex = VersionComparator.versionRegex
                val currentMatch = versionRegex.matchEntire(appVersion.versionName)
                val requiredMatch = versionRegex.matchEntire(normalizedVersion)
                // Stays -1, and so refuses, when either version fails to match versionRegex.
                // Otherwise major, minor and patch are compared in that order: installed 3.10.1
                // against 3.2.0 gives a minor difference of 8, so 1 and allowed.
                var comparison = -1
                if (currentMatch != null && requiredMatch != null) {
                    val majorDiff = currentMatch.groupValues[1].toInt() - requiredMatch.groupValues[1].toInt()
                    val minorDiff = currentMatch.groupValues[2].toInt() - requiredMatch.groupValues[2].toInt()
                    val patchDiff = currentMatch.groupValues[3].toInt() - requiredMatch.groupValues[3].toInt()
                    comparison = when {
                        majorDiff > 0 -> 1
                        majorDiff < 0 -> -1
                        minorDiff > 0 -> 1
                        minorDiff < 0 -> -1
                        patchDiff > 0 -> 1
                        patchDiff < 0 -> -1
                        else -> 0
                    }
                }
                // A lower installed version returns the still-false result early.
                if (comparison < 0) {
                    return result
                }
            }
            // Reached when no version is required or the installed version is at least the
            // required one.
            result = true
        }
        return result
    }

    fun logString(behavior: LoggingBehavior, tag: String, string: String) {
        // Passes the message to the Facebook SDK Logger, which filters by behaviour and replaces
        // any strings registered through registerAccessToken.
        Logger.log(behavior, tag, string)
    }

    override fun primaryColor(): AndesColor {
        return com.facebook.appevents.codeless.d.t(R.color.andes_orange_500)
    }

    /**
     * Both timestamps read the same device wall clock, and no server offset is applied.
     */
    override fun getDeviceTimestamp(): Long {
        return System.currentTimeMillis()
    }

    override fun getServerTimestamp(): Long {
        return System.currentTimeMillis()
    }

    override fun secondaryColor(): AndesColor {
        return com.facebook.appevents.codeless.d.t(R.color.andes_orange_600)
    }

    override fun create(container: ComponentContainer): Any {
        // Looks up MlKitContext in the Firebase component container and wraps it in a
        // ModelFileHelper. The cast throws if the container returns another type.
        val mlKitContext = container.get(MlKitContext::class.java) as MlKitContext
        return com.google.mlkit.common.sdkinternal.model.ModelFileHelper(mlKitContext)
    }

    /**
     * These overrides return constants and read no state.
     */
    override fun k(): Int {
        return 8
    }

    override fun n(): Float {
        return 1.0f
    }

    override fun p(): Boolean {
        return true
    }

    override fun q(): Int {
        return 0
    }

    fun log(behavior: LoggingBehavior, tag: String, string: String) {
        // Delegates to logString, so both entry points log the same way.
        logString(behavior, tag, string)
    }

    fun logFormat(behavior: LoggingBehavior, tag: String?, format: String?, vararg args: Any?) {
        // A null tag or format becomes an empty string and each null argument the string "null",
        // so no nulls reach Logger.
        Logger.log(behavior, tag ?: "", format ?: "", *args.map { it ?: "null" }.toTypedArray())
    }

    companion object {
        /**
         * Shared by every instance and thread without synchronization. It holds the last overlay
         * saved through saveReference and keeps it reachable until it is replaced.
         */
        @JvmField
        var figureView: OverlayWithFigureView? = null

        @JvmField
        var portableService: PortableWidgetService? = null

        /**
         * These instances are created eagerly when the companion is initialised. Since the class
         * holds no per-instance state, they all behave the same.
         */
        @JvmField
        val defaultInstance = AssetViewRenderer()

        @JvmField
        val secondaryInstance = AssetViewRenderer()

        @JvmField
        val tertiaryInstance = AssetViewRenderer()

        @JvmField
        val quaternaryInstance = AssetViewRenderer()

        @JvmField
        val quinaryInstance = AssetViewRenderer()

        @JvmField
        val senaryInstance = AssetViewRenderer()

        @JvmField
        val septenaryInstance = AssetViewRenderer()

        @JvmField
        val octonaryInstance = AssetViewRenderer()

        @JvmField
        val nonaryInstance = AssetViewRenderer()
    }
}
