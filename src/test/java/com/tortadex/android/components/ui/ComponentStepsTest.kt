/*
 * Checks that step components, chosen by their ui_type, show the step's data and post their
 * events. Each test adds a component, mostly with id "it", to StepEventFlow's first step, reaches
 * its view by that tag and drives it with a tap, a selection, a dispatcher publish or a direct
 * adapter bind. Observer events usually send the posted event through an output or extra
 * bifurcation to TO_SECOND, so reaching "second" proves both that the event was posted and that it
 * carried the right value. Some tests open another module's link and flow path so that module's
 * component types can be built. The list tests use row and reuse to reach laid-out holders and to
 * rebind a holder to other data.
 */
package com.tortadex.android.components.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.quanerex.android.andesui.dropdown.AndesDropDownForm
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.android.components.event.command.StepEventFlow
import com.tortadex.android.components.ui.component.MapPointWithPosition
import com.tortadex.android.components.ui.component.list.ComponentListAdapter
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder
import com.tortadex.android.maps.views.MapView
import com.tortadex.android.pickup.ui.selectform.SelectFormComponentLayout
import com.tortadex.driver.R
import com.tortadex.driver.settle
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job D3, the components of a module's flow step, each built by its uiType (the module's own among them) and bound
 * to the step's data: what the driver does on one posts its event with its output or extras, which the step's
 * observer events turn (through a bifurcation on that value) into the move to step "second".
 */
