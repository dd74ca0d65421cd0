/*
 * Models a request as loading, failed with an optional Throwable, or succeeded with typed data.
 */
package com.quanerex.android.addresses.commons.models.network

sealed class DataResponse{
    class Error(var error: Throwable? = null, ) : DataResponse()
    object Loading : DataResponse()
    data class Success<T>(var data: T) : DataResponse()
}
