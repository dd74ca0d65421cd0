/*
 * Applies an input mask to a text field. setMask maps each pattern position to a raw-character
 * index, the TextWatcher callbacks keep the user's unmasked characters in rawText, and
 * buildFormattedText lays them back into the pattern. Each edit passes through beforeTextChanged
 * (removes affected raw characters), onTextChanged (inserts typed ones and picks the cursor) and
 * afterTextChanged (rewrites the field). The flags internalChange, changeHandled and reformatting
 * make each step run once per user edit and keep the rewrite itself from being processed again.
 * Pasting can also rebuild an attached field's text.
 */
package com.quanerex.android.remedy.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.quanerex.android.login.TextFieldFocusListener
import com.quanerex.android.remedy.dtos.Mask
import com.quanerex.android.remedy.dtos.mask.RemedyText
import com.quanerex.android.remedy.utils.FontUtils
import com.quanerex.android.ui.font.Font
import kotlin.math.min

open class RemedyEditText : TextInputEditText, TextWatcher {

    private var representation: Char = 0.toChar()
    private var pattern: String = ""
    @JvmField
    var maxLength: Int = 0
    private var hasRepresentation: Boolean = false
    private var internalChange: Boolean = false
    /**
     * Set when an edit starts after the last slot; onTextChanged then ignores the input, and
     * afterTextChanged redraws the field from rawText.
     */
    private var cursorOutOfMask: Boolean = false
    private var changeHandled: Boolean = false
    private var reformatting: Boolean = false
    private var cursorPosition: Int = 0
    /**
     * Pattern index of the last representation char; cursor positions past it are reported as
     * lastRepIndex + 1.
     */
    private var lastRepIndex: Int = 0
    /**
     * For pattern "##/##" with '#' as representation, patternToRaw is [0, 1, -1, 2, 3] and
     * rawToPattern is [0, 1, 3, 4].
     */
    private lateinit var patternToRaw: IntArray
    lateinit var rawToPattern: IntArray
    @JvmField
    var rawText: RemedyText = RemedyText()
    private var pasteListener: RemedyWidgetTag? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, remedyTextInfo: AttributeSet?) : this(
        context,
        remedyTextInfo,
        android.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        typeface = FontUtils.loadTypeface(context, Font.REGULAR)
    }

    override fun afterTextChanged(editable: Editable) {
        if (!reformatting && internalChange) {
            if (changeHandled) {
                // reformatting is raised before setText because setText fires this watcher again;
                // with it set, and internalChange and changeHandled still true, all three
                // callbacks skip that nested pass.
                reformatting = true

                val formatedText = buildFormattedText()
                setText(formatedText)
                // min keeps the cursor inside the text when the text is shorter than
                // cursorPosition.
                setSelection(min(formatedText.length, cursorPosition))
                internalChange = false
                changeHandled = false
                reformatting = false
                cursorOutOfMask = false
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        if (!internalChange) {
            internalChange = true
            if (start > lastRepIndex) {
                this.cursorOutOfMask = true
            }
            var i = start
            // On a pure deletion, i moves back to the nearest slot at or before start, so the
            // range starts at a slot even when a separator is deleted. Deleting "/" from "12/34"
            // (start 2, count 1): i becomes 1, end is 3, and the loop gathers raw indexes 1 to 2.
            if (after == 0) {
                while (i > 0) {
                    if (patternToRaw[i] != -1)
                        break
                    i--
                }
            }

            val end = start + count
            val range = IndexRange()
            var index = i
            // A range.start of -1 marks that no slot has been found yet; index stops at the
            // pattern length.
            while (index <= end) {
                if (index < pattern.length) {
                    if (patternToRaw[index] != -1) {
                        if (range.start == -1)
                            range.start = patternToRaw[index]
                        range.end = patternToRaw[index]
                    }
                    index++
                } else
                    break
            }
            // An edit reaching the end of the pattern extends the range to the end of rawText.
            if (end == pattern.length) {
                range.end = rawText.length()
            }
            // A one-index range over a span that starts on a slot is widened by one: deleting "2"
            // from "12/34" (start 1, count 1) gives 1 to 1, which becomes 1 to 2. If i is a
            // separator, the range is dropped.
            if (range.start == range.end && i < end) {
                if (patternToRaw[i] != -1) {
                    range.end = range.start + 1
                } else {
                    range.start = -1
                }
            }
            if (range.start != -1) {
                rawText.subtractFromString(range)
            }

            if (count > 0) {
                // For the "/" deletion above, previousValidIndex(2) puts the cursor at 1.
                cursorPosition = previousValidIndex(start)
            }
        }
    }

    /**
     * Returns the nearest slot at or before index, or the first slot through nextValidIndex(0)
     * when none precedes it.
     */
    fun previousValidIndex(index: Int): Int {
        var mIndex = index
        // A negative index is returned unchanged
        if (mIndex < 0) {
            return mIndex
        }
        while (mIndex >= 0) {
            if (patternToRaw[mIndex] != -1) {
                return mIndex
            } else {
                mIndex -= 1
            }
        }
        return nextValidIndex(0)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!changeHandled && internalChange) {
            changeHandled = true
            if (cursorOutOfMask)
                return

            if (count > 0) {
                // Typed text goes into rawText at the raw index of the first slot at or after
                // start; the return value of addToString is taken as the count of characters kept,
                // with maxLength passed as the limit.
                val rawStart = patternToRaw[nextValidIndex(start)]
                val input = s.subSequence(start, start + count).toString()
                val added = rawText.addToString(input, rawStart, maxLength)
                if (hasRepresentation) {
                    val nextIndex = rawStart + added
                    // Moves the cursor to the slot after the last inserted character. Typing "5"
                    // after "12/" (start 3): rawStart is 2, and with 1 added nextIndex is 3 and
                    // rawToPattern[3] is 4, so the cursor ends at 4; a raw text of "125" then
                    // formats as "12/5".
                    val next = if (nextIndex < rawToPattern.size) {
                        rawToPattern[nextIndex]
                    } else {
                        lastRepIndex + 1
                    }
                    cursorPosition = nextValidIndex(next)
                }
            }
        }
    }

    /**
     * Scans forward for a slot; an index equal to lastRepIndex is returned as is, and anything
     * beyond it gives lastRepIndex + 1.
     */
    fun nextValidIndex(index: Int): Int {
        var mIndex = index
        while (mIndex < lastRepIndex) {
            if (patternToRaw[mIndex] != -1) {
                return mIndex
            } else {
                mIndex += 1
            }
        }
        return if (mIndex > lastRepIndex) {
            lastRepIndex + 1
        } else {
            mIndex
        }
    }

    fun setMask(mask: Mask) {
        pattern = mask.pattern!!
        representation = mask.representation
        hasRepresentation = false
        val tempRaw = IntArray(pattern.length)
        patternToRaw = IntArray(pattern.length)
        var rawIndex = 0
        for (patternIndex in pattern.indices) {
            if (pattern[patternIndex] == representation) {
                tempRaw[rawIndex] = patternIndex
                patternToRaw[patternIndex] = rawIndex
                rawIndex++
            } else {
                patternToRaw[patternIndex] = -1
            }
        }
        // Trims the scratch array to the number of slots found.
        rawToPattern = tempRaw.copyOf(rawIndex)
        cursorPosition = rawToPattern[0]
        val formatedText = buildFormattedText()
        // The text is set before the watcher is attached at the end of this method, so this
        // initial text does not go through the edit callbacks.
        setText(formatedText)
        internalChange = false
        changeHandled = false
        reformatting = false

        // Equals the number of slots in the pattern: for "##/##", previousValidIndex(4) is 4 and
        // patternToRaw[4] is 3, so maxLength is 4.
        maxLength = patternToRaw[previousValidIndex(pattern.length - 1)] + 1

        for (i in patternToRaw.size - 1 downTo 0) {
            if (patternToRaw[i] != -1) {
                lastRepIndex = i
                hasRepresentation = true
                break
            }
        }
        if (!hasRepresentation) {
            throw AssertionError("Mask must contain at least one representation char")
        }
        super.setOnFocusChangeListener(TextFieldFocusListener(this, 1))
        addTextChangedListener(this)
    }

    fun buildFormattedText(): String {
        // The formatted text ends just before the slot for the next raw character. For "##/##", a
        // raw length of 2 gives rawToPattern[2] = 3 and "12/", a raw length of 0 gives an empty
        // string, and a full raw text gives "12/34".
        val rawTextLength =
            if (rawText.length() < rawToPattern.size) {
                rawToPattern[rawText.length()]
            } else {
                pattern.length
            }
        val formatedText = CharArray(rawTextLength)

        for (i in 0 until rawTextLength) {
            val rawIndex = patternToRaw[i]
            formatedText[i] = if (rawIndex == -1) {
                pattern[i]
            } else {
                rawText.charAt(rawIndex)
            }
        }
        return String(formatedText)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val actionPaste = android.R.id.paste
        // The default paste runs first, and its result is returned whatever the handling below
        // does.
        val consumed = super.onTextContextMenuItem(id)
        if (id == actionPaste) {
            pasteListener?.let {
                // The listener tag must be an InputFormRemedyTextField, or the cast throws; only
                // fields with at least one format validator rebuild their text from the clipboard.
                val epp = it as InputFormRemedyTextField
                if (epp.mInput.formatValidators.isNotEmpty()) {
                    val clipboard: ClipboardManager =
                        epp.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val abc: ClipData? = clipboard.primaryClip

                    if (abc != null) {
                        val item = abc.getItemAt(0)
                        val pasteData: String? = item?.text?.toString()
                        var pasteDataFormatted = ""

                        if (pasteData != null) {
                            // Each pasted character is passed with its index, the input and the
                            // current text to n.u, and the returned strings are concatenated into
                            // the field's new text.
                            for (index: Int in pasteData.indices) {
                                pasteDataFormatted += com.facebook.appevents.n.u(
                                    epp.mInput,
                                    pasteData[index].toString(),
                                    epp.text,
                                    index
                                )
                            }
                            epp.text = pasteDataFormatted
                        }
                    }
                }
            }
        }
        return consumed
    }

    fun getUserIpunt(): String {
        return text.toString()
    }

    fun setOnPasteTextListener(tag: RemedyWidgetTag?) {
        pasteListener = tag
    }

    private var prefixWidth: Float = -1.0f

    fun setPrefixPadding(prefix: String) {
        // -1 means no padding has been applied yet, so only the first call pads, whatever prefix
        // later calls pass.
        if (prefixWidth == -1.0f) {
            val textWidths = FloatArray(prefix.length)
            paint.getTextWidths(prefix, textWidths)
            var padding = 0.0f
            for (i in prefix.indices) {
                padding += textWidths[i]
            }
            // Left padding becomes the current compound left padding plus the prefix's character
            // widths; for example, 24 px plus widths of 10 and 12 gives 46 px.
            prefixWidth = compoundPaddingLeft.toFloat()
            setPadding(
                (prefixWidth + padding).toInt(),
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
