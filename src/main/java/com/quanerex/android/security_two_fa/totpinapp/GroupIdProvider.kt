/*
 * Keeps one random group id per preferences store: the first call creates, saves and reports it,
 * and later calls read it back. The static get uses the provider from factory and asks for the id
 * only when that provider's enabled flag is set. Otherwise it sends a disabled event with an empty
 * group id and returns null.
 */
package com.quanerex.android.security_two_fa.totpinapp

import android.content.Context
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityTrack
import java.util.UUID

class GroupIdProvider(
    private val preferences: OtpPreferences,
    private val enabled: Boolean = false,
    private val groupIdTrack: ConformityTrack = ConformityTrack()
) {

    //Locks accessing to the shared preferences are handled inside OtpPreferences
    fun getOrCreateGroupId(): String {
        return if (preferences.hasGroupId()) {
            preferences.getGroupId()
        } else {
            // The new UUID is saved before any tracking, so later calls find it through hasGroupId
            // instead of making another.
            val id = UUID.randomUUID().toString()
            preferences.saveGroupId(id)
            val track = Melidata2.trackApp("/authenticators/totp_in_app/group_id_generated")
            // groupIdTrack gets the event and the new id before send() is called on the event.
            groupIdTrack.sendTrack(track, mapOf("group_id" to id))
            track.send()
            id
        }
    }

    companion object {

        @JvmField
        val factory: (Context) -> GroupIdProvider = GroupIdProviderNewInstance

        /**
         * One shared instance serves every call to get.
         */
        private val enabledTrack = ConformityTrack()

        @JvmStatic
        fun get(context: Context): String? {
            return factory(context).takeIf { it.enabled }?.getOrCreateGroupId().also { groupId ->
                if (groupId == null) { //If there is no group ID, means the flag is disabled
                    val track = Melidata2.trackApp("/authenticators/totp_in_app/totp_in_app_enabled")
                    enabledTrack.sendTrack(
                        track,
                        mapOf(
                            "enabled" to false,
                            "group_id" to ""
                        )
                    )
                    track.send()
                }
            }
        }
    }
}
