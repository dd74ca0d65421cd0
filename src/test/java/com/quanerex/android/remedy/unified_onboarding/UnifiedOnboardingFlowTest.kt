/*
 * Runs unified-onboarding steps end to end under Robolectric against the fake backend. Each test
 * stores a one-step flow for an initiative with putStep and opens the onboarding link through the
 * KYC landing into the challenge screen. It then waits for the step's fragment, drives its
 * widgets, and checks both the JSON answer the backend received and that the screen then opens the
 * link's callback. putStep must run before open, so the flow already exists when the screen asks
 * for it. One test instead parcels an address step and reads it back, and the logo test also stubs
 * a gallery and drives the crop screen.
 */
package com.quanerex.android.remedy.unified_onboarding

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.BitmapUtils
import com.google.gson.JsonParser
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.remedy.challenges.activities.ChallengeActivity
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.multi_input.OUMultiInputFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.review.ReviewFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.OUSchedulerFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardWidget
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector.StoresSelectorFragment
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationFragment
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUAddresses
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.LogoWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.ReviewWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogFragment
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.g
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * Jobs, unified onboarding: the onboarding link (meli://kyc with from=uo) opens the challenge
 * screen on the flow that the server gives for the link's initiative; each step shows in its
 * fragment, posts its answer (with the step's token), and the flow, once answered, leaves through
 * the link's callback.
 */
@RunWith(RobolectricTestRunner::class)
class UnifiedOnboardingFlowTest : BackendAtStart() {

    /**
     * The same application is used by connect, by the logo test's package manager and permission
     * setup, and for the cache file of the picked image.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The host's part: a network. */
    @Before
    fun connect() = AppStartSetup.connect(app)

    /**
     * Builds an action component whose track_id repeats its id. Several steps pass it as
     * "main_action", and the logo step uses it for its four actions.
     */
    private fun action(id: String, title: String) = mapOf("id" to id, "type" to "action", "track_id" to id, "title" to title)

    /** The flow of [initiative]: one step of [type], whose token is the initiative, with [parts] in its unified_onboarding object. */
    private fun putStep(initiative: String, type: String, vararg parts: Pair<String, Any>) =
        backend.uo.putFlow(initiative, listOf(mapOf("id" to initiative, "type" to type, "unified_onboarding" to mapOf(
            "token" to initiative, "track_id" to initiative, "track_initiative" to initiative, "is_last_challenge" to true) + parts)))

    /** The onboarding link of [initiative] as the app opens it: the landing opens the challenge screen. */
    private fun open(initiative: String): ChallengeActivity {
        val landing = openByLink(KycLandingActivity::class.java, "meli://kyc?initiative=$initiative&from=uo&callback=meli://done/$initiative", R.style.Theme_Driver).get()
        // The challenge screen is built from the intent the landing started, not from the link.
        // The landing itself is not driven any further.
        return openByIntent(ChallengeActivity::class.java, shadowOf(landing).nextStartedActivity, R.style.Theme_Driver).get()
    }

    /** The step that the challenge screen shows, once it shows one of type [F]. */
    private inline fun <reified F : Fragment> ChallengeActivity.step(step: Duration? = null): F =
        await(step = step) { supportFragmentManager.findFragmentByTag("ChallengeActivity") as? F }!!.also { settle() }

    /** The answer that the flow of [initiative] got, as JSON. */
    private fun answer(initiative: String, step: Duration? = null) = await(step = step) { backend.uo.answers(initiative).singleOrNull() }!!.toString()

    /** Whether the challenge screen left through the callback of [initiative]'s link (the flow's end). */
    private fun ChallengeActivity.leftThroughCallback(initiative: String) =
        waitFor { shadowOf(this).nextStartedActivity?.dataString == "meli://done/$initiative" }

    /**
     * Lays the list out so the RecyclerView binds its rows. measure(0, 0) passes an UNSPECIFIED
     * spec of size 0, and layout gives a 1080 by 1920 frame. findViewHolderForAdapterPosition
     * returns null for a row that was not bound, so the !! fails if a list has more rows than fit.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        // The rows come back in adapter position order, which is the order they show in. This lets
        // the tests assert on display order.
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Taps a row the way a finger does: a down and an up at the row's centre, dispatched to the
     * list itself rather than clicking the row view.
     */
    private fun tap(list: RecyclerView, child: View) {
        // An exact 480 by 800 measure and layout gives the child real bounds; before layout its
        // left, top, width and height would all be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Coordinates are relative to the list, which is what the list's dispatchTouchEvent
        // expects. For example, a row at top 0 that is 100 high is hit at y = 50.
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        // Both events share the down time, the up's event time is 50 ms later, and the meta state
        // is 0.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Encodes a solid-colour bitmap of the given size as PNG bytes. PNG is lossless, so the
     * quality argument of 100 has no effect on the output.
     */
    private fun png(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1E6FD9.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * A validation that runs the regular expression pattern on the component with the same id. The
     * single input test shows the error_message in the field's helper when the check fails.
     */
    private fun regex(id: String, pattern: String, message: String) = mapOf("id" to id, "error_message" to message,
        "engine" to mapOf("type" to "regular_expression", "data" to mapOf("components" to listOf(mapOf("id" to id)), "pattern" to pattern)))

    /**
     * A single rule that sets the target component to "enable" when every listed component
     * validates and to "disable" otherwise. It is returned as a list so it can be the step's
     * "validations" value directly.
     */
    private fun allValid(target: String, vararg ids: String) = listOf(mapOf("id" to "complete", "action_true" to "enable", "action_false" to "disable",
        "components" to listOf(mapOf("id" to target)), "engine" to mapOf("type" to "all_components_have_to_validate",
            "data" to mapOf("components" to ids.map { mapOf("id" to it) }))))

    @Test
    fun theChosenOptionIsPostedAndTheFlowEndsThroughItsCallback() {
        // selected_value_id "food" preselects the first option. The ordinals 1 and 2 put Food
        // before Clothes.
        putStep("category", "ou_options",
            "explanation" to mapOf("title" to "What do you sell?"),
            "options" to mapOf("id" to "category", "type" to "options", "selected_value_id" to "food", "values" to listOf(
                mapOf("id" to "food", "title" to "Food", "ordinal" to 1), mapOf("id" to "clothes", "title" to "Clothes", "ordinal" to 2))),
            "main_action" to action("continue", "Continue"))
        val screen = open("category")
        screen.step<OptionsFragment>()
        val options = screen.findViewById<OptionsWidget>(R.id.optionsWidget)
        val rows = options.rows()
        assertEquals(listOf("Food", "Clothes"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // Position 0 is the preselected "food", before any click.
        assertEquals(0, options.selectedPosition)

        // Clicking the second row picks "clothes". The answer is keyed by the options component's
        // id, "category".
        rows[1].performClick()
        screen.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        // The token comes from putStep's unified_onboarding object. The picked value is posted by
        // its id, not its title.
        assertEquals("""{"token":"category","category":"clothes"}""", answer("category"))
        // The server ends the flow with a step that leaves it: the screen opens the link's callback.
        assertTrue(screen.leftThroughCallback("category"))
        // Once the flow has left, no step fragment remains under the screen's tag.
        assertNull(screen.supportFragmentManager.findFragmentByTag("ChallengeActivity"))
    }

    @Test
    fun theSingleInputPostsOnlyANameThatItsValidationTakes() {
        // The pattern [A-Za-z ]{3,30} takes 3 to 30 letters or spaces. The progress and helper
        // parts are given but not checked here.
        putStep("name", "ou_single_input",
            "progress" to mapOf("id" to "progress", "current" to 1, "total" to 2, "hidden" to false, "description" to "Step 1 of 2"),
            "explanation" to mapOf("title" to "Name your store", "description" to "Customers see this name"),
            "input" to mapOf("id" to "store_name", "type" to "input", "track_id" to "store_name", "title" to "Store name",
                "input_type" to "alphanumeric", "hint" to "My store", "helper" to "3 to 30 letters", "capital_letters" to false,
                "validations" to listOf(regex("store_name", "[A-Za-z ]{3,30}", "Use 3 to 30 letters"))),
            "main_action" to action("continue", "Continue"))
        val screen = open("name")
        screen.step<SingleInputFragment>()
        assertEquals("Name your store", screen.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        val field = screen.findViewById<AndesTextfield>(R.id.userInputView)
        assertEquals("Store name", field.label)
        val button = screen.findViewById<TextView>(R.id.remedy_ou_button)
        assertEquals("Continue", button.text.toString())

        // "ab1" contains a digit, so the pattern fails: nothing is posted, and the helper is
        // replaced by the validation's message.
        field.editText.setText("ab1")
        button.performClick()
        settle()
        // The check runs right after settle; with a failing value the backend must still hold no
        // answer for "name".
        assertTrue(backend.uo.answers("name").isEmpty())
        assertEquals("Use 3 to 30 letters", field.helper)

        // "Casa Verde" is 10 letters and a space, which the pattern takes, so the click posts.
        field.editText.setText("Casa Verde")
        button.performClick()
        // The value is posted under the input's id, store_name.
        assertEquals("""{"token":"name","store_name":"Casa Verde"}""", answer("name"))
        assertTrue(screen.leftThroughCallback("name"))
    }

    @Test
    fun theMultiInputKeepsItsButtonOffUntilEveryFieldIsValidThenPostsThem() {
        // Builds an ou_input component whose one regex validation is keyed by its own id, so each
        // field is checked on its own.
        fun input(id: String, title: String, pattern: String, message: String) = mapOf("id" to id, "type" to "ou_input", "track_id" to id,
            "title" to title, "input_type" to "alphanumeric", "hint" to title, "capital_letters" to false, "validations" to listOf(regex(id, pattern, message)))
        // Continue is enabled only when both phone and email validate. The ou_label "note" between
        // them is not counted in the rule.
        putStep("contact", "ou_multi_input",
            "validations" to allValid("continue", "phone", "email"),
            "explanation" to mapOf("title" to "How do we reach you?", "description" to "Two ways"),
            "components" to listOf(input("phone", "Phone", "[0-9]{8,10}", "8 to 10 digits"),
                mapOf("id" to "note", "type" to "ou_label", "title" to "Not an input"), input("email", "E-mail", "[^@ ]+@[^@ ]+", "Not an e-mail")),
            "main_action" to action("continue", "Continue"))
        val screen = open("contact")
        screen.step<OUMultiInputFragment>()
        val container = screen.findViewById<View>(R.id.componentContainer)
        // One field an ou_input component, in their order; the label component gets none.
        val phone = container.findViewWithTag<View>("phone").findViewById<AndesTextfield>(R.id.userInputView)
        val email = container.findViewWithTag<View>("email").findViewById<AndesTextfield>(R.id.userInputView)
        // The label component gets no tagged view at all.
        assertNull(container.findViewWithTag<View>("note"))
        assertEquals(listOf("Phone", "E-mail"), listOf(phone.label, email.label))
        val button = screen.findViewById<TextView>(R.id.remedy_ou_button)

        // "12345678" is 8 digits and passes [0-9]{8,10}, but "shop.example" has no @ and fails, so
        // the button stays off.
        phone.editText.setText("12345678")
        email.editText.setText("shop.example")
        settle()
        assertFalse(button.isEnabled)

        // With a valid e-mail both rules pass and the button turns on after settle.
        email.editText.setText("shop@example.com")
        settle()
        assertTrue(button.isEnabled)
        button.performClick()
        // The answer holds both values under their component ids, after the token.
        assertEquals("""{"token":"contact","phone":"12345678","email":"shop@example.com"}""", answer("contact"))
        assertTrue(screen.leftThroughCallback("contact"))
    }

    @Test
    fun theIdentificationPostsTheNumberOfTheSelectedTypeOnlyWhenThatTypeTakesIt() {
        // Builds one identification type. Its regex validation is keyed by the type's value,
        // because plus replaces the "id" of "document" with "dni" or "cuit".
        fun type(label: String, value: String, pattern: String, message: String) =
            mapOf("label" to label, "value" to value, "hint" to "Your $label", "validations" to listOf(regex("document", pattern, message).plus("id" to value)))
        // The rule enables or disables the component "document" depending on whether "document"
        // itself validates.
        putStep("owner", "ou_user_identification",
            "validations" to allValid("document", "document"),
            "explanation" to mapOf("title" to "Who owns the store?", "description" to "We need a document"),
            "user_identification_input" to mapOf("id" to "document", "type" to "input", "track_id" to "document", "title" to "Document",
                "input_type" to "numeric", "hint" to "Number",
                "items" to listOf(type("DNI", "dni", "[0-9]{8}", "A DNI has 8 digits"), type("CUIT", "cuit", "[0-9]{11}", "A CUIT has 11 digits"))),
            "main_action" to action("continue", "Continue"))
        val screen = open("owner")
        screen.step<UserIdentificationFragment>()
        assertEquals("Document", screen.findViewById<TextView>(R.id.user_identification_title).text.toString())
        val spinner = screen.findViewById<Spinner>(R.id.user_identification_spinner)
        // Two types give two spinner entries, and the first item, DNI, is selected before any
        // choice.
        assertEquals(2, spinner.adapter.count)
        assertEquals("DNI", spinner.selectedItem.toString())
        val field = screen.findViewById<AndesTextfield>(R.id.userInputView)
        val button = screen.findViewById<TextView>(R.id.remedy_ou_button)

        // Eight digits are a DNI, not a CUIT: with CUIT picked the number shows the CUIT's message and is kept back.
        spinner.setSelection(1)
        settle()
        // With CUIT picked, 8 digits fail [0-9]{11}, so the CUIT message shows under the field.
        field.editText.setText("12345678")
        assertEquals("A CUIT has 11 digits", screen.findViewById<TextView>(R.id.user_identification_error_message).text.toString())
        button.performClick()
        settle()
        assertTrue(backend.uo.answers("owner").isEmpty())

        // Back on DNI, the same 8 digits now pass [0-9]{8}, with no retyping, and the click posts.
        spinner.setSelection(0)
        settle()
        button.performClick()
        // The answer carries the number and the selected type's value ("dni"), not its label.
        assertEquals("""{"token":"owner","user_identification_number":"12345678","user_identification_type":"dni"}""", answer("owner"))
        assertTrue(screen.leftThroughCallback("owner"))
    }

    @Test
    fun theSearchableStepPostsTheOptionPickedInItsSearchDialog() {
        fun option(id: String, title: String) = mapOf("id" to id, "title" to title, "description" to "Category $id")
        // remote_search is false, so the three items given in the step are the dialog's whole
        // list.
        putStep("kind", "ou_single_dropdown",
            "explanation" to mapOf("title" to "What do you sell?", "description" to "Pick your store's category"),
            "searchable" to mapOf("id" to "category", "type" to "dropdown", "track_id" to "category", "title" to "Category",
                "hint" to "Choose one", "modal_title" to "Categories", "modal_hint" to "Search a category",
                "modal_cancel_button_title" to "Cancel", "empty_message" to "Nothing found",
                "items" to listOf(option("food", "Food"), option("books", "Books"), option("toys", "Toys")), "remote_search" to false),
            "main_action" to action("continue", "Continue"))
        val screen = open("kind")
        screen.step<SearchableFragment>()
        val field = screen.findViewById<AndesTextfield>(R.id.userInputView)
        assertEquals("Category", field.label)

        // Focusing the field opens the search dialog with every option; typing narrows them.
        field.editText.requestFocus()
        settle()
        // The search dialog is a fragment added under the tag "search_dialog". The cast fails the
        // test if focusing did not add it.
        val dialog = screen.supportFragmentManager.findFragmentByTag("search_dialog") as SearchDialogFragment
        assertEquals("Categories", dialog.rootView.findViewById<TextView>(R.id.titleView).text.toString())
        val list = dialog.resultsList
        assertEquals(3, list.adapter!!.itemCount)
        // Of Food, Books and Toys, only the books option contains "bo": in its description,
        // "Category books", and in its title if case is ignored. One row is left.
        dialog.searchField.editText.setText("bo")
        settle()
        assertEquals(1, list.adapter!!.itemCount)
        // The filter leaves a single row, so the first child is the Books row.
        tap(list, list.getChildAt(0))
        settle()
        assertEquals("Books", field.text)
        // Picking a row closes the dialog and removes its fragment.
        assertNull(screen.supportFragmentManager.findFragmentByTag("search_dialog"))

        screen.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        // A searchable answer is an object with the picked item's id and title; its description is
        // not posted.
        assertEquals("""{"token":"kind","category":{"id":"books","title":"Books"}}""", answer("kind"))
        assertTrue(screen.leftThroughCallback("kind"))
    }

    @Test
    fun theStoreStepPostsThePlacePickedInItsSearchAndItsReference() {
        // The step is 600 ms, more than the address's remote_search_time of 500. It is used both
        // as the polling step and as the time the main looper is idled.
        val step = Duration.ofMillis(600)
        // Two places are stored in the backend, and only p1's title contains "corrientes" ignoring
        // case, so the search should find one place.
        backend.uo.putPlace("p1", "Corrientes 1234", "Buenos Aires", -34.6037, -58.3816)
        backend.uo.putPlace("p2", "Santa Fe 900", "Rosario", -32.9442, -60.6505)
        // The address component has no items of its own and remote_search is true. Its results
        // must therefore come from the backend's places.
        putStep("store", "ou_store",
            "explanation" to mapOf("title" to "Where is your store?", "description" to "We show it on the map"),
            "address" to mapOf("id" to "address", "type" to "dropdown", "track_id" to "address", "title" to "Address",
                "hint" to "Street and number", "modal_title" to "Your store's address", "modal_hint" to "Search an address",
                "modal_cancel_button_title" to "Cancel", "empty_message" to "No address found", "items" to listOf<Any>(),
                "remote_search" to true, "remote_search_time" to 500),
            "user_map" to mapOf("id" to "map", "type" to "map", "track_id" to "map", "latitude" to 0.0, "longitude" to 0.0, "enabled" to true),
            "reference" to mapOf("id" to "reference", "type" to "input", "track_id" to "reference", "title" to "Reference", "input_type" to "text"),
            "disclaimer" to "Only you see it",
            "action" to action("continue", "Continue"))
        val screen = open("store")
        val store = screen.step<StoreFragment>(step)
        assertEquals("Only you see it", screen.findViewById<TextView>(R.id.disclaimerView).text.toString())

        // The typed address is looked up in the places; the picked one fills the field and moves the map's pin.
        store.searchWidget.inputField.editText.requestFocus()
        // Idles the main looper by one step so the search dialog opened by focusing has been added
        // before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(step)
        val dialog = screen.supportFragmentManager.findFragmentByTag("search_dialog") as SearchDialogFragment
        dialog.searchField.editText.setText("corrientes")
        val list = dialog.resultsList
        // Polls until the results list holds exactly one row, p1, before tapping it.
        await(step = step) { list.adapter?.takeIf { it.itemCount == 1 } }
        tap(list, list.getChildAt(0))
        // Waits until the picked place's title fills the address field.
        await(step = step) { store.searchWidget.inputField.text?.takeIf { it == "Corrientes 1234" } }
        // The map's pin takes p1's latitude, checked to within 1e-6.
        assertEquals(-34.6037, store.mapWidget.model.latitude, 1e-6)

        screen.findViewById<UserInputWidget>(R.id.referenceInputWidget).textfield.editText.setText("Blue door")
        // Idles again after typing the reference, before Continue is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(step)
        screen.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        // The answer is parsed rather than compared as one string, and only the reference and the
        // address's id and title are checked.
        val answer = JsonParser.parseString(answer("store", step)).asJsonObject
        assertEquals("Blue door", answer.get("reference").asString)
        assertEquals("p1", answer.getAsJsonObject("address").get("id").asString)
        assertEquals("Corrientes 1234", answer.getAsJsonObject("address").get("title").asString)
    }

    @Test
    fun theAddressStepPostsTheAddressSavedInItsForm() {
        // The step has no main action; the address form's own Save button is what leads to the
        // posted answer.
        putStep("address", "ou_addresses",
            "progress" to mapOf("id" to "progress", "current" to 2, "total" to 3, "hidden" to false, "description" to "Step 2 of 3"),
            "addresses" to mapOf("id" to "store_address", "type" to "addresses", "track_id" to "address",
                "initiative" to "onboarding", "site" to "AR", "form_configurations" to mapOf<String, Any>()))
        val screen = open("address")
        screen.step<AddressesFragment>()
        val root = screen.window.decorView
        // Waits until the form shows the text "Address in AR", that is, until it has rendered for
        // site AR.
        await { views(root).firstOrNull { it is TextView && it.text.toString() == "Address in AR" } }
        // Both single() calls fail the test unless the form has exactly one text field wrapper
        // holding exactly one text field.
        views(views(root).filterIsInstance<AndesTextFieldFloxWrapper>().single()).filterIsInstance<AndesTextfield>().single().text = "Av. Siempre Viva 742"
        views(root).filterIsInstance<AndesButton>().single { it.text.toString() == "Save" }.performClick()

        val answer = answer("address")
        // The backend must hold exactly one saved address. Its id, as a string, is what the step
        // posts under the component id store_address.
        val id = backend.savedAddresses().single()["id"].toString()
        assertEquals("""{"token":"address","store_address":"$id"}""", answer)
        assertTrue(screen.leftThroughCallback("address"))
    }

    /** An address step handed on in a parcel comes back as the same step, with its progress and its form. */
    @Test
    fun anAddressStepComesBackWholeFromAParcel() {
        // Builds the step the way the app parses it: the same JSON shape that putStep serves for
        // an address step, read into OUAddresses.
        val step = GsonParser.getInstance().fromJson<OUAddresses>("""{"token":"address","track_id":"address","is_last_challenge":true,
            "progress":{"id":"progress","current":2,"total":3,"hidden":false,"description":"Step 2 of 3"},
            "addresses":{"id":"store_address","type":"addresses","track_id":"address","initiative":"onboarding","site":"AR","form_configurations":{}}}""",
            OUAddresses::class.java)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(step, 0)
        // A string written after the step shows whether reading the step consumes exactly the
        // bytes its writing produced.
        parcel.writeString("next")
        // Rewinds the parcel so reading starts at the step.
        parcel.setDataPosition(0)

        val back = parcel.readParcelable<android.os.Parcelable>(OUAddresses::class.java.classLoader) as OUAddresses
        assertEquals(listOf("address", "Step 2 of 3", "store_address", "AR"), listOf(back.token, back.progress.description, back.addresses.id, back.addresses.site))
        // If the step's read took more or fewer bytes than its write, this string would not come
        // back as "next".
        assertEquals("next", parcel.readString())
        parcel.recycle()
    }

    @Test
    fun theScheduleShowsItsCardsAndPostsThem() {
        // Seven days with ordinals 1 to 7 and one-letter titles; for example, "mon" gets ordinal 1
        // and title "M".
        val days = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")
            .mapIndexed { i, id -> mapOf("id" to id, "ordinal" to i + 1, "title" to id.take(1).uppercase()) }
        // The step starts with one regular card, Monday and Tuesday from 09:00 to 13:00. Its
        // defaults, 09:00 to 18:00, apply to cards added later.
        putStep("hours", "ou_business_schedule",
            "progress" to mapOf("id" to "progress", "current" to 3, "total" to 4, "hidden" to false, "description" to "Step 3 of 4"),
            "explanation" to mapOf("title" to "When do you open?", "description" to "Your opening hours"),
            "schedule" to mapOf("id" to "schedule", "type" to "schedule", "days_title" to "Days", "holiday_title" to "Holidays",
                "days" to days, "open_title" to "Opens", "close_title" to "Closes", "default_open" to "09:00",
                "default_close" to "18:00", "delete_time_button_image" to "delete", "add_time_button" to "Add hours",
                "error_messages" to mapOf("overlapping_times_error" to "Hours overlap", "no_days_selected_error" to "Pick a day"),
                "selected_schedules" to mapOf("normal_days" to listOf(mapOf("days" to listOf(days[0], days[1]),
                    "opening_hours" to listOf(mapOf("open" to "09:00", "close" to "13:00")), "all_day" to false, "ordinal" to 1))),
                "delete_button" to "Delete days", "delete_holiday_button" to "Delete holidays", "open_all_day_title" to "All day",
                "save_button_title" to "Save", "cancel_button_title" to "Cancel", "add_holiday_button" to "Add holidays",
                "add_day_button" to "Add days", "open_all_day_value" to "24 hs.", "time_format" to "HH:mm", "max_time_periods" to 2),
            "main_action" to action("continue", "Continue"))
        val screen = open("hours")
        screen.step<OUSchedulerFragment>()
        val regular = screen.findViewById<LinearLayout>(R.id.regularCardContainer)
        // One selected schedule gives exactly one regular card.
        assertEquals(1, regular.childCount)
        val card = regular.getChildAt(0) as ScheduleCardWidget
        assertEquals("Days", card.findViewById<TextView>(R.id.titleView).text.toString())
        val addHoliday = screen.findViewById<TextView>(R.id.addHolidayCardButton)

        // Wednesday joins the card; the holiday button adds the holiday card and then hides.
        card.findViewWithTag<View>("wed").performClick()
        // Wednesday has already been clicked on the card. This adds the holiday card, which takes
        // the default hours.
        addHoliday.performClick()
        settle()
        val holidays = screen.findViewById<LinearLayout>(R.id.holidayCardContainer)
        assertEquals(View.VISIBLE, holidays.visibility)
        assertEquals("Holidays", holidays.getChildAt(0).findViewById<TextView>(R.id.titleView).text.toString())
        // The add-holiday button hides once the holiday card exists.
        assertEquals(View.GONE, addHoliday.visibility)

        screen.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        // The answer lists the days by id only, now Monday to Wednesday. The holiday card posts
        // the defaults 09:00 to 18:00, and neither ordinals nor titles are posted.
        assertEquals("""{"token":"hours","schedule":{"normal_days":[{"days":[{"id":"mon"},{"id":"tue"},{"id":"wed"}],""" +
            """"opening_hours":[{"open":"09:00","close":"13:00"}],"all_day":false}],""" +
            """"holidays":{"opening_hours":[{"open":"09:00","close":"18:00"}],"all_day":false}}}""", answer("hours"))
        assertTrue(screen.leftThroughCallback("hours"))
    }

    @Test
    fun theStoresSelectorKeepsItsButtonOffUntilAStoreIsPickedThenPostsIt() {
        // Norte has ordinal 1 and Centro ordinal 2, so Norte shows first although it is listed
        // second. No value is preselected, and the no_option_selected rule disables continue until
        // one is picked.
        putStep("stores", "ou_options_list",
            "explanation" to mapOf("title" to "Pick your store"),
            "options" to mapOf("id" to "stores", "type" to "options", "show_borders" to true, "values" to listOf(
                mapOf("id" to "s1", "title" to "Centro", "ordinal" to 2), mapOf("id" to "s2", "title" to "Norte", "description" to "Av. Norte 10", "ordinal" to 1))),
            "main_action" to action("continue", "Continue"),
            "action" to action("create", "New store"),
            "validations" to listOf(mapOf("id" to "picked", "action_true" to "enable", "action_false" to "disable",
                "components" to listOf(mapOf("id" to "continue")),
                "engine" to mapOf("type" to "no_option_selected", "data" to mapOf("components" to listOf(mapOf("id" to "stores")))))))
        val screen = open("stores")
        screen.step<StoresSelectorFragment>()
        // Rows are laid out by the rows helper, in display order.
        val rows = screen.findViewById<OptionsWidget>(R.id.optionsWidget).rows()
        assertEquals(listOf("Norte", "Centro"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        val main = screen.findViewById<ActionWidget>(R.id.actionButton).button
        assertFalse(main.isEnabled)

        // rows[1] is Centro, whose id is s1.
        rows[1].performClick()
        settle()
        assertTrue(main.isEnabled)
        main.performClick()
        // The picked store is posted by its id under the options id, stores.
        assertEquals("""{"token":"stores","stores":"s1"}""", answer("stores"))
        assertTrue(screen.leftThroughCallback("stores"))
    }

    @Test
    fun theReviewShowsTheAnswersBySectionInTheirOrderAndPostsTheConfirmation() {
        // Sections are ordered by ordinal, Store (1) before Schedule (2), and so are items within
        // a section, Name (1) before Logo (2).
        putStep("review", "ou_review",
            "explanation" to mapOf("title" to "Check your store"),
            "review_list" to mapOf("id" to "review_list", "type" to "review", "items" to listOf(
                mapOf("title" to "Schedule", "ordinal" to 2, "items" to listOf(mapOf("id" to "hours", "ordinal" to 1, "title" to "Hours", "value" to "9 to 18"))),
                mapOf("title" to "Store", "ordinal" to 1, "items" to listOf(
                    mapOf("id" to "logo", "ordinal" to 2, "title" to "Logo", "value" to "Uploaded"),
                    mapOf("id" to "name", "ordinal" to 1, "title" to "Name", "value" to "Casa Verde"))))),
            "main_action" to mapOf("id" to "confirm", "type" to "action", "title" to "Confirm"))
        val screen = open("review")
        screen.step<ReviewFragment>()
        val sections = screen.findViewById<ReviewWidget>(R.id.reviewWidget).rows()
        assertEquals(listOf("Store", "Schedule"), sections.map { it.findViewById<TextView>(R.id.title).text.toString() })
        val storeRows = sections[0].findViewById<ViewGroup>(R.id.container)
        // So the Store section's descriptions read Casa Verde, then Uploaded.
        assertEquals(listOf("Casa Verde", "Uploaded"), (0 until storeRows.childCount).map {
            storeRows.getChildAt(it).findViewById<TextView>(R.id.description).text.toString() })

        screen.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        // The main action's id, "confirm", becomes the answer's key with the value true.
        assertEquals("""{"token":"review","confirm":true}""", answer("review"))
        assertTrue(screen.leftThroughCallback("review"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLogoPickedInTheGalleryIsCroppedSquareAndPosted() {
        // Serves an 8 by 8 PNG as the remote image remedy_ic_store, which the step's placeholder
        // needs before the step shows.
        backend.putResource("image", "remedy_ic_store", png(8, 8))
        putStep("logo", "ou_logo",
            "explanation" to mapOf("title" to "Your store's logo", "description" to "Customers will see it"),
            "logo" to mapOf("id" to "logo", "type" to "logo", "track_id" to "logo", "image" to "", "placeholder_image" to "store", "edit_button_image" to "edit"),
            "action_continue_without" to action("without", "Continue without a logo"),
            "action_add_logo" to action("add", "Add a logo"),
            "action_continue_with" to action("with", "Continue"),
            "action_edit_logo" to action("edit", "Change the logo"))
        // The host's part: a gallery that picks images, and the permission to read them.
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.PickActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        // Grants the read permission up front, so picking goes ahead without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // No GL here: the crop screen's largest texture, which it would ask the device's GL for.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)

        val screen = open("logo")
        screen.step<LogoFragment>()
        // The step shows once its placeholder has loaded from the remote resources.
        assertTrue(waitFor { screen.findViewById<View>(R.id.layoutFragment).visibility == View.VISIBLE })
        assertEquals("Your store's logo", screen.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())

        // "Add a logo" opens the gallery; the picked image opens the crop screen, which crops it square.
        screen.findViewById<ActionWidget>(R.id.secondaryAction).button.performClick()
        // Skips started-for-result intents that have no action until the first one that has one.
        // first throws if the sequence runs out at null.
        val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action != null }.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A 60 by 30 image is written to the cache and handed back as the gallery's pick.
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(png(60, 30)) }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The pick's result makes the screen start the crop screen, whose request intent is the
        // next one started for result.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, request).setup().get()
        val cropView = crop.findViewById<com.canhub.cropper.CropImageView>(com.canhub.cropper.R.id.cropImageView)
        // The crop rectangle is set once the picked image has loaded into the crop view.
        assertTrue(waitFor { cropView.cropRect != null })
        crop.cropImage()
        assertTrue(waitFor { crop.isFinishing })
        // Decodes the image file at the path carried in the crop result extra.
        val cropped = BitmapFactory.decodeFile(shadowOf(crop).resultIntent.getParcelableExtra<g>("CROP_IMAGE_EXTRA_RESULT")!!.b.path)
        // A square crop of a 60 by 30 image keeps the shorter side, giving 30 by 30.
        assertEquals(listOf(30, 30), listOf(cropped.width, cropped.height))

        // The cropped image becomes the logo, and "continue" posts it.
        shadowOf(screen).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val widget = screen.findViewById<LogoWidget>(R.id.logoWidget)
        // Waits until the logo widget holds the cropped image as base64.
        assertTrue(waitFor { !widget.logoModel?.base64Image.isNullOrEmpty() })
        assertFalse(widget.logoModel.isEmpty)
        assertEquals(View.VISIBLE, widget.editButton.visibility)
        screen.findViewById<ActionWidget>(R.id.thirdAction).button.performClick()
        // The posted logo_base64 must equal the base64 the widget holds, so the cropped image is
        // what gets sent.
        assertEquals(widget.logoModel.base64Image, JsonParser.parseString(answer("logo")).asJsonObject.get("logo_base64").asString)
        assertTrue(screen.leftThroughCallback("logo"))
    }
}
