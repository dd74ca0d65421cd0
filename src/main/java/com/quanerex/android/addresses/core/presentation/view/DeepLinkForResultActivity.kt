/*
 * Launches a Flox screen from a deep link for a result and hands what comes back to the
 * DeepLinkForResultEventData it was started with. Both its own activity result and zip code events
 * from two dispatcher channels are forwarded through that event data to the current Flox held by
 * AddressesFloxFlowHelper. onCreate needs a Flox id string and the event data in its extras and
 * throws otherwise. Tracking is switched off when behaviours are created. The zip code listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.quanerex.android.addresses.core.presentation.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quanerex.android.addresses.core.data.zipcode.ZipCodeEventListener
import com.quanerex.android.addresses.core.framework.flox.events.data.DeepLinkForResultEventData
import com.quanerex.android.addresses.core.framework.flox.tracking.DontTrackMelidataConfiguration
import com.quanerex.android.addresses.core.framework.flox.tracking.DontTrackScreenTracker
import com.quanerex.android.addresses.core.commons.Location
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper
import com.quanerex.android.analytics.AnalyticsBehaviour
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.flox.factories.DefaultIntentFactory
import com.quanerex.android.flox.factories.FloxOptions
import com.quanerex.android.melidata.behaviour.MelidataBehaviour
import java.io.Serializable

class DeepLinkForResultActivity : BehaviourActivity() {

    /**
     * Read from DATA_EXTRA in onCreate and used by both result paths, so it must be set before any
     * result or event arrives.
     */
    private lateinit var data: DeepLinkForResultEventData
    private lateinit var zipCodeSubscriber: ZipCodeEventListener

    /**
     * Swaps in the do-not-track screen tracker and melidata configuration so this screen is not
     * tracked; a behaviour that is absent is skipped.
     */
    public override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        (behaviourCollection.findBehaviour(AnalyticsBehaviour::class.java) as AnalyticsBehaviour?)?.let { analyticsBehaviour ->
            analyticsBehaviour.screenTracker = DontTrackScreenTracker.INSTANCE
        }
        (behaviourCollection.findBehaviour(MelidataBehaviour::class.java) as MelidataBehaviour?)?.configuration(
            DontTrackMelidataConfiguration.INSTANCE
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Flox id is only checked for presence and never used; a missing id fails the same way
        // as missing event data.
        intent.extras?.getString(FLOX_ID_EXTRA) ?: throw IllegalArgumentException(
            PLEASE_START_ACTIVITY_WITH_START
        )
        data = (intent.extras?.getSerializable(DATA_EXTRA) as? DeepLinkForResultEventData)
            ?: throw IllegalArgumentException(PLEASE_START_ACTIVITY_WITH_START)
        // Launch only on first creation; after recreation the target was already started and its
        // result still comes back to this activity.
        if (savedInstanceState == null) {
            startActivityForResult(
                DefaultIntentFactory().apply {
                    setCurrentContext(baseContext)
                }.createIntent(
                    Uri.parse(data.url),
                    FloxOptions(FloxOptions().apply {
                        mode = data.mode
                        external = data.isExternal
                    })
                ),
                REQUEST_CODE
            )
        }

        // Consume navigation zip code event
        zipCodeSubscriber = ZipCodeEventListener { zippedLocation ->
            val location = (zippedLocation as Location).zipCode
            if (location != null) {
                val intent = Intent().apply {
                    putExtra("location", zippedLocation as Serializable)
                }
                // With no current Flox the event is dropped.
                AddressesFloxFlowHelper.currentFlox?.let { flox ->
                    data.onActivityResult(flox, Activity.RESULT_OK, intent)
                }
            }
        }
        // One listener serves both channels, so either event is forwarded the same way.
        Dispatcher2.register2(EVENT_ZIP_CODE_RETRIEVER, zipCodeSubscriber)
        Dispatcher2.register2("navigation-cp-webview", zipCodeSubscriber)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same instance that was registered in onCreate.
        Dispatcher2.unregister(EVENT_ZIP_CODE_RETRIEVER, zipCodeSubscriber)
        Dispatcher2.unregister("navigation-cp-webview", zipCodeSubscriber)
    }

    @Suppress("Deprecation")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored; for this one the activity finishes first, then passes
        // the result code and intent through unchanged, including canceled results.
        if (REQUEST_CODE == requestCode) {
            finish()
            AddressesFloxFlowHelper.currentFlox?.let { flox ->
                this.data.onActivityResult(flox, resultCode, data)
            }
        }
    }

    companion object {
        private const val FLOX_ID_EXTRA = "FLOX_ID_EXTRA"
        private const val DATA_EXTRA = "DATA_EXTRA"
        private const val PLEASE_START_ACTIVITY_WITH_START = "Please start the activity with the start function."
        private const val REQUEST_CODE = 9001
        private const val EVENT_ZIP_CODE_RETRIEVER = "addresses.zipcodeRetriever"
    }
}
