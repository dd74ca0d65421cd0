package com.quanerex.android.andesui.utils

/**
 * Padding around a highlighted coachmark target. The walkthrough steps hold it as an optional value.
 */
class AndesPadding
