/*
 * Holds a card brick's settings as nullable strings plus a click event. The constructor sets them
 * first, and update later overwrites them all at once. The view builder reads these fields on each
 * live-data emission to style the card. Equality, hashing and text output cover the same eight
 * fields.
 */
package com.quanerex.android.flox.andes_components.andes_card

import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.Updatable
import java.io.Serializable

/**
 * Every constructor argument defaults to null, and the properties have private setters, so only
 * init and update can change them.
 */
class AndesCardBrickData(bodyPadding: String? = null, hierarchy: String? = null, link: AndesCardBase? = null, padding: String? = null, event: FloxEvent<Any>? = null, style: String? = null, title: String? = null, type: String? = null) : Serializable, Updatable {
    var bodyPadding: String? = null
        private set
    var hierarchy: String? = null
        private set
    // The link is never taken from the constructor or updates; it always reads as null.
    var link: AndesCardBase? = null
        get() = null
        private set
    var padding: String? = null
        private set
    var event: FloxEvent<Any>? = null
        private set
    var style: String? = null
        private set
    var title: String? = null
        private set
    var type: String? = null
        private set

    init {
        this.bodyPadding = bodyPadding
        this.hierarchy = hierarchy
        this.padding = padding
        this.event = event
        this.style = style
        this.title = title
        this.type = type
    }

    /**
     * Replaces every field at once: a null argument clears all of them to null, and an argument of
     * any other type makes the cast throw ClassCastException.
     */
    override fun update(anotherData: Any?) {
        val t = anotherData as AndesCardBrickData?
        this.bodyPadding = t?.bodyPadding
        this.hierarchy = t?.hierarchy
        this.padding = t?.padding
        this.event = t?.event
        this.style = t?.style
        this.title = t?.title
        this.type = t?.type
    }

    /**
     * Compares the fields one by one; since link always reads as null, its check never tells two
     * instances apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndesCardBrickData) return false
        if (bodyPadding != other.bodyPadding) return false
        if (hierarchy != other.hierarchy) return false
        if (link != other.link) return false
        if (padding != other.padding) return false
        if (event != other.event) return false
        if (style != other.style) return false
        if (title != other.title) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an instance with every field
        // null hashes to 0; each field is folded in with the usual multiply-by-31 step.
        var result = bodyPadding.hashCode()
        result = result * 31 + hierarchy.hashCode()
        result = result * 31 + link.hashCode()
        result = result * 31 + padding.hashCode()
        result = result * 31 + event.hashCode()
        result = result * 31 + style.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndesCardBrickData(bodyPadding=$bodyPadding, hierarchy=$hierarchy, link=$link, padding=$padding, event=$event, style=$style, title=$title, type=$type)"
    }

    companion object
}
