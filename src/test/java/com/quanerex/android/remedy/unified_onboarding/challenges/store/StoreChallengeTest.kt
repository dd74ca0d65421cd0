package com.quanerex.android.remedy.unified_onboarding.challenges.store

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quanerex.android.remedy.data.repositories.ChallengeRepository
import com.quanerex.android.remedy.models.KycData
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogFragment
import com.quanerex.android.remedy.utils.KycPreferences
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job, unified onboarding (ou_store): the store challenge, in the challenge screen, looks the typed
 * address up in the places, the picked place's detail moves the map's pin, and the address with the
 * reference is posted and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
class StoreChallengeTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun <T> await(read: () -> T?): T = UoFlowHost.await(::idle, read)

    @Test
    fun theStoreChallengePostsThePlacePickedInTheSearchAndItsReference() {
        val app = RuntimeEnvironment.getApplication()
        UoFlowHost.withBackend(app) { backend ->
            backend.uo.putPlace("p1", "Corrientes 1234", "Buenos Aires", -34.6037, -58.3816)
            backend.uo.putPlace("p2", "Santa Fe 900", "Rosario", -32.9442, -60.6505)
            backend.uo.putFlow("business", listOf(
                mapOf("id" to "store", "type" to "ou_store", "unified_onboarding" to mapOf(
                    "token" to "tok-1", "track_id" to "store", "track_initiative" to "business", "is_last_challenge" to false,
                    "explanation" to mapOf("title" to "Where is your store?", "description" to "We show it on the map"),
                    "address" to mapOf("id" to "address", "type" to "dropdown", "track_id" to "address", "title" to "Address",
                        "hint" to "Street and number", "modal_title" to "Your store's address", "modal_hint" to "Search an address",
                        "modal_cancel_button_title" to "Cancel", "empty_message" to "No address found", "items" to listOf<Any>(),
                        "remote_search" to true, "remote_search_time" to 500),
                    "user_map" to mapOf("id" to "map", "type" to "map", "track_id" to "map", "latitude" to 0.0, "longitude" to 0.0, "enabled" to true),
                    "reference" to mapOf("id" to "reference", "type" to "input", "track_id" to "reference", "title" to "Reference", "input_type" to "text"),
                    "disclaimer" to "Only you see it",
                    "action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue"))),
                mapOf("id" to "store_name", "type" to "ou_single_input", "unified_onboarding" to mapOf("token" to "tok-2"))))
            ChallengeRepository.instance = null
            KycPreferences.getInstance(app).saveKycData(KycData("business", "app://done", "uo", false, false, mapOf("from" to "uo"), null))

            val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://kyc_challenge")).setPackage(app.packageName)
            val (screen, store) = UoFlowHost.openChallengeScreen<StoreFragment>(link, ::idle)
            assertEquals("Only you see it", store.requireView().findViewById<TextView>(R.id.disclaimerView).text.toString())

            // The typed address is looked up in the places; the picked one fills the field and moves the map's pin.
            store.searchWidget.inputField.editText.requestFocus()
            idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("search_dialog") as SearchDialogFragment
            dialog.searchField.editText.setText("corrientes")
            val list = dialog.resultsList
            await { list.adapter?.takeIf { it.itemCount == 1 } }
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            val row = list.getChildAt(0)
            val time = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.width / 2f, row.height / 2f, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.width / 2f, row.height / 2f, 0))
            await { store.searchWidget.inputField.text?.takeIf { it == "Corrientes 1234" } }
            assertEquals(-34.6037, store.mapWidget.model.latitude, 1e-6)

            store.requireView().findViewById<com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget>(R.id.referenceInputWidget)
                .textfield.editText.setText("Blue door")
            idle()
            store.requireView().findViewById<TextView>(R.id.remedy_ou_button).performClick()
            await { backend.uo.answers("business").singleOrNull() }
            val answer = backend.uo.answers("business").single()
            assertEquals("Blue door", answer.get("reference").asString)
            assertEquals("p1", answer.getAsJsonObject("address").get("id").asString)
            assertEquals("Corrientes 1234", answer.getAsJsonObject("address").get("title").asString)
        }
    }
}
