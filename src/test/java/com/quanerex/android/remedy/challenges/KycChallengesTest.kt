/*
 * Runs the kyc challenge screens against the backend that BackendAtStart provides. Each test
 * stores a flow for an initiative, opens the kyc link through the landing, and takes the challenge
 * screen that the landing starts. Each challenge shows as a fragment under the tag
 * ChallengeActivity; the tests tap its widgets, then read the single answer the backend recorded
 * through sent, or the files through kycUploads. Host apps are faked through the package manager
 * and shadow results: a camera that fills the output file the capture names, and a document picker
 * that answers with a file provider link. Flows end by opening the callback link or, with
 * congrats=true, the congrats screen.
 */
package com.quanerex.android.remedy.challenges

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.carousel.AndesCarousel
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.remedy.challenges.activities.ChallengeActivity
import com.quanerex.android.remedy.challenges.activities.CongratsActivity
import com.quanerex.android.remedy.challenges.card_list.CardListChallengeFragment
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment
import com.quanerex.android.remedy.challenges.fragments.GroupListFragment
import com.quanerex.android.remedy.challenges.fragments.KycOptionListFragment
import com.quanerex.android.remedy.challenges.fragments.LegacyBlockerFragment
import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment
import com.quanerex.android.remedy.challenges.fragments.OptionFragment
import com.quanerex.android.remedy.challenges.fragments.OptionListFragment
import com.quanerex.android.remedy.challenges.fragments.ReviewDataFragment
import com.quanerex.android.remedy.challenges.fragments.TycFragment
import com.quanerex.android.remedy.challenges.fragments.UploadFileFragment
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsFragment
import com.quanerex.android.remedy.core.dialogs.UploadFileDialogFragment
import com.quanerex.android.remedy.data.source.LocalDataSource
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.quanerex.android.remedy.widgets.InputFormRadiobuttonItem
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField
import com.quanerex.android.remedy.widgets.KycTextField
import com.quanerex.android.remedy.widgets.ProgressButton
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Jobs, KYC: the kyc link opens the landing that the server gives for the link's initiative (or,
 * without landing, the challenge screen at once); the challenge screen shows each challenge of the
 * flow in its fragment and posts its answers through the challenge's own buttons; files go up to
 * the challenge's upload; a flow with congrats ends on the congrats screen, any other through the
 * link's callback.
 */
@RunWith(RobolectricTestRunner::class)
class KycChallengesTest : BackendAtStart() {

