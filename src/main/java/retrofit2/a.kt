/*
 * Turns Asset descriptions into Android views placed in a RelativeLayout root, and also implements
 * a set of unrelated interfaces: phone-validation deep-link builders, Facebook SDK batch response
 * parsing, a mod-11 identifier check and small tab and UI callbacks. createViewInternal sizes an
 * asset from its dp, percent or aspect-ratio settings and computes its margins. It then picks a
 * builder by asset.type and attaches the view with attachToContainer before applyLayoutParams
 * runs, because an inflated or new view has no layout params until a parent adds it. Figure
 * overlays instead keep their geometry in a RectF in root pixel coordinates and may be stored in
 * the shared companion field figureView. parseResponses reads a raw response stream, wraps a
 * single result into an array and hands each element to parseResponse, which turns error bodies
 * into o errors and may clear or re-stamp the current access token.
 */
package retrofit2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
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
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.datadog.android.ndk.internal.NdkCrashHandler
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.facebook.GraphRequest as b0
import com.facebook.GraphRequestBatch as e0
import com.facebook.GraphResponse as f0
import com.facebook.FacebookRequestError as o
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.internal.Utility
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig
import com.quanerex.android.liveness_detection.liveness.models.dto.Margins
import com.tortadex.driver.R
import com.quanerex.android.andesui.databinding.TripleViewBinding
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.icons.OfflineIconProviderStrategy
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.liveness_detection.liveness.animations.OverlayProgressAnimation
import com.quanerex.android.liveness_detection.liveness.animations.ProgressBarAnimation
import com.quanerex.android.liveness_detection.liveness.utils.SlideAnimatorListener
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProvider
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProviderImpl
import com.quanerex.android.remedies.components.ui.CircleProgressView
import com.quanerex.android.remedies.components.ui.OverlayWithCircleHoleView
import com.quanerex.android.remedies.components.ui.OverlayWithFigureView
import com.quanerex.android.remedies.components.ui.OverlayWithRectHoleView
import com.quanerex.android.remedies.models.ModelCounters
import com.quanerex.android.remedies.models.dto.Asset
import com.quanerex.android.remedies.utils.DrawAssetUtils
import com.quanerex.android.security_two_fa.faceauth.domine.manager.FaceAuthManager
import com.quanerex.android.remedy.validators.kyc.local.LocalValidator

import models.dto.assetssubmodels.IntoConfigurationModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

/**
 * One class implements every listed interface. Apart from the constant state property and the
 * ClipboardProviderImpl that the delegation clause creates for each instance, an instance holds no
 * state of its own. The view-building methods therefore depend only on their arguments, app
 * resources and the companion's figureView.
 */
