/*
 * Shows a user's photo clipped to a circle, loaded from the component's image URL with an access
 * token appended. It can overlay a badge icon whose margins come from the badge style, and makes
 * the whole layout clickable when the data carries an ON_CLICK event. The init block inflates the
 * layout before render, which onBind calls on each bind, first reads the lazily resolved photo and
 * badge views. Binding only sets what the data provides, so state from an earlier bind stays when
 * a field is missing.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.android.charlie_toolkit.extension.loadIcon
import com.tortadex.android.charlie_toolkit.extension.lazyView
import com.tortadex.android.charlie_toolkit.model.getSpacingDimenRes
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.R
import com.tortadex.loyalty.model.ImageUserComponent

@ComponentConfiguration(
    dataType = ImageUserComponent::class,
    uiType = "image_user_component"
)
/**
 * The token provider defaults to reading the session's access token each time render runs; a
 * caller can pass a different provider in its place.
 */
internal class ImageUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    private val accessTokenProvider: () -> String? = {
        SessionManager2.getAccessToken()
    }
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), ComponentBinder<ImageUserComponent> {

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_user_image_layout, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getType(): Class<ImageUserComponent> = ImageUserComponent::class.java

    override fun onBind(id: String, data: ImageUserComponent, triggerListener: EventTriggerListener) {
        render(id, data, triggerListener)
    }

    fun render(id: String, data: ImageUserComponent, triggerListener: EventTriggerListener) {

        // Setting roundAsCircle makes the photo draw clipped to a circle.
        val roundingParams = RoundingParams.fromCornersRadius(5.0f)
        roundingParams.roundAsCircle = true
        imageUser.hierarchy.roundingParams = roundingParams

        // DEFAULT_VALUE is 0, which as a color int is fully transparent.
        setBackgroundColor(DEFAULT_VALUE)

        // bringToFront raises this view above its siblings in the parent's drawing order.
        bringToFront()

        // The Uri builder adds the token as an encoded access_token query parameter; when the
        // provider returns null, no image is set and the previous one stays.
        accessTokenProvider?.invoke()?.let { accessToken ->
            val linkUrl = Uri.parse(data.image).buildUpon().appendQueryParameter("access_token", accessToken).build()
            imageUser.setImageURI(linkUrl)
        }

        // The badge is styled and loaded only when the data has a badge image, and its margins
        // change only if that badge has a style with outer spacing.
        badgeImageUser.let { view ->

            data.badgeImage?.let { imageBadge ->

                imageBadge.getStyle()?.getOuterSpacing()?.let { spacing ->
                    val spacingBottom = view.resources.getDimension(
                        spacing.bottom.getSpacingDimenRes()
                    ).toInt()
                    // Each side's spacing value maps to a dimension resource, which is read in
                    // pixels and truncated toward zero by toInt.
                    val spacingTop = view.resources.getDimension(
                        spacing.top.getSpacingDimenRes()
                    ).toInt()
                    val spacingLeft = view.resources.getDimension(
                        spacing.left.getSpacingDimenRes()
                    ).toInt()
                    val spacingRight = view.resources.getDimension(
                        spacing.right.getSpacingDimenRes()
                    ).toInt()

                    val layoutParams = view.layoutParams
                    // Margins can only be set on MarginLayoutParams; with any other params type
                    // the spacing is read but not applied.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // Negative spacing keeps the margin already set on the view
                        val marginLeft = if (spacingLeft < 0) layoutParams.marginStart else spacingLeft
                        val marginRight = if (spacingRight < 0) layoutParams.marginEnd else spacingRight
                        val marginTop = if (spacingTop < 0) layoutParams.topMargin else spacingTop
                        val marginBottom =
                            if (spacingBottom < 0) layoutParams.bottomMargin else spacingBottom

                        // Inside a ConstraintLayout a width of 0 means match constraints, which
                        // stands in for MATCH_PARENT there.
                        if (ViewGroup.LayoutParams.MATCH_PARENT == layoutParams.width && view.parent is ConstraintLayout) {
                            layoutParams.width = 0
                        }
                        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
                    }
                }

                // The icon is loaded whether or not any spacing was given.
                view.loadIcon(imageBadge.getIcon(), null)
            }
        }

        // Only the ON_CLICK entry is used: a non-String value there makes the cast throw
        // ClassCastException, and a missing one leaves click handling as it was.
        data.postableEvents?.let { postableEvent ->
            val eventType = postableEvent["ON_CLICK"] as String?
            eventType?.run {
                // The listener goes on the whole layout, so a tap anywhere in it fires the event
                // for this component id.
                isClickable = true
                setOnClickListener(
                    ConfigureClickEventAction(
                        triggerListener,
                        id,
                        eventType
                    )
                )
            }
        }
    }

    private val imageUserLazy = lazyView<SimpleDraweeView>(R.id.loyalty_user_image)
    private val imageUser: SimpleDraweeView by imageUserLazy

    private val badgeImageLazy = lazyView<ImageView>(R.id.loyalty_user_insignia_image)
    private val badgeImageUser: ImageView by badgeImageLazy

    companion object {
        /**
         * Serves both as the default style attribute and as the transparent background color.
         */
        const val DEFAULT_VALUE = 0
    }
}
