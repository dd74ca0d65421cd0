/*
 * Declares a final class with no members of its own.
 */
package com.quanerex.android.andesui.textfield.accessibility;

public final class TextfieldAccessibilityConstants {
}