class a : Converter<Any, String>, NdkCrashHandler, Configurator, com.google.firebase.components.ComponentFactory<Any>,
    com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetStateValue, com.quanerex.android.andesui.carousel.title.AndesCarouselTitleVisibility,
    com.quanerex.android.andesui.moneyamount.decimalstyle.AndesMoneyAmountDecimalStyleValue, com.quanerex.android.andesui.tabs.type.AndesTabsType,
    ClipboardProvider by ClipboardProviderImpl(), LocalValidator, FaceAuthManager {

    companion object {
        @JvmField
        val defaultInstance = a()
        @JvmField
        val secondaryInstance = a()
        @JvmField
        val tertiaryInstance = a()
        @JvmField
        val quaternaryInstance = a()
        @JvmField
        val quinaryInstance = a()
        @JvmField
        val senaryInstance = a()
        @JvmField
        val septenaryInstance = a()
        @JvmField
        val octonaryInstance = a()
        @JvmField
        val nonaryInstance = a()
        @JvmField
        val denaryInstance = a()
        @JvmField
        val duodenaryInstance = a()
        /**
         * Holds the last figure view built with figureConfiguration.saveReference set. It is
         * shared by every instance and caller and is null until the first save. Each later save
         * overwrites it, and because it is a public var other code may also reset it; until then
         * it keeps the view alive.
         */
        @JvmField
        var figureView : OverlayWithFigureView? = null
        /**
         * Two login deep links that differ only in their scheme.
         */
        @JvmField
        val deepLinkSchemes = arrayOf(
            "marketapp://login",
            "payapp://login"
        )

    }

    /**
     * Entry point that never animates. It forwards translate = false, so a dinamic_text progress
     * bar is set straight to progressFrom instead of animating toward progressTo.
     */
    fun createView(asset: Asset?, rootLayout: RelativeLayout, viewId: Int, activity: Activity): View? {
        return createViewInternal(asset, rootLayout, viewId, activity, false)
    }

    /**
     * Returns null for a null asset or an unrecognised type. Otherwise it returns the built view,
     * which every branch has already added either to rootLayout or to the container named by
     * intoConfiguration.intoId. The translate flag matters only for the dinamic_text progress bar.
     */
    fun createViewInternal(asset: Asset?, rootLayout: RelativeLayout, viewId: Int, activity: Activity, translate: Boolean): View?
    {
        if (asset == null) { return null }
        // Most views and resource lookups use the application context, while the three container
        // types (linear, scroll and relative layouts) are built with the activity itself.
        val context: Context = activity.applicationContext
        // Uses the shorter side of rootLayout as measured with unspecified specs. When that
        // measures 0, as with an empty root, it falls back to the shorter screen side, for example
        // 1080 on a 1080x2340 screen.
        val availableWidth = getMeasuredSize(rootLayout, DrawAssetUtils.Side.MIN).takeIf { it != 0 }
            ?: getScreenSize(activity, DrawAssetUtils.Side.MIN)
        // Full screen height. It becomes the first ModelCounters value and is the base for
        // computeMargins' percent-based top margin.
        val availableHeight = getScreenSize(activity, DrawAssetUtils.Side.Y)
        // Width rules: -1 and -2 pass through unchanged as the MATCH_PARENT and WRAP_CONTENT
        // layout constants, and anything below -2 becomes 0. Exactly 0 means a percentage of
        // availableWidth, so 80 percent of 1080 gives 864. Any positive value is dp converted to
        // pixels, so 100 at density 2.625 gives 262.
        val sizeBW = if (asset.sizeConfiguration.width < 0) {
            if (asset.sizeConfiguration.width >= -2) asset.sizeConfiguration.width else 0
        } else if (asset.sizeConfiguration.width == 0) {
            (asset.sizeConfiguration.widthPercent * availableWidth / 100).toInt()
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                asset.sizeConfiguration.width.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }
        // Height is resolved after the width because the aspect-ratio case divides this pixel
        // width.
        val sizeBH = resolveHeight(asset, sizeBW, activity)
        // As used below, secondValue carries the pixel width and thirdValue the pixel height; the
        // first value is the screen height.
        val dimens = ModelCounters(availableHeight, sizeBW, sizeBH)
        // The screen height is passed here, so a marginTopPercent of 10 on a 2340 px screen yields
        // a top margin of 234.
        val computedMargins: Margins = computeMargins(asset, context, availableHeight)
        // These two start as the computed margins and change only when centering. Only the
        // cropped_rectangle, circle_progress and cropped_circle branches read them; every other
        // branch positions itself through computedMargins in applyLayoutParams.
        var marginLeft = computedMargins.left
        var marginTop = computedMargins.top

        // Centres by margin rather than by gravity. On a 1080 px wide screen, an 864 px view gets
        // marginLeft (1080 - 864) / 2 = 108.
        if (asset.alignConfiguration.centerHorizontal) {
            val screenWidth: Int = getScreenSize(activity, DrawAssetUtils.Side.X)
            marginLeft = (screenWidth - dimens.secondValue) / 2
        }

        if (asset.alignConfiguration.centerVertical) {
            // Uses the measured root height, or the screen height when the measure gives 0.
            val parentHeight = getMeasuredSize(rootLayout, DrawAssetUtils.Side.Y).takeIf { it != 0 }
                ?: getScreenSize(activity, DrawAssetUtils.Side.Y)
            // With heightPercent 50, parentHeight 2000, view height 600 and top margin 40,
            // marginTop = (1000 - 600) / 2 + 40 = 240. Without a percentage it is (2000 - 600) / 2
            // = 700.
            marginTop = if (asset.sizeConfiguration.heightPercent > 0f) {
                ((asset.sizeConfiguration.heightPercent * parentHeight / 100 - dimens.thirdValue) / 2 + computedMargins.top).toInt()
            } else {
                (parentHeight - dimens.thirdValue) / 2
            }
        }

        // Each branch builds, attaches and sizes one kind of view. Any type not listed falls out
        // of the when and yields null.
        when (asset.type) {
            "spinner" -> {
                // spinner view layout
                val answer: View
                // "black" and "white" choose their own spinner layouts. Any other value, null
                // included, uses the default layout.
                when (asset.value) {
                    "black" -> {
                        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                        // The layout is inflated with a null root, so it has no layout params
                        // until attachToContainer adds it to a parent.
                        answer = layoutInflater.inflate(R.layout.iv_spinner_black_view, null) as RelativeLayout
                    }
                    "white" -> {
                        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                        answer = layoutInflater.inflate(R.layout.iv_spinner_white_view, null) as RelativeLayout
                    }
                    else -> {
                        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                        answer = layoutInflater.inflate(R.layout.iv_spinner_default_view, null) as RelativeLayout
                    }
                }

                //applying margin and dimension to layout (by parent)
                answer.let{
                    // Attaching must precede applyLayoutParams, which reads and edits the params
                    // that the parent's addView generates.
                    attachToContainer(it, rootLayout, asset.intoConfiguration)
                }
                // Sizes and positions the spinner once its parent has given it layout params.
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "dinamic_text", "text" -> {
                // progress bar view layout
                val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                // The inflated progress-bar layout supplies the text view for dinamic_text and
                // every progress part used further down.
                val answer: View = layoutInflater.inflate(R.layout.iv_progress_bar_view, null) as RelativeLayout
                var text1: AndesTextView
                // A plain "text" asset gets a standalone AndesTextView, while dinamic_text reuses
                // the text view inside the inflated layout.
                if ("text" == asset.type) {
                    text1 = AndesTextView(context)

                    //applying andes text configuration(if specified on assets)
                    var ast: com.quanerex.android.andesui.textview.style.n? = null
                    // Only the nine listed style names set ast. Any other name leaves it null, so
                    // setStyle is skipped and the view keeps its default style.
                    if (asset.textConfiguration.style != null) {
                        val selectTextConfig: String = asset.textConfiguration.style
                        when (selectTextConfig) {
                            "body_l" -> ast = com.quanerex.android.andesui.textview.style.d.b
                            "body_m" -> ast = com.quanerex.android.andesui.textview.style.e.b
                            "body_s" -> ast = com.quanerex.android.andesui.textview.style.f.b
                            "body_xs" -> ast = com.quanerex.android.andesui.textview.style.g.b
                            "title_xl" -> ast = com.quanerex.android.andesui.textview.style.l.b
                            "title_l" -> ast = com.quanerex.android.andesui.textview.style.i.b
                            "title_m" -> ast = com.quanerex.android.andesui.textview.style.j.b
                            "title_s" -> ast = com.quanerex.android.andesui.textview.style.k.b
                            "title_xs" -> ast = com.quanerex.android.andesui.textview.style.m.b
                        }
                    }
                    if (ast != null) {
                        text1.setStyle(ast)
                    }

                    //applying andes fontWeight behaviour(if specified on assets)
                    var fw: com.quanerex.android.andesui.textview.style.c? = null
                    // Only "semi_bold" and "regular" select a weight. Any other value, null
                    // included, leaves the font weight untouched.
                    when (asset.textConfiguration.fontWeight) {
                        "semi_bold" -> fw = com.quanerex.android.andesui.textview.style.b.b
                        "regular" -> fw = com.quanerex.android.andesui.textview.style.a.b
                        else -> {}
                    }

                    if (fw != null) {
                        text1.setFontWeight(fw)
                    }
                } else {
                    // updating text view
                    text1 = answer.findViewById<View>(R.id.iv_first_progress_bar_text) as AndesTextView
                }

                //applying text configuration and colors
                if (asset.value.isNullOrEmpty()) {
                    text1.text = ""
                } else {
                    text1.text = asset.value
                }
                // Passes the asset's accessibilityHeading flag straight through to the text view.
                text1.setHeading(asset.textConfiguration.accessibilityHeading)
                // Only "left" and "right" are honoured; anything else, null included, centres the
                // text.
                when (asset.textConfiguration.textAlign) {
                    "left" -> text1.gravity = Gravity.LEFT
                    "right" -> text1.gravity = Gravity.RIGHT
                    else -> text1.gravity = Gravity.CENTER
                }

                // asset.color must be a string that Color.parseColor accepts, such as #RRGGBB, or
                // it throws IllegalArgumentException. A null or empty color falls back to
                // andes_white.
                val white = if (!asset.color.isNullOrEmpty()) {
                    Color.parseColor(asset.color)
                } else {
                    context.getResources().getColor(R.color.andes_white)
                }
                text1.setTextColor(white)

                // update dimens with parent sizes
                if ("text" == asset.type) {
                    // width
                    if (dimens.secondValue == 0)
                    {
                        // A width of 0 here comes from widthPercent 0 or from a width below -2. It
                        // becomes WRAP_CONTENT so that applyLayoutParams, which skips zero sizes,
                        // still writes a width.
                        dimens.secondValue = ViewGroup.LayoutParams.WRAP_CONTENT
                    }


                    //height
                    if (dimens.thirdValue == 0 || dimens.thirdValue == Int.MAX_VALUE)
                    {
                        // Int.MAX_VALUE is what toInt() gives for an infinite or oversized
                        // floating value, as can come from width / aspectRatio in resolveHeight.
                        // Both that case and 0 become WRAP_CONTENT.
                        dimens.thirdValue = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    //applying dimensions
                    text1.id = viewId
                    // The standalone text view is attached directly, so the inflated progress-bar
                    // layout is never added to the hierarchy on this path.
                    text1.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }

                    applyLayoutParams(text1, asset, dimens, computedMargins)
                    return text1
                }
                // The progress drawable must be a LayerDrawable whose layer 0 is the track and
                // layer 1 the progress fill, or the casts and indexed lookups fail.
                val first_progress_bar: ProgressBar = answer.findViewById<View>(R.id.iv_progress_bar) as ProgressBar
                val layer_list: LayerDrawable = first_progress_bar.progressDrawable as LayerDrawable
                val background_layer = layer_list.getDrawable(0)
                val progress_layer = layer_list.getDrawable(1)
                val text2: TextView = answer.findViewById<View>(R.id.iv_second_progress_bar_text) as TextView
                text2.setTextColor(white)
                // PorterDuff SRC replaces the layer's pixels with the given color. An empty or
                // null color string leaves the layer as inflated.
                if (!asset.progressBarConfiguration.backgroundColor.isNullOrEmpty()) {
                    background_layer.setColorFilter(
                        Color.parseColor(asset.progressBarConfiguration.backgroundColor),
                        PorterDuff.Mode.SRC
                    )
                }
                if (!asset.progressBarConfiguration.progressColor.isNullOrEmpty()) {
                    progress_layer.setColorFilter(
                        Color.parseColor(asset.progressBarConfiguration.progressColor),
                        PorterDuff.Mode.SRC
                    )
                }
                // Swaps layer 1 for a ClipDrawable anchored at the left, so the bar's level
                // reveals the fill from left to right.
                layer_list.setDrawableByLayerId(layer_list.getId(1), ClipDrawable(progress_layer, Gravity.LEFT, 1))
                first_progress_bar.progressDrawable = layer_list
                val spinner: ProgressBar = answer.findViewById<View>(R.id.iv_first_progress_bar_spinner) as ProgressBar
                // GONE rather than INVISIBLE, so a hidden spinner takes no space next to the text.
                if (asset.progressBarConfiguration.showSpinner) {
                    spinner.visibility = View.VISIBLE
                } else {
                    spinner.visibility = View.GONE
                }
                // When translate is true, the bar animates from progressFrom to progressTo over
                // textAnimationDuration milliseconds. Otherwise it sits at progressFrom.
                if (translate) {
                    val progressAnimation = ProgressBarAnimation( first_progress_bar,
                        asset.progressBarConfiguration.progressFrom.toFloat(),
                        asset.progressBarConfiguration.progressTo.toFloat(),
                        1
                    )
                    progressAnimation.duration = asset.progressBarConfiguration.textAnimationDuration
                    first_progress_bar.startAnimation(progressAnimation)
                } else {
                    first_progress_bar.progress = asset.progressBarConfiguration.progressFrom
                }
                // With no resolved width, the inner container is sized to the text. The params
                // object is edited in place before answer is added, so the new width applies on
                // the first layout pass.
                if (dimens.secondValue == 0) {
                    val parentLinearLayout_2 = answer.findViewById<View>(R.id.iv_progress_bar_sub_container)
                    val lparam2 = parentLinearLayout_2.layoutParams
                    lparam2.width = measureTextWidth(text1, asset.progressBarConfiguration.showSpinner, activity)
                }
                // The progress-bar view is attached directly to rootLayout on the next line, so
                // intoConfiguration is not consulted for dinamic_text.
                answer.id = viewId

                //applying dimensions and set values for margin/gravity/etc
                rootLayout.addView(answer)
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "lottie_animation" -> {
                // Lottie animation branch.
                val answer: LottieAnimationView
                answer = LottieAnimationView(context)

                //applying animation source and loop
                if (asset.value != null) {
                    // Loads the animation from the URL in asset.value and looks for its images
                    // under lottieImages/. A null value leaves an empty view that is still
                    // attached and sized.
                    answer.setAnimationFromUrl(asset.value)
                    answer.setImageAssetsFolder("lottieImages/")
                    if (asset.isLoopAnimation) {
                        // Without isLoopAnimation, the repeat count keeps its default and the
                        // animation plays once.
                        answer.repeatCount = LottieDrawable.INFINITE
                    }
                    answer.playAnimation()
                }


                //applying dimensions and set values for margin/gravity/etc
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "image" -> {
                // Image branch: a SimpleDraweeView loads the image from the URI string in
                // asset.value.
                val answer: SimpleDraweeView
                answer = SimpleDraweeView(context)

                //applying image source and scale
                answer.setImageURI(asset.value)
                // FIT_CENTER scales the whole image to fit inside the view bounds while keeping
                // its aspect ratio.
                answer.hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER)

                //applying dimensions and set values for margin/gravity/etc
                answer.id = viewId
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "linear_layout" -> {
                // Container assets take intoConfiguration.id when it is positive, otherwise
                // viewId. Later assets reach them through attachToContainer by setting intoId to
                // that same id.
                val answer: LinearLayout
                answer = LinearLayout(activity)

                //applying id, orientation and background
                answer.id = if (asset.intoConfiguration.id > 0) asset.intoConfiguration.id else viewId
                // Only "horizontal" and "vertical" are applied. Any other value leaves the
                // LinearLayout default, which is horizontal.
                if (asset.intoConfiguration.orientation == "horizontal") {
                    answer.orientation = LinearLayout.HORIZONTAL
                } else if (asset.intoConfiguration.orientation == "vertical") {
                    answer.orientation = LinearLayout.VERTICAL
                }
                // Background uses asset.color when present and the andes_transparent resource
                // otherwise.
                if (!asset.color.isNullOrEmpty()) {
                    answer.setBackgroundColor(Color.parseColor(asset.color))
                } else {
                    answer.setBackgroundColor(context.getResources().getColor(R.color.andes_transparent))
                }


                //applying dimensions and set values for margin/gravity/etc
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "scroll_view" -> {
                // A ScrollView accepts only one direct child, so at most one later asset can be
                // attached into it by intoId.
                val answer: ScrollView
                answer = ScrollView(activity)

                //applying id and background
                answer.id = if (asset.intoConfiguration.id > 0) asset.intoConfiguration.id else viewId
                if (!asset.color.isNullOrEmpty()) {
                    answer.setBackgroundColor(Color.parseColor(asset.color))
                } else {
                    answer.setBackgroundColor(context.getResources().getColor(R.color.andes_transparent))
                }


                //applying dimensions and set values for margin/gravity/etc
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "relative_layout" -> {
                // Children attached here get RelativeLayout.LayoutParams, so applyLayoutParams
                // gives them parent-alignment rules rather than gravity.
                val answer: RelativeLayout
                answer = RelativeLayout(activity)

                //applying id and background
                answer.id = if (asset.intoConfiguration.id > 0) asset.intoConfiguration.id else viewId
                if (!asset.color.isNullOrEmpty()) {
                    answer.setBackgroundColor(Color.parseColor(asset.color))
                } else {
                    answer.setBackgroundColor(context.getResources().getColor(R.color.andes_transparent))
                }


                //applying dimensions and set values for margin/gravity/etc
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "button" -> {
                // Plain text button. Icon buttons are tinted separately through applyButtonIcon.
                val answer = Button(context)
                if (asset.value.isNullOrEmpty()) {
                    answer.setText("")
                } else {
                    answer.setText(asset.value)
                }
                // Uses viewId directly; the intoConfiguration.id override applies only to the
                // three container types.
                answer.setId(viewId)

                //applying dimensions and set values for Button for margin/gravity/etc
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "hint" -> {
                // hint view layout
                val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                // Hint row inflated from its own layout, holding an icon and a text view.
                val answer: View = layoutInflater.inflate(R.layout.iv_hint_item_view, null) as RelativeLayout

                //applying icon and colors to hint
                val iconsProvider = IconProvider(activity.applicationContext)
                val iconStrategy: OfflineIconProviderStrategy = iconsProvider.a
                val myImageDrawable = iconStrategy.a(activity.getResources().getString(R.string.iv_andes_ui_feedback_success_24))
                // The icon drawable may be null, in which case tinting is skipped and the image
                // view receives null.
                if (myImageDrawable != null) {
                    myImageDrawable.setColorFilter(
                        activity.getResources().getColor(R.color.iv_hint_color),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                val hint_image = answer.findViewById<View>(R.id.iv_hint_image) as SimpleDraweeView
                hint_image.setImageDrawable(myImageDrawable)
                (answer.findViewById<View>(R.id.iv_hint_text) as AndesTextView).setText(asset.value)
                // Same color rule as the text branch: asset.color if present, otherwise
                // andes_white.
                val color = if (!asset.color.isNullOrEmpty()) {
                    Color.parseColor(asset.color)
                } else {
                    context.getResources().getColor(R.color.andes_white)
                }
                (answer.findViewById<View>(R.id.iv_hint_text) as AndesTextView).setTextColor(color)

                //applying dimensions and set values for margin/gravity/etc
                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, dimens, computedMargins)
                return answer
            }

            "cropped_rectangle" -> {
                // Removes the horizontal margins from the resolved width, so an 864 px width with
                // 24 px margins on each side leaves 816.
                val computedWidth = dimens.secondValue - (computedMargins.right + computedMargins.left)
                // The height is recomputed from the narrower width. With height 0 and aspectRatio
                // 1.5, 816 gives 544.
                val computedHeight = resolveHeight(asset, computedWidth, activity)
                // When vertically centred, the shorter figure is centred inside the band the full
                // height would occupy. With marginTop 240, full height 600 and figure height 544,
                // top = 240 + 28 = 268.
                val top = if (asset.alignConfiguration.centerVertical) {
                    marginTop + (dimens.thirdValue - computedHeight) / 2
                } else {
                    marginTop
                }
                var answer: OverlayWithRectHoleView? = null
                answer = OverlayWithRectHoleView(context)
                // The figure rectangle is in rootLayout pixel coordinates and starts at marginLeft
                // as is, which is the left margin or the centring offset.
                val cardBounds = RectF()
                cardBounds.set(
                    marginLeft.toFloat(),
                    top.toFloat(),
                    computedWidth + marginLeft.toFloat(),
                    computedHeight + top.toFloat()
                )
                val overlayColor = asset.color
                val frameMinimumSize = asset.progressBarConfiguration
                val frameBox = asset.figureConfiguration

                //applying rectangle bounds, corners and colors
                answer.setFigureRect(cardBounds)
                // Sets the figure flags and the starting progress from the asset.
                answer.setInvertOverlay(frameBox.invertOverlay)
                answer.setProgress(frameMinimumSize.progressFrom.toFloat())
                // Corner radius in dp converted to pixels, so 16 at density 3 gives 48.
                answer.cornerRadius =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        frameBox.radius,
                        answer.context.resources.displayMetrics
                    )
                // Stores the full perimeter of the rectangle. An 816 x 544 rectangle gives 2 * 544
                // + 2 * 816 = 2720.
                answer.totalLength =
                    2 * (answer.getFigureRect().bottom - answer.getFigureRect().top) +
                        2 * (answer.getFigureRect().right - answer.getFigureRect().left)
                // The four corner rectangles are squares of side 2 * cornerRadius tucked into each
                // corner. With left 24, top 268 and radius 48, the top-left one spans 24..120 by
                // 268..364.
                answer.leftTopRect =
                    RectF(
                        answer.getFigureRect().left,
                        answer.getFigureRect().top,
                        answer.cornerRadius * 2f + answer.getFigureRect().left,
                        answer.cornerRadius * 2f + answer.getFigureRect().top
                    )
                answer.rightTopRect =
                    RectF(
                        answer.getFigureRect().right - answer.cornerRadius * 2f,
                        answer.getFigureRect().top,
                        answer.getFigureRect().right,
                        answer.cornerRadius * 2f + answer.getFigureRect().top
                    )
                answer.leftBottomRect =
                    RectF(
                        answer.getFigureRect().left,
                        answer.getFigureRect().bottom - answer.cornerRadius * 2f,
                        answer.cornerRadius * 2f + answer.getFigureRect().left,
                        answer.getFigureRect().bottom
                    )
                answer.rightBottomRect =
                    RectF(
                        answer.getFigureRect().right - answer.cornerRadius * 2f,
                        answer.getFigureRect().bottom - answer.cornerRadius * 2f,
                        answer.getFigureRect().right,
                        answer.getFigureRect().bottom
                    )
                // Straight lengths from each edge midpoint to the start of the corner: 816 / 2 -
                // 48 = 360 horizontally and 544 / 2 - 48 = 224 vertically.
                answer.horizontalLength = (answer.getFigureRect().right - answer.getFigureRect().left) / 2 - answer.cornerRadius
                answer.verticalLength = (answer.getFigureRect().bottom - answer.getFigureRect().top) / 2 - answer.cornerRadius
                answer.cornerArcLength = answer.cornerRadius * 2f
                // Edge coordinates plus the midpoints of the top edge (topStartX) and of the right
                // edge (rightY) are cached on the view.
                answer.leftX = answer.getFigureRect().left
                answer.topStartX = (answer.getFigureRect().right - answer.getFigureRect().left) / 2 + answer.getFigureRect().left
                answer.rightX = answer.getFigureRect().right
                answer.topY = answer.getFigureRect().top
                answer.rightY = (answer.getFigureRect().bottom - answer.getFigureRect().top) / 2 + answer.getFigureRect().top
                answer.bottomY = answer.getFigureRect().bottom
                answer.setOverlayColor(overlayColor)

                // The track color comes from progressBarConfiguration.backgroundColor when
                // present, otherwise from the figure's strokeColor.
                if (!frameMinimumSize.backgroundColor.isNullOrEmpty()) {
                    answer.setBackgroundColor(frameMinimumSize.backgroundColor)
                } else {
                    answer.setBackgroundColor(frameBox.strokeColor)
                }

                answer.setProgressColor(frameMinimumSize.progressColor)
                // Stroke width is given in dp and converted to pixels.
                answer.setStrokeWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        frameBox.strokeWidth.toFloat(),
                        answer.context.resources.displayMetrics
                    )
                )
                // postInvalidate only schedules a redraw, so it can be called before the view is
                // attached.
                answer.postInvalidate()
                // With doAnimation, progress grows from progressFrom to progressTo over
                // textAnimationDuration. Otherwise it stays at progressFrom.
                if (asset.progressBarConfiguration.doAnimation) {
                    val growAnimation: Animation = OverlayProgressAnimation(
                        answer,
                        asset.progressBarConfiguration.progressFrom.toFloat(),
                        asset.progressBarConfiguration.progressTo.toFloat())
                    growAnimation.duration = asset.progressBarConfiguration.textAnimationDuration
                    answer.startAnimation(growAnimation)
                } else {
                    answer.setProgress(asset.progressBarConfiguration.progressFrom.toFloat())
                }
                // The optional fade-in always lasts 500 ms.
                if (asset.figureConfiguration.doFadeInAnimation) {
                    val anim: Animation = androidx.swiperefreshlayout.widget.AppearAnimation(answer)
                    anim.duration = 500L
                    answer.startAnimation(anim)
                }
                // Figure overlays are added straight to rootLayout without applyLayoutParams;
                // their placement comes only from the figure rectangle.
                rootLayout.addView(answer)
                if (asset.figureConfiguration.saveReference) {
                    // Only views built with saveReference set replace the shared figureView.
                    figureView = answer
                }
                return answer
            }

            "circle_progress" -> {
                // Circle with a progress ring. Width, height and top follow the same rules as the
                // rectangle case.
                val computedWidth = dimens.secondValue - (computedMargins.right + computedMargins.left)
                val computedHeight = resolveHeight(asset, computedWidth, activity)
                val top = if (asset.alignConfiguration.centerVertical) {
                    marginTop + (dimens.thirdValue - computedHeight) / 2
                } else {
                    marginTop
                }
                // Adds the computed left margin to marginLeft to get the left edge of the circle's
                // bounds.
                val left = marginLeft + computedMargins.left
                var answer: CircleProgressView? = null
                answer = CircleProgressView(context)
                answer.setProgress(asset.progressBarConfiguration.progressFrom.toFloat())
                val circleBounds = RectF()
                circleBounds.set(
                    left.toFloat(),
                    top.toFloat(),
                    computedWidth + left.toFloat(),
                    computedHeight + top.toFloat()
                )
                val frameMinimumSize = asset.progressBarConfiguration
                val frameBox = asset.figureConfiguration

                //applying circle bounds, progress and colors
                answer.setFigureRect(circleBounds)
                // Center is the midpoint of the bounds, and the radius is half the shorter side,
                // so 600 x 500 bounds give radius 250.
                answer.setCx((circleBounds.right - circleBounds.left) / 2 + circleBounds.left)
                answer.setCy((circleBounds.bottom - circleBounds.top) / 2 + circleBounds.top)
                answer.setRadius(
                    Math.min(
                        circleBounds.right - circleBounds.left,
                        circleBounds.bottom - circleBounds.top
                    ) / 2
                )
                answer.setProgress(frameMinimumSize.progressFrom.toFloat())

                // Same track color fallback as the rectangle case.
                if (!frameMinimumSize.backgroundColor.isNullOrEmpty()) {
                    answer.setBackgroundColor(frameMinimumSize.backgroundColor)
                } else {
                    answer.setBackgroundColor(frameBox.strokeColor)
                }

                answer.setProgressColor(frameMinimumSize.progressColor)
                answer.setStrokeWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        frameBox.strokeWidth.toFloat(),
                        answer.getContext().getResources().displayMetrics
                    )
                )
                answer.postInvalidate()
                if (asset.progressBarConfiguration.doAnimation) {
                    val growAnimation: Animation = OverlayProgressAnimation(
                        answer,
                        asset.progressBarConfiguration.progressFrom.toFloat(),
                        asset.progressBarConfiguration.progressTo.toFloat()
                    )
                    growAnimation.duration = asset.progressBarConfiguration.textAnimationDuration
                    answer.startAnimation(growAnimation)
                } else {
                    answer.setProgress(asset.progressBarConfiguration.progressFrom.toFloat())
                }
                if (asset.figureConfiguration.doFadeInAnimation) {
                    val anim: Animation = androidx.swiperefreshlayout.widget.AppearAnimation(answer)
                    anim.duration = 500L
                    answer.startAnimation(anim)
                }

                // Attached without layout params changes; the bounds alone place the circle.
                rootLayout.addView(answer)
                if (asset.figureConfiguration.saveReference) {
                    figureView = answer
                }
                return answer
            }

            "cropped_circle" -> {
                // Overlay with a circular hole, built like circle_progress plus overlay color and
                // inversion.
                val computedWidth = dimens.secondValue - (computedMargins.right + computedMargins.left)
                val computedHeight = resolveHeight(asset, computedWidth, activity)
                val top = if (asset.alignConfiguration.centerVertical) {
                    marginTop + (dimens.thirdValue - computedHeight) / 2
                } else {
                    marginTop
                }
                val left = marginLeft + computedMargins.left
                var answer: OverlayWithCircleHoleView? = null
                answer = OverlayWithCircleHoleView(context)
                val circleBounds = RectF()
                circleBounds.set(
                    left.toFloat(),
                    top.toFloat(),
                    computedWidth + left.toFloat(),
                    computedHeight + top.toFloat()
                )
                val overlayColor = asset.color
                val frameMinimumSize = asset.progressBarConfiguration
                val frameBox = asset.figureConfiguration

                //applying circle bounds, overlay and colors
                answer.setFigureRect(circleBounds)
                // Center and radius are set as properties here, unlike the setter calls in
                // circle_progress, with the same values.
                answer.cx = (circleBounds.right - circleBounds.left) / 2 + circleBounds.left
                answer.cy = (circleBounds.bottom - circleBounds.top) / 2 + circleBounds.top
                answer.radius =
                    Math.min(
                        circleBounds.right - circleBounds.left,
                        circleBounds.bottom - circleBounds.top
                    ) / 2
                // Inversion flag, starting progress and overlay color come from the asset, and the
                // color string is passed through unparsed.
                answer.setInvertOverlay(frameBox.invertOverlay)
                answer.setProgress(frameMinimumSize.progressFrom.toFloat())
                answer.setOverlayColor(overlayColor)

                // Same track color fallback as the other figures.
                if (!frameMinimumSize.backgroundColor.isNullOrEmpty()) {
                    answer.setBackgroundColor(frameMinimumSize.backgroundColor)
                } else {
                    answer.setBackgroundColor(frameBox.strokeColor)
                }

                answer.setProgressColor(frameMinimumSize.progressColor)
                answer.setStrokeWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        frameBox.strokeWidth.toFloat(),
                        answer.getContext().getResources().displayMetrics
                    )
                )
                answer.postInvalidate()
                if (asset.progressBarConfiguration.doAnimation) {
                    val growAnimation: Animation = OverlayProgressAnimation(
                        answer,
                        asset.progressBarConfiguration.progressFrom.toFloat(),
                        asset.progressBarConfiguration.progressTo.toFloat()
                    )
                    growAnimation.duration = asset.progressBarConfiguration.textAnimationDuration
                    answer.startAnimation(growAnimation)
                } else {
                    answer.setProgress(asset.progressBarConfiguration.progressFrom.toFloat())
                }
                if (asset.figureConfiguration.doFadeInAnimation) {
                    val anim: Animation = androidx.swiperefreshlayout.widget.AppearAnimation(answer)
                    anim.duration = 500L
                    answer.startAnimation(anim)
                }

                // Added directly to rootLayout; saveReference decides whether it becomes
                // figureView.
                rootLayout.addView(answer)
                if (asset.figureConfiguration.saveReference) {
                    figureView = answer
                }
                return answer
            }

            "scan_animation" -> {
                // scan animation view layout
                val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                // Scanning bar layout, sized with the same margin-reduced width as the figures.
                val answer: View = layoutInflater.inflate(R.layout.iv_scan_animation_view, null) as RelativeLayout


                //applying dimensions and values for margin/gravity/etc
                val computedWidth = dimens.secondValue - (computedMargins.right + computedMargins.left)
                // Height is recomputed from the reduced width.
                val computedHeight = resolveHeight(asset, computedWidth, activity)
                // A fresh ModelCounters is built so that applyLayoutParams uses the reduced width
                // and height instead of the outer dimens.
                val computedDimens = ModelCounters(availableHeight, computedWidth, computedHeight)
                var computedMargins2 = computedMargins
                // Vertical centring applies only when a top margin exists. A full height of 1200,
                // computed height of 800 and top of 40 give a top margin of (1200 - 800) / 2 + 40
                // = 240.
                if (computedMargins.top != 0 && asset.alignConfiguration.centerVertical) {
                    computedMargins2 = Margins(
                        computedMargins.left,
                        (dimens.thirdValue - computedHeight) / 2 + computedMargins.top,
                        computedMargins.right,
                        computedMargins.bottom
                    )
                }

                answer.let { attachToContainer(it, rootLayout, asset.intoConfiguration) }
                applyLayoutParams(answer, asset, computedDimens, computedMargins2)
                val animationEndPoint = answer.getLayoutParams().height
                val parentLayout = answer.findViewById<View>(R.id.iv_scan_animation) as RelativeLayout
                // The inner scan layout travels the full view height for
                // figureConfiguration.animationDuration milliseconds.
                animateTranslation(parentLayout, animationEndPoint, asset.figureConfiguration.animationDuration)
                return answer
            }
        }
        // Reached only for a type that no branch handles.
        return null
    }

    /**
     * Places a button that already sits in a RelativeLayout and, for ImageButtons, sets a tinted
     * icon chosen by asset.type.
     */
    fun applyButtonIcon(answer: View, asset: Asset, context: Context) {
        // The view must already have RelativeLayout.LayoutParams, meaning it has been added to a
        // RelativeLayout; otherwise this cast throws.
        val params: RelativeLayout.LayoutParams = answer.getLayoutParams() as RelativeLayout.LayoutParams
        // Passing 0 as the size makes any percent-based top margin resolve to 0 here.
        applyRelativeRules(params, asset, computeMargins(asset, context, 0))
        answer.setLayoutParams(params)
        // Only ImageButtons get an icon; other views keep just the new margins and rules.
        if (answer is ImageButton) {
            val iconsProvider = IconProvider(context)
            var myImageBitmapDrawable: BitmapDrawable? = null
            // close_button and back_button cast the icon with as BitmapDrawable?, which throws for
            // any non-null drawable of another type. faq_button quietly skips such drawables, and
            // other types get no icon.
            when (asset.type) {
                "close_button" -> myImageBitmapDrawable = iconsProvider.a.a(context.getResources()
                    .getString(R.string.iv_andes_ui_close_24)) as BitmapDrawable?
                "back_button" -> myImageBitmapDrawable = iconsProvider.a.a(context.getResources()
                    .getString(R.string.iv_andes_ui_arrow_left_24)) as BitmapDrawable?
                "faq_button" -> {
                    val myIconDrawable = iconsProvider.a.a(context.getResources()
                        .getString(R.string.iv_andes_ui_helper_24))
                    if (myIconDrawable is BitmapDrawable) {
                        myImageBitmapDrawable = myIconDrawable
                    }
                }
                else -> {}
            }
            // SRC_IN tints the icon's opaque pixels with asset.color, or with andes_white when no
            // color is given.
            if (myImageBitmapDrawable != null) {
                myImageBitmapDrawable.setColorFilter(
                    if (asset.color.isNullOrEmpty()) context.getResources().getColor(R.color.andes_white) else Color.parseColor(asset.color),
                    PorterDuff.Mode.SRC_IN
                )
                answer.setImageDrawable(myImageBitmapDrawable)
            }
        }
    }

    /**
     * Writes size and placement into the params the parent created. A width or height of 0 means
     * keep the current value, so it never writes 0. Parents whose params are not relative, linear
     * or frame params get only width and height.
     */
    fun applyLayoutParams(view: View, asset: Asset, dimens: ModelCounters, margins: Margins) {
        val layoutParams = view.layoutParams

        if (dimens.secondValue != 0) {
            layoutParams.width = dimens.secondValue
        }

        if (dimens.thirdValue != 0) {
            layoutParams.height = dimens.thirdValue
        }

        when (layoutParams) {
            is RelativeLayout.LayoutParams -> {
                applyRelativeRules(layoutParams, asset, margins)
            }
            is LinearLayout.LayoutParams -> {
                layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)

                // Each flag overwrites gravity rather than adding to it, so the last true flag in
                // this order wins. For example, alignLeft together with centerVertical ends as
                // CENTER_VERTICAL alone.
                if (asset.alignConfiguration.alignLeft) {
                    layoutParams.gravity = Gravity.LEFT
                }

                if (asset.alignConfiguration.alignTop) {
                    layoutParams.gravity = Gravity.TOP
                }

                if (asset.alignConfiguration.alignRight) {
                    layoutParams.gravity = Gravity.RIGHT
                }

                if (asset.alignConfiguration.alignBottom) {
                    layoutParams.gravity = Gravity.BOTTOM
                }

                if (asset.alignConfiguration.centerHorizontal) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                }

                if (asset.alignConfiguration.centerVertical) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                }
            }
            is FrameLayout.LayoutParams -> {
                // Frame parents follow the same margin and last-flag-wins gravity rules as linear
                // parents.
                layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)

                if (asset.alignConfiguration.alignLeft) {
                    layoutParams.gravity = Gravity.LEFT
                }

                if (asset.alignConfiguration.alignTop) {
                    layoutParams.gravity = Gravity.TOP
                }

                if (asset.alignConfiguration.alignRight) {
                    layoutParams.gravity = Gravity.RIGHT
                }

                if (asset.alignConfiguration.alignBottom) {
                    layoutParams.gravity = Gravity.BOTTOM
                }

                if (asset.alignConfiguration.centerHorizontal) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                }

                if (asset.alignConfiguration.centerVertical) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                }
            }
        }
        view.layoutParams = layoutParams
    }

    /**
     * Sets margins and adds one parent-relative rule per true alignment flag, then returns the
     * same params object. Rules are only ever added, so calling this twice on one params object
     * keeps earlier rules.
     */
    fun applyRelativeRules(layoutParams: RelativeLayout.LayoutParams, asset: Asset, margins: Margins): ViewGroup.LayoutParams {
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)

        if (asset.alignConfiguration.alignBottom) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        if (asset.alignConfiguration.alignTop) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }

        if (asset.alignConfiguration.alignLeft) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }

        if (asset.alignConfiguration.alignRight) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        if (asset.alignConfiguration.centerHorizontal) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        }

        if (asset.alignConfiguration.centerVertical) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        }

        return layoutParams
    }

    /**
     * Slides the layout from finalPosition below its place up to -finalPosition, a total travel of
     * twice that distance; a height of 600 moves it from 600 to -600. The view is made visible
     * before the animation starts. The same values are handed to SlideAnimatorListener.
     */
    fun animateTranslation(layoutToAnimate: RelativeLayout, finalPosition: Int, animationDuration: Long) {
        layoutToAnimate.translationY = finalPosition.toFloat()
        layoutToAnimate.visibility = View.VISIBLE

        val animation = layoutToAnimate.animate()
        animation.translationY(-finalPosition.toFloat())
        animation.setDuration(animationDuration)
        animation.setListener(SlideAnimatorListener(layoutToAnimate, finalPosition, animationDuration, 1))
        animation.start()
    }

    /**
     * Natural pixel width of the bar content: text plus its start and end margins, plus the
     * spinner size and right margin when the spinner is shown. For example, 300 + 16 + 16 + 48 + 8
     * = 388.
     */
    fun measureTextWidth(textView: TextView, showProgressBarSpinner: Boolean, activity: Activity): Int {
        var spinnerWidthFromXML = 0
        if (showProgressBarSpinner) {
            spinnerWidthFromXML += (activity.resources.getDimension(R.dimen.iv_circle_progress_bar_size)
                    + activity.resources.getDimension(R.dimen.iv_circle_progress_bar_margin_right)).toInt()
        }
        // measure(0, 0) uses unspecified specs, so measuredWidth is the text's unconstrained
        // width.
        textView.measure(0, 0)
        return (textView.measuredWidth
                + activity.resources.getDimension(R.dimen.iv_progress_bar_text_margin_start)
                + activity.resources.getDimension(R.dimen.iv_progress_bar_text_margin_end)
                + spinnerWidthFromXML).toInt()
    }

    /**
     * Height counterpart of the width rules in createViewInternal. Values -1 and -2 pass through,
     * lower negatives become 0, and positive values are dp converted to pixels. A height of 0
     * becomes width / aspectRatio, so 816 with 1.5 gives 544.
     */
    fun resolveHeight(asset: Asset, width: Int, activity: Activity): Int {
        return if (asset.sizeConfiguration.height < 0) {
            if (asset.sizeConfiguration.height >= -2) asset.sizeConfiguration.height else 0
        } else {
            if (asset.sizeConfiguration.height == 0) {
                (width / asset.sizeConfiguration.aspectRatio).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    asset.sizeConfiguration.height.toFloat(),
                    activity.applicationContext.resources.displayMetrics).toInt()
            }
        }
    }

    /**
     * A positive intoId must name a ViewGroup inside rootLayout; if it is missing or not a
     * ViewGroup, the cast throws. Otherwise the view goes straight into rootLayout.
     */
    fun attachToContainer(view: View, rootLayout: ViewGroup, intoConfiguration: IntoConfigurationModel) {
        if (intoConfiguration.intoId > 0) {
            val layout: View? = rootLayout.findViewById(intoConfiguration.intoId)
            (layout as ViewGroup).addView(view)
        } else {
            rootLayout.addView(view)
        }
    }

    /**
     * Converts the four dp margins to pixels. A positive marginTopPercent instead takes that
     * percentage of the size passed in; createViewInternal passes the screen height, so 10 percent
     * of 2340 gives 234.
     */
    fun computeMargins(asset: Asset, context: Context, availableWidth: Int): Margins {
        val marginLeft = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration.marginLeft.toFloat(), context.resources.displayMetrics)
            .toInt()
        val marginRight = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration.marginRight.toFloat(), context.resources.displayMetrics)
            .toInt()
        val marginTop = if (asset.marginConfiguration.marginTopPercent > 0) {
            asset.marginConfiguration.marginTopPercent * availableWidth / 100
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration.marginTop.toFloat(), context.resources.displayMetrics).toInt()
        }
        val marginBottom = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.marginConfiguration.marginBottom.toFloat(), context.resources.displayMetrics)
            .toInt()
        return Margins(marginLeft, marginTop, marginRight, marginBottom)
    }

    /**
     * Measures with unspecified specs, so the result is the content's own size and is 0 for an
     * empty layout, which callers treat as unknown. Any side other than X or Y yields the shorter
     * of the two.
     */
    fun getMeasuredSize(rootLayout: ViewGroup, side: DrawAssetUtils.Side): Int {
        rootLayout.measure(0, 0)
        return when (side) {
            DrawAssetUtils.Side.X -> rootLayout.measuredWidth
            DrawAssetUtils.Side.Y -> rootLayout.measuredHeight
            else -> Math.min(rootLayout.measuredWidth, rootLayout.measuredHeight)
        }
    }

    // Size of the default display along the given side
    private fun getScreenSize(activity: Activity, side: DrawAssetUtils.Side): Int {
        // Reads the display size through the default display and picks the requested side.
        val defaultDisplay = activity.windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        return when (side) {
            DrawAssetUtils.Side.X -> point.x
            DrawAssetUtils.Side.Y -> point.y
            else -> Math.min(point.x, point.y)
        }
    }

    /**
     * Inflates the voice-guidance row and fills its image and text from the asset, returning them
     * in a TripleViewBinding. Width and height are converted straight from dp, without the
     * negative, percent or aspect-ratio rules used elsewhere.
     */
    fun createVoiceGuidanceBinding(context: Context, inflater: LayoutInflater, asset: Asset): TripleViewBinding {
        val view = inflater.inflate(R.layout.iv_voice_guidance_container, null, false)
        val layout = view as LinearLayout
        // Tracks which required view is being looked up, so the exception at the end names the
        // first one that came back null.
        var missingId = R.id.iv_voice_guidance_image
        val guidanceImage = com.facebook.imagepipeline.nativecode.b.p(view, R.id.iv_voice_guidance_image) as SimpleDraweeView?
        if (guidanceImage != null) {
            missingId = R.id.iv_voice_guidance_text
            val guidanceText = com.facebook.imagepipeline.nativecode.b.p(view, R.id.iv_voice_guidance_text) as AndesTextView?
            if (guidanceText != null) {
                val binding = TripleViewBinding(layout, layout, guidanceImage, guidanceText, 8)
                val layoutParams = guidanceImage.layoutParams
                layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    asset.sizeConfiguration.width.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    asset.sizeConfiguration.height.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                guidanceImage.layoutParams = layoutParams
                guidanceImage.setImageURI(asset.image)
                guidanceImage.contentDescription = asset.accessibilityText
                guidanceText.text = asset.text
                // Empty text hides the label with GONE, so it takes no space.
                if (guidanceText.text.length > 0) {
                    guidanceText.visibility = View.VISIBLE
                } else {
                    guidanceText.visibility = View.GONE
                }
                guidanceText.setTextColor(
                    if (asset.color.isNullOrEmpty()) context.resources.getColor(R.color.andes_white) else Color.parseColor(asset.color)
                )
                return binding
            }
        }
        // Reached only when one of the two lookups returns null. The error message carries the
        // resource name of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Builds the code-validation deep link with query parameters in a fixed order: id and phone
     * first, then the optional channel and code_length, then callback, contextual and entity.
     * Uri.Builder percent-encodes values, so a phone of +100 appears as %2B100.
     */
    fun buildCodeValidationUri(
        id: String,
        phone: String,
        callback: String,
        codeLength: Int?,
        channel: String?,
        contextual: String,
        entity: String
    ): Uri {
        val builder = Uri.parse("marketapp://phone_validation/code_validation").buildUpon()
            .appendQueryParameter("phone_validation_id", id)
            .appendQueryParameter("phone_intl_fmt", phone)
        // Null channel or codeLength parameters are left out of the URI entirely rather than sent
        // empty.
        if (channel != null) {
            builder.appendQueryParameter("channel", channel)
        }
        if (codeLength != null) {
            builder.appendQueryParameter("code_length", codeLength.toString())
        }
        return builder.appendQueryParameter("callback", callback)
            .appendQueryParameter("contextual", contextual)
            .appendQueryParameter("entity", entity)
            .build()
    }

    /**
     * Max-attempts deep link, carrying only contextual and entity.
     */
    fun buildMaxAttemptsUri(contextual: String, entity: String): Uri {
        return Uri.parse("marketapp://phone_validation/max_attempts").buildUpon()
            .appendQueryParameter("contextual", contextual)
            .appendQueryParameter("entity", entity)
            .build()
    }

    /**
     * The tracked message is the caller's text and the error message joined by a colon. A null
     * message or null error message appears as the literal text null.
     */
    fun trackError(message: String?, error: Throwable) {
        CrashTracker.trackException(TrackableException("$message: ${error.message}", error))
    }

    /**
     * Acts only when one of the two edge values sits at 0 or at indicatorWidth. The left corner
     * radius is 0 when leftRadius is 0; the right one is 0 when rightRadius equals indicatorWidth;
     * otherwise both use the andes_tab_indicator_corner dimension. For example, leftRadius 0,
     * rightRadius 120 and width 240 give 0 and the corner size.
     */
    override fun a(
        tabShape: Drawable,
        leftRadius: Int,
        rightRadius: Int,
        indicatorWidth: Int,
        resources: Resources
    ) {
        if (leftRadius == 0 || leftRadius == indicatorWidth || rightRadius == 0 || rightRadius == indicatorWidth) {
            // mutate() keeps the change from reaching other drawables that share the same constant
            // state. The shape must be a GradientDrawable or the cast throws.
            val tabBackground = tabShape.mutate() as GradientDrawable
            com.facebook.appevents.suggestedevents.a.s(
                tabBackground,
                if (leftRadius == 0) 0f else resources.getDimensionPixelSize(R.dimen.andes_tab_indicator_corner).toFloat(),
                if (rightRadius != indicatorWidth) resources.getDimensionPixelSize(R.dimen.andes_tab_indicator_corner).toFloat() else 0f
            )
        }
    }

    /**
     * Fixed value exposed through the overridden state property.
     */
    override val state = 4

    /**
     * NDK crash reports are ignored; nothing is forwarded to the report target.
     */
    override fun handleNdkCrash(sdkCore: com.datadog.android.api.feature.FeatureSdkCore, reportTarget: NdkCrashHandler.ReportTarget) {
        // Nothing to report
    }

    /**
     * Builds an ExecutorSelector around the container's MlKitThreadPool provider, passing the
     * provider rather than a resolved pool.
     */
    override fun create(container: com.google.firebase.components.ComponentContainer): Any {
        return com.google.mlkit.common.sdkinternal.ExecutorSelector(
            container.getProvider(com.google.mlkit.common.sdkinternal.MlKitThreadPool::class.java)
        )
    }

    /**
     * Always answers true.
     */
    override fun h(): Boolean {
        return true
    }

    /**
     * Always answers 1.
     */
    override fun d(): Int {
        return 1
    }

    /**
     * Returns 0 when the two values are equal, otherwise the andes_tab_indicator_corner size in
     * pixels.
     */
    override fun b(i: Int, i2: Int, resources: Resources): Float {
        return if (i == i2) 0f else resources.getDimensionPixelSize(R.dimen.andes_tab_indicator_corner).toFloat()
    }

    /**
     * Returns 0 for a zero value, otherwise the same corner size in pixels.
     */
    override fun c(i: Int, resources: Resources): Float {
        return if (i == 0) 0f else resources.getDimensionPixelSize(R.dimen.andes_tab_indicator_corner).toFloat()
    }

    /**
     * Converts any value with its own toString.
     */
    override fun convert(value: Any): String {
        return value.toString()
    }

    /**
     * Hands encoder registration over to AutoBatchedLogRequestEncoder's configuration.
     */
    override fun configure(encoderConfig: EncoderConfig<*>) {
        com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder.CONFIG.configure(encoderConfig)
    }

    /**
     * Produces one f0 per request, each built from the same connection and an o error made from
     * that connection and the given exception. The output keeps the order of the input list.
     */
    fun createRequestWrappers(
        requests: List<b0>,
        connection: HttpURLConnection?,
        error: FacebookException?
    ): List<f0> {
        return requests.map { request -> f0(request, connection, o(connection, error)) }
    }

    /**
     * Reads the whole stream as text and logs it. It then expects one result per request, in
     * request order, and builds an f0 for each. Per-element JSON or Facebook failures become error
     * responses rather than exceptions, but a result count that differs from the request count
     * throws.
     */
    @Throws(IOException::class, JSONException::class)
    fun parseResponses(
        s: InputStream,
        connection: HttpURLConnection,
        requests: e0
    ): List<f0> {
        val responseString: String = Utility.readStreamToString(s)
        com.facebook.internal.Logger.log(
            LoggingBehavior.INCLUDE_RAW_RESPONSES,
            "Response",
            "Response (raw)\n  Size: %d\n  Response:\n%s\n",
            responseString.length,
            responseString
        )
        // nextValue returns whatever the text starts with: an object, an array or a primitive.
        val resultObject = JSONTokener(responseString).nextValue()
        val requestCount = requests.size
        val originalResults: MutableList<f0> = ArrayList(requestCount)
        var results: Any = resultObject
        if (requestCount == 1) {
            // We create a simulated JSON array with just the single object so the code flow
            // below is the same for one request versus many.
            val originalRequest = requests[0]
            try {
                val jsonObject = JSONObject()
                jsonObject.put("body", resultObject)
                // Reading responseCode can throw IOException. In that case, as with a
                // JSONException, an error response is recorded and the raw parsed value is kept
                // for the count check below.
                jsonObject.put("code", connection.responseCode)
                val jsonArray = JSONArray()
                results = jsonArray
                jsonArray.put(jsonObject)
            } catch (e: JSONException) {
                originalResults.add(
                    f0(
                        originalRequest, connection,
                        o(connection, e)
                    )
                )
                results = resultObject
            } catch (e: IOException) {
                originalResults.add(
                    f0(
                        originalRequest, connection,
                        o(connection, e)
                    )
                )
                results = resultObject
            }
        }
        // Both wrapped single results and multi-request arrays must hold exactly one entry per
        // request, or the whole parse fails.
        if (results !is JSONArray ||
            results.length() != requestCount
        ) {
            throw FacebookException("Unexpected number of results")
        }
        val resultCount = results.length()
        for (i in 0 until resultCount) {
            val originalRequest = requests[i]
            try {
                val obj = results.get(i)
                // Each element is parsed with the full raw result passed along, so error objects
                // can refer to the complete response.
                val result = parseResponse(
                    originalRequest,
                    connection, obj, resultObject
                )
                originalResults.add(result)
            } catch (e: JSONException) {
                originalResults.add(
                    f0(
                        originalRequest, connection,
                        o(connection, e)
                    )
                )
            } catch (e: FacebookException) {
                originalResults.add(
                    f0(
                        originalRequest, connection,
                        o(connection, e)
                    )
                )
            }
        }

        // Logs the batch id and the parsed responses once every element has been handled.
        com.facebook.internal.Logger.log(
            LoggingBehavior.REQUESTS, "Response",
            "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n", requests.id,
            responseString.length, originalResults
        )
        return originalResults
    }

    /**
     * Turns one result element into an f0. Objects with a code are checked for errors, error-free
     * bodies become success responses, and JSONObject.NULL or a code-less object becomes an empty
     * response. Any other type throws FacebookException.
     */
    @Throws(JSONException::class)
    fun parseResponse(
        request: b0,
        connection: HttpURLConnection?,
        obj: Any,
        originalResult: Any?
    ): f0 {
        var obj = obj
        var exception: o? = null
        if (obj is JSONObject) {
            val jsonObject = obj
            try {
                // Only wrapped elements that carry a code are inspected for errors; other objects
                // skip straight to the body lookup.
                if (jsonObject.has("code")) {
                    val responseCode = jsonObject.getInt("code")
                    val body = Utility.getStringPropertyAsJSON(
                        jsonObject,
                        "body",
                        "FACEBOOK_NON_JSON_RESULT"
                    )
                    if (body != null && body is JSONObject) {
                        val jsonBody = body
                        var hasError = false
                        var errorType: String? = null
                        var errorMessage: String? = null
                        var errorCode = -1
                        var errorSubcode = -1
                        var errorRecoveryMessage: String? = null
                        var errorUserTitle: String? = null
                        var isTransient = false
                        // Two error shapes are recognised: a nested error object, or top-level
                        // error_code, error_msg and error_reason fields. Either one marks the body
                        // as an error.
                        if (jsonBody.has("error")) {
                            hasError = true
                            val error =
                                Utility.getStringPropertyAsJSON(jsonBody, "error", null) as JSONObject?
                            errorType = error?.optString("type", null)
                            errorMessage = error?.optString("message", null)
                            errorCode = error?.optInt("code", -1) ?: -1
                            errorSubcode = error?.optInt("error_subcode", -1) ?: -1
                            errorRecoveryMessage = error?.optString("error_user_msg", null)
                            errorUserTitle = error?.optString("error_user_title", null)
                            isTransient = error?.optBoolean("is_transient", false) ?: false
                        } else if (jsonBody.has("error_code") ||
                            jsonBody.has("error_msg") ||
                            jsonBody.has("error_reason")
                        ) {
                            hasError = true
                            errorType = jsonBody.optString("error_reason", null)
                            errorMessage = jsonBody.optString("error_msg", null)
                            errorCode = jsonBody.optInt("error_code", -1)
                            errorSubcode = jsonBody.optInt("error_subcode", -1)
                        }
                        // The error object is built from the whole wrapper, not from the fields
                        // read just above.
                        if (hasError) {
                            exception = o.checkResponseAndCreateError(jsonObject, originalResult, connection)
                        }
                    }
                    if (exception == null && responseCode !in 200..299) {
                        // The response code is outside the success range but the body carries no error
                        if (jsonObject.has("body")) {
                            Utility.getStringPropertyAsJSON(
                                jsonObject,
                                "body",
                                "FACEBOOK_NON_JSON_RESULT"
                            )
                        }

                        // A non-2xx code with no error in the body still becomes an error built
                        // from the wrapper, so a 500 with a plain body is reported as failed.
                        exception = o.checkResponseAndCreateError(jsonObject, originalResult, connection)
                    }
                }
            } catch (e: JSONException) {
                // cannot figure out error
                exception = null
            }
            if (exception != null) {
                exception.toString()
                // Errors with code 190 affect the session only when the request used the current
                // access token. Any subcode other than 493 clears the token. Subcode 493 on a
                // token that has not expired replaces it with a copy whose two Date() arguments
                // are the current time.
                if (exception.errorCode == 190) {
                    val session = request.accessToken
                    if (session != null && session == com.facebook.AccessTokenManager.getInstance().currentAccessToken) {
                        if (exception.subErrorCode != 493) {
                            com.facebook.AccessTokenManager.getInstance().currentAccessToken = null
                        } else {
                            val manager = com.facebook.AccessTokenManager.getInstance()
                            val currentAccessToken = manager.currentAccessToken
                            if (currentAccessToken != null && !currentAccessToken.isExpired) {
                                val currentToken = com.facebook.AccessTokenManager.getInstance().currentAccessToken
                                if (currentToken != null) {
                                    manager.currentAccessToken = com.facebook.AccessToken(
                                        currentToken.token,
                                        currentToken.applicationId,
                                        currentToken.userId,
                                        currentToken.permissions,
                                        currentToken.declinedPermissions,
                                        currentToken.expiredPermissions,
                                        currentToken.source,
                                        Date(),
                                        Date(),
                                        currentToken.dataAccessExpirationTime
                                    )
                                }
                            }
                        }
                    }
                }
                // An error result always returns here, before the body is read as data.
                return f0(request, connection, exception)
            }
            // Error-free bodies that are a JSON object or array become success responses carrying
            // both the raw text and the parsed value.
            val body =
                Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT")
            if (body is JSONObject) {
                return f0(
                    request,
                    connection, body.toString(), body
                )
            } else if (body is JSONArray) {
                return f0(
                    request,
                    connection,
                    body.toString(),
                    body
                )
            }
            // Any other body shape falls through as JSONObject.NULL, producing an empty success
            // response.
            obj = JSONObject.NULL
        }
        if (obj === JSONObject.NULL) {
            return f0(
                request, connection, obj.toString(),
                null as JSONObject?
            )
        } else {
            // Reached for non-object elements other than JSONObject.NULL, such as a string or
            // number. parseResponses turns this exception into an error response for that request.
            throw FacebookException("Got unexpected object type in response, class: " + obj.javaClass.simpleName)
        }
    }


    /**
     * Mod-11 check. For 12345678-5, the body digits from the right are weighted 2,3,4,5,6,7,2,3,
     * giving a sum of 138. Then 138 % 11 = 6 and 11 - 6 = 5, which matches the last character.
     */
    private fun validateChecksum(identifier: String): Boolean {
        // Only hyphens are removed, so any other separator, such as a dot, makes the length or
        // digit check fail.
        val input = identifier.replace("-", "")

        // Invalid length
        if (input.length !in 8..9) {
            // After removing hyphens, the input must be 8 or 9 characters: a 7- or 8-digit body
            // plus one check character.
            return false
        }

        // Everything except the last character is the numeric body; the last character is the
        // check character.
        val checksumInput =
            input.substring(0, input.length - 1)

        val checkDigit =
            input[input.length - 1]

        // Not a number
        if (!checksumInput.all { it.isDigit() }) {
            return false
        }

        var sum = 0
        var factor = 2

        // Walks the body from its rightmost digit, with weights cycling 2 through 7 and back to 2.
        for (i in checksumInput.length - 1 downTo 0) {
            sum += checksumInput.substring(i, i + 1).toInt() * factor
            factor++
            if (factor == 8) {
                factor = 2
            }
        }

        // Gives a value from 1 to 11. A remainder of 0 produces 11 and a remainder of 1 produces
        // 10.
        val result = 11 - (sum % 11)

        // A result of 10 requires K in either case, a result of 11 requires 0, and any other
        // result must match the check digit exactly.
        return if (result == 10) {
            checkDigit.equals('K', true)
        } else {
            checkDigit.isDigit() &&
                    if (result == 11) {
                        Character.getNumericValue(checkDigit) == 0
                    } else {
                        Character.getNumericValue(checkDigit) == result
                    }
        }
    }

    /**
     * Validation is the mod-11 check alone; no other format rule is applied.
     */
    override fun isValid(keyValue: String): Boolean {
        return validateChecksum(keyValue)
    }
}
