package com.quanerex.android.authentication

/**
 * Picks the access tokens of the two sibling apps out of a session's token envelopes, the pair
 * that enrollment needs.
 */
class AccessTokenEnvelopeMapper {

    fun accessTokens(list: List<AccessTokenEnvelope>?): List<String> {
        list?.let { envelopes ->
            try {
                // first throws NoSuchElementException when either package is absent. That case,
                // like a null list, ends in an empty list. The message is logged only for an empty
                // list.
                val marketplaceEnvelope = envelopes.first { it.applicationPackage == "com.quanerex" }
                val walletEnvelope = envelopes.first { it.applicationPackage == "com.mercadopago.wallet" }
                return com.facebook.appevents.integrity.a.v(
                    marketplaceEnvelope.accessToken,
                    walletEnvelope.accessToken
                )
            } catch (e: NoSuchElementException) {
                if (list.isEmpty()) {
                    com.google.maps.android.clustering.c.p("Auth: Marketplace and Payments access tokens are required to perform enrollment.")
                }
            }
        }
        return emptyList()
    }
}
