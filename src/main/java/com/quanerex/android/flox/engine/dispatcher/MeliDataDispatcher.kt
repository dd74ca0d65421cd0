/*
 * Publishes a map of notifications as a sticky bundle on one fixed topic of an EventBus taken from
 * DispatcherRegistry, and clears that topic on request. The bus reference is transient, so
 * readObject fetches it again after Java deserialization. Neither operation lets an exception
 * escape: each one catches it and passes it to d.t with a message.
 */
package com.quanerex.android.flox.engine.dispatcher

import android.os.Bundle
import com.bugsnag.android.d
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.data_dispatcher.core.EventBus
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * Default implementation of MeliDataDispatcher using data_dispatcher.
 */
internal class MeliDataDispatcher(
    @Transient
    private var dispatcher: EventBus = DispatcherRegistry.helper
) : StickyDispatcher, Serializable {

    companion object {
        private const val serialVersionUID: Long = 98734982734
    }

    /*
     * The dispatcher is transient and not serializable, so it is reinitialized
     * after deserialization.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(aInputStream: ObjectInputStream) {
        aInputStream.defaultReadObject()
        dispatcher = DispatcherRegistry.helper
    }

    override fun postSticky(notifications: Map<Any?, Any?>, bundle: Bundle) {
        try {
            // If the map is not Serializable, the safe cast yields null, so null is stored under
            // the key instead of the call failing.
            bundle.putSerializable("flox_event_notification_key", notifications as? Serializable)
            dispatcher.postSticky("flox_event_general_topic", bundle)
        } catch (e: Exception) {
            d.t("Flox - Error posting sticky event", e)
        }
    }

    override fun removeSticky(notifications: Map<Any?, Any?>) {
        try {
            // Removal goes by topic alone, so it clears whatever sticky bundle was last posted on
            // it, whatever map is passed in.
            dispatcher.removeSticky("flox_event_general_topic")
        } catch (e: Exception) {
            d.t("Flox - Error removing sticky event", e)
        }
    }
}