    /**
     * Read once per instance, which is enough because JUnit builds a fresh instance for each test
     * method.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The host's part: a network, and a camera app with the permission to use it. */
    @Before
    fun setUpHost() {
        // Network setup comes first so the screens' requests can reach the backend.
        AppStartSetup.connect(app)
        // A fake camera activity registered for ACTION_IMAGE_CAPTURE with the default category, so
        // capture intents resolve; takePicture answers the intents sent to it.
        val camera = ComponentName("com.example.camera", "com.example.camera.CaptureActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Each test has files folders of its own, and the file provider keeps the folders that it found first.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Base fields of a challenge, with track_id repeating the id; extra pairs are added last, so a
     * part named like a base key replaces that key.
     */
    private fun challenge(id: String, type: String, vararg parts: Pair<String, Any>) = mapOf("id" to id, "type" to type, "track_id" to id) + parts

    /**
     * An action shown loud; type defaults to post, while tests pass post-challenge, deeplink or
     * expandable through it.
     */
    private fun action(id: String, label: String, type: String = "post", vararg parts: Pair<String, Any>) =
        mapOf("id" to id, "label" to label, "type" to type, "view_type" to "loud") + parts

    /** The flow of [initiative] with these challenges, opened by its kyc link (with [queries]): the challenge screen that the landing opens. */
    private fun open(initiative: String, vararg challenges: Map<String, Any>, queries: String = ""): ChallengeActivity {
        // The landing is null, so the link goes straight to the challenge screen; the congrats
        // content (timer 0, a Go on button leaving by its own deeplink) is used only by flows
        // whose link asks for congrats.
        backend.putKycFlow(initiative, null, challenges.toList(),
            mapOf("title" to "You are verified", "description" to "You can now sell", "icon" to "check", "style" to "default", "timer" to 0,
                "primary_button" to mapOf("label" to "Go on", "type" to "deeplink", "link" to "meli://done/ok")))
        // The callback ends in the initiative, so each test can check that the flow left through
        // its own callback; queries such as &congrats=true are appended after it.
        val landing = openByLink(KycLandingActivity::class.java, "meli://kyc?initiative=$initiative&callback=meli://done/$initiative$queries", R.style.Theme_Driver).get()
        // The landing only starts the challenge screen, and nothing launches that intent, so it is
        // opened by hand.
        return openByIntent(ChallengeActivity::class.java, shadowOf(landing).nextStartedActivity, R.style.Theme_Driver).get()
    }

    /** The challenge that the screen shows, once it shows one of type [F]. */
    private inline fun <reified F : Fragment> ChallengeActivity.step(): F =
        await { supportFragmentManager.findFragmentByTag("ChallengeActivity") as? F }!!.also { settle() }

    /**
     * Gives null for a missing member or JSON null and the string form otherwise, so fields the
     * answer leaves out compare as null.
     */
    private fun JsonElement?.text() = if (this == null || isJsonNull) null else asString

    /** The ids and values of the answer that the flow of [initiative] got (its values, for an answer of several). */
    private fun sent(initiative: String, step: Duration? = null): List<Pair<String?, String?>> {
        // The lambda yields null until the backend holds exactly one answer for the initiative,
        // since singleOrNull also gives null for two or more; step sets how often await retries.
        val answer = JsonParser.parseString(await(step = step) { backend.kycAnswers(initiative).singleOrNull() }!!).asJsonObject
        // An answer with a values array gives one pair per element, and one without counts as its
        // own single element; for example values [{id:a,value:true}] gives [(a, true)].
        return (answer.getAsJsonArray("values")?.map { it.asJsonObject } ?: listOf(answer)).map { it.get("id").text() to it.get("value").text() }
    }

    /** Whether the screen opened [link] (what leaves the flow). */
    private fun Activity.opened(link: String) = waitFor { shadowOf(this).nextStartedActivity?.dataString == link }

    /** The intent that [screen] last started for a result with [action]. */
    private fun startedFor(screen: Activity, action: String) =
        generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == action }.intent

    /** The host's camera: the picture ([bytes]) goes into the file that the capture names; that file's link. */
    private fun takePicture(screen: Activity, bytes: ByteArray): Uri {
        // Drains the intents the screen started for a result until it reaches the capture; if none
        // of them is a capture, first throws.
        val capture = startedFor(screen, MediaStore.ACTION_IMAGE_CAPTURE)
        // The app names the output file itself in EXTRA_OUTPUT, so writing into that file is how
        // the camera's picture arrives.
        val picture = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(picture)!!.use { it.write(bytes) }
        // The result carries no data, because the bytes already sit in the output file that the
        // capture named.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        // Lets the screen handle the result before the caller checks it.
        settle()
        return picture
    }

    /** The host's document picker: it answers a document ([bytes]) by a content link that the app can read. */
    private fun pickDocument(screen: Activity, name: String, bytes: ByteArray) {
        val picker = startedFor(screen, Intent.ACTION_OPEN_DOCUMENT)
        // The file goes into the app's external pictures folder, and the provider with the
        // authority packageName.provider turns it into a content link.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).apply { writeBytes(bytes) }
        // As a document picker does, it returns the content link as the result's data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, "${app.packageName}.provider", file)))
        settle()
    }

    @Test
    fun theLandingOfTheLinksInitiativeOpensItsChallengesAndThePickedOptionIsPosted() {
        // The flow has a landing whose Start button's link leads into the challenges, followed by
        // two option challenges: doc with two values, home with one.
        backend.putKycFlow("seller",
            mapOf("title" to "Verify your identity", "description" to "It takes two minutes",
                "primary_button" to mapOf("label" to "Start", "type" to "deeplink", "link" to "meli://kyc_challenge")),
            listOf(challenge("doc", "option", "bar_title" to "Your document", "option" to mapOf("title" to "Which document do you have?",
                    "values" to listOf(mapOf("id" to "dni", "label" to "DNI", "value" to "dni"), mapOf("id" to "passport", "label" to "Passport", "value" to "passport")))),
                challenge("home", "option", "option" to mapOf("title" to "Where do you live?", "values" to listOf(mapOf("id" to "house", "label" to "House", "value" to "house"))))),
            null)
        // With landing=true and a landing stored for seller, the screen shows that landing instead
        // of moving straight on.
        val landing = openByLink(KycLandingActivity::class.java, "meli://kyc?initiative=seller&landing=true&callback=meli://done/seller", R.style.Theme_Driver).get()
        // The container turns visible only once the landing has arrived, so the text checks wait
        // for it.
        assertTrue(waitFor { landing.findViewById<View>(R.id.remedy_kyc_landing_container).visibility == View.VISIBLE })
        assertEquals("Verify your identity", landing.findViewById<TextView>(R.id.remedy_landing_title).text.toString())
        assertEquals("It takes two minutes", landing.findViewById<TextView>(R.id.remedy_landing_description).text.toString())
        assertEquals(View.GONE, landing.findViewById<View>(R.id.remedy_landing_secondary_button).visibility)
        val start = landing.findViewById<AndesButton>(R.id.remedy_landing_primary_button)
        assertEquals("Start", start.text.toString())

        // The button's link carries the link's queries, all but landing.
        start.performClick()
        settle()
        val link = shadowOf(landing).nextStartedActivity
        assertEquals("seller", link.data!!.getQueryParameter("initiative"))
        assertEquals("meli://done/seller", link.data!!.getQueryParameter("callback"))
        assertNull(link.data!!.getQueryParameter("landing"))
        val screen = openByIntent(ChallengeActivity::class.java, link, R.style.Theme_Driver).get()
        // The first challenge, doc, lists its two values in option_recycler.
        val options = screen.step<OptionFragment>().requireView().findViewById<RecyclerView>(R.id.option_recycler)
        assertEquals(2, options.adapter!!.itemCount)
        assertEquals("DNI", (options.getChildAt(0) as TextView).text.toString())

        // Tapping the second row posts its value under the id option_id at once; the challenge
        // defines no button of its own.
        options.getChildAt(1).performClick()
        assertEquals(listOf("option_id" to "passport"), sent("seller"))
        // The next challenge replaces it.
        assertTrue(waitFor { (screen.supportFragmentManager.findFragmentByTag("ChallengeActivity") as? OptionFragment)
            ?.view?.findViewById<RecyclerView>(R.id.option_recycler)?.adapter?.itemCount == 1 })
    }

    @Test
    fun theInputFormSendsTheTypedValueOfItsField() {
        // One required, editable text field of type full_name; the answer uses that type as its
        // id.
        val screen = open("holder", challenge("holder", "input_form",
            "input_form" to listOf(mapOf("type" to "full_name", "title" to "Full name", "view_type" to "textfield", "editable" to true, "required" to true)),
            "actions" to listOf(action("continue", "Continue"))))
        screen.step<ChallengeInputFormFragment>()
        (screen.findViewById<RecyclerView>(R.id.remedy_fragment_input_form_recycler).getChildAt(0) as InputFormRemedyTextField).editText.setText("Ana Gomez")
        // The first row of the footer's action list holds the Continue button.
        val button = screen.findViewById<RecyclerView>(R.id.remedy_footer_action_list_form).getChildAt(0).findViewById<AndesButton>(R.id.action_item_list)
        assertEquals("Continue", button.text.toString())
        button.performClick()
        assertEquals(listOf("full_name" to "Ana Gomez"), sent("holder"))
        // The last answer ends the flow: the screen leaves through the link's callback.
        assertTrue(screen.opened("meli://done/holder"))
    }

    @Test
    fun aRadioOptionPickedClearsTheOptionPickedBeforeThatIsScrolledOutOfView() {
        // Radio items start unchecked; the answer reports each one as true or false.
        fun radio(type: String, title: String) = mapOf("type" to type, "title" to title, "view_type" to "radio_button", "isChecked" to false)
        // Twenty subtitle rows keep the two radios apart: house at position 0, notes at 1 to 20
        // and flat at 21, so one radio can be off screen while the other is picked.
        val notes = (1..20).map { mapOf("type" to "note-$it", "title" to "Note $it", "view_type" to "subtitle") }
        val screen = open("home", challenge("home", "input_form",
            "input_form" to listOf(radio("house", "House")) + notes + radio("flat", "Flat"),
            "actions" to listOf(action("continue", "Continue"))))
        screen.step<ChallengeInputFormFragment>()
        val form = screen.findViewById<RecyclerView>(R.id.remedy_fragment_input_form_recycler)
        // Scrolls the row into view and settles before looking it up, since findViewByPosition
        // gives null for a row that is not laid out.
        fun pick(position: Int) {
            form.scrollToPosition(position)
            settle()
            (form.layoutManager!!.findViewByPosition(position) as InputFormRadiobuttonItem).radioButton!!.performClick()
        }
        // Flat first, then house: picking house has to clear flat even though flat's view is off
        // screen.
        pick(21)
        pick(0)
        // Confirms that flat's row really was scrolled out when house was picked.
        assertNull(form.layoutManager!!.findViewByPosition(21))

        screen.findViewById<RecyclerView>(R.id.remedy_footer_action_list_form).getChildAt(0).findViewById<AndesButton>(R.id.action_item_list).performClick()
        // The filter drops the subtitle entries from the comparison; expected: house true, flat
        // false.
        assertEquals(listOf("house" to "true", "flat" to "false"), sent("home").filter { it.first == "house" || it.first == "flat" })
    }

    @Test
    fun theBlankModalPageEnablesItsButtonOnceItsCheckboxIsTickedAndSendsIt() {
        // The checkbox footer targets the button ok, whose type posts the challenge.
        val screen = open("modal", challenge("terms", "blank_modal", "blank_modal" to mapOf("title" to "Our terms",
            "footer" to listOf(mapOf("id" to "accept", "type" to "checkbox", "target" to "ok", "labels" to listOf("I accept"))),
            "buttons" to listOf(action("ok", "Continue", "post-challenge")))))
        screen.step<BlankModalFragment>()
        // The carousel's first page holds the title and the footer.
        val page = screen.findViewById<AndesCarousel>(R.id.blank_modal_carousel).recyclerView.getChildAt(0)
        assertEquals("Our terms", page.findViewById<TextView>(R.id.remedy_fragment_blankmodal_title).text.toString())
        val button = screen.findViewById<AndesButton>(R.id.remedy_fragment_blankmodal_primarybutton)
        assertFalse(button.isEnabled)

        // The tap goes to the checkbox's container, not the box itself.
        page.findViewById<RecyclerView>(R.id.remedy_fragment_blankmodal_footer).getChildAt(0)
            .findViewById<View>(R.id.remedy_item_footer_checkbox_container).performClick()
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(listOf("accept" to "true"), sent("modal"))
    }

    @Test
    fun theCardListSendsItsCardsFromItsFooterAction() {
        // The one card is checked from the start, so the footer action is enabled at once and
        // sends card-1 as true.
        val screen = open("cards", challenge("cards", "card_list",
            "card_list" to listOf(mapOf("checkbox" to mapOf("id" to "card-1", "is_checked" to true, "text" to "Card one"),
                "action" to mapOf("label" to "Details", "type" to "link", "link" to "meli://details"))),
            "actions" to listOf(action("send", "Send", "post-challenge"))))
        screen.step<CardListChallengeFragment>()
        val button = screen.findViewById<RecyclerView>(R.id.remedy_footer_action_list).getChildAt(0).findViewById<AndesButton>(R.id.action_item_list)
        assertEquals("Send", button.text.toString())
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(listOf("card-1" to "true"), sent("cards"))
    }

    @Test
    fun theMultipleOptionsButtonWaitsForACheckedOptionThenSendsEveryOptionButNone() {
        // conditional_behaviour enables the action only while any option is checked; None of them
        // is the exclusive option.
        val screen = open("applies", challenge("mo", "multiple_options", "header" to mapOf("title" to "What applies?"),
            "multiple_options" to mapOf("options" to listOf(
                mapOf("id" to "a", "type" to "non_exclusive", "name" to "Alpha", "is_checked" to false),
                mapOf("id" to "none", "type" to "exclusive", "name" to "None of them", "is_checked" to false))),
            "actions" to listOf(action("go", "Continue", "post-challenge", "conditional_behaviour" to mapOf("enabled" to "any_option_checked")))))
        screen.step<MultipleOptionsFragment>()
        // A lambda, so each call looks the button up again in case the list has rebound its rows.
        val button = { screen.findViewById<RecyclerView>(R.id.multipleOptionButtonList).getChildAt(0).findViewById<AndesButton>(R.id.action_item_list) }
        assertFalse(button().isEnabled)

        // Ticks Alpha, the first option.
        screen.findViewById<RecyclerView>(R.id.remedy_fragment_multiple_options_recycler).getChildAt(0)
            .findViewById<View>(R.id.remedy_item_multiple_options_check_container).performClick()
        settle()
        assertTrue(button().isEnabled)
        button().performClick()
        // Only Alpha is sent; the unchecked exclusive None of them option is not in the answer.
        assertEquals(listOf("a" to "true"), sent("applies"))
    }

    @Test
    fun theManualInputEnablesNextOnceItsFieldIsFilledAndSendsItsPage() {
        // A single text input of type address_name, whose header title shows as the page's first
        // title.
        val screen = open("home", challenge("home", "manual_input_list", "manual_input_list" to listOf(mapOf("type" to "address_name",
            "title" to "Street", "input_type" to "text", "header" to mapOf("title" to "Where do you live?")))))
        screen.step<ManualInputFragment>()
        val next = screen.findViewById<Button>(R.id.remedy_fragment_manual_input_next_button)
        assertEquals("Where do you live?", screen.findViewById<TextView>(R.id.remedy_fragment_manual_input_first_title).text.toString())

        // settle lets the typed text reach the Next button before its state is checked.
        screen.findViewById<KycTextField>(R.id.remedy_fragment_item_manual_input_textfield).editText.setText("Main street")
        settle()
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(listOf("address_name" to "Main street"), sent("home"))
    }

    /**
     * One list challenge used by two tests: with actionType post the screen shows the searchable
     * list fragment, with expandable the expandable one. Food and Bikes are recommended, Books is
     * not.
     */
    private fun listChallenge(actionType: String) = challenge("activity", "list", "header" to mapOf("title" to "What do you sell?"),
        "list" to mapOf("title" to "Activities", "values" to listOf(
            mapOf("id" to "food", "label" to "Food", "value" to "food", "recommended" to true),
            mapOf("id" to "books", "label" to "Books", "value" to "books", "recommended" to false),
            mapOf("id" to "bikes", "label" to "Bikes", "value" to "bikes", "recommended" to true)),
            "search_box" to mapOf("input" to mapOf("placeholder" to "Search"), "empty_state" to mapOf("icon" to "", "message" to "Nothing found"))),
        "action" to action("continue", "Continue", actionType))

    /**
     * Labels of the rows now laid out, read from either list's option text id; a row with neither
     * id, such as the expand button, adds nothing.
     */
    private fun RecyclerView.labels() = (0 until childCount).flatMap { i ->
        listOfNotNull(getChildAt(i).findViewById<TextView?>(R.id.remedy_kyc_item_option), getChildAt(i).findViewById<TextView?>(R.id.remedy_item_option))
            .map { it.text.toString() }
    }

    @Test
    fun theSearchableListFiltersItsValuesAndSendsThePickedOne() {
        val screen = open("activity", listChallenge("post"))
        screen.step<KycOptionListFragment>()
        val list = screen.findViewById<RecyclerView>(R.id.option_list_recycler)
        val button = screen.findViewById<TextView>(R.id.post_action)
        // All three values show before any search, in their stored order.
        assertEquals(listOf("Food", "Books", "Bikes"), list.labels())
        assertFalse(button.isEnabled)

        // The query bo matches only Books; submit is false, so the query only filters and sends
        // nothing.
        screen.findViewById<SearchView>(R.id.remedy_fragment_kyc_options_search).setQuery("bo", false)
        // The filter may finish later, so the check waits for it.
        assertTrue(waitFor { list.labels() == listOf("Books") })
        // Books is now row 0.
        list.getChildAt(0).performClick()
        settle()
        assertTrue(list.getChildAt(0).findViewById<RadioButton>(R.id.remedy_kyc_item_option_check).isChecked)
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(listOf("activity" to "books"), sent("activity"))
    }

    @Test
    fun theExpandableListShowsItsRecommendedValuesThenAllAndSendsTheTappedOption() {
        val screen = open("activities", listChallenge("expandable"))
        screen.step<OptionListFragment>()
        val list = screen.findViewById<RecyclerView>(R.id.option_list_recycler)
        // Only the recommended values show at first: Food and Bikes.
        assertEquals(listOf("Food", "Bikes"), list.labels())

        // Row 2 is the expand button below the two recommended rows; tapping it shows all three
        // values.
        list.getChildAt(2).findViewById<TextView>(R.id.remedy_item_button).performClick()
        settle()
        assertEquals(listOf("Food", "Books", "Bikes"), list.labels())
        // Row 1 is now Books, and tapping it posts option_id books with no button press.
        list.getChildAt(1).performClick()
        assertEquals(listOf("option_id" to "books"), sent("activities"))
    }

    @Test
    fun theTermsButtonWaitsForItsCheckboxThenOpensItsLink() {
        // One checkbox targets the primary action accept, which leaves through a deeplink instead
        // of posting.
        val screen = open("terms", challenge("terms", "terms_and_conditions_v2",
            "terms_and_conditions_v2" to mapOf("title" to "Our terms", "main_text" to "You agree to them.",
                "checkbox" to listOf(mapOf("id" to "read", "target" to "accept", "text" to "I read them")),
                "primary_action" to action("accept", "Accept", "deeplink", "link" to "meli://terms/accepted"))))
        screen.step<TycFragment>()
        val button = screen.findViewById<AndesButton>(R.id.tycPrimaryAction)
        assertEquals("Accept", button.text.toString())
        assertFalse(button.isEnabled)
        screen.findViewById<RecyclerView>(R.id.checkbox_list_container).getChildAt(0)
            .findViewById<View>(R.id.remedy_item_footer_checkbox_checkbox).performClick()
        settle()
        assertTrue(button.isEnabled)
        button.performClick()
        assertTrue(screen.opened("meli://terms/accepted"))
    }

    @Test
    fun theTermsButtonStartsDisabledWhileASecondCheckboxOfItsActionIsUnchecked() {
        // Two checkboxes target the same action: read starts checked, agree does not, and one
        // unchecked box is enough to keep the button disabled.
        val screen = open("terms", challenge("terms", "terms_and_conditions_v2",
            "terms_and_conditions_v2" to mapOf("title" to "Our terms", "main_text" to "You agree to them.",
                "checkbox" to listOf(mapOf("id" to "read", "target" to "accept", "text" to "I read them", "is_checked" to true),
                    mapOf("id" to "agree", "target" to "accept", "text" to "I agree")),
                "primary_action" to action("accept", "Accept", "deeplink", "link" to "meli://terms/accepted"))))
        screen.step<TycFragment>()
        assertFalse(screen.findViewById<AndesButton>(R.id.tycPrimaryAction).isEnabled)
    }

    @Test
    fun aBlockerWithoutItsCongratsFlagShowsItsFeedbackScreen() {
        // is_congrats is JSON null, and the blocker shows its feedback screen with the given
        // title.
        val screen = open("stop", challenge("stop", "blocker", "blocker" to mapOf("title" to "Not yet", "icon" to "lock",
            "style" to "default", "is_congrats" to null)))
        screen.step<LegacyBlockerFragment>()
        // The feedback view can appear inside feedback_container after the fragment does, so it is
        // awaited.
        val feedback = await { viewIn<AndesFeedbackScreenView>(screen.findViewById(R.id.feedback_container)) }!!
        assertEquals("Not yet", feedback.titleView.text.toString())
    }

    @Test
    fun theReviewedDataIsPostedAndTheFlowEndsOnTheCongratsWhoseButtonLeavesThroughItsLink() {
        // queries adds congrats=true, so the flow ends on the congrats screen instead of leaving
        // by the callback.
        val screen = open("name", challenge("name", "review_data",
            "review_data" to mapOf("title" to "Check your name", "icon" to mapOf("name" to "check"),
                "info" to mapOf("hint" to "Your name", "title" to "Ana Perez", "description" to "As in your document"),
                "primary_button" to mapOf("label" to "It is right", "type" to "post", "value" to "name_ok"))), queries = "&congrats=true")
        screen.step<ReviewDataFragment>()
        assertEquals("Check your name", screen.findViewById<TextView>(R.id.remedy_fragment_review_data_title).text.toString())
        assertEquals("Your name", screen.findViewById<TextView>(R.id.remedy_fragment_review_data_info_hint).text.toString())
        assertEquals("Ana Perez", screen.findViewById<TextView>(R.id.remedy_fragment_review_data_info_title).text.toString())
        val button = screen.findViewById<AndesButton>(R.id.remedy_fragment_review_data_primary_btn)
        assertEquals("It is right", button.text.toString())
        button.performClick()
        assertEquals(listOf("name" to "name_ok"), sent("name"))

        // The flow's end opens the congrats link with the end's link as its callback.
        val link = await { shadowOf(screen).nextStartedActivity }!!
        // The callback travels in the intent as the EXTRA_DEEPLINK_CALLBACK extra.
        assertEquals("meli://done/name", link.getStringExtra("EXTRA_DEEPLINK_CALLBACK"))
        // The congrats content comes from what open stored: title, description and the Go on
        // button.
        val congrats = openByIntent(CongratsActivity::class.java, link, R.style.Theme_Driver).get()
        val root = congrats.findViewById<View>(R.id.remedy_main_view)
        val feedback = await { viewIn<AndesFeedbackScreenView>(root) }!!
        assertEquals("You are verified", feedback.titleView.text.toString())
        assertEquals("You can now sell", feedback.descriptionView.text.toString())
        val goOn = viewIn<AndesButton>(feedback)!!
        assertEquals("Go on", goOn.text.toString())
        goOn.performClick()
        settle()
        // Go on leaves by its own deeplink, not by the callback.
        assertEquals("meli://done/ok", shadowOf(congrats).nextStartedActivity.dataString)
        // Leaving the congrats stores landing_status as finish in the local data source.
        assertEquals("finish", LocalDataSource.getInstance(congrats).getString("landing_status"))
    }

    @Test
    fun theUploadedFileIsKeptByTheChallengesUploadThenTheChallengeIsSent() {
        // One upload slot (max_uploads 1); open_bottom_sheet is false, so tapping the uploader
        // goes straight to its single action.
        val screen = open("upload", challenge("id_front", "upload_file",
            "upload_file" to mapOf("id" to "front", "title" to "Your ID card", "description" to "Its front side",
                "iv_identity_id" to "identity-7", "max_uploads" to mapOf("value" to 1),
                "app_selector" to mapOf("title" to "Add it", "open_bottom_sheet" to false, "actions" to listOf(mapOf("label" to "Take a photo", "type" to "open_camera")))),
            "action" to action("send", "Send")))
        screen.step<UploadFileFragment>()
        val send = screen.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue)
        // Send stays disabled until a file is attached.
        assertFalse(send.isEnabled)

        // The uploader's only action opens the camera; its picture enables sending.
        screen.findViewById<View>(R.id.remedy_fragment_upload_uploader).performClick()
        // 1234 bytes land in the file that the capture named, and the expected upload entry below
        // ends with that size.
        val picture = takePicture(screen, ByteArray(1234) { it.toByte() })
        assertTrue(send.isEnabled)
        send.button.performClick()
        // Each entry holds the challenge id, the upload id, the file name and the byte count, here
        // id_front/front/<picture name>:1234.
        assertEquals(listOf("id_front/front/${picture.lastPathSegment}:1234"), await { backend.kycUploads("upload").takeIf { it.isNotEmpty() } })
        // Once it is up, the challenge is sent with the upload's identity.
        assertEquals(listOf("identity_id" to "identity-7"), sent("upload", Duration.ofMillis(500)))
    }

