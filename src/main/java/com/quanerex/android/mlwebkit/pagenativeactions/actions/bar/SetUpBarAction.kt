package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

class SetUpBarAction {
    /**
     * Private, so only code inside SetUpBarAction can construct or name this type.
     */
    private class SetUpBarActionException(message: String) : Exception(message)
}
