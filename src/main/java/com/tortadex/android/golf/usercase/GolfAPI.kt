package com.tortadex.android.golf.usercase

/**
 * The out-request calls that a screen's RequestOut events make (RequestOutUseCase); each returns
 * the response body. GolfUseCaseImpl sends them through GolfApi.
 */
interface GolfAPI {
    fun getRequest(url: String, headers: Map<String, String>): Any?

    fun postRequest(url: String, body: Map<String, String>, headers: Map<String, String>): Any?

    fun putRequest(url: String, body: Map<String, String>, headers: Map<String, String>): Any?

    fun deleteRequest(url: String, headers: Map<String, String>): Any?

    fun patchRequest(url: String, body: Map<String, String>, headers: Map<String, String>): Any?
}
