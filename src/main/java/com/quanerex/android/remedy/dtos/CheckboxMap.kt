package com.quanerex.android.remedy.dtos

class CheckboxMap: HashMap<String, Int>() {

    /**
     * Adds a target from a required checkbox
     * @param target the target value from the button that requires the checkbox
     * @param isUnchecking if the action must UNCHECK the checkbox, pass TRUE
     */
    fun addRequiredButton(target: String?, isUnchecking: Boolean = false) {
        if (target.isNullOrEmpty()) return

        // Unchecking nets 0 and otherwise the count rises by 1. For an absent target this stores
        // 1, or 0 when unchecking.
        val newValue: Int = (this[target] ?: 0) + 1 + if (isUnchecking) -1 else 0
        this[target] = newValue
    }

    /**
     * Returns the button's boolean state
     * @param target the target value from the button that requires the checkbox
     * @return the boolean state of a button, in order to enable or disable it
     */
    fun getCurrentValue(target: String?) = (target.isNullOrEmpty() || ((this[target] ?: 0) <= 0) )

    /**
     * Enables or Disables button, according to the checkbox state
     * @param buttonId the target value from the button that requires the checkbox
     * @param status TRUE if the checkbox got checked, FALSE otherwise
     * @return the boolean state of a button, in order to enable or disable it
     */
    fun shouldEnableButton(buttonId: String?, status: Boolean): Boolean {
        // A null or empty id has no counter and is always enabled.
        if (buttonId.isNullOrEmpty()) return true
        val newValue: Int = if (status) -1 else 1
        // Checking subtracts 1 and unchecking adds 1. An absent key starts at 0 when checked or 1
        // when unchecked. Example: 2 -> check -> 1 (still disabled) -> check -> 0 (enabled).
        this[buttonId] = this[buttonId]?.plus(newValue) ?: if (status) 0 else 1
        return (this[buttonId] ?: 0) <= 0
    }
}
