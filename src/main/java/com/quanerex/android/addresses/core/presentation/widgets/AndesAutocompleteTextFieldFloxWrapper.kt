/*
 * Wraps an autosuggest text field as a data-bound input that keeps a list of suggestions, narrows
 * it as the user types and records which suggestion was chosen. bindData stores the incoming data
 * and resets both suggestion lists. afterTextChanged clears any selection, then either filters the
 * full list on a background dispatcher or empties both lists. onFocusLost forces a selection when
 * one is required. Choosing a suggestion writes its data into a hidden brick and its text into the
 * field, with shouldPerformListeners switched off around those writes. autocompleteData is
 * lateinit, so bindData must run before any text change, focus loss or touch that reads it.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.HiddenBrickViewBuilder
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.IconBrickViewBuilder
import com.quanerex.android.addresses.core.framework.flox.bricks.data.HiddenBrickData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.InputAutoCompleteData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.InputAutoCompleteSuggestionData
import com.quanerex.android.addresses.core.framework.flox.events.performer.ProgrammaticEventPerformer
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState
import com.quanerex.android.andesui.textfield.AndesAutosuggest
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState
import com.quanerex.android.andesui.utils.isTalkbackEnabled
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flox wrapper for autocomplete input
 */
@Suppress("TooManyFunctions") // this class needs to implement a lot of functions
class AndesAutocompleteTextFieldFloxWrapper(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AbstractAndesTextFieldFloxWrapper<AndesAutosuggest, InputSavedState, InputAutoCompleteData>(context, attrs, defStyleAttr) {

    /**
     * Assigned only in bindData; reading it earlier (filtering, focus loss, the touch handler,
     * hiddenBrick, updateCaret) throws UninitializedPropertyAccessException.
     */
    internal lateinit var autocompleteData: InputAutoCompleteData
    /**
     * Holds the running filter coroutine so a newer edit can cancel it; set back to null once a
     * run finishes.
     */
    private var autocompleteJob: Job? = null
    /**
     * Cleared at the start of every afterTextChanged, so it stays set only until the text is
     * edited.
     */
    @JvmField internal var selectedSuggestion: InputAutoCompleteSuggestionData? = null
    /**
     * The full list from the latest bindData; filtering reads it but never changes it.
     */
    private var allSuggestions: List<InputAutoCompleteSuggestionData> = emptyList()
    /**
     * The subset the menu offers; it is replaced, never mutated, by setSuggestions, the filter job
     * or the touch handler.
     */
    @JvmField internal var filteredSuggestions: List<InputAutoCompleteSuggestionData> = allSuggestions

    constructor(context: Context) : this(context, null, 0)

    init {
        AndesAutosuggest(context).also {
            setTextField(it)
            addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            (this.getTextField() as AndesAutosuggest).setSuggestionsDelegate(AutocompleteListAdapter(this))
            (this.getTextField() as AndesAutosuggest).setOnShowListener { setFloatingMenuVisible(true) }
            (this.getTextField() as AndesAutosuggest).setOnDismissListener { setFloatingMenuVisible(false) }
            (this.getTextField() as AndesAutosuggest).setOnTouch { event ->
                when (event.actionMasked) {
                    // On finger lift with automatic filtering on, any filter is dropped and the
                    // whole list is shown, whatever text has been typed.
                    MotionEvent.ACTION_UP -> {
                        if (this.isAutomaticFiltering()) {
                            filteredSuggestions = allSuggestions
                            showSuggestionMenu()
                        }
                    }
                }
            }
        }
    }

    // textContainer is internal to the Andes components module
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun showSuggestionMenu() {
        val anchorView = getTextField() as AndesAutosuggest
        // The nested view's focusability follows whether TalkBack is on, and it is re-read each
        // time the menu is shown.
        val accessibilityEnabled = anchorView.context.isTalkbackEnabled()
        anchorView.b.e.isFocusable = accessibilityEnabled
        anchorView.b.apply {
            if (c) {
                val textContainer = anchorView.c.textContainer
                // Both branches post the runnable to the text container, so it runs on a later
                // turn of the UI thread's queue rather than at once; they differ only in the final
                // integer argument.
                textContainer.post(com.quanerex.android.andesui.floatingmenu.FloatingMenuRunnable(this, textContainer, 0))
            } else {
                val textContainer = anchorView.c.textContainer
                textContainer.post(com.quanerex.android.andesui.floatingmenu.FloatingMenuRunnable(this, textContainer, 1))
            }
        }
        setFloatingMenuVisible(true)
    }

    private fun setFloatingMenuVisible(visible: Boolean) {
    }

    /**
     * Any edit drops the earlier selection first, so the hidden value never outlives the text it
     * came from.
     */
    override fun afterTextChanged() {
        setSelectedSuggestion(null)
        if (autocompleteData.isAutomaticallyFiltered == true) {
            // Cancelling before launching lets only the newest text's result reach
            // filteredSuggestions; typing "ab" quickly cancels the run started for "a".
            autocompleteJob?.cancel()
            // If scopeOf returns null, no job starts and the menu keeps its previous list.
            autocompleteJob = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.scopeOf(flox)?.launch(Dispatchers.Main) {
                val filtered = withContext(Dispatchers.IO) {
                    val currentText = text.orEmpty()
                    // A null automaticFilteringMode yields an empty list; each suggestion is
                    // matched on its text, with null read as "".
                    autocompleteData.automaticFilteringMode?.filter(allSuggestions, currentText) { it.text.orEmpty() }.orEmpty()
                }
                filteredSuggestions = filtered
                showSuggestionMenu()
                autocompleteJob = null
            }
        } else {
            // Without automatic filtering, typing empties both lists, so new suggestions can only
            // come from a later bindData.
            setSuggestions(emptyList())
            (this.getTextField() as AndesAutosuggest).p()
        }
    }

    override fun onFocusLost() {
        // A null flag counts as not required.
        val isSelectionRequired = autocompleteData.isSelectionRequired ?: false
        if (isSelectionRequired && selectedSuggestion == null) {
            // The fallback order is a suggestion whose title matches the text ignoring accents and
            // case, otherwise the only filtered suggestion if exactly one remains; "Sao paulo"
            // would match the title "São Paulo".
            setSelectedSuggestion(getSuggestionWithExactlyWrittenText() ?: filteredSuggestions.singleOrNull())
            if (selectedSuggestion == null) {
                // When nothing qualifies, the text is cleared with shouldPerformListeners false
                // around the write.
                shouldPerformListeners = false
                text = ""
                shouldPerformListeners = true
            }
        }
    }

    override fun showLoading() {
        (getTextField() as AndesAutosuggest).c.z()
    }

    override fun hideRightComponent() {
        (this.getTextField() as AndesAutosuggest).setRightContent(null)
    }

    override fun setRightIcon(icon: String?, listener: View.OnClickListener?) {
        (getTextField() as AndesAutosuggest).c.A(icon, listener, R.color.andes_gray_900, false, false, null)
    }

    override fun setHelper(helper: String?) {
        (this.getTextField() as AndesAutosuggest).setHelper(helper)
    }

    override fun setLabel(label: String) {
        (this.getTextField() as AndesAutosuggest).setLabel(label)
    }

    override fun setPlaceholder(placeholder: String) {
        (this.getTextField() as AndesAutosuggest).setPlaceholder(placeholder)
    }

    override fun setTextWatcher(watcher: TextWatcher?) {
        (this.getTextField() as AndesAutosuggest).setTextWatcher(watcher)
    }

    override fun setMaxLines(maxLines: Int) {
        // AutoComplete Field doesn't apply max lines
    }

    override fun setCounter(count: Int) {
        // AutoComplete Field doesn't support counter
    }

    override fun setSelection(position: Int) {
        (getTextField() as AndesAutosuggest).setSelection(position)
    }

    /**
     * Builds a fresh state object on each call.
     */
    override fun getState(): InputSavedState = createState()

    override var text: String?
        get() = (this.getTextField() as AndesAutosuggest).text
        set(value) {
            (this.getTextField() as AndesAutosuggest).text = value
        }

    override fun getInputType(): Int = (this.getTextField() as AndesAutosuggest).inputType

    override fun setInputType(value: Int) {
        (this.getTextField() as AndesAutosuggest).inputType = value
    }

    override fun getTextFilter(): InputFilter? = (this.getTextField() as AndesAutosuggest).textFilter

    override fun setTextFilter(value: InputFilter?) {
        (this.getTextField() as AndesAutosuggest).textFilter = value
    }

    override var textfieldState: AndesTextfieldState
        get() = (this.getTextField() as AndesAutosuggest).state
        set(value) {
            (this.getTextField() as AndesAutosuggest).state = value
        }

    /**
     * The order matters: the data and lists are set first, then the menu is refreshed, the caret
     * is updated and the superclass binding runs last.
     */
    override fun bindData(flox: Flox, oldData: InputAutoCompleteData, newData: InputAutoCompleteData) {
        autocompleteData = newData
        // A null list is bound as empty, and any earlier filter result is discarded.
        setSuggestions(newData.suggestions ?: emptyList())
        // The menu is refreshed only while focused and without automatic filtering. Whether it
        // opens depends on the new data's suggestions.
        if (hasFocus() && !isAutomaticFiltering()) {
            if (!newData.suggestions.isNullOrEmpty()) {
                showSuggestionMenu()
            } else {
                (getTextField() as AndesAutosuggest).p()
                setFloatingMenuVisible(false)
            }
        }
        // Always called; updateCaret itself returns early unless showCaret is true.
        updateCaret("andes_ui_chevron_down_24")
        super.bindData(flox, oldData, newData)
    }

    private val hiddenBrick: FloxBrick<HiddenBrickData>?
        get() {
            // Returns null when no hidden brick id is set; if an id is set but the brick is absent
            // or its data isn't HiddenBrickData, requireNotNull throws IllegalArgumentException.
            return autocompleteData.hiddenBrick?.let {
                @Suppress("UNCHECKED_CAST")
                requireNotNull(flox.getBrick(it)?.takeIf { brick -> brick.data is HiddenBrickData } as FloxBrick<HiddenBrickData>?)
            }
        }

    private fun getSuggestionWithExactlyWrittenText(): InputAutoCompleteSuggestionData? {
        // Compares against each suggestion's title, not its text, and only among
        // filteredSuggestions; a null field text gives no match.
        val currentText = text ?: return null
        return filteredSuggestions.firstOrNull {
            org.apache.commons.lang3.StringUtils.stripAccents(it.title)
                .equals(org.apache.commons.lang3.StringUtils.stripAccents(currentText), ignoreCase = true)
        }
    }

    /**
     * Passing null only clears the selection and leaves the text and hidden brick untouched.
     */
    fun setSelectedSuggestion(suggestion: InputAutoCompleteSuggestionData?) {
        selectedSuggestion = suggestion
        if (selectedSuggestion != null) {
            shouldPerformListeners = false
            // Listeners stay suppressed across both the hidden brick update and the text write
            // below, and are turned back on after them.
            hiddenBrick?.let { hiddenBrick ->
                val brickBuilder = com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder()
                // Copies the hidden brick's data, replacing only its value with the chosen
                // suggestion's data.
                brickBuilder.content = hiddenBrick.data?.copy(value = selectedSuggestion?.data)
                flox.updateBricks(
                    com.facebook.appevents.integrity.a.u(
                        brickBuilder.withIdAndType(
                            hiddenBrick.id,
                            com.facebook.appevents.ml.h.k(HiddenBrickViewBuilder::class).keys.first()
                        )
                    )
                )
            }
            // The field shows the suggestion's text, with null written as "".
            text = suggestion?.text.orEmpty()
            shouldPerformListeners = true
        }
    }

    /**
     * Both fields end up holding the same list instance until a filter replaces
     * filteredSuggestions.
     */
    private fun setSuggestions(suggestions: List<InputAutoCompleteSuggestionData>) {
        allSuggestions = suggestions
        filteredSuggestions = suggestions
    }

    private fun updateCaret(icon: String) {
        // A null showCaret is treated as false.
        if (autocompleteData.showCaret != true) return

        val brickBuilder = com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder()
        val eventBuilder = com.quanerex.android.flox.engine.flox_models.FloxEventBuilder()
        // Tapping the caret runs this payload, which focuses the field and then opens the menu.
        eventBuilder.payload = com.quanerex.android.addresses.core.framework.flox.events.data.programmaticEventData {
            this.requestFocus()
            showSuggestionMenu()
        }
        val events = com.facebook.appevents.integrity.a.u(
            eventBuilder.withPath(com.facebook.appevents.codeless.l.t(ProgrammaticEventPerformer::class).key)
        )
        brickBuilder.content = IconBrickData(
            name = icon,
            type = IconBrickData.Type.LOCAL,
            onClick = events
        )
        // The caret is installed under a fixed id, and refreshRightComponent then applies it.
        setRightBrick(
            brickBuilder.withIdAndType(
                "autocomplete_right_caret",
                com.facebook.appevents.ml.h.k(IconBrickViewBuilder::class).keys.first()
            )
        )

        refreshRightComponent()
    }

    /**
     * A null flag counts as off.
     */
    private fun isAutomaticFiltering(): Boolean = autocompleteData.isAutomaticallyFiltered ?: false
}
