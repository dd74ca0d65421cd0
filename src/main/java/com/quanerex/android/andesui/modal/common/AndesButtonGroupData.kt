package com.quanerex.android.andesui.modal.common

import android.view.View

/**
 * The button group a modal shows below its content, and an optional group kept fixed at the
 * bottom of the screen.
 */
class AndesButtonGroupData(val buttonGroup: View?, val fixedButtonGroup: View?)
