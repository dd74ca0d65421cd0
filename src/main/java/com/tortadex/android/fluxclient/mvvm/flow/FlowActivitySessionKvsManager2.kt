package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage

internal class FlowActivitySessionKvsManager2(private val activity: FlowActivity) : () -> SharedPreferencesStorage {

    /**
     * Each call runs createComponent again and returns its sessionKvsManager; nothing is cached.
     */
    override fun invoke(): SharedPreferencesStorage =
        activity
            .dependencies()
            .createComponent(this.activity.application)
            .sessionKvsManager

}
