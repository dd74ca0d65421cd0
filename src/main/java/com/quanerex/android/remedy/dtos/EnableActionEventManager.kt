package com.quanerex.android.remedy.dtos

/**
 * Counts pending events per flag. The action counts as enabled when every registered flag is at 0,
 * and an empty manager counts as completed.
 */
class EnableActionEventManager : HashMap<String, Int>() {

    /**
     * Registers the flag as a requirement for enabling the action.
     * A false value increases the counter of the flag by one, a true value keeps it unchanged
     * (a flag that is not registered yet starts at 0).
     */
    fun addRequiredEventForEnableAction(flag: String, value: Boolean) {
        // Registering "a" with false twice gives 2. Registering it with true adds nothing, but the
        // flag still becomes required.
        this[flag] = (this[flag] ?: 0) + 1 + (if (value) -1 else 0)
    }

    /**
     * Check if all the keys in the hash have a value equals to 0.
     * It returns true if all the keys have a value 0, otherwise false.
     */
    fun areRequiredEventsCompleted(): Boolean = entries.all { it.value == 0 }

    /**
     * Updates the counter of an already registered event:
     * a true value decreases it by 1, a false value increases it by 1.
     * Events that are not registered are ignored.
     */
    fun manageEventCounter(eventId: String, lastLetterOfKey: Boolean) {
        this[eventId]?.let {
            // More true than false updates make the counter negative, which also keeps
            // areRequiredEventsCompleted false.
            this[eventId] = it.plus(if (lastLetterOfKey) -1 else 1)
        }
    }
}
