/*
 * Defines the tracking vocabulary for the permissions module: path fragments for each permission
 * screen, action suffixes for modal buttons and permission results, and function objects that open
 * a Melidata view or event builder for a given path. Each object only creates a TrackBuilder, and
 * no send call happens here.
 */
package com.quanerex.android.mobile_permissions.permissions.utils

import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder

object MelidataTrackerHelper {

    enum class SpecificPath(val path: String) {
        NATIVE("/modal_native"),
        MODAL_EXPLANATORY("/modal_explanatory"),
        MODAL_SETTINGS("/modal_settings"),
        SETTINGS("/settings")
    }

    /**
     * Each constant supplies its suffix through ActionProvider.getAction, as
     * ActionPermissionResult does.
     */
    enum class ActionModal : ActionProvider {
        GO {
            override fun getAction() = "/go"
        },
        ABORT {
            override fun getAction() = "/abort"
        }
    }

    /**
     * Internal, so only this module reports accept and deny outcomes.
     */
    internal enum class ActionPermissionResult : ActionProvider {
        ACCEPT {
            override fun getAction() = "/accept"
        },
        DENY {
            override fun getAction() = "/deny"
        }
    }

    /**
     * Function objects let the choice between a view track and an event track be passed around as
     * a value.
     */
    internal object TrackViewFunction : Function1<String, TrackBuilder> {
        override fun invoke(path: String) = Melidata2.trackView(path)
    }

    internal object TrackEventFunction : Function1<String, TrackBuilder> {
        override fun invoke(path: String) = Melidata2.trackEvent(path)
    }

    /**
     * Builds its event the same way as TrackEventFunction, under a separate type.
     */
    internal object TrackPermissionResultEventFunction : Function1<String, TrackBuilder> {
        override fun invoke(path: String) = Melidata2.trackEvent(path)
    }

    enum class Flow(val flow: String) {
        MODAL_EXPLANATORY("modal_explanatory")
    }
}
