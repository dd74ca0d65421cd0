/*
 * Shows a profile header: an image drawn as a circle, a background colour and a title, all taken
 * from the bound DTO's data, plus a hint line. The hint line does not come from the DTO; it holds
 * a fixed version string and the endpoint scope. The constructors inflate the layout into this
 * view through init(), and the lazy child lookups depend on that having run. onBind hides the
 * whole header when there is nothing to show.
 */
package com.tortadex.driver.view.components.header.profile

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.driver.R
import com.tortadex.driver.model.components.header.profile.ProfileHeaderComponentDTO
import com.tortadex.driver.util.NetworkEndpointUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.BindableComponent

class ProfileHeaderComponentLayout : LinearLayout, BindableComponent<ProfileHeaderComponentDTO> {

    /**
     * Each child is looked up once, on first use in onBind, after init() has inflated the layout.
     */
    private val image by lazy { findViewById<View>(R.id.melidriver_profile_image) as SimpleDraweeView }

    private val title by lazy { findViewById<View>(R.id.melidriver_profile_title) as TextView }

    private val hint by lazy { findViewById<View>(R.id.melidriver_profile_hint) as TextView }

    private val cornerRadius = 5f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.melidriver_component_profile_header, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun <DTO : ProfileHeaderComponentDTO> onBind(dto: DTO?) {
        // Returns before any child is touched, so a null DTO or a DTO without data never reaches
        // the lazy lookups.
        if (dto == null || dto.data == null) {
            visibility = View.GONE
            return
        }

        val roundingParams = RoundingParams.fromCornersRadius(cornerRadius)
        // With roundAsCircle set, the image is drawn as a circle.
        roundingParams.roundAsCircle = true
        image.hierarchy.setRoundingParams(roundingParams)
        image.setImageURI(dto.data.image)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // DTO's colour must be in a form it accepts.
        setBackgroundColor(Color.parseColor(dto.data.backgroundColor))

        ViewUtils.setText(title, dto.data.title)

        // Example: scope "beta" gives hint "12.15.9 - beta", and a blank scope leaves just
        // "12.15.9".
        val version = StringBuilder("12.15.9")

        val endpointScope = NetworkEndpointUtils.INSTANCE.getEndpointScope(context)
        if (endpointScope.isNotBlank()) {
            version.append(" - $endpointScope")
        }

        hint.text = version.toString()
    }
}
