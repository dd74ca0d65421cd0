/*
 * Holds the data for one image user component: a required image string, an optional badge, two
 * event maps and a style. Equality, hashing and text form are written out by hand over all five
 * constructor properties, so instances built from the same values compare equal and hash alike.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "image_user_component")
@Model
class ImageUserComponent(
    var image: String,
    var badgeImage: UserIcon? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ImageUserComponentStyle? = null
) : ComponentDataProtocol {

    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }

    /**
     * All five properties must match; the event maps compare by content under the Map contract, so
     * a null map and an empty map differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUserComponent) return false

        if (image != other.image) return false
        if (badgeImage != other.badgeImage) return false
        if (observedEvents != other.observedEvents) return false
        if (postableEvents != other.postableEvents) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Folds each property in with the 31 multiplier, with 0 for null. For example, image "a" with
     * everything else null gives 97 times 31 to the fourth, 89581537. Because image and badgeImage
     * are var, changing either one changes this value, so an instance must not be changed while it
     * is a key in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + (badgeImage?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageUserComponent(image=$image, badgeImage=$badgeImage, observedEvents=$observedEvents, " +
                "postableEvents=$postableEvents, style=$style)"
    }

}
