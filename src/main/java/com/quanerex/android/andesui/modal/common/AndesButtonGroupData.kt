package com.quanerex.android.andesui.modal.common

import android.view.View

/**
 * The button group a modal shows below its content, and an optional group kept fixed at the
 * bottom of the screen.
 */
class AndesButtonGroupData(val buttonGroup: View?, val fixedButtonGroup: View?) {

    /**
     * The form that callers with no fixed group use. The last argument only marks which arguments
     * were left to their defaults.
     */
    constructor(buttonGroup: View?, defaults: Int) : this(buttonGroup, null)
}
