/*
 * Builds a PVCreatedNewResponse from JSON by reading six keys and passing them positionally to its
 * constructor. Lists and single values are read through helpers called on the element. Only
 * suggested_channel goes through the local getIfExists wrapper, so a parse failure there yields
 * null. Exceptions from reading any other key are not caught here and escape deserialize.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.deserializer

import androidx.constraintlayout.widget.v
import androidx.constraintlayout.widget.w
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeChannelType
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreatedNewResponse
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesSendCodeResponse
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhone
import java.lang.reflect.Type

/**
 * Deserializer for [PVCreatedNewResponse] that ignores a suggested channel that can't be parsed.
 */
class PVCreatedNewResponseDeserializer : JsonDeserializer<PVCreatedNewResponse> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): PVCreatedNewResponse {

        // Returns null instead of failing when the field can't be parsed
        fun <T> JsonElement?.getIfExists(fieldName: String, clazz: Class<T>): T? {
            // Only JsonSyntaxException and IllegalArgumentException are turned into null. Any
            // other exception type still propagates to the caller.
            return try {
                this.w(fieldName, context, clazz)
            } catch (ignored: JsonSyntaxException) {
                null
            } catch (ignored: IllegalArgumentException) {
                null
            }
        }

        val availableChannels: List<PVCodeChannelType> =
            json.v("available_channels", context, PVCodeChannelType::class)
        val id: String
        id = json.w("id", context, String::class.java)
        val phone: PVPhone
        phone = json.w("phone", context, PVPhone::class.java)
        val status: String
        status = json.w("status", context, String::class.java)
        // Unlike every other key read here, a failure on this one is swallowed. Callers must
        // therefore treat a null suggested channel as either absent or unparseable.
        val suggestedChannel: PVCodeChannelType? = json.getIfExists("suggested_channel", PVCodeChannelType::class.java)
        val messages: List<PVMessagesSendCodeResponse> =
            json.v("messages", context, PVMessagesSendCodeResponse::class)
        // Arguments are positional. Reordering them, or the constructor's parameters, would
        // silently swap values of the same type, such as id and status, which are both Strings.
        return PVCreatedNewResponse(
            availableChannels,
            id,
            phone,
            status,
            suggestedChannel,
            messages
        )
    }
}