    @Test
    fun theGroupListTakesAFileForARowInItsModalAndSendsItToTheUpload() {
        // A required row dni whose main action opens the upload modal; the modal's upload allows
        // two files and carries identity-8, which the answer later sends.
        val screen = open("docs", challenge("docs", "group_list",
            "group_list" to mapOf("lists" to listOf(mapOf("title" to "Documents", "items" to listOf(mapOf("id" to "dni",
                "name" to "ID card", "required" to true, "icon" to "camera", "style" to "primary", "target" to "send",
                "main_action" to mapOf("label" to "Add", "type" to "open-modal"))))),
                "upload_file_modal" to mapOf("header" to mapOf("title" to "Your ID card"),
                    "upload_file" to mapOf("title" to "Upload a photo", "description" to "Its front side", "iv_identity_id" to "identity-8",
                        "max_uploads" to mapOf("value" to 2)),
                    "action" to action("done", "Done", "post-challenge"))),
            "actions" to listOf(action("send", "Send", "post-challenge"))))
        screen.step<GroupListFragment>()
        val row = screen.findViewById<RecyclerView>(R.id.remedy_fragment_grouplist_first_list).getChildAt(0)
        assertEquals("ID card", row.findViewById<TextView>(R.id.remedy_item_groupitem_primary_title).text.toString())
        val send = screen.findViewById<ProgressButton>(R.id.remedy_fragment_grouplist_primarybutton)
        assertFalse(send.isEnabled)

        // The row's action opens the upload in a modal; the file picked there comes back to the row.
        row.findViewById<TextView>(R.id.remedy_item_groupitem_primary_action).performClick()
        settle()
        // The modal is found under the tag dialog_form once settle has let the fragment
        // transaction run.
        val modal = screen.supportFragmentManager.findFragmentByTag("dialog_form") as UploadFileDialogFragment
        modal.requireView().findViewById<View>(R.id.remedy_fragment_upload_uploader).performClick()
        // A 321-byte dni.png picked for the modal's uploader.
        pickDocument(screen, "dni.png", ByteArray(321))
        // The modal's continue button closes it with the file, after which Send is enabled.
        modal.requireView().findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).button.performClick()
        settle()
        assertTrue(send.isEnabled)
        send.button.performClick()
        // The entry reads challenge docs, row dni, file dni.png, 321 bytes.
        assertEquals(listOf("docs/dni/dni.png:321"), await { backend.kycUploads("docs").takeIf { it.isNotEmpty() } })
        assertEquals(listOf("identity_id" to "identity-8"), sent("docs"))
    }

    @Test
    fun theUploadModalOfARowPutsTheRowsTextInItsHeader() {
        // replace_text on the row fills the $replace_text placeholders in the modal's header.
        val screen = open("docs", challenge("docs", "group_list",
            "group_list" to mapOf("lists" to listOf(mapOf("title" to "Documents", "items" to listOf(mapOf("id" to "dni",
                "name" to "ID card", "required" to true, "icon" to "camera", "style" to "primary", "target" to "send", "replace_text" to "ID card",
                "main_action" to mapOf("label" to "Add", "type" to "open-modal"))))),
                "upload_file_modal" to mapOf("header" to mapOf("title" to "Your \$replace_text", "description" to "A photo of your \$replace_text"),
                    "upload_file" to mapOf("title" to "Upload a photo", "iv_identity_id" to "identity-8", "max_uploads" to mapOf("value" to 1)),
                    "action" to action("done", "Done", "post-challenge"))),
            "actions" to listOf(action("send", "Send", "post-challenge"))))
        screen.step<GroupListFragment>()
        screen.findViewById<RecyclerView>(R.id.remedy_fragment_grouplist_first_list).getChildAt(0)
            .findViewById<TextView>(R.id.remedy_item_groupitem_primary_action).performClick()
        settle()
        val modal = screen.supportFragmentManager.findFragmentByTag("dialog_form") as UploadFileDialogFragment
        // The description's placeholder now reads ID card, taken from the row.
        assertEquals("A photo of your ID card", modal.requireView().findViewById<TextView>(R.id.remedy_header_description).text.toString())
    }
}
