package com.quanerex.android.remedy.validators.remedy;

/**
 * The screen that a remedy text field's validator reports to (the manual input), which the
 * validator casts to its own type.
 */
public interface ValidatorListener {
}
