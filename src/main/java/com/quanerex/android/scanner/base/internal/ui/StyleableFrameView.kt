package com.quanerex.android.scanner.base.internal.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tortadex.driver.R
import com.quanerex.android.scanner.base.internal.flow.MessagesFlowKt.createMessagesFlow
import com.quanerex.android.scanner.base.ui.DynamicMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Frame view for `DynamicMessage`, for interactive style.
 * Shows an actionable chip and emits the messages of its content list.
 */
internal class StyleableFrameView : FrameView<DynamicMessage>, CoroutineScope {

    /**
     * @property [chipView] The actual actionable chip view
     * @property [lastTorchState] The torch visibility: -1: If never change, 0: Hidden, 1: Shown
     */
    @JvmField
    var chipView: ActionableChipView? = null
    /**
     * -1 means the torch was never set, so restore leaves the chip as it was inflated.
     */
    @JvmField
    var lastTorchState = -1

    /**
     * @property [frameListener] Action handler bound to this frame
     */

    lateinit var frameListener: ChipActionHandler

    /**
     * Job collecting the messages flow
     */
    private var emitterJob: Job? = null

    /**
     * Coroutine context bound to the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Sets the previous message to displayed.
     *
     * @param current current message display.
     */
    private fun setPreviousMessageToDisplayed(current: DynamicMessage) {
        // Marks the entry before the current one. If the current entry is first (index 0) or
        // absent (-1), nothing is marked. Entries must also be ChipState, or the cast throws.
        contentList
            .indexOf(current)
            .takeIf { previousIndex -> previousIndex > 0 }
            ?.let { previousIndex -> contentList[previousIndex - 1] }
            ?.apply { (this as ChipState).selected = true }
    }

    /**
     * Default constructor.
     *
     * @param context [Context] to use
     */
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    /**
     * Constructor with attributes.
     *
     * @param context [Context] to use.
     * @param attrs [AttributeSet] useful for nested components.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    /**
     * Constructor with attributes and default attr style.
     *
     * @param context [Context] to use.
     * @param attrs [AttributeSet] useful for nested components.
     * @param defStyleAttr default attr style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initialize(context)
    }

    /**
     * Handles the onRestoreInstanceState
     *
     * @param parcelable Parcelable
     */
    override fun onRestoreInstanceState(parcelable: Parcelable) {
        val savedState = parcelable as ContentSavedState
        super.onRestoreInstanceState(savedState.superState)
        lastTorchState = savedState.index
        // The saved torch visibility is reapplied; ScannerView restores the torch's selection.
        if (lastTorchState != -1) chipView?.setTorchVisibility(lastTorchState == 1)
        // The list is restored, but no emitter is started here; startEmitter must be called to
        // resume messages.
        contentList = savedState.contentList
    }

    /**
     * Saves the torch state and the content list.
     *
     * @return Parcelable.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        val savedState = ContentSavedState(parcelable)
        // This pairs with onRestoreInstanceState, which reads back the same two fields.
        savedState.index = lastTorchState
        savedState.contentList = contentList
        return savedState
    }

    /**
     * Initialize the StyleableFrameView and setup some required properties
     *
     * @param context [Context] to use.
     */
    override fun initialize(context: Context) {
        // Inflating with this as root attaches the layout to this view, so findViewById searches
        // the inflated tree.
        chipView = findViewById(R.id.actionable) ?: LayoutInflater
            .from(context)
            .inflate(R.layout.ml_scanner_actionable_frame_layout, this)
            .findViewById(R.id.actionable)
        if (!::frameListener.isInitialized) frameListener = ChipActionHandler(this)
    }

    /**
     * Shows the emitted message: the one before it counts as displayed from now on.
     */
    override fun setContent(content: DynamicMessage) {
        setPreviousMessageToDisplayed(content)
    }

    /**
     * Start the emitter Job messages
     */
    fun startEmitter() {
        // With a null list nothing is launched, and emitterJob keeps its previous reference.
        if (contentList != null) {
            // This runs on Dispatchers.Main, so setContent is always called on the UI thread.
            emitterJob = launch {
                createMessagesFlow(contentList)
                    .collect {
                        setContent(it)
                    }

            }
        }
    }

    /**
     * Cancel the emitter Job messages
     */
    fun stopEmitter() {
        emitterJob?.cancel()

    }

    /**
     * Updates the content list for the interactive frame
     *
     * @param newList list of [DynamicMessage]
     */
    override fun setDynamicList(newList: List<DynamicMessage>?) {
        // The running collection is cancelled first so two flows never update the content at once.
        stopEmitter()
        contentList = newList
        startEmitter()
    }

    /**
     * Setter for Torch.
     *
     * @param isSelected: Boolean to selectTorch
     */
    fun setTorchSelected(isSelected: Boolean) {
        // Only the selection changes; lastTorchState keeps the visibility that restore reapplies.
        chipView?.setTorchSelected(isSelected)
    }

    /**
     * Setter for Torch.
     *
     * @param isVisible: Boolean to setVisibility if it displays it or not
     */
    fun setTorchVisibility(isVisible: Boolean) {
        lastTorchState = if (isVisible) 1 else 0
        chipView?.setTorchVisibility(isVisible)
    }
}
