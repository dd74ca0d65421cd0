/*
 * Holds a message's title, body, links, style, type, up to two actions, a dismissable flag and the
 * dismissal events as nullable mutable fields. A later payload is merged into an existing instance
 * through update, which keeps every field the payload leaves null. equals, hashCode and toString
 * cover the same nine fields, so two instances compare equal only when all of them match.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.mlwebkit.landing.LandingUtils
import java.io.Serializable

@Model
class MessageData(
    var title: String? = null,
    var body: String? = null,
    var bodyLinks: LinksData? = null,
    var style: String? = null,
    var type: String? = null,
    var primaryAction: Action? = null,
    var secondaryAction: Action? = null,
    var isDismissable: Boolean? = null,
    var onDismissed: List<FloxEvent<*>>? = null
) : StyleData<MessageData>(), Serializable {

    /**
     * An action with its text and its click events. Both are non-null, so hashCode calls them
     * directly: text "a" with an empty list gives 31 * 97 + 1 = 3008. It implements Serializable
     * because it is held in fields of the serializable outer class.
     */
    @Model
    class Action(
        val text: String,
        val onClicked: List<FloxEvent<*>>
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Action) return false

            if (!LandingUtils.equalsNullSafe(text, other.text)) return false
            if (!LandingUtils.equalsNullSafe(onClicked, other.onClicked)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + onClicked.hashCode()
            return result
        }

        override fun toString(): String {
            return "Action(text=$text, onClicked=$onClicked)"
        }
    }

    /**
     * Casts the argument to MessageData? and hands it to the typed overload. Null passes through
     * and leaves every field as it is, while a non-null object of another type throws
     * ClassCastException.
     */
    override fun update(anotherData: Any?) {
        update(anotherData as MessageData?)
    }

    // Takes every non-null value of the given data, keeping the current value otherwise
    override fun update(messageData: MessageData?) {
        // Runs the StyleData update before the fields below are merged. A null field in
        // messageData can never clear a value here; only a non-null one replaces it.
        super.update(messageData)
        title = messageData?.title ?: title
        body = messageData?.body ?: body
        bodyLinks = messageData?.bodyLinks ?: bodyLinks
        style = messageData?.style ?: style
        type = messageData?.type ?: type
        primaryAction = messageData?.primaryAction ?: primaryAction
        secondaryAction = messageData?.secondaryAction ?: secondaryAction
        isDismissable = messageData?.isDismissable ?: isDismissable
        onDismissed = messageData?.onDismissed ?: onDismissed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageData) return false

        if (!LandingUtils.equalsNullSafe(title, other.title)) return false
        if (!LandingUtils.equalsNullSafe(body, other.body)) return false
        if (!LandingUtils.equalsNullSafe(bodyLinks, other.bodyLinks)) return false
        if (!LandingUtils.equalsNullSafe(style, other.style)) return false
        if (!LandingUtils.equalsNullSafe(type, other.type)) return false
        if (!LandingUtils.equalsNullSafe(primaryAction, other.primaryAction)) return false
        if (!LandingUtils.equalsNullSafe(secondaryAction, other.secondaryAction)) return false
        if (!LandingUtils.equalsNullSafe(isDismissable, other.isDismissable)) return false
        if (!LandingUtils.equalsNullSafe(onDismissed, other.onDismissed)) return false

        return true
    }

    /**
     * Must read the same fields as equals. A null field adds 0, so title "a" with body null gives
     * 31 * 97 + 0 = 3007 after the second step. The fields are var and update reassigns them, so
     * the hash changes after a merge, and an instance should not be mutated while it is a key in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (bodyLinks?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (primaryAction?.hashCode() ?: 0)
        result = 31 * result + (secondaryAction?.hashCode() ?: 0)
        result = 31 * result + (isDismissable?.hashCode() ?: 0)
        result = 31 * result + (onDismissed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageData(title=$title, " +
                "body=$body, " +
                "bodyLinks=$bodyLinks, " +
                "style=$style, " +
                "type=$type, " +
                "primaryAction=$primaryAction, " +
                "secondaryAction=$secondaryAction, " +
                "isDismissable=$isDismissable, " +
                "onDismissed=$onDismissed)"
    }
}
