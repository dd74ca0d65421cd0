/*
 * Formats typed text into a fixed pattern whose representation characters are input slots, and
 * then works out where the cursor should go. apply strips formatting from the text, fills the
 * slots in order and records three pieces of state: whether the user is writing or deleting, the
 * raw characters, and a copy of the pattern with the filled slots. getCursorPosition reads that
 * state, so it must follow apply. Without a prior apply, the rawText!! assertion throws. The state
 * is also parcelled and compared in equals.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Mask(
    val representation: Char = SPACE,
    val pattern: String? = null,
    private var writing: Boolean = false,
    private var unformattedValue: String = "",
    private var rawText: String? = null
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel wrote them; unformattedValue is asserted
     * non-null.
     */
    private constructor(parcel: Parcel) :
        this(
            parcel.readInt().toChar(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString())

    private fun shouldHandleCursor(cursorPosition: Int): Boolean {
        // Steps one position forward when writing, capped at the pattern length, or one position
        // back when deleting, floored at 0.
        val newCursorPosition = when {
            writing -> if (cursorPosition >= pattern!!.length) pattern.length else cursorPosition + 1
            cursorPosition > 0 -> cursorPosition - 1
            else -> 0
        }

        // True when the first empty slot lies before the cursor, or when it is the first slot at
        // or after the stepped position. Example: pattern "##/##" with unformattedValue "12/3#",
        // writing, cursor 3 gives a stepped position of 4, where the first empty slot is also 4,
        // so the result is true.
        return (unformattedValue.indexOf(representation) != -1 && unformattedValue.indexOf(representation) < cursorPosition) ||
            unformattedValue.indexOf(representation) == pattern!!.substring(newCursorPosition).indexOf(representation) + newCursorPosition
    }

    /**
     * Removes the filler spaces and every character of the pattern from the given text.
     */
    private fun unFormat(formattedText: String): String {
        var newText = formattedText.replace(SPACE.toString(), "")
        for (caracter in pattern!!.toCharArray()) {
            newText = newText.replace(caracter.toString(), "")
        }
        return newText
    }

    /**
     * Fills the pattern with the raw characters of the text; free slots are shown as [SPACE].
     */
    fun apply(text: String): String {
        // Example: with a 5-character pattern, an edit that yields 6 characters counts as writing,
        // and one that yields 4 counts as deleting.
        writing = if (rawText.isNullOrEmpty() && text.isNotEmpty()) true else text.length > pattern!!.length
        rawText = unFormat(text)

        // Returns early, so unformattedValue keeps its value from the previous call.
        if (rawText!!.isEmpty()) {
            return rawText!!
        }
        val formattedText = StringBuilder()
        val auxUnformatted = StringBuilder()

        var formattedTextArray = pattern!!.toCharArray()
        var unformattedTextArray = rawText!!.toCharArray()

        // Example: pattern "##/##" with '#' as representation and raw "123" gives "12/3" plus one
        // SPACE, and unformattedValue becomes "12/3#".
        for (caracter in formattedTextArray) {
            if (caracter == representation) {
                if (unformattedTextArray.isNotEmpty()) {
                    formattedText.append(unformattedTextArray[0])
                    auxUnformatted.append(unformattedTextArray[0])
                    unformattedTextArray = StringBuilder(String(unformattedTextArray)).deleteCharAt(0).toString().toCharArray()
                } else {
                    formattedText.append(SPACE)
                    auxUnformatted.append(caracter)
                }
            } else {
                formattedText.append(caracter)
                auxUnformatted.append(caracter)
            }
        }

        // The empty slots stay as representation here, so its first representation index marks the
        // first free slot that getCursorPosition relies on.
        unformattedValue = auxUnformatted.toString()
        return formattedText.toString()
    }

    /**
     * Computes where the cursor should be placed after the last [apply].
     */
    fun getCursorPosition(currentCursorPosition: Int): Int {
        var newPosition = currentCursorPosition
        if (rawText!!.isEmpty()) {
            return 0
        }

        // A cursor that sits on an empty slot jumps back to the first empty slot.
        if (newPosition < unformattedValue.length && unformattedValue[newPosition] == representation) {
            return unformattedValue.indexOf(representation)
        }

        // When every slot is filled and the cursor follows a literal, it moves one past the next
        // slot.
        if (writing && newPosition < pattern!!.length && newPosition > 0 && pattern[newPosition - 1] != representation && unformattedValue.indexOf(representation) == -1) {
            return newPosition + pattern.substring(newPosition).indexOf(representation) + 1
        }

        if (!shouldHandleCursor(newPosition) && newPosition < pattern!!.length) {
            val index = pattern.substring(newPosition).indexOf(representation)
            // Writing moves the cursor to the next slot; deleting at the first slot moves it just
            // before that slot; otherwise the cursor goes just after the last slot before it.
            return when {
                writing -> if (unformattedValue.indexOf(representation) == -1 && index == -1) newPosition else newPosition + index
                newPosition == pattern.indexOf(representation) -> if (pattern.indexOf(representation) == 0) 0 else pattern.indexOf(representation) - 1
                else -> pattern.substring(0, newPosition).lastIndexOf(representation) + 1
            }
        }

        // When writing, both the loop and the fallback return this first free slot index. When
        // deleting, only the first pattern character is compared before returning.
        var aux = if (unformattedValue.indexOf(representation) == -1) unformattedValue.length else unformattedValue.indexOf(representation)
        for (s in pattern!!.toCharArray()) {
            if (writing) {
                if (aux < unformattedValue.length && unformattedValue[aux] == s) {
                    return aux
                }
            } else {
                if (aux > 0 && unformattedValue[aux - 1] == s) {
                    return aux - 1
                }

                if (aux > 0) {
                    return if (newPosition == 0) 0 else pattern.substring(0, aux).lastIndexOf(representation) + 1
                }
            }
        }

        return aux
    }

    companion object CREATOR : Parcelable.Creator<Mask> {
        override fun createFromParcel(parcel: Parcel): Mask {
            return Mask(parcel)
        }

        override fun newArray(size: Int): Array<Mask?> {
            return arrayOfNulls(size)
        }

        /**
         * Filler shown in unfilled slots; unFormat strips it, so it is never treated as raw input.
         */
        private const val SPACE = '\u2000'
    }

    /**
     * Includes the private editing state, so two masks with the same pattern differ after
     * different apply calls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Mask) {
            return false
        }

        if (representation != other.representation) {
            return false
        }

        if (pattern != other.pattern) {
            return false
        }

        if (writing != other.writing) {
            return false
        }

        if (unformattedValue != other.unformattedValue) {
            return false
        }

        if (rawText != other.rawText) {
            return false
        }

        return true
    }

    /**
     * The field order must match the private constructor; writing travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(representation.toInt())
        parcel.writeString(pattern)
        parcel.writeInt(if (writing) 1 else 0)
        parcel.writeString(unformattedValue)
        parcel.writeString(rawText)
    }

    override fun describeContents(): Int {
        return 0
    }
}
