package com.quanerex.android.addresses.core.core.network

/**
 * This class is the response for network calls.
 */
abstract class NetworkResponse<out T : Any, out U : Any> {
}