@RunWith(RobolectricTestRunner::class)
class ComponentStepsTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    /**
     * Adds the given JSON as one extra component keyed "it", next to the "go" button. link and
     * path default to the same loyalty module that StepEventFlow uses.
     */
    private fun flow(component: String, events: String, link: String = "logistics://loyalty", path: String = "/shipping/MLB/loyalty/mobile") =
        StepEventFlow(backend, events, mapOf("it" to component), link = link, path = path)

    /**
     * Finds the component tagged "it" in the shown step's view; this throws if no step fragment is
     * shown or its view isn't created yet.
     */
    private fun component(flow: StepEventFlow): View = flow.shown()!!.requireView().findViewWithTag("it")

    /**
     * Waits until the shown step's id is "second", then asserts it, so a component whose event
     * never moves the flow fails here.
     */
    private fun movesOn(flow: StepEventFlow) {
        waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    /** The list's row [position], laid out. */
    private fun row(flow: StepEventFlow, position: Int): View {
        // The list is the RecyclerView inside the component tagged "it".
        val list = component(flow).findViewById<RecyclerView>(R.id.components_recycler)
        // Rows are laid out only after the adapter binds them, so the helper waits until the
        // holder for the position exists before returning its item view.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Binds the holder of the list's row [position] to the row [other], as the list does when it reuses a holder. */
    private fun reuse(flow: StepEventFlow, position: Int, other: Int): View {
        // The returned item view stays the same object; after the bind it shows the data of row
        // other, as a recycled holder would.
        val view = row(flow, position)
        val list = component(flow).findViewById<RecyclerView>(R.id.components_recycler)
        (list.adapter as ComponentListAdapter).onBindViewHolder(list.getChildViewHolder(view) as ListViewHolder<*>, other)
        return view
    }

    @Test
    fun theUsersImageAddsTheSessionTokenBesideItsAddresssOwnParameters() {
        // The image address carries its own query parameter size=M; the test checks that it is
        // kept when the token is added.
        val flow = flow("""{"id": "it", "ui_type": "image_user_component", "data": {"image": "https://img.example/u.png?size=M"}}""", "")
        val image = component(flow).findViewById<SimpleDraweeView>(R.id.loyalty_user_image)
        // The controller is set only once the component binds the image, so the test waits for it
        // before reading its address.
        waitFor { image.controller != null }
        // Reads the Uri that the image pipeline was asked to load by calling the controller's
        // declared getMainUri through reflection, made accessible first.
        val asked = PipelineDraweeController::class.java.getDeclaredMethod("getMainUri").apply { isAccessible = true }.invoke(image.controller) as Uri
        assertEquals("M", asked.getQueryParameter("size"))
        // The loaded address must carry both the original size parameter and access_token with the
        // session's value "token".
        assertEquals("token", asked.getQueryParameter("access_token"))
    }

    @Test
    fun aDropdownPostsItsSelectEventWithThePickedOption() {
        // The options are "late" at index 0, which is also the default, and "closed" at index 1.
        // Only "closed" maps to CLOSED, so the flow moves only if the selection reaches the output
        // "reason".
        val flow = flow("""{"id": "it", "ui_type": "dropdown_component", "data": {"output": "reason", "default_value": 0,
            "values": [{"id": "late", "text": "Tarde"}, {"id": "closed", "text": "Cerrado"}],
            "postable_events": {"ON_SELECT_OPTION_EVENT": "PICKED"}}}""", """
            "PICKED": [{"event_type": "OUTPUT_BIFURCATION_EVENT", "output_key": "reason", "value_event": {"closed": "CLOSED"}}],
            "CLOSED": ${StepEventFlow.TO_SECOND}""")
        val form = component(flow).findViewById<AndesDropDownForm>(R.id.flux_components_dropdown)
        // Selecting index 1 through the dropdown's delegate sets the output "reason" to "closed"
        // and posts ON_SELECT_OPTION_EVENT as PICKED.
        form.delegate.onItemSelected(form, 1)
        movesOn(flow)
    }

    @Test
    fun aTappedPinOfTheMapPostsItsClickEventWithThePointsId() {
        // The PIN event branches on the extra item_id, so the component must put the tapped
        // point's id under that extra. Only "stop-2" maps to STOP_2.
        val flow = flow("""{"id": "it", "ui_type": "map_with_points_component", "data": {"floating_button_image": "maps_pin_icon",
            "points": [{"id": "stop-1", "latitude": -34.6, "longitude": -58.4}, {"id": "stop-2", "latitude": -34.7, "longitude": -58.5}],
            "postable_events": {"ON_CLICK_POINT": "PIN"}}}""", """
            "PIN": [{"event_type": "EXTRA_BIFURCATION_EVENT", "extra_key": "item_id", "value_event": {"stop-2": "STOP_2"}}],
            "STOP_2": ${StepEventFlow.TO_SECOND}""")
        // Giving floating_button_image makes the floating action button visible.
        assertEquals(View.VISIBLE, component(flow).findViewById<View>(R.id.componentes_floating_action_button).visibility)
        // The maps library publishes a tapped pin on its topic.
        val pin = Bundle()
        // The tapped point is "stop-2", the second point, at position 1 of the component's points.
        pin.putSerializable("maps_selected_pin_action_click", MapView.SelectedPinClickedEvent(MapPointWithPosition("stop-2", 1)))
        // Publishing on "maps_topic" reaches the component's subscription, which posts
        // ON_CLICK_POINT as PIN with the point's id.
        DispatcherRegistry.INSTANCE.publish("maps_topic", pin)
        movesOn(flow)
    }

    /** A component whose uiType no layout declares is left out of the step. */
    @Test
    fun aTappedRowOfAListIsItsOutputAndAnUnknownComponentIsLeftOut() {
        // Builds a paragraph row with the given id and text; each row posts ROW when clicked.
        val row = { id: String, text: String -> """{"id": "$id", "ui_type": "paragraph_row", "data": {"text": "$text", "postable_events": {"ON_CLICK": "ROW"}}}""" }
        // Two components are added: the list "it", whose output is package_id, and "later", whose
        // ui_type is not_a_component.
        val flow = StepEventFlow(backend, """
            "ROW": [{"event_type": "OUTPUT_BIFURCATION_EVENT", "output_key": "package_id", "value_event": {"p2": "P2"}}],
            "P2": ${StepEventFlow.TO_SECOND}""", mapOf(
            "it" to """{"id": "it", "ui_type": "list_component", "data": {"output": "package_id", "values": [${row("p1", "Primero")}, ${row("p2", "Segundo")}]}}""",
            "later" to """{"id": "later", "ui_type": "not_a_component", "data": {"text": "-"}}"""))
        // The unknown component must produce no view tagged "later".
        assertNull(flow.shown()!!.requireView().findViewWithTag<View>("later"))
        val second = row(flow, 1)
        // Row position 1 is p2, showing "Segundo".
        assertEquals("Segundo", second.findViewById<TextView>(R.id.flux_components_row_paragraph_text).text.toString())
        // Clicking p2 sets package_id to "p2", so the bifurcation picks P2, which is wired to
        // TO_SECOND.
        second.performClick()
        movesOn(flow)
    }

    /** A row whose uiType no row type declares gets a blank row, and the list still shows the others. */
    @Test
    fun aRowOfAnUnknownTypeLeavesTheOtherRowsOfTheListWorking() {
        // Row p1 has an unknown ui_type and must still take position 0, so p2 stays at position 1
        // and its tap moves the flow.
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"output": "package_id", "values": [
            {"id": "p1", "ui_type": "not_a_row", "data": {}},
            {"id": "p2", "ui_type": "paragraph_row", "data": {"text": "Segundo", "postable_events": {"ON_CLICK": "ROW"}}}]}}""", """
            "ROW": [{"event_type": "OUTPUT_BIFURCATION_EVENT", "output_key": "package_id", "value_event": {"p2": "P2"}}],
            "P2": ${StepEventFlow.TO_SECOND}""")
        row(flow, 1).performClick()
        movesOn(flow)
    }

    @Test
    fun aStopRowOfTheListingShowsTheStopAndATapPostsItsEvent() {
        // Builds a listing stop row with the given id, title and badge number; the subtitle is the
        // same for every row, and each row posts OPEN_STOP when clicked.
        val stop = { id: String, title: String, number: String -> """{"id": "$id", "ui_type": "listing_stop_row", "data": {
            "title": {"text": "$title", "style": {}}, "subtitle": {"text": "Av. Siempre Viva 742", "style": {}},
            "badge": {"text": "$number", "border_color": "#3483FA", "text_color": "#3483FA"}, "postable_events": {"ON_CLICK": "OPEN_STOP"}}}""" }
        // The stops-listing link and path open the module whose listing_stop_row type the list
        // needs. Row s2's tap sets stop_id to "s2", which maps to S2.
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"output": "stop_id", "values": [${stop("s1", "Parada uno", "1")}, ${stop("s2", "Parada dos", "2")}]}}""", """
            "OPEN_STOP": [{"event_type": "OUTPUT_BIFURCATION_EVENT", "output_key": "stop_id", "value_event": {"s2": "S2"}}],
            "S2": ${StepEventFlow.TO_SECOND}""", "logistics://stops-listing", "/shipping/MLB/stops/listing/mobile")
        val second = row(flow, 1)
        assertEquals("Parada dos", second.findViewById<TextView>(R.id.listing_stops_row_title).text.toString())
        // The badge shows the number passed for the second stop.
        assertEquals("2", second.findViewById<TextView>(R.id.listing_stops_row_badge).text.toString())
        second.performClick()
        movesOn(flow)
    }

    @Test
    fun aStopRowReusedForAStopWhosePillsPostNothingTakesNoTapOnThem() {
        // The events text is put inside the pills object, so only s1's pills post ON_CLICK (as
        // PILLS); s2's pills post nothing.
        val stop = { id: String, events: String -> """{"id": "$id", "ui_type": "listing_stop_row", "data": {"title": {"text": "Parada $id", "style": {}},
            "pills": {"list_pill": [{"hierarchy": "LOUD", "type": "SUCCESS", "border": "STANDARD", "size": "SMALL", "text": "Flex"}]$events}}}""" }
        // The step has no observer events, so the test checks only the pills' click listeners and
        // no move.
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"values": [${stop("s1", """, "postable_events": {"ON_CLICK": "PILLS"}""")}, ${stop("s2", "")}]}}""",
            "", "logistics://stops-listing", "/shipping/MLB/stops/listing/mobile")
        // s1's pills must have a click listener before the holder is reused.
        assertTrue(row(flow, 0).findViewById<View>(R.id.listing_stops_row_pills).hasOnClickListeners())
        // After the holder is rebound to s2, the pills view must have no click listener left from
        // s1.
        assertFalse(reuse(flow, 0, 1).findViewById<View>(R.id.listing_stops_row_pills).hasOnClickListeners())
    }

    @Test
    fun aChallengeCardOfTheBoostersShowsItsRowsAndATapPostsItsEvent() {
        // The boosters link carries its own query parameters, and the path opens the module that
        // builds card_challenges_component.
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"values": [{"id": "challenge_1", "ui_type": "card_challenges_component",
            "data": {"challenges_content": [{"text": "Entrega 10 paquetes"}, {"text": "Termina el viernes"}], "postable_events": {"ON_CLICK": "OPEN"}}}]}}""",
            """"OPEN": ${StepEventFlow.TO_SECOND}""", "logistics://boosters?challenge=1&version=current", "/shipping/MLB/boosters/mobile")
        val card = row(flow, 0)
        val rows = card.findViewById<LinearLayoutCompat>(R.id.boosters_linear_challenges)
        // One row is built for each of the two challenges_content entries, in the same order.
        assertEquals(2, rows.childCount)
        assertEquals("Termina el viernes", rows.getChildAt(1).findViewById<TextView>(R.id.flux_components_row_paragraph_text).text.toString())
        // Tapping the card posts ON_CLICK as OPEN, which is wired to TO_SECOND.
        card.performClick()
        movesOn(flow)
    }

    @Test
    fun eachTextOfALoyaltyRowPostsItsOwnClickEvent() {
        // The left and right texts post different events. Only BENEFITS, from the right text, is
        // wired to TO_SECOND, so a tap that posted LEVELS would leave the step.
        val flow = flow("""{"id": "it", "ui_type": "loyalty_two_paragraph_component_type", "data": {
            "left_text": {"text": "Nivel", "style": {}}, "right_text": {"text": "Oro", "style": {}},
            "postable_events": {"ON_CLICK_LEFT": "LEVELS", "ON_CLICK_RIGHT": "BENEFITS"}}}""", """"BENEFITS": ${StepEventFlow.TO_SECOND}""")
        assertEquals("Nivel", component(flow).findViewById<TextView>(R.id.loyalty_two_paragraph_left_text).text.toString())
        // Clicking the right text must post ON_CLICK_RIGHT's event rather than the left one's.
        component(flow).findViewById<TextView>(R.id.loyalty_two_paragraph_right_text).performClick()
        movesOn(flow)
    }

    /** A row's holder reused for a row that posts nothing keeps none of the taps of the row that it showed before. */
    @Test
    fun aRowReusedForARowWithoutEventsDropsThePreviousRowsTaps() {
        // These events are appended to a row's data, giving the row both a click and a long-click
        // event.
        val events = """, "postable_events": {"ON_CLICK": "OPEN", "ON_LONG_CLICK": "HOLD"}"""
        val image = { id: String, events: String -> """{"id": "$id", "ui_type": "loyalty_paragraph_center_image_row", "data": {"title": {"text": "Nivel", "style": {}},
            "sub_title": {"text": "Oro", "style": {}}, "icon": {"icon": "components_rounded_status_icon"}$events}}""" }
        val check = { id: String, events: String -> """{"id": "$id", "ui_type": "checkbox_row", "data": {"text": {"text": "Acepto", "style": {}}$events}}""" }
        // Rows a and c carry the events and rows b and d don't, so rebinding a to b and c to d
        // checks that each row type drops the earlier row's listeners.
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"values": [${image("a", events)}, ${image("b", "")}, ${check("c", events)}, ${check("d", "")}]}}""", "")
        // The paragraph view is taken before the reuse; since the holder is rebound in place, it
        // is the same view that gets checked afterwards.
        val paragraph = row(flow, 0).findViewById<View>(R.id.loyalty_content_paragraph)
        // Before the reuse, row a's paragraph takes both click and long click, and row c takes a
        // click.
        assertTrue(paragraph.hasOnClickListeners() && paragraph.hasOnLongClickListeners() && row(flow, 2).hasOnClickListeners())
        reuse(flow, 0, 1)
        assertFalse(paragraph.hasOnClickListeners() || paragraph.hasOnLongClickListeners())
        // Rebinding the checkbox holder from c to d must leave the row with no click listener.
        assertFalse(reuse(flow, 2, 3).hasOnClickListeners())
    }

    /** A refreshed list binds its timeline row again in place: the row still shows each point once. */
    @Test
    fun aRefreshedTimelineRowShowsEachPointOnce() {
        // Builds a timeline point with the given title, a fixed "10:00" subtitle and a fixed
        // color.
        val point = { title: String -> """{"title": {"text": {"text": "$title", "style": {}}}, "description": {"subtitle": {"text": "10:00", "style": {}}}, "point_color": "#3483FA"}""" }
        // The list itself observes GO and answers it with REFRESH_ALL_ROWS. The step has no
        // observer events, so the press only refreshes the rows.
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"values": [{"id": "t1", "ui_type": "timeline_row", "data": {
            "points": [${point("Llegada")}, ${point("Entrega")}], "spacing_between_contents": "SMALL", "spacing_from_point_to_content": "SMALL"}}],
            "observed_events": {"GO": {"event_type": "REFRESH_ALL_ROWS"}}}}""", "")
        // Each point's dot, title and description, and the line between the two points.
        assertEquals(7, (row(flow, 0) as ViewGroup).childCount)
        // Pressing the button posts GO, which makes the list bind its timeline row again.
        flow.pressGo()
        settle()
        // Rebinding must rebuild the row's children instead of adding to them; if it added, the
        // count would grow past 7.
        assertEquals(7, (row(flow, 0) as ViewGroup).childCount)
    }

    /** On a screen of density 3 the timeline's dots and the line between them keep their dimens' sizes in pixels. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun aTimelineOnADenseScreenKeepsItsDotAndLineSizes() {
        // Both points use the same JSON; only the sizes of the dot and the line are checked.
        val point = """{"title": {"text": {"text": "Llegada", "style": {}}}, "description": {"subtitle": {"text": "10:00", "style": {}}}, "point_color": "#3483FA"}"""
        val flow = flow("""{"id": "it", "ui_type": "list_component", "data": {"values": [{"id": "t1", "ui_type": "timeline_row", "data": {
            "points": [$point, $point], "spacing_between_contents": "SMALL", "spacing_from_point_to_content": "SMALL"}}]}}""", "")
        // Child 0 is the first point's dot, and child 3 is the line that follows the first point's
        // dot, title and description.
        val timeline = row(flow, 0) as ViewGroup
        // getDimension already returns pixels for density 3. The width must equal that value,
        // without being scaled by the density a second time.
        assertEquals(timeline.resources.getDimension(R.dimen.components_timeline_point_size).toInt(), timeline.getChildAt(0).layoutParams.width)
        assertEquals(timeline.resources.getDimension(R.dimen.components_timeline_layout_spacing_small).toInt(), timeline.getChildAt(3).layoutParams.width)
    }

    /** The hint heads the spinner but can't be chosen: the first option is, and its input configuration fills the field. */
    @Test
    fun aPickupSelectFormReportsTheChosenOptionAndItsField() {
        // The hint "Elegir" heads the spinner, and default_value 0 picks "DNI", so DNI's input
        // config fills the field with "30111222". The stops-pickup link and path open the module
        // that builds select_input_component.
        val flow = flow("""{"id": "it", "ui_type": "select_input_component", "data": {"label": "Documento", "output": "document",
            "select": {"values": ["DNI", "CUIT"], "default_value": 0, "hint": "Elegir"},
            "input_configs": {"DNI": {"output": "dni", "current_value": "30111222"}, "CUIT": {"output": "cuit", "current_value": "20-30111222-5"}}}}""",
            "", "logistics://stops-pickup", "/shipping/MLB/stops/pickup/mobile")
        val form = component(flow) as SelectFormComponentLayout
        // The form's output is filled after the bind, so the test waits until its value holds the
        // DNI number.
        waitFor { form.output?.second?.contains("30111222") == true }
        // The output pairs the component's output key "document" with a JSON object holding the
        // chosen option and the field's value.
        assertEquals(Pair("document", "{\"spinner_value\":\"DNI\",\"form_value\":\"30111222\"}"), form.output)
    }
}
